/*
 * Runs the launch screen: it routes first-time users to onboarding and other users either to a
 * premium offer, an app-open ad, or straight on to the main or login screen. Startup also starts
 * an asynchronous billing query whose callbacks record subscription or in-app ownership in the
 * "isPremium" preference. For non-premium users, showAdIfAvailable and fetchAd call each other: a
 * fresh cached ad is shown, otherwise one is loaded and showing is tried again once it arrives. Ad
 * dismissal, ad failure, load failure and a five-second timer can all end the screen. They all go
 * through moveToNextActivity, which the isMoved flag lets run only once.
 */
package com.rennerel.authenticator.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.LanguageManager;
import com.rennerel.authenticator.Utils.Utils;
import com.rennerel.authenticator.onBoarding.OnBoardingOne;

import java.util.Date;
import java.util.List;

public class SplashActivity extends Activity implements PurchasesUpdatedListener {
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Static, so a loaded ad outlives this activity instance and is shared with any later one; the
     * dismiss callback clears it to null.
     */
    public static AppOpenAd appOpenAd;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Static and set only from the ad callbacks, so it tells every instance whether a full-screen
     * ad is on screen right now.
     */
    private static boolean isShowingAd = false;
    /**
     * Epoch milliseconds when the current ad finished loading; it starts at 0 in each new
     * instance, so an ad left in the static field by an earlier instance counts as stale here.
     */
    private long loadTime = 0;
    /**
     * Set by the first call to moveToNextActivity; later navigation attempts from timers or ad
     * callbacks are ignored, and no new ad load callback is built after it is set.
     */
    private boolean isMoved = false;
    private ConstraintLayout app_launcher;
    private CardView app_icon;
    private ImageView app_icon_image;
    private CardView app_icon_1;
    private ImageView app_icon_image_1;
    private ConstraintLayout on_board_text_1;
    private TextView get_started;
    private CustomSharedPreference Pref;
    private String TAG = "Splash_screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findView must run before the preference checks below because it creates Pref; calling
        // them earlier would dereference a null field.
        Utils.convertLanguage(this);
        setContentView(R.layout.activity_splash);
        Log.d(TAG, "onCreate: ");
        findView();
        // The billing query only starts here; its results reach the preference later from
        // callbacks, so this method does not wait for them.
        VerifyPurchase(this, false);
        // Both keys empty marks a first launch: the screen fades out over 1000 ms and then opens
        // onboarding instead of the normal route.
        if (Pref.getkeyvalue("OnBoarding").equals("") && Pref.getkeyvalue("Account_password").equals("")) {
            app_launcher.setAlpha(1.0f);
            app_launcher.animate().alpha(0).setDuration(1000).withEndAction(() -> {
                Intent intent = new Intent(this, OnBoardingOne.class);
                startActivity(intent);
            });
        } else {
            if(!Utils.isPremium(this)) {
                // A notification launch can carry "PremiumScreen"; only the values "1" and "2"
                // open the premium offer, and any other value or no extra falls through to the ad
                // path.
                if (getIntent().getExtras() != null) {
                    String premiumScreen = getIntent().getExtras().getString("PremiumScreen");
                    if (premiumScreen != null) {
                        if (premiumScreen.equals("1") || premiumScreen.equals("2")) {
                            Intent intent = new Intent(this, PremiumNotificationActivity.class);
                            // The clear-task flags make the premium screen the root of a fresh
                            // task instead of stacking it over this splash.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("PremiumScreen", premiumScreen);
                            intent.putExtra("From", "CloudNotification");
                            startActivity(intent);
                        } else {
                            showAdIfAvailable();
                        }
                    } else {
                        showAdIfAvailable();
                    }
                } else {
                    Log.d(TAG, "PremiumScreen not: ");
                    showAdIfAvailable();
                }
            }
            else{
                // Premium users see no ad and move on after a fixed one-second pause.
                new Handler().postDelayed(this::moveToNextActivity, 1000);
            }
        }
    }

    /**
     * Compares the elapsed time since loadTime with the hour limit; for example, with numHours 1
     * the limit is 3,600,000 ms, so an ad loaded 30 minutes ago (1,800,000 ms) still counts as
     * fresh.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * An ad is usable only if one is held and it loaded under an hour ago in this instance.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(1);
    }

    /**
     * Each call posts its own five-second fallback timer, so a call made again from onAdLoaded
     * adds a second timer; the isMoved guard keeps extra timers harmless.
     */
    public void showAdIfAvailable() {
        try {
            Log.d(TAG, "showAdIfAvailable: ");
            // Only show ad if there is not already an app open ad currently showing
            // and an ad is available.
            if (!isShowingAd && isAdAvailable()) {
                Log.d(TAG, "showAdIfAvailable: !isShowingAd ");
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Set the reference to null so isAdAvailable() returns false.

                                Log.d(TAG, "onAdDismissedFullScreenContent: ");
                                // Clearing the shared ad before navigating ensures a later splash
                                // loads a new ad rather than reusing one already shown.
                                SplashActivity.appOpenAd = null;
                                isShowingAd = false;
                                moveToNextActivity();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                                // A failed show still leaves the splash, so the user is never
                                // stuck behind an ad that cannot appear.
                                moveToNextActivity();

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "onAdShowedFullScreenContent: ");
                                isShowingAd = true;
                            }
                        };
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(this);
            } else {
                Log.d(TAG, "showAdIfAvailable: else ");
                // With no usable ad, a load is started; its success callback calls back into this
                // method to show the ad.
                fetchAd();
            }
        } catch (Exception e) {
            // Any exception while showing falls back to navigation after one second.
            new Handler().postDelayed(() -> {
                moveToNextActivity();
            }, 1000);
        }

        // Fall back to the next screen if no ad has shown within five seconds
        new Handler().postDelayed(() -> {
            // The timer moves on only when no ad is on screen and none is held; while an ad is
            // showing, navigation waits for its dismiss callback instead.
            if (!isShowingAd && appOpenAd == null) {
                if (isAdAvailable() && appOpenAd != null) {
                    appOpenAd = null;
                }
                moveToNextActivity();
            }

        }, 5000);
    }

    public void fetchAd() {
        try {
            // A fresh ad is already cached, so no second load is started.
            if (isAdAvailable()) {
                Log.d(TAG, "fetchAd isAdAvailable: return :");
                return;
            }

            if (!isMoved) {
                loadCallback =
                        new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public void onAdLoaded(AppOpenAd ad) {
                                // Called when an app open ad has loaded.
                                Log.d(TAG, "onAdLoaded: ");
                                // The loaded ad and its timestamp are stored before showing is
                                // retried, so isAdAvailable passes on that retry.
                                appOpenAd = ad;
                                loadTime = (new Date()).getTime();
                                // If navigation already happened, for example through the
                                // five-second timer, the late ad is kept but not shown.
                                if (!isMoved) {
                                    showAdIfAvailable();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Called when an app open ad has failed to load.
                                Log.d(TAG, "fetchAd: loadAdError :" + loadAdError.getMessage());
                                // After a load failure the screen waits one second and then
                                // continues without an ad.
                                new Handler().postDelayed(() -> {
                                    moveToNextActivity();
                                }, 1000);
                            }
                        };
            }

            // The ad request is built and sent only after the Mobile Ads SDK reports
            // initialization complete.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Utils.adInit();
                    AdRequest request = new AdRequest.Builder().build();
                    AppOpenAd.load(SplashActivity.this, AD_UNIT_ID, request,
                            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                            loadCallback);
                }
            });

        } catch (Exception e) {
            Log.d(TAG, "fetchAd: Exception :" + e.getMessage());
        }
    }

    /**
     * Users with no account password and no biometric flag set to "Yes" go to the main screen; any
     * password or biometric "Yes" sends them to login. For example, an empty password with
     * BiometricAvailable "Yes" opens LoginActivity.
     */
    private void moveToNextActivity() {
        if (!isMoved) {
            Log.d(TAG, "moveToNextActivity:");
            isMoved = true;
            if (Pref.getkeyvalue("Account_password").equals("") && !Pref.getkeyvalue("BiometricAvailable").equals("Yes")) {
                Intent i = new Intent(this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            } else {
                Intent i = new Intent(this, LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        }
    }

    /**
     * Subscriptions are checked first; only when none is in the purchased state is "isPremium" set
     * to false and the in-app query run, which may then set it back to true.
     */
    public void VerifyPurchase(final Context context, final boolean restore) {
        final CustomSharedPreference Pref = new CustomSharedPreference(context);
        BillingClient mBillingClient;
        mBillingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        if (list != null) {
                            if (!list.isEmpty()) {
                                if (!hasPurchasedItem(list)) {
                                    Pref.setkeyvalue("isPremium", "false");
                                    VerifyPurchaseInApp(mBillingClient, context);
                                } else {
                                    Pref.setkeyvalue("isPremium", "true");
                                }

                            } else {
                                Pref.setkeyvalue("isPremium", "false");
                                VerifyPurchaseInApp(mBillingClient, context);
                            }
                        } else {
                            Pref.setkeyvalue("isPremium", "false");
                            VerifyPurchaseInApp(mBillingClient, context);
                        }
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost billing connection is recorded as not premium.
                Pref.setkeyvalue("isPremium", "false");
            }
        });
    }

    /**
     * Reuses the already connected client; a null or empty list, or one with no purchased entry,
     * stores false.
     */
    public void VerifyPurchaseInApp(final BillingClient mBillingClient, final Context context) {
        final CustomSharedPreference Pref = new CustomSharedPreference(context);
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (list != null) {
                    if (!list.isEmpty()) {
                        if (!hasPurchasedItem(list)) {
                            Pref.setkeyvalue("isPremium", "false");
                        } else {
                            Pref.setkeyvalue("isPremium", "true");
                        }
                    } else {
                        Pref.setkeyvalue("isPremium", "false");
                    }
                } else {
                    Pref.setkeyvalue("isPremium", "false");
                }

            }
        });


    }

    /**
     * Returns true on the first non-null purchase in the PURCHASED state, so pending purchases do
     * not count. For example, [PENDING, PURCHASED] gives true, while [PENDING] or an empty list
     * gives false.
     */
    private static boolean hasPurchasedItem(List<Purchase> list) {
        for (Purchase purchase : list) {
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {


        // Listener required by the billing client set up in VerifyPurchase; of these outcomes,
        // only ITEM_ALREADY_OWNED writes premium status.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {

            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Bundle params = new Bundle();
            params.putInt("purchase_cancel", 0);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Pref.setkeyvalue("isPremium", "true");

        }
    }

    /**
     * Creates the shared preference field, applies theme and saved language, then binds views. An
     * "ar" language sets right-to-left layout, any other saved language sets left-to-right, and an
     * empty value leaves the direction unchanged.
     */
    private void findView() {
        Pref = new CustomSharedPreference(this);
        Utils.theme(this);
        LanguageManager lang = new LanguageManager(this);
        if (!Pref.getkeyvalue("Language").equals("")) {
            String language = Pref.getkeyvalue("Language");
            lang.updateResources(language);
            if (language.equals("ar")) {
                getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else {
                getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
        }
        app_launcher = findViewById(R.id.app_launcher);
        app_icon_image = findViewById(R.id.app_icon_image_splash);
        app_icon = findViewById(R.id.app_icon);
        try {
            // A failure to load the launch drawable is ignored, and the image keeps whatever the
            // layout set.
            app_icon_image.setImageDrawable(getResources().getDrawable(R.drawable.launch_1));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The secure flag is cleared while the screen is in front and is added again in onPause,
        // so the system can hide the window content in screenshots and in the recent-apps preview
        // while it is paused.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
