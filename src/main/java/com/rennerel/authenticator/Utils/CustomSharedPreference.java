/*
 * Wraps one private preferences file, "AuthPref", with string and int getters and setters plus
 * three list slots: accounts, widget accounts and guides. Each getter returns a fixed default when
 * its key is missing. Every write goes through apply(), so later reads see the new value at once
 * while the disk write happens in the background. Lists are kept as strings and are turned to and
 * from objects only by getList and setList.
 */
package com.rennerel.authenticator.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.rennerel.authenticator.database.AuthModel;
import com.rennerel.authenticator.database.GuideModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class CustomSharedPreference {

    private static final String PREF_NAME = "AuthPref";
    private static final String AUTH_ARRAY = "AuthArray";
    private static final String WIDGET_ARRAY = "WidgetArray";
    private static final String GUIDE_ARRAY = "GuideArray";

    private final SharedPreferences sharedPreferences;

    public CustomSharedPreference(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getkeyvalue(String key) {
        // A missing key reads as "", which callers such as Utils.setLocale and LoginActivity test
        // for.
        return sharedPreferences.getString(key, "");
    }

    public void setkeyvalue(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public int getintkeyvalue(String key) {
        // A missing key reads as 0.
        return sharedPreferences.getInt(key, 0);
    }

    public void setintkeyvalue(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public String getCustomRatingValue(String key) {
        return sharedPreferences.getString(key, "");
    }

    // MainActivity turns "" into its free limit of 2 accounts.
    public String getAccountNumberValue(String key) {
        return sharedPreferences.getString(key, "");
    }

    // "1" is the home screen's default layout.
    public String getLayoutChangeValue(String key) {
        return sharedPreferences.getString(key, "1");
    }

    public ArrayList<AuthModel> getArrayValue() {
        return getList(AUTH_ARRAY);
    }

    public void setArrayValue(ArrayList<AuthModel> list) {
        setList(AUTH_ARRAY, list);
    }

    public ArrayList<AuthModel> getWidgetArrayValue() {
        return getList(WIDGET_ARRAY);
    }

    public void setWidgetArrayValue(ArrayList<AuthModel> list) {
        setList(WIDGET_ARRAY, list);
    }

    public ArrayList<GuideModel> getGuideArrayValue() {
        return getList(GUIDE_ARRAY);
    }

    public void setGuideArrayValue(ArrayList<GuideModel> list) {
        setList(GUIDE_ARRAY, list);
    }

    // A list is kept as its Java serialization in Base64; none stored (or unreadable) reads as an empty list.
    @SuppressWarnings("unchecked")
    private <T> ArrayList<T> getList(String key) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(sharedPreferences.getString(key, ""), Base64.NO_WRAP)))) {
            // The cast is unchecked and elements are not verified here, so a list holding another
            // type only fails when the caller uses one of its elements.
            return (ArrayList<T>) in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return new ArrayList<>();
        }
    }

    private void setList(String key, ArrayList<?> list) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Written as a plain ArrayList copy, so any list type the caller passes reads back as
            // an ArrayList; its elements must be Serializable for writeObject to succeed.
            out.writeObject(new ArrayList<>(list));
        } catch (IOException ignore) {
        }
        // NO_WRAP keeps the Base64 on one line, matching the NO_WRAP decode in getList.
        sharedPreferences.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
    }
}
