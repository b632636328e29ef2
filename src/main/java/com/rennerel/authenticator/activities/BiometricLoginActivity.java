/*
 * Runs the onboarding screen that offers biometric login, then sends the user to either the
 * premium screen or the main screen. onCreate locks the window, binds the views, starts a
 * background purchase check that writes the "isPremium" preference when it finishes, and resets a
 * failed-attempt counter. Tapping Allow first checks whether strong biometrics can be used. If
 * not, a dialog lets the user skip ahead; if so, a system prompt runs, and success records
 * "BiometricAvailable". Skip, each dialog's button and a successful prompt all route by
 * Utils.isPremium, so the purchase check may or may not have finished when that choice is made.
 */
package com.rennerel.authenticator.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.Utils;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Implements PurchasesUpdatedListener only because VerifyPurchase registers this activity as the
 * billing client's listener.
 */
public class BiometricLoginActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Created in findView, which onCreate calls before anything else reads or writes preferences
     * here.
     */
    private CustomSharedPreference Pref;
    private TextView Allow, skip;
    private ImageView finger_icon;
    /**
     * Kept in a field so the prompt's own callbacks can call cancelAuthentication on it.
     */
    private BiometricPrompt biometricPrompt;
    private BiometricPrompt.PromptInfo promptInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_biometric_login);
        findView();
        Utils.analytics(this, "OB_Biometric_view");
        // Returns at once; the billing answer comes back later on a callback, so the first tap may
        // happen before "isPremium" is updated.
        VerifyPurchase(this, false);
        ClickEvent();
        Pref.setkeyvalue("ON_B_P", "Yes");
        // Gives the counter a numeric start each time the screen opens; the prompt callbacks run
        // Integer.parseInt on it and increment it from there.
        Pref.setkeyvalue("biometricAttempts", "0");
    }

    private void ClickEvent() {
        // Onboarding is marked completed on Allow whatever the outcome, so it stays completed even
        // if the device turns out unable to use biometrics.
        Allow.setOnClickListener(view -> {
            checkBiometricSupport();
            Utils.analytics(this, "OB_Biometric_Allow");
            Pref.setkeyvalue("OnBoarding", "Completed");
        });

        skip.setOnClickListener(view -> {
            Pref.setkeyvalue("OnBoarding", "Completed");
            Utils.analytics(this, "OB_Biometric_Skip");
            if (!Utils.isPremium(BiometricLoginActivity.this)) {
                Utils.analytics(this, "OB_Pro_view");
                // The three flags start the premium screen in a fresh task and clear this one, so
                // Back cannot return to onboarding.
                Intent intent1 = new Intent(BiometricLoginActivity.this, PremiumScreenActivity.class);
                intent1.putExtra("event", "onBoard");
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);
            } else {
                // Here no flags are set, so MainActivity is started on top of this activity
                // instead of replacing the task.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks BiometricManager about BIOMETRIC_STRONG and maps each unusable status to a dialog with
     * one Skip button that calls moveToNextActivity; any other status starts the prompt.
     */
    private void checkBiometricSupport() {
        BiometricManager biometricManager = BiometricManager.from(this);
        // One dialog is filled in by whichever case matches; with setCancelable(false), Back and
        // taps outside do not close it, so Skip is the only way on.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(false);
        // A case that shows a dialog returns, so the prompt below starts only when biometrics can
        // be used.
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                alertDialog.setTitle(getResources().getString(R.string.authenticator));
                alertDialog.setMessage(getString(R.string.boimetric_status_unknown));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.skip), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.analytics(BiometricLoginActivity.this, "OB_Biometric_NotSupported");
                        moveToNextActivity();

                    }
                });
                alertDialog.show();
                return;
            case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
                alertDialog.setTitle(getResources().getString(R.string.authenticator));
                alertDialog.setMessage(getString(R.string.biometric_is_not_supported));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.skip), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.analytics(BiometricLoginActivity.this, "OB_Biometric_NotSupported");
                        moveToNextActivity();

                    }
                });
                alertDialog.show();
                return;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                alertDialog.setTitle(getResources().getString(R.string.authenticator));
                alertDialog.setMessage(getResources().getString(R.string.please_enabel_biometric_from_setting));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.skip), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.analytics(BiometricLoginActivity.this, "OB_Biometric_NotEnabled");
                        moveToNextActivity();

                    }
                });
                alertDialog.show();
                return;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                alertDialog.setTitle(getResources().getString(R.string.authenticator));
                alertDialog.setMessage(getResources().getString(R.string.no_biometric_features_available_on_this_device));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.skip), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.analytics(BiometricLoginActivity.this, "OB_Biometric_NotSupported");
                        alertDialog.dismiss();
                        moveToNextActivity();
                    }
                });
                alertDialog.show();
                return;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Log.d("MY_APP_TAG", "Biometric features are currently unavailable.");
                alertDialog.setTitle(getResources().getString(R.string.authenticator));
                alertDialog.setMessage(getResources().getString(R.string.biometric_features_are_currently_unavailable));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.skip), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.analytics(BiometricLoginActivity.this, "OB_Biometric_NotSupported");
                        moveToNextActivity();
                    }
                });
                alertDialog.show();
                return;
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                alertDialog.setTitle(getResources().getString(R.string.authenticator));
                alertDialog.setMessage(getResources().getString(R.string.biometric_security_update_required));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.skip), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.analytics(BiometricLoginActivity.this, "OB_Biometric_NotSupported");
                        moveToNextActivity();

                    }
                });
                alertDialog.show();

                return;
        }
        // The main-thread executor runs the callbacks on the UI thread, where they can start
        // activities and touch views.
        Executor executor = ContextCompat.getMainExecutor(this);
        biometricPrompt = new BiometricPrompt(BiometricLoginActivity.this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode,
                                              @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Errors and failed matches share one counter. Starting from "0", the first three
                // callbacks raise it to 1, 2 and 3; the fourth sees 3 and cancels the prompt
                // instead. An error also arrives when the user taps Cancel, and it leads nowhere,
                // so the user stays on this screen.
                if (Integer.parseInt(Pref.getkeyvalue("biometricAttempts")) >= 3) {
                    biometricPrompt.cancelAuthentication();
                } else {
                    String attempt = Pref.getkeyvalue("biometricAttempts");
                    Pref.setkeyvalue("biometricAttempts", String.valueOf(Integer.parseInt(attempt) + 1));
                }
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // Stored before navigating, so later screens can see that biometric login was set
                // up.
                Pref.setkeyvalue("BiometricAvailable", "Yes");
                if (!Utils.isPremium(BiometricLoginActivity.this)) {
                    Utils.analytics(BiometricLoginActivity.this, "OB_Pro_view");
                    Intent intent1 = new Intent(BiometricLoginActivity.this, PremiumScreenActivity.class);
                    intent1.putExtra("event", "onBoard");
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(BiometricLoginActivity.this, MainActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                if (Integer.parseInt(Pref.getkeyvalue("biometricAttempts")) >= 3) {
                    biometricPrompt.cancelAuthentication();
                } else {
                    String attempt = Pref.getkeyvalue("biometricAttempts");
                    Pref.setkeyvalue("biometricAttempts", String.valueOf(Integer.parseInt(attempt) + 1));
                }
            }
        });
        // The prompt allows the same BIOMETRIC_STRONG class as the capability check above. Without
        // device-credential fallback, the builder requires a negative button text, which is
        // supplied here.
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getResources().getString(R.string.authenticator))
                .setDescription(getResources().getString(R.string.use_finger_print_to_login))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .setNegativeButtonText(getResources().getString(R.string.cancel))
                .build();
        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * Uses the same routing as a successful prompt: non-premium users get the premium screen
     * tagged "onBoard", premium users get MainActivity. Both open in a cleared task.
     */
    private void moveToNextActivity() {
        if (!Utils.isPremium(BiometricLoginActivity.this)) {
            Utils.analytics(this, "OB_Pro_view");
            Intent intent1 = new Intent(BiometricLoginActivity.this, PremiumScreenActivity.class);
            intent1.putExtra("event", "onBoard");
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent1);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Connects a new billing client and queries subscriptions first. A non-empty list writes
     * "true" and stops. A null or empty list writes "false", then checks in-app purchases on the
     * same client, which may change it to "true". For example, no subscriptions plus one in-app
     * purchase ends as "true". A lost connection writes "false".
     */
    public void VerifyPurchase(final Context context, boolean isNotify) {
        final CustomSharedPreference Pref;
        Pref = new CustomSharedPreference(context);
        BillingClient mBillingClient;
        mBillingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(BiometricLoginActivity.this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // The query is issued only inside onBillingSetupFinished, because the client must
                // be connected before it can answer.
                mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        if (list != null) {
                            if (!list.isEmpty()) {
                                if(list.size() == 0){
                                    Pref.setkeyvalue("isPremium", "false");
                                    VerifyPurchaseInApp(mBillingClient, context);
                                }else {
                                    Pref.setkeyvalue("isPremium", "true");
                                }
                            }else{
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
                // A dropped service connection marks the user as not premium, even if an earlier
                // query had stored "true".
                Pref.setkeyvalue("isPremium", "false");
            }
        });
    }

    /**
     * Expects a client that is already connected, as passed from VerifyPurchase. A non-empty
     * in-app purchase list writes "true"; a null or empty one writes "false".
     */
    public void VerifyPurchaseInApp(BillingClient mBillingClient,Context context){
        final CustomSharedPreference Pref =  new CustomSharedPreference(context);
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (list != null) {
                    if (!list.isEmpty()) {
                        if(list.size() == 0){
                            Pref.setkeyvalue("isPremium", "false");
                        }else {
                            Pref.setkeyvalue("isPremium", "true");
                        }
                    }else{
                        Pref.setkeyvalue("isPremium", "false");
                    }

                } else {
                    Pref.setkeyvalue("isPremium", "false");
                }
            }
        });
    }

    /**
     * Receives purchase updates for the client built in VerifyPurchase; this screen takes no
     * action on them.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

    }

    /**
     * Creates Pref as well as binding views, so it must run before ClickEvent and before onCreate
     * writes preferences.
     */
    private void findView() {
        Pref = new CustomSharedPreference(BiometricLoginActivity.this);
        Allow = findViewById(R.id.Allow);
        skip = findViewById(R.id.skip);
        finger_icon = findViewById(R.id.finger_icon);
        try {
            Drawable drawable;
            // A stored "darkmode" of 1 selects the dark icon; any other value selects the light
            // one.
            if (Pref.getintkeyvalue("darkmode") == 1) {
                drawable = getResources().getDrawable(R.drawable.ic_pswd_dark);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_pswd);
            }
            finger_icon.setImageDrawable(drawable);
        }catch (Exception e){

        }

    }

}
