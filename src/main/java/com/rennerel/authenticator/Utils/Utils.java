/*
 * Static helpers shared by the screens: a premium check, the night-mode record, applying the
 * locale from the stored "Language" code, drawable lookup by name, log-only analytics and revenue
 * hooks, and the Play in-app review flow. Most of them read or write CustomSharedPreference.
 */
package com.rennerel.authenticator.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class Utils {

    public static final String TAG = "AuthUtils";

    public static boolean isPremium(Context context) {
        // Only the exact string "true" counts; a missing key reads as "", so it is not premium.
        return new CustomSharedPreference(context).getkeyvalue("isPremium").equals("true");
    }

    // Same record as AuthWidgets.onReceive: "darkmode" is 1 in night mode, 0 otherwise.
    public static void theme(Context context) {
        CustomSharedPreference Pref = new CustomSharedPreference(context);
        // Any other night-mode value, such as undefined, leaves the stored "darkmode" as it was.
        switch (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                Pref.setintkeyvalue("darkmode", 1);
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                Pref.setintkeyvalue("darkmode", 0);
                break;
        }
    }

    public static void convertLanguage(Context context) {
        setLocale(context, new CustomSharedPreference(context).getkeyvalue("Language"));
    }

    public static void setLocale(Context context, String code) {
        // "" means no language was ever picked, so the device locale is left in place.
        if (!code.equals("")) {
            new LanguageManager(context).updateResources(code);
        }
    }

    public static int id(Context context, String name) {
        // The name is lowercased first, so "Google" finds R.drawable.google; getIdentifier returns
        // 0 when no drawable has that name.
        return context.getResources().getIdentifier(name.toLowerCase(), "drawable", context.getPackageName());
    }

    public static void analytics(Context context, String event) {
        Log.d(TAG, "analytics: " + event);
    }

    public static void singular_customRevenue_tag(Context context, String event, String price, Purchase purchase) {
        // purchase must be non-null, since its order id is read for the log line.
        Log.d(TAG, "revenue: " + event + " " + price + " " + purchase.getOrderId());
    }

    public static void adInit() {
        Log.d(TAG, "adInit");
    }

    public static void inAppRatingDialog(Context context) {
        ReviewManager manager = ReviewManagerFactory.create(context);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            // The review sheet needs an Activity; with a plain context or a failed request,
            // nothing is shown.
            if (task.isSuccessful() && context instanceof Activity) {
                manager.launchReviewFlow((Activity) context, task.getResult());
            }
        });
    }
}
