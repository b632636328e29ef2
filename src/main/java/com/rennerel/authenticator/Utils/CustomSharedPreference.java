package com.rennerel.authenticator.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennerel.authenticator.database.AuthModel;
import com.rennerel.authenticator.database.GuideModel;
import com.rennerel.authenticator.database.contentModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
        return sharedPreferences.getString(key, "");
    }

    public void setkeyvalue(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public int getintkeyvalue(String key) {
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
        return getAuthList(AUTH_ARRAY);
    }

    public void setArrayValue(ArrayList<AuthModel> list) {
        setAuthList(AUTH_ARRAY, list);
    }

    public ArrayList<AuthModel> getWidgetArrayValue() {
        return getAuthList(WIDGET_ARRAY);
    }

    public void setWidgetArrayValue(ArrayList<AuthModel> list) {
        setAuthList(WIDGET_ARRAY, list);
    }

    public ArrayList<GuideModel> getGuideArrayValue() {
        ArrayList<GuideModel> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(sharedPreferences.getString(GUIDE_ARRAY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                GuideModel guideModel = new GuideModel();
                guideModel.setTitle(string(o, "title"));
                guideModel.setSubtitle(string(o, "subtitle"));
                guideModel.setId(string(o, "id"));
                guideModel.setIconUrl(string(o, "iconUrl"));
                guideModel.setHelpFull_Count(number(o, "helpFull_Count"));
                guideModel.setNotHelpfull_Count(number(o, "notHelpfull_Count"));
                guideModel.setPriority(number(o, "priority"));
                guideModel.setViews(number(o, "views"));
                guideModel.setEnable(o.optBoolean("enable"));
                JSONArray contentArray = o.optJSONArray("content");
                if (contentArray != null) {
                    ArrayList<contentModel> content = new ArrayList<>();
                    for (int j = 0; j < contentArray.length(); j++) {
                        JSONObject c = contentArray.getJSONObject(j);
                        contentModel cModel = new contentModel();
                        cModel.setType(string(c, "type"));
                        cModel.setContent(string(c, "content"));
                        cModel.setContent2(string(c, "content2"));
                        cModel.setID(string(c, "ID"));
                        content.add(cModel);
                    }
                    guideModel.setContent(content);
                }
                list.add(guideModel);
            }
        } catch (JSONException ignore) {
        }
        return list;
    }

    public void setGuideArrayValue(ArrayList<GuideModel> list) {
        JSONArray array = new JSONArray();
        try {
            for (GuideModel guideModel : list) {
                JSONObject o = new JSONObject();
                o.put("title", guideModel.getTitle());
                o.put("subtitle", guideModel.getSubtitle());
                o.put("id", guideModel.getId());
                o.put("iconUrl", guideModel.getIconUrl());
                o.put("helpFull_Count", guideModel.getHelpFull_Count());
                o.put("notHelpfull_Count", guideModel.getNotHelpfull_Count());
                o.put("priority", guideModel.getPriority());
                o.put("views", guideModel.getViews());
                o.put("enable", guideModel.isEnable());
                if (guideModel.getContent() != null) {
                    JSONArray contentArray = new JSONArray();
                    for (contentModel cModel : guideModel.getContent()) {
                        JSONObject c = new JSONObject();
                        c.put("type", cModel.getType());
                        c.put("content", cModel.getContent());
                        c.put("content2", cModel.getContent2());
                        c.put("ID", cModel.getID());
                        contentArray.put(c);
                    }
                    o.put("content", contentArray);
                }
                array.put(o);
            }
        } catch (JSONException ignore) {
        }
        sharedPreferences.edit().putString(GUIDE_ARRAY, array.toString()).apply();
    }

    private ArrayList<AuthModel> getAuthList(String key) {
        ArrayList<AuthModel> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(sharedPreferences.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                AuthModel authModel = new AuthModel();
                authModel.setSecurity(string(o, "security"));
                authModel.setOtpType(string(o, "otpType"));
                authModel.setCounter(string(o, "counter"));
                authModel.setAccount_name(string(o, "account_name"));
                authModel.setIssuer(string(o, "issuer"));
                authModel.setAlgorithm(string(o, "algorithm"));
                authModel.setDigits(string(o, "digits"));
                authModel.setPeriod(string(o, "period"));
                authModel.setTime(string(o, "time"));
                authModel.setOne_time_password(string(o, "one_time_password"));
                authModel.setIcon_name(string(o, "icon_name"));
                list.add(authModel);
            }
        } catch (JSONException ignore) {
        }
        return list;
    }

    private void setAuthList(String key, ArrayList<AuthModel> list) {
        JSONArray array = new JSONArray();
        try {
            for (AuthModel authModel : list) {
                JSONObject o = new JSONObject();
                o.put("security", authModel.getSecurity());
                o.put("otpType", authModel.getOtpType());
                o.put("counter", authModel.getCounter());
                o.put("account_name", authModel.getAccount_name());
                o.put("issuer", authModel.getIssuer());
                o.put("algorithm", authModel.getAlgorithm());
                o.put("digits", authModel.getDigits());
                o.put("period", authModel.getPeriod());
                o.put("time", authModel.getTime());
                o.put("one_time_password", authModel.getOne_time_password());
                o.put("icon_name", authModel.getIcon_name());
                array.put(o);
            }
        } catch (JSONException ignore) {
        }
        sharedPreferences.edit().putString(key, array.toString()).apply();
    }

    // A null field is left out by JSONObject.put, so a missing key reads back as null.
    private static String string(JSONObject o, String key) throws JSONException {
        return o.isNull(key) ? null : o.getString(key);
    }

    private static Long number(JSONObject o, String key) throws JSONException {
        return o.isNull(key) ? null : o.getLong(key);
    }
}
