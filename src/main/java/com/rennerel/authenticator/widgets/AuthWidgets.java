/*
 * Shows one-time codes in a home-screen widget, with a countdown to the next 30-second boundary. A
 * static CountDownTimer is restarted whenever widgets are built or refreshed. It broadcasts back
 * to this provider every second and again at the end of the window, and first writes a "Widget"
 * preference string ("timer" or "No") that tells onReceive which refresh to apply. A "Yes" pass
 * recomputes HOTP/TOTP codes for the stored widget account list, saves them and asks the list to
 * reload. A "timer" pass only redraws the seconds label, and a "No" pass shows the expired state
 * and sets "Yes" for the next update. A change of night mode, tracked in a "darkmode" preference
 * int, rebuilds every widget.
 */
package com.rennerel.authenticator.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.buildtools.reloc.org.apache.commons.codec.binary.Base32;
import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.DarKnight;
import com.rennerel.authenticator.activities.ScanQrCodeActivity;
import com.rennerel.authenticator.database.AuthModel;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AuthWidgets extends AppWidgetProvider {

    /**
     * Holds the same action string as the system update broadcast, so a tap on the widget
     * background reaches onReceive as an ordinary update and passes the same action test.
     */
    public static String WIDGET_BUTTON = AppWidgetManager.ACTION_APPWIDGET_UPDATE;
    public static final String EXTRA_LABEL = AppWidgetManager.ACTION_APPWIDGET_UPDATE;
    /**
     * One timer for the whole process, shared by every widget instance. Each caller of
     * counDownTimer cancels the previous timer first, so ticks never come from two timers at once.
     */
    static CountDownTimer countDownTimer;

    /**
     * Rebuilds one widget in full: click intents, instruction texts, countdown label and list
     * adapter. It also restarts the shared timer, so calling it for N widgets leaves only the last
     * timer running.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {
        Intent intent = new Intent(WIDGET_BUTTON);
        // Update broadcasts name this provider: from Android 8 an implicit one doesn't reach a
        // receiver declared only in the manifest.
        intent.setComponent(new ComponentName(context, AuthWidgets.class));

        PendingIntent pendingIntent;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // PendingIntent matching ignores extras, so the request code, offset from the widget
            // id, keeps this intent apart from the settings and list-template intents of the same
            // widget. FLAG_IMMUTABLE is required from Android 12, and FLAG_UPDATE_CURRENT
            // refreshes any intent that already matches.
            pendingIntent = PendingIntent.getBroadcast(context, appWidgetId + 112, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, appWidgetId + 112, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Opens the configure activity for this particular widget id. Because a per-widget request
        // code is used, FLAG_UPDATE_CURRENT does not overwrite another widget's id extra.
        Intent settingIntent = new Intent(context, AuthWidgetsConfigureActivity.class);
        settingIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        settingIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        PendingIntent settingPendingIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            settingPendingIntent = PendingIntent.getActivity(context, appWidgetId + 81, settingIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            settingPendingIntent = PendingIntent.getActivity(context, appWidgetId + 81, settingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        String string1 = context.getString(R.string._1_open_the_app);
        String string2 = context.getString(R.string._2_add_at_least_1_account);
        String string3 = context.getString(R.string._3_press_widget_to_select_account);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.auth_widgets);
        views.setTextViewText(R.id.open_the_app, string1);
        views.setTextViewText(R.id.add_at_least_one_account, string2);
        views.setTextViewText(R.id.press_weight_to_select_account, string3);

        views.setOnClickPendingIntent(android.R.id.background, pendingIntent);
        views.setOnClickPendingIntent(R.id.image_setting, settingPendingIntent);


        // A fresh build always starts in the counting state: the expired marker is hidden and the
        // refresh view is shown.
        views.setViewVisibility(R.id.expire_time, View.GONE);

        // Seconds left until the next multiple of 30 in epoch time, which is always between 1 and
        // 30. For example, at second 65 it is 30 - 5 = 25 and the label reads "00:25". At second
        // 60 it is 30 and the label reads "00:30".
        long taskExecutionTime = 30 - System.currentTimeMillis() / 1000 % 30;
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
        numberFormat.setMinimumIntegerDigits(2);
        views.setViewVisibility(R.id.refresh_view, View.VISIBLE);
        views.setTextViewText(R.id.remaining_time, "00:" + numberFormat.format(taskExecutionTime));

        // The list rows are supplied by MyWidgetRemoteViewsService; this class only tells it to
        // reload, through notifyAppWidgetViewDataChanged.
        Intent appIntent = new Intent(context, MyWidgetRemoteViewsService.class);
        views.setRemoteAdapter(R.id.widgetListView, appIntent);


        // A tap on a list row sends an explicit update broadcast to this provider, so a row tap
        // takes the same onReceive path as a background tap.
        final Intent onClickIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        onClickIntent.setComponent(new ComponentName(context, AuthWidgets.class));
        PendingIntent listClickIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listClickIntent = PendingIntent.getBroadcast(context, appWidgetId, onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            listClickIntent = PendingIntent.getBroadcast(context, appWidgetId, onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        views.setPendingIntentTemplate(R.id.widgetListView, listClickIntent);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        counDownTimer(context);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Called from super.onReceive only for update broadcasts that carry widget ids. After it
     * returns, onReceive still runs its own action handling for the same intent.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);

        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        Log.d("authWidgets", "onRestored: ");
    }

    /**
     * Works in three stages, in this order: super.onReceive dispatches the standard callbacks,
     * then a night-mode change is checked, then the "Widget" preference state is handled.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        CustomSharedPreference customSharedPreference = new CustomSharedPreference(context);

        // The night bits of uiMode are compared with the stored "darkmode" value, so widgets are
        // rebuilt only when the mode actually changes. An undefined mode leaves the stored value
        // as it is.
        switch (context.getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                if (customSharedPreference.getintkeyvalue("darkmode")!=1){
                    customSharedPreference.setintkeyvalue("darkmode",1);
                    Log.d("authWidgets", "onReceive UI_MODE_NIGHT_YES: ");
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    counDownTimer(context);
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    ComponentName theComponent = new ComponentName(context.getPackageName(), getClass().getName());
                    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(theComponent);
                    for (int appWidgetId : appWidgetIds) {
                        updateAppWidget(context, appWidgetManager, appWidgetId);
                    }
                }
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                if (customSharedPreference.getintkeyvalue("darkmode")!=0){
                    customSharedPreference.setintkeyvalue("darkmode",0);
                    Log.d("authWidgets", "onReceive UI_MODE_NIGHT_NO: ");
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    counDownTimer(context);
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    ComponentName theComponent = new ComponentName(context.getPackageName(), getClass().getName());
                    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(theComponent);
                    for (int appWidgetId : appWidgetIds) {
                        updateAppWidget(context, appWidgetManager, appWidgetId);
                    }
                }
                break;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                break;
        }

        Log.d("authWidgets", "onReceive: ");

        final String action = intent.getAction();
        Log.d("authWidgets", "onReceive: " + intent.getAction());
        // Both sides compare the same string, so any update broadcast passes: from the system,
        // from a tap, or from the timer.
        if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE) || action.equals(WIDGET_BUTTON)) {

            // The checks below are separate ifs, not else-ifs, so a later check sees any value an
            // earlier block wrote. The "No" block writes "Yes", and the "timer" check that follows
            // it does not match.
            if (customSharedPreference.getkeyvalue("Widget").equals("Yes")) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                counDownTimer(context);


                ArrayList<AuthModel> widgetArrayList = new ArrayList<>();
                // When no accounts are stored the list stays empty, otpGenerat does nothing, and
                // an empty list is saved back.
                if (!customSharedPreference.getWidgetArrayValue().isEmpty()) {
                    widgetArrayList.addAll(customSharedPreference.getWidgetArrayValue());
                }

                // Codes are computed and written back to preferences before the reload of the list
                // is requested at the end of this block.
                otpGenerat(widgetArrayList);
                customSharedPreference.setWidgetArrayValue(widgetArrayList);

                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                ComponentName theComponent = new ComponentName(context.getPackageName(), getClass().getName());
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(theComponent);
                for (int appWidgetId : appWidgetIds) {
                    RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.auth_widgets);
                    long taskExecutionTime = 30 - System.currentTimeMillis() / 1000 % 30;
                    NumberFormat numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
                    numberFormat.setMinimumIntegerDigits(2);
                    Intent appIntent = new Intent(context, MyWidgetRemoteViewsService.class);
                    rv.setRemoteAdapter(R.id.widgetListView, appIntent);
                    rv.setViewVisibility(R.id.refresh_view, View.VISIBLE);
                    rv.setViewVisibility(R.id.expire_time,View.GONE);
                    rv.setTextViewText(R.id.remaining_time, "00:" + numberFormat.format(taskExecutionTime));
                    // A partial update merges these views into the existing widget; the adapter
                    // and visibility changes are sent again together with the new label.
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, rv);
                }

                AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
                ComponentName widgetComponent = new ComponentName(context, AuthWidgets.class);
                int[] widgetIds = widgetManager.getAppWidgetIds(widgetComponent);
                // Asks the list of every instance to reload its rows, so the newly computed codes
                // can appear.
                widgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.widgetListView);

            }

            // Reached when the timer's onFinish has written "No". This pass does not start a
            // timer, so the widget keeps showing the expired state until another update broadcast
            // arrives and finds "Yes".
            if (customSharedPreference.getkeyvalue("Widget").equals("No")) {

                customSharedPreference.setkeyvalue("Widget", "Yes");
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                ComponentName theComponent = new ComponentName(context.getPackageName(), getClass().getName());
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(theComponent);
                for (int appWidgetId : appWidgetIds) {
                    RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.auth_widgets);
                    rv.setViewVisibility(R.id.refresh_view, View.GONE);
                    rv.setViewVisibility(R.id.expire_time,View.VISIBLE);
                    rv.setTextViewText(R.id.remaining_time, "00:00");
                    // A partial update keeps the list adapter and the click intents set in
                    // updateAppWidget.
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, rv);
                }

                AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
                ComponentName widgetComponent = new ComponentName(context, AuthWidgets.class);
                int[] widgetIds = widgetManager.getAppWidgetIds(widgetComponent);
                widgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.widgetListView);
            }

            // Each tick only redraws the seconds label. Codes are not recomputed and the list is
            // not asked to reload.
            if (customSharedPreference.getkeyvalue("Widget").equals("timer")) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                ComponentName theComponent = new ComponentName(context.getPackageName(), getClass().getName());
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(theComponent);
                for (int appWidgetId : appWidgetIds) {
                    long taskExecutionTime = 30 - System.currentTimeMillis() / 1000 % 30;
                    NumberFormat numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
                    numberFormat.setMinimumIntegerDigits(2);
                    RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.auth_widgets);
                    rv.setViewVisibility(R.id.refresh_view, View.VISIBLE);
                    rv.setViewVisibility(R.id.expire_time,View.GONE);
                    rv.setTextViewText(R.id.remaining_time, "00:" + numberFormat.format(taskExecutionTime));
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, rv);
                }

            }

        }
    }

    /**
     * Runs until the next 30-second boundary and ticks once a second; for example, at second 65 it
     * runs for 25,000 ms. The Context passed in is held by the timer and is used for its
     * broadcasts.
     */
    private static void counDownTimer(Context context) {

        long mills = (30 - System.currentTimeMillis() / 1000 % 30) * 1000;
        countDownTimer = new CountDownTimer(mills, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick sets the "timer" state and sends an update without widget ids, so
                // super.onReceive does not call onUpdate and only the label redraw runs.
                Log.d("counter", "onTick: " + millisUntilFinished / 1000);
                CustomSharedPreference customSharedPreference = new CustomSharedPreference(context);
                customSharedPreference.setkeyvalue("Widget", "timer");
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.setComponent(new ComponentName(context, AuthWidgets.class));
                context.sendBroadcast(updateIntent);

            }

            @Override
            public void onFinish() {
                CustomSharedPreference customSharedPreference = new CustomSharedPreference(context);
                customSharedPreference.setkeyvalue("Widget", "No");
                Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                intent.setComponent(new ComponentName(context, AuthWidgets.class));
                context.sendBroadcast(intent);
            }
        }.start();
    }

    @Override
    public void onAppWidgetOptionsChanged(@NonNull Context context, @NonNull AppWidgetManager appWidgetManager, int appWidgetId, @NonNull Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Log.d("authWidget", "onAppWidgetOptionsChanged: ");
    }

    /**
     * Replaces the one_time_password field of each entry in place. Each entry's fields are read
     * back through DarKnight, a code is computed, and the result is stored through DarKnight
     * again.
     */
    private void otpGenerat(ArrayList<AuthModel> widgetArrayList) {

        for (int i = 0; i < widgetArrayList.size(); i++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 the fields go through getDecrypted; the branch for older versions
                // uses getOldDecrypted. Integer.parseInt throws NumberFormatException for a
                // non-numeric digits, period or counter value, and that exception leaves
                // onReceive.
                String secret = DarKnight.getDecrypted(widgetArrayList.get(i).getSecurity().trim());
                int digits = Integer.parseInt(DarKnight.getDecrypted(widgetArrayList.get(i).getDigits()));
                int period = Integer.parseInt(DarKnight.getDecrypted(widgetArrayList.get(i).getPeriod()));
                String otptype = DarKnight.getDecrypted(widgetArrayList.get(i).getOtpType());
                // valueOf throws IllegalArgumentException when the text is not the name of a
                // HashAlgorithm constant.
                ScanQrCodeActivity.HashAlgorithm algorithm = ScanQrCodeActivity.HashAlgorithm.valueOf(DarKnight.getDecrypted(widgetArrayList.get(i).getAlgorithm()));
                Base32 base32 = new Base32();
                byte[] decodedKey = base32.decode(secret.toUpperCase());

                // Codes are reduced modulo 10^digits; digits also sets the zero-padding width below.
                int modulusInt = (int) Math.pow(10, digits);
                // If the type is neither "totp" nor "hotp", the value stays 0 and is formatted as
                // all zeros, for example "000000" when digits is 6.
                int otp = 0;

                if (otptype.equals("totp")) {
                    // Offset 0 selects the time step that contains the current second.
                    otp = TOTP(decodedKey, period, System.currentTimeMillis() / 1000, algorithm, 0);
                } else if (otptype.equals("hotp")) {
                    // The counter is only read here and is not advanced, so each pass gives the
                    // same HOTP code until the stored counter changes.
                    int counter = Integer.parseInt(DarKnight.getDecrypted(widgetArrayList.get(i).getCounter()));
                    otp = HOTP(decodedKey, counter, algorithm);
                }

                NumberFormat numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
                // Pads with leading zeros up to digits places, and turns grouping off so no
                // separators appear. For example, 42 with digits 6 becomes "000042".
                numberFormat.setMinimumIntegerDigits(digits);
                numberFormat.setGroupingUsed(false);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The truncated 31-bit value is reduced to the code length. For example,
                    // 1,234,567,890 with digits 6 gives 567,890. The cast in modulusInt keeps
                    // powers of ten only up to digits 9; above that it saturates at
                    // Integer.MAX_VALUE.
                    int code = otp % modulusInt;
                    String encrypted = DarKnight.getEncrypted(numberFormat.format(code));
                    Log.d("arraySize", "otpGenerat: " + encrypted);
                    widgetArrayList.get(i).setOne_time_password(encrypted);

                } else {
                    int code = otp % modulusInt;
                    String encrypted = DarKnight.getOldEncrypted(numberFormat.format(code));
                    Log.d("arraySize", "otpGenerat: " + encrypted);
                    widgetArrayList.get(i).setOne_time_password(encrypted);
                }


            } else {

                // Same steps as the branch above, with the fields read through getOldDecrypted.
                String secret = DarKnight.getOldDecrypted(widgetArrayList.get(i).getSecurity().trim());
                int digits = Integer.parseInt(DarKnight.getOldDecrypted(widgetArrayList.get(i).getDigits()));
                int period = Integer.parseInt(DarKnight.getOldDecrypted(widgetArrayList.get(i).getPeriod()));
                String otptype = DarKnight.getOldDecrypted(widgetArrayList.get(i).getOtpType());
                ScanQrCodeActivity.HashAlgorithm algorithm = ScanQrCodeActivity.HashAlgorithm.valueOf(DarKnight.getOldDecrypted(widgetArrayList.get(i).getAlgorithm()));
                Base32 base32 = new Base32();
                byte[] decodedKey = base32.decode(secret.toUpperCase());

                int modulusInt = (int) Math.pow(10, digits);
                int otp = 0;

                if (otptype.equals("totp")) {
                    otp = TOTP(decodedKey, period, System.currentTimeMillis() / 1000, algorithm, 0);
                } else if (otptype.equals("hotp")) {
                    int counter = Integer.parseInt(DarKnight.getOldDecrypted(widgetArrayList.get(i).getCounter()));
                    otp = HOTP(decodedKey, counter, algorithm);
                }

                NumberFormat numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
                numberFormat.setMinimumIntegerDigits(digits);
                numberFormat.setGroupingUsed(false);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int code = otp % modulusInt;
                    String encrypted = DarKnight.getEncrypted(numberFormat.format(code));
                    Log.d("arraySize", "otpGenerat: " + encrypted);
                    widgetArrayList.get(i).setOne_time_password(encrypted);

                } else {
                    int code = otp % modulusInt;
                    String encrypted = DarKnight.getOldEncrypted(numberFormat.format(code));
                    Log.d("arraySize", "otpGenerat: " + encrypted);
                    widgetArrayList.get(i).setOne_time_password(encrypted);
                }


            }
        }
    }

    /**
     * The period must be nonzero, because the long division throws ArithmeticException on zero. A
     * negative or positive offset moves the result to an earlier or later time step.
     */
    private static int TOTP(byte[] secret, int period, long time, ScanQrCodeActivity.HashAlgorithm algorithm, int offset) {
        // The time step is epoch seconds divided by the account period, plus the step offset. For
        // example, 1,000,000,015 s with period 30 gives step 33,333,333.
        final long hotpSlice = (time / period) + offset;
        return HOTP(secret, hotpSlice, algorithm);

    }

    private static int HOTP(byte[] key, long counter, ScanQrCodeActivity.HashAlgorithm algorithm) {
        try {
            // ByteBuffer writes big-endian by default, so the counter becomes 8 bytes with the
            // most significant byte first, which is the message HOTP hashes.
            byte[] data = ByteBuffer.allocate(8).putLong(counter).array();

            byte[] hash = generateHash(algorithm, key, data);

            // Dynamic truncation: the low four bits of the last hash byte choose a start index
            // from 0 to 15. For example, a last byte of 0x5A gives index 10, and bytes 10 to 13
            // are read.
            int offset = hash[hash.length - 1] & 0xF;
            // Masking the first byte with 0x7F clears the sign bit, so the result is a
            // non-negative 31-bit int.
            return ((hash[offset] & 0x7F) << 24) | (hash[offset + 1] & 0xFF) << 16 | (hash[offset + 2] & 0xFF) << 8 | (hash[offset + 3] & 0xFF);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an unknown algorithm or an invalid key, gives 0, which then
            // shows as an all-zero code.
            return 0;
        }
    }


    /**
     * The enum constant's text is appended to "Hmac" to form the JCA name. For example, a constant
     * whose text is SHA256 selects HmacSHA256; a name the provider lacks throws
     * NoSuchAlgorithmException.
     */
    private static byte[] generateHash(ScanQrCodeActivity.HashAlgorithm algorithm, byte[] key, byte[] data) throws NoSuchAlgorithmException, InvalidKeyException {
        // Set the algorithm
        String algorithmName = "Hmac" + algorithm.toString();

        // Generate hash
        Mac hmac = Mac.getInstance(algorithmName);
        // SecretKeySpec rejects an empty key with IllegalArgumentException, which HOTP's catch
        // turns into 0.
        SecretKeySpec macKey = new SecretKeySpec(key, algorithmName);
        hmac.init(macKey);

        return hmac.doFinal(data);
    }


    /**
     * Only pads and does not reduce: token 123 with digits 6 gives "000123", while 1234567 with
     * digits 6 stays "1234567".
     */
    public static String formatTokenString(int token, int digits) {
        NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
        nf.setMinimumIntegerDigits(digits);
        nf.setGroupingUsed(false); // Don't include group separator
        return nf.format(token);
    }

    /**
     * Deleting a widget that is not the last one leaves the stored list untouched; onDisabled
     * handles the last one.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        Log.d("authWidgets", "onDisabled: ");
        ArrayList<AuthModel> widgetArrayList = new ArrayList<>();
        CustomSharedPreference customSharedPreference = new CustomSharedPreference(context);
        // Removing the last widget clears the stored widget list, which all instances share.
        customSharedPreference.setWidgetArrayValue(widgetArrayList);
    }

    /**
     * Does nothing when the first instance is added; the initial setup comes from onUpdate.
     */
    @Override
    public void onEnabled(Context context) {

    }
}
