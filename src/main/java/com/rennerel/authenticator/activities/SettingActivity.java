/*
 * Settings screen that opens the app's other screens, keeps a biometric-unlock flag in preferences
 * and checks the user's billing purchases. onCreate inflates the layout, binds views through
 * findView and attaches listeners through ClickEvent; onResume re-checks purchases and loads ads
 * for non-premium users. When an interstitial is ready, a click stores its source in AddFrom and
 * shows the ad. The dismissal callback set in loadinterstitialAd then runs that click's action, so
 * the click handlers and the ad callback share AddFrom and mInterstitialAd. Purchase checks query
 * subscriptions first and fall back to one-time purchases, writing the result under "isPremium".
 */
package com.rennerel.authenticator.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricManager;
import androidx.cardview.widget.CardView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.rennerel.authenticator.BottomSheetDialog.BottomSheetDialog;
import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.Utils;

import java.util.List;

/**
 * Implements PurchasesUpdatedListener because VerifyPurchase passes this activity to the billing
 * client builder's setListener; purchase updates themselves are not acted on.
 */
public class SettingActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Names the control whose action waits behind an interstitial: "card_change_password",
     * "card_app_language", "switch_button" or "card_back". The dismissal callback reads it when
     * the ad closes, so it must be set before show() is called; null makes dismissal finish the
     * activity.
     */
    private String AddFrom = null;
    private CardView card_change_password,card_back,card_app_language,card_feedback,card_rate_us,card_terms_of_use,card_privacy_policy,card_share_with_friends,card_faq,card_premium,card_guide;
    private SwitchCompat switch_button;
    private ImageView t_o_u_s_icon;
    private ImageView p_p_s_icon;
    private ImageView r_a_s_icon;
    private ImageView s_w_f_s_icon;
    private ImageView faq_s_icon;
    private ImageView premium_s_icon;
    private ImageView guide_s_icon;
    private ImageView language_s_icon;
    private ImageView finger_s_icon;
    private ImageView password_s_icon;
    private ImageView feedback_s_icon;
    private TextView password_text_setting;
    /**
     * Created in findView, so findView must run before any click handler or onResume reads it.
     */
    private CustomSharedPreference Pref;
    private AdView adView;

    /**
     * Null until a load succeeds; set back to null on a failed load, a failed show, or in onResume
     * for premium users. The click handlers show an ad first only while it is non-null and
     * otherwise act at once.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Ad unit id passed to InterstitialAd.load on every interstitial request.
     */
    private static final String INT_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it changes is already in place when the layout
        // is inflated.
        Utils.convertLanguage(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);  //Prevent screen capture
        setContentView(R.layout.activity_setting);
        // Initialization is asynchronous: Utils.adInit runs only in the completion callback, while
        // onResume requests ads without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Utils.adInit();
            }
        });
        // findView assigns the view fields and Pref that the listeners in ClickEvent dereference,
        // so it has to come first.
        findView();
        ClickEvent();

        Utils.analytics(this,"Settings_view");
        // The premium card's visibility is set only here, so it is not refreshed when onResume
        // re-checks purchases on a later resume.
        if(Utils.isPremium(this)){
            card_premium.setVisibility(View.GONE);
        }else {
            card_premium.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Each ad-gated handler follows the same pattern: if an interstitial is loaded, record the
     * source in AddFrom, request a fresh ad and show the current one, leaving the real action to
     * the dismissal callback. Otherwise it performs the action directly.
     */
    private void ClickEvent() {

        card_change_password.setOnClickListener(v -> {
            // An empty stored password means none exists yet, so that path goes straight to the
            // create screen and never shows an ad.
            if (!Pref.getkeyvalue("Account_password").equals("")) {

                Utils.analytics(this,"Settings_Change_Password");
                if (mInterstitialAd!=null){
                    AddFrom = "card_change_password";
                    // The new load runs asynchronously and replaces mInterstitialAd only when it
                    // completes. The show on the next line still uses the ad already loaded, whose
                    // callback will read AddFrom.
                    loadinterstitialAd();
                    mInterstitialAd.show(SettingActivity.this);
                }else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    // Direct path, with the same result the dismissal callback gives for
                    // "card_change_password".
                    startActivity(new Intent(SettingActivity.this, ChangePasswordActivity.class));

                }

            } else {
                startActivity(new Intent(SettingActivity.this, CreatePasswordActivity.class));
            }

        });



        card_app_language.setOnClickListener(v -> {
            Utils.analytics(this,"Settings_Language");
            if (mInterstitialAd!=null){
                AddFrom = "card_app_language";
                loadinterstitialAd();
                mInterstitialAd.show(SettingActivity.this);
            }else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                // Direct path; the dismissal callback opens the same sheet with the same tag for
                // "card_app_language".
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog();
                bottomSheetDialog.show(getSupportFragmentManager(), "ModalBottomSheet");
            }

        });
        card_guide.setOnClickListener(v -> {
            Utils.analytics(this,"Settings_Guide");
            startActivity(new Intent(SettingActivity.this, GuideActivity.class));

        });
        card_premium.setOnClickListener(v -> {
            Utils.analytics(this,"Settings_Upgrade_Pro_view");
            Intent i = new Intent(SettingActivity.this, PremiumScreenActivity.class);
            // The "event" extra tells PremiumScreenActivity that it was opened from settings, with
            // the value "settingPro".
            i.putExtra("event","settingPro");
            startActivity(i);
        });

        card_rate_us.setOnClickListener(v -> {
            Utils.analytics(this,"Settings_RateUs");
            // Opens the app's store listing with ACTION_VIEW, so whatever app handles that URI
            // shows it.
            Intent goMarket = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.rennerel.authenticator"));
            startActivity(goMarket);

        });


        card_faq.setOnClickListener(v -> {
            Utils.analytics(this,"Settings_FAQ");
            startActivity(new Intent(SettingActivity.this, FAQActivity.class));
        });

        card_share_with_friends.setOnClickListener(v -> {
            Utils.analytics(this,"Settings_Share");
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // The store link is appended directly to the translated share text, with no separator
            // added here.
            share.putExtra(Intent.EXTRA_TEXT,getString(R.string.share_app_with_friends)+"https://play.google.com/store/apps/details?id=com.rennerel.authenticator");
            share.setType("text/plain");
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A null title lets the system chooser use its default heading.
            startActivity(Intent.createChooser(share, null));

        });


        card_feedback.setOnClickListener(v -> {
            Utils.analytics(this,"Settings_Feedback");
            sendmail();


        });

        // SwitchCompat toggles its checked state before calling this listener, so isChecked()
        // already holds the new state. For example, tapping an unchecked switch reaches this code
        // with isChecked() true.
        switch_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd!=null){
                    AddFrom = "switch_button";
                    loadinterstitialAd();
                    mInterstitialAd.show(SettingActivity.this);
                }else {


                // Turning the switch on only writes "Yes" if checkBiometricSupport gets
                // BIOMETRIC_SUCCESS; otherwise a dialog is shown, and it can uncheck the switch
                // later.
                if (switch_button.isChecked()) {

                    Utils.analytics(SettingActivity.this,"Settings_ID_On");
                    checkBiometricSupport();

                }

                // The dialogs in checkBiometricSupport uncheck through setChecked, which does not
                // fire this click listener. "No" is therefore written only when the user turns the
                // switch off, and a failed check leaves the stored value as it was.
                if (!switch_button.isChecked()) {

                    Utils.analytics(SettingActivity.this,"Settings_ID_Off");
                    Pref.setkeyvalue("BiometricAvailable", "No");
                }
            }}
        });

        card_privacy_policy.setOnClickListener(v -> {

            Utils.analytics(this,"Settings_Privacy");
            final Intent intent = new Intent(SettingActivity.this,
                    PrivacyAndTermsActivity.class);
            // PrivacyAndTermsActivity is shared by both rows; the "type" extra is 1 here and 2 for
            // terms of use.
            intent.putExtra("type", 1);
            startActivity(intent);
        });


        card_terms_of_use.setOnClickListener(v -> {

            Utils.analytics(this,"Settings_Terms");
            final Intent intent = new Intent(SettingActivity.this,
                    PrivacyAndTermsActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        });


        card_back.setOnClickListener(v -> {

            Utils.analytics(this,"Settings_back");
            // No new ad is requested here. For "card_back" the dismissal callback finishes the
            // activity, matching the direct path.
            if (mInterstitialAd!=null){
                AddFrom = "card_back";
                mInterstitialAd.show(SettingActivity.this);
            }else {
                finish();
            }
        });
    }

    /**
     * The request is sent before the listener is attached, and every listener callback is empty,
     * so ad events change nothing on this screen.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdImpression() {
                // Code to be executed when an impression is recorded for an ad.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }



    /**
     * Asks BiometricManager whether BIOMETRIC_STRONG authentication is possible. BIOMETRIC_SUCCESS
     * writes "Yes", and each other status listed below shows a one-button dialog whose OK logs an
     * event and unchecks the switch. A status not listed does nothing, leaving the switch checked
     * and the preference unchanged.
     */
    private void checkBiometricSupport() {
        BiometricManager bm = BiometricManager.from(this);

        // One dialog is created up front, and each failing case sets its own title, message and
        // button before showing it. Only touches outside the dialog are blocked from cancelling
        // it.
        AlertDialog dialog = new AlertDialog.Builder(SettingActivity.this).create();
        dialog.setCanceledOnTouchOutside(false);

        switch (bm.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)){

            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:

                dialog.setTitle(getResources().getString(R.string.authenticator));
                dialog.setMessage(getResources().getString(R.string.biometric_security_update_required));
                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Utils.analytics(SettingActivity.this,"Settings_ID_Popup");
                                dialog.dismiss();
                                switch_button.setChecked(false);
                                }
                        });
                dialog.show();
                break;

            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:

                Log.d("MY_APP_TAG", "No biometric features available on this device.");
                dialog.setTitle(getResources().getString(R.string.authenticator));
                dialog.setMessage(getResources().getString(R.string.no_biometric_features_available_on_this_device));
                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Utils.analytics(SettingActivity.this,"Settings_ID_Popup");
                                dialog.dismiss();
                                switch_button.setChecked(false);
                            }
                        });
                dialog.show();
                break;

            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:

                Log.d("MY_APP_TAG", "Biometric features are currently unavailable.");
                dialog.setTitle(getResources().getString(R.string.authenticator));
                dialog.setMessage(getResources().getString(R.string.biometric_features_are_currently_unavailable));
                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Utils.analytics(SettingActivity.this,"Settings_ID_Popup");
                                dialog.dismiss();
                                switch_button.setChecked(false);
                            }
                        });
                dialog.show();
                break;

            case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:

                dialog.setTitle(getResources().getString(R.string.authenticator));
                dialog.setMessage(getResources().getString(R.string.biometric_is_not_supported));
                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Utils.analytics(SettingActivity.this,"Settings_ID_Popup");
                                dialog.dismiss();
                                switch_button.setChecked(false);
                            }
                        });
                dialog.show();
                break;

            // The only case that enables the flag, and it shows no dialog.
            case BiometricManager.BIOMETRIC_SUCCESS:
                Pref.setkeyvalue("BiometricAvailable", "Yes");
                Log.d("MY_APP_TAG", "App can authenticate using biometrics.");

                break;
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                dialog.setTitle(getResources().getString(R.string.authenticator));
                dialog.setMessage(getResources().getString(R.string.boimetric_status_unknown));
                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Utils.analytics(SettingActivity.this,"Settings_ID_Popup");
                                dialog.dismiss();
                                switch_button.setChecked(false);
                            }
                        });
                dialog.show();
                break;
            // No enrolled biometrics reuses the "currently unavailable" message rather than having
            // its own string.
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:

                dialog.setTitle(getResources().getString(R.string.authenticator));
                dialog.setMessage(getResources().getString(R.string.biometric_features_are_currently_unavailable));
                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Utils.analytics(SettingActivity.this,"Settings_ID_Popup");
                                dialog.dismiss();
                                switch_button.setChecked(false);
                            }
                        });
                dialog.show();
                break;

        }


    }

    /**
     * Builds a feedback mail body containing device details and sends it through a chooser. Any
     * exception thrown while building or starting the intent is logged and dropped, so a failed
     * send shows the user nothing.
     */
    private void sendmail() {
        try {
            String version = Build.VERSION.RELEASE;
            String models = Build.MODEL;

            // On an Android 13 device the body is two blank lines, the translated notice, then
            // "Product Name: Authenticator", "app_version: 17", "os_version : Android 13" and
            // "model : " followed by Build.MODEL.
            String values =  "\n\n" + getResources().getString(R.string.please_do_not_remove_this_portion)+ "\n\nProduct Name: Authenticator\n\napp_version: 17\nos_version : Android "+version+"\n" + "model : "+ models;

            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, values);
            intent.setType("text/html");
            // setPackage limits the intent to the single package named here rather than any app
            // that handles ACTION_SEND.
            intent.setPackage("com.google.android.gm");
            startActivity(Intent.createChooser(intent, "Send mail"));
        } catch (Exception e) {
            Log.d("TAG", getClass() + " : layout feedback exception : " + e.getMessage());
        }

    }

    /**
     * Needs the inflated layout, so it is called after setContentView. It applies the theme,
     * creates Pref, sets the layout direction from the stored language, binds every view, sets the
     * row icons and syncs the switch with the stored biometric flag.
     */
    private void findView() {
        Utils.theme(this);

        Pref =new CustomSharedPreference(SettingActivity.this);
        // Only "ar" gives right-to-left layout; any other stored value, including an empty one,
        // gives left-to-right.
        if (Pref.getkeyvalue("Language").equals("ar"))
        {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        else
        {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        card_change_password =  findViewById(R.id.card_change_password);
        card_app_language =  findViewById(R.id.card_app_language);
        card_feedback =  findViewById(R.id.card_feedback);
        card_rate_us =  findViewById(R.id.card_rate_us);
        card_terms_of_use = findViewById(R.id.card_terms_of_use);
        card_privacy_policy = findViewById(R.id.card_privacy_policy);
        card_share_with_friends = findViewById(R.id.card_share_with_friends);
        card_faq = findViewById(R.id.card_faq);
        switch_button = findViewById(R.id.switch_button);
        card_back = findViewById(R.id.card_back);
        card_premium = findViewById(R.id.card_premium);
        card_guide = findViewById(R.id.card_guide);
        adView = findViewById(R.id.adView);
        password_text_setting = findViewById(R.id.password_text_setting);
        finger_s_icon = findViewById(R.id.finger_s_icon);
        password_s_icon = findViewById(R.id.password_s_icon);
        guide_s_icon = findViewById(R.id.guide_s_icon);
        language_s_icon = findViewById(R.id.language_s_icon);
        p_p_s_icon = findViewById(R.id.p_p_s_icon);
        t_o_u_s_icon = findViewById(R.id.t_o_u_s_icon);
        r_a_s_icon = findViewById(R.id.r_a_s_icon);
        feedback_s_icon = findViewById(R.id.feedback_s_icon);
        s_w_f_s_icon = findViewById(R.id.s_w_f_s_icon);
        faq_s_icon = findViewById(R.id.faq_s_icon);
        premium_s_icon = findViewById(R.id.premium_s_icon);
        // Any exception while setting the icons is swallowed, leaving whatever the layout already
        // shows for the remaining icons.
        try {
            faq_s_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_faq_s));
            finger_s_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_faceid_s));
            password_s_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_key_s));
            guide_s_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_guide_s));
            language_s_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_lang_s));
            p_p_s_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_privacy_s));
            t_o_u_s_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_terms_s));
            r_a_s_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_rate_s));
            feedback_s_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_feedback_s));
            s_w_f_s_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_share_s));
            premium_s_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_s));
        }catch (Exception e){

        }

        // Only the exact stored value "Yes" checks the switch; "No", an empty value or anything
        // else leaves it unchecked.
        if (Pref.getkeyvalue("BiometricAvailable").equals("Yes")) {
            switch_button.setChecked(true);
        } else {
            switch_button.setChecked(false);

        }
    }

    /**
     * Loads an interstitial asynchronously and stores it in mInterstitialAd only on success. Each
     * loaded ad gets its own full-screen callback, which on dismissal performs the action recorded
     * in AddFrom. It is called from onResume and from the ad-gated click handlers.
     */
    public void loadinterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, INT_AD_UNIT_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Continue with the action that triggered the ad.
                        if (AddFrom != null) {
                            // Each case repeats what the matching click handler does on its direct
                            // path. An AddFrom value with no case does nothing here and keeps the
                            // activity open.
                            switch (AddFrom) {
                                case "card_change_password":
                                    startActivity(new Intent(SettingActivity.this, ChangePasswordActivity.class));
                                    break;

                                case "card_app_language":
                                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog();
                                    bottomSheetDialog.show(getSupportFragmentManager(), "ModalBottomSheet");
                                    break;

                                case "switch_button":
                                    // The switch still holds the state produced by the user's
                                    // click, so the same on and off branches as the direct path
                                    // apply.
                                    if (switch_button.isChecked()) {

                                        Utils.analytics(SettingActivity.this,"Settings_ID_On");
                                        checkBiometricSupport();

                                    }

                                    if (!switch_button.isChecked()) {

                                        Utils.analytics(SettingActivity.this,"Settings_ID_Off");
                                        Pref.setkeyvalue("BiometricAvailable", "No");
                                    }
                                    break;


                                case "card_back":
                                    // For "card_back" the activity is left only after the ad
                                    // closes.
                                    finish();
                                    break;
                            }
                        } else {
                            // With no recorded source, closing the ad finishes the activity.
                            finish();

                        }
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                        // The tapped row's action still runs, as after a dismissed ad.
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i("TAG", loadAdError.getMessage());
                // This clears the field even if an older ad was loaded, so the next clicks take
                // the direct path until a later load succeeds.
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // VerifyPurchase returns before its billing queries finish, so the premium check below
        // runs without waiting for their results.
        VerifyPurchase(SettingActivity.this,false);


        // Non-premium users get a visible banner and a fresh interstitial on every resume. Premium
        // users get the field cleared, so the click handlers never show an ad.
        if (!Utils.isPremium(this)){
            adView.setVisibility(View.VISIBLE);
            loadinterstitialAd();
            loadBannerAd();
        }
        else {
            mInterstitialAd = null;
            adView.setVisibility(View.GONE);

        }


        // Re-read on every resume, so the row label switches from create to change after a
        // password is created on another screen.
        if (!Pref.getkeyvalue("Account_password").equals("")) {
            password_text_setting.setText(getResources().getString(R.string.change_password));
        } else {
            password_text_setting.setText(getResources().getString(R.string.create_password));

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Required by PurchasesUpdatedListener; with an empty body, purchase updates arriving through
     * the builder's listener are ignored.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {

    }

    /**
     * Builds a new billing client on every call, connects it, and queries subscriptions once setup
     * finishes. A purchased subscription writes "true"; otherwise "false" is written and one-time
     * purchases are checked on the same client. A disconnect writes "false". It uses its own
     * preference instance built from the given context.
     */
    public void VerifyPurchase(Context context,boolean PurchaseAcknowledged) {
        Log.d("auth_premium", "VerifyPurchase: ");

        CustomSharedPreference Pref = new CustomSharedPreference(context);
        BillingClient mBillingClient;
        mBillingClient =
                BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                // "subs" selects subscription purchases; VerifyPurchaseInApp later uses "inapp"
                // for one-time products.
                mBillingClient.queryPurchasesAsync("subs",
                        new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                                if (list != null) {


                                    if (!list.isEmpty()) {

                                        // For example, a single subscription in the PENDING state
                                        // makes hasPurchased return false, so "false" is stored
                                        // and the in-app query decides the result.
                                        if (!hasPurchased(list)) {
                                            Pref.setkeyvalue("isPremium", "false");
                                            // "false" is written before the in-app query starts,
                                            // so a purchased one-time product found there
                                            // overwrites it with "true".
                                            VerifyPurchaseInApp(mBillingClient, context);

                                        } else {

                                            Pref.setkeyvalue("isPremium", "true");
                                        }

                                    } else {

                                        // No subscription, fall back to one-time purchases
                                        Pref.setkeyvalue("isPremium", "false");

                                        VerifyPurchaseInApp(mBillingClient, context);

                                    }
                                }else {
                                    Pref.setkeyvalue("isPremium", "false");


                                    VerifyPurchaseInApp(mBillingClient, context);

                                }
                            }
                        });

            }


            @Override
            public void onBillingServiceDisconnected() {
                // A dropped connection stores "false" whatever an earlier query may have written.
                Pref.setkeyvalue("isPremium", "false");


            }
        });
    }


    /**
     * Reuses the client passed in, which is already connected by VerifyPurchase, to query one-time
     * purchases. The result overwrites "isPremium": "true" only when hasPurchased finds a
     * purchased entry, otherwise "false".
     */
    public void VerifyPurchaseInApp(BillingClient mBillingClient, Context context) {
        CustomSharedPreference Pref = new CustomSharedPreference(context);


        mBillingClient.queryPurchasesAsync("inapp",
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {

                        if (list != null) {
                            if (!list.isEmpty()) {


                                if (!hasPurchased(list)) {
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
                }


        );


    }

    /**
     * Returns true at the first non-null purchase in the PURCHASED state and false for an empty
     * list. For example, [PENDING, PURCHASED] returns true on the second entry, while [PENDING]
     * returns false.
     */
    private static boolean hasPurchased(List<Purchase> list) {
        for (Purchase purchase : list) {
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

}
