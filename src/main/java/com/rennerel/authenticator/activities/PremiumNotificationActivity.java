/*
 * Shows a purchase screen offering a lifetime one-time product and a yearly subscription,
 * preselecting one from the "PremiumScreen" intent extra and logging analytics events keyed to
 * that extra and to "From". onCreate binds views, styles the selected card and wires click
 * listeners, then connects a BillingClient. Its setup callback fetches both products' details
 * asynchronously, filling in the prices and caching the ProductDetails that set_BillingData needs
 * to launch a purchase flow. Purchase results arrive in onPurchasesUpdated, and restore queries
 * subscriptions and then one-time purchases, writing "isPremium" to CustomSharedPreference.
 * Closing paths go to MainActivity when no account password is stored and biometrics are not
 * marked available, otherwise to LoginActivity.
 */
package com.rennerel.authenticator.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * BillingClient delivers purchase results to onPurchasesUpdated because onCreteDefaultTask
 * registers this activity with setListener(this). Acknowledgement results arrive in
 * onAcknowledgePurchaseResponse because handlePurchase passes this to acknowledgePurchase.
 */
public class PremiumNotificationActivity extends AppCompatActivity implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    /**
     * Used inside the yearly product callback to resolve the "str_year" string when building the
     * price label.
     */
    Context context;
    private CustomSharedPreference Pref;
    /**
     * Formatted price strings, "0" until the matching product query succeeds; they are only used
     * to fill the price labels.
     */
    String priceYearly = "0";
    String priceLifeTime = "0";

    private TextView plan_continue,restore,terms_and_condition,privacy_policy ;
    private TextView two_text,yearly_text,monthly_text,yearly_text_amount,m_y_amount,lifetime_text_amount,y_m_amount;
    private ImageView cancel, premium_image, app_i,one, two, three,four,five;
    private ConstraintLayout life_time,yearly;
    /**
     * ITEM_SKU_LIFETIME is queried as an INAPP product and ITEM_SKU_YEAR as a SUBS product; each
     * callback keeps only the details whose id equals its constant.
     */
    static final String ITEM_SKU_LIFETIME = "com.rennerel.authenticator.lifetime";
    static final String ITEM_SKU_YEAR = "com.rennerel.authenticator.yearly";
    /**
     * Created in onCreteDefaultTask and null before that; VerifyPurchase checks for null, but the
     * other callers rely on onCreate having run.
     */
    private BillingClient billingClient;
    /**
     * Null until the matching details query returns; while a field is null, set_BillingData does
     * nothing, so tapping continue before prices load has no effect.
     */
    private ProductDetails productDetails_lifetime;
    private ProductDetails productDetails_year;
    /**
     * Both are read from intent extras and may be null; every comparison below checks for null
     * before calling equals.
     */
    String From = "";
    String premiumType = "";
    /**
     * True means the lifetime product is bought on continue, false the subscription. It stays true
     * when "PremiumScreen" is missing or is neither "1" nor "2", so in that case both cards show
     * and lifetime is used.
     */
    private boolean isOneTime = true;
     private String lifetime_purchase = "0";
     private String subscription_yearly = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_premium_notification);
        context = PremiumNotificationActivity.this;
        // findView must run first because it creates Pref and binds the views that the branches
        // below read and restyle; moving it later would cause null dereferences.
        findView();
        // "1" hides the yearly card and selects lifetime. "2" hides the lifetime card and selects
        // yearly. Any other value leaves the defaults from findView in place.
        premiumType = getIntent().getStringExtra("PremiumScreen");
        From = getIntent().getStringExtra("From");
        if (premiumType != null) {
            if (premiumType.equals("1")) {
                yearly.setVisibility(View.GONE);
                isOneTime = true;
                // In dark mode (pref value 1), y_m_amount, lifetime_text_amount and yearly_text
                // turn black and the other three texts white, matching the selected and unselected
                // backgrounds set just below.
                if (Pref.getintkeyvalue("darkmode") == 1) {
                    y_m_amount.setTextColor(ContextCompat.getColor(this, R.color.black));
                    lifetime_text_amount.setTextColor(ContextCompat.getColor(this, R.color.black));
                    yearly_text.setTextColor(ContextCompat.getColor(this, R.color.black));
                    monthly_text.setTextColor(ContextCompat.getColor(this, R.color.white));
                    yearly_text_amount.setTextColor(ContextCompat.getColor(this, R.color.white));
                    m_y_amount.setTextColor(ContextCompat.getColor(this, R.color.white));

                }
                life_time.setBackground(ContextCompat.getDrawable(this, R.drawable.premium_text_selected_background));
                yearly.setBackground(ContextCompat.getDrawable(this, R.drawable.premium_text_unselected_background));

                // For lifetime, only the "CloudNotification" and "AppNotification" sources log a
                // view event; any other source logs nothing.
                if (From != null) {
                    if (From.equals("CloudNotification")) {
                        Utils.analytics(this, "Pro_CloudNotif_Lifetime_view");
                    } else if (From.equals("AppNotification")) {
                        Utils.analytics(this, "Pro_AppNotif_Lifetime_view");
                    }
                }
            } else if (premiumType.equals("2")) {
                life_time.setVisibility(View.GONE);
                isOneTime = false;
                // This is the inverse of the lifetime styling: the three texts that were black
                // turn white, and the other three turn black.
                if (Pref.getintkeyvalue("darkmode") == 1) {
                    y_m_amount.setTextColor(ContextCompat.getColor(this, R.color.white));
                    lifetime_text_amount.setTextColor(ContextCompat.getColor(this, R.color.white));
                    yearly_text.setTextColor(ContextCompat.getColor(this, R.color.white));
                    monthly_text.setTextColor(ContextCompat.getColor(this, R.color.black));
                    yearly_text_amount.setTextColor(ContextCompat.getColor(this, R.color.black));
                    m_y_amount.setTextColor(ContextCompat.getColor(this, R.color.black));
                }
                yearly.setBackground(ContextCompat.getDrawable(this, R.drawable.premium_text_selected_background));
                life_time.setBackground(ContextCompat.getDrawable(this, R.drawable.premium_text_unselected_background));
                // For yearly, only "CloudNotification" logs; an "AppNotification" source on this
                // type records no event.
                if (From != null) {
                    if (From.equals("CloudNotification")) {
                        Utils.analytics(this, "Pro_CloudNotif_Yearly_view");
                    }
                }
            }
        }
        // Listeners are wired before billing connects. Until the product queries finish, tapping
        // continue is a no-op rather than an error.
        clickEvents();
        onCreteDefaultTask();
    }

    private void findView() {
        // Pref is created here, before the dark-mode check at the end of this method and before
        // every later Pref read in the activity.
        Utils.theme(this);
        Pref = new CustomSharedPreference(this);
        cancel = findViewById(R.id.cancel);
        premium_image = findViewById(R.id.premium_image);
        app_i = findViewById(R.id.app_i);
        one = findViewById(R.id.one);
        two = findViewById(R.id.two);
        three = findViewById(R.id.three);
        four = findViewById(R.id.four);
        five = findViewById(R.id.five);
        life_time = findViewById(R.id.life_time);
        yearly = findViewById(R.id.yearly);

        y_m_amount = findViewById(R.id.y_m_amount);
        lifetime_text_amount = findViewById(R.id.lifetime_text_amount);
        yearly_text = findViewById(R.id.yearly_text);
        monthly_text = findViewById(R.id.monthly_text);
        yearly_text_amount = findViewById(R.id.yearly_text_amount);
        m_y_amount = findViewById(R.id.m_y_amount);
        plan_continue = findViewById(R.id.plan_continue);
        restore = findViewById(R.id.restore);
        terms_and_condition = findViewById(R.id.terms_and_condition);
        privacy_policy = findViewById(R.id.privacy_policy);
        two_text = findViewById(R.id.two_text);
        // Drawable loading is wrapped so that a failure to load any image leaves that view empty
        // without stopping the screen from opening.
        try {
            cancel.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cross_black));
            premium_image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.premium_image));
            app_i.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.launch_1));
            one.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tick));
            two.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tick));
            three.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tick));
            four.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tick));
            five.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tick));
        }
        catch (Exception e){}
        // This sets the default, lifetime-selected dark-mode colours; onCreate repeats or inverts
        // them once the intent extra is known.
        if (Pref.getintkeyvalue("darkmode") == 1) {
            y_m_amount.setTextColor(ContextCompat.getColor(this, R.color.black));
            lifetime_text_amount.setTextColor(ContextCompat.getColor(this, R.color.black));
            yearly_text.setTextColor(ContextCompat.getColor(this, R.color.black));
            monthly_text.setTextColor(ContextCompat.getColor(this, R.color.white));
            yearly_text_amount.setTextColor(ContextCompat.getColor(this, R.color.white));
            m_y_amount.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    private void onCreteDefaultTask()
    {
        try {
        // enablePendingPurchases lets the library report purchases that are still pending.
        // setListener(this) routes every purchase update to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(PremiumNotificationActivity.this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        // The connection is asynchronous. Both detail queries start only after a successful setup.
        // A disconnect is not retried, so the cached details stay null and continue does nothing.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The two queries run independently, and their callbacks can complete in
                    // either order.
                    sku_detail_year_v5();
                    Google_inAppPurchase_v5();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        }
        catch (Exception e){}
    }

    @Override
    public void onBackPressed() {
        // Routing rule shared with the other exits: an empty "Account_password" together with
        // "BiometricAvailable" not equal to "Yes" goes to MainActivity, and anything else goes to
        // LoginActivity. super.onBackPressed is not called, so finish() is what closes this
        // screen. The flags start the target in the existing task and clear the activities above
        // it.
        if (Pref.getkeyvalue("Account_password").equals("") && !Pref.getkeyvalue("BiometricAvailable").equals("Yes")) {
            Intent intent = new Intent(PremiumNotificationActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(PremiumNotificationActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    private void clickEvents() {


        // The close button logs a close event for the current type and source, then leaves through
        // the same MainActivity/LoginActivity rule as back.
        cancel.setOnClickListener(v -> {
            if (premiumType != null) {
                if (premiumType.equals("1")) {
                    if (From != null) {
                        if (From.equals("CloudNotification")) {
                            Utils.analytics(this, "Pro_CloudNotif_Lifetime_close");
                        } else if (From.equals("AppNotification")) {
                            Utils.analytics(this, "Pro_AppNotif_Lifetime_close");
                        }
                    }
                } else if (premiumType.equals("2")) {
                    if (From != null) {
                        if (From.equals("CloudNotification")) {
                            Utils.analytics(this, "Pro_CloudNotif_Yearly_close");
                        }
                    }}}

            if (Pref.getkeyvalue("Account_password").equals("") && !Pref.getkeyvalue("BiometricAvailable").equals("Yes")) {
                Intent intent = new Intent(PremiumNotificationActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(PremiumNotificationActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        // Restore logs an event, then runs VerifyPurchase with key true so that a toast reports
        // the outcome.
        restore.setOnClickListener(v -> {
            if (premiumType != null) {
                if (premiumType.equals("1")) {
                    if (From != null) {
                        if (From.equals("CloudNotification")) {
                            Utils.analytics(this, "Pro_CloudNotif_Lifetime_Restore");
                        } else if (From.equals("AppNotification")) {
                            Utils.analytics(this, "Pro_AppNotif_Lifetime_Restore");
                        }
                    }
                } else if (premiumType.equals("2")) {
                    if (From != null) {
                        if (From.equals("CloudNotification")) {
                            Utils.analytics(this, "Pro_CloudNotif_Yearly_Restore");
                        }
                    }}}
            VerifyPurchase(PremiumNotificationActivity.this, true);
        });

        // PrivacyAndTermsActivity reads "type" (1 here, 2 for terms). This screen stays open
        // underneath, so returning lands back here.
        privacy_policy.setOnClickListener(v -> {
            Utils.analytics(this,"Pro_Pp");
            Intent intent = new Intent(PremiumNotificationActivity.this, PrivacyAndTermsActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });

        terms_and_condition.setOnClickListener(v -> {
            Utils.analytics(this,"Pro_Toc");
            Intent intent = new Intent(PremiumNotificationActivity.this, PrivacyAndTermsActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        });
         // Selecting a card only flips isOneTime and restyles the cards; nothing is bought until
         // continue is tapped.
         life_time.setOnClickListener(v -> {
             isOneTime = true;
             if (Pref.getintkeyvalue("darkmode") == 1){
                 y_m_amount.setTextColor(ContextCompat.getColor(this, R.color.black));
                 lifetime_text_amount.setTextColor(ContextCompat.getColor(this, R.color.black));
                 yearly_text.setTextColor(ContextCompat.getColor(this, R.color.black));
                 monthly_text.setTextColor(ContextCompat.getColor(this, R.color.white));
                 yearly_text_amount.setTextColor(ContextCompat.getColor(this, R.color.white));
                 m_y_amount.setTextColor(ContextCompat.getColor(this, R.color.white));

             }
            life_time.setBackground(ContextCompat.getDrawable(this, R.drawable.premium_text_selected_background));
            yearly.setBackground(ContextCompat.getDrawable(this, R.drawable.premium_text_unselected_background));

        });
        yearly.setOnClickListener(v -> {
            isOneTime = false;
            if (Pref.getintkeyvalue("darkmode") == 1) {
                y_m_amount.setTextColor(ContextCompat.getColor(this, R.color.white));
                lifetime_text_amount.setTextColor(ContextCompat.getColor(this, R.color.white));
                yearly_text.setTextColor(ContextCompat.getColor(this, R.color.white));
                monthly_text.setTextColor(ContextCompat.getColor(this, R.color.black));
                yearly_text_amount.setTextColor(ContextCompat.getColor(this, R.color.black));
                m_y_amount.setTextColor(ContextCompat.getColor(this, R.color.black));
            }
            yearly.setBackground(ContextCompat.getDrawable(this, R.drawable.premium_text_selected_background));
            life_time.setBackground(ContextCompat.getDrawable(this, R.drawable.premium_text_unselected_background));
        });

        // Continue logs a tap event, then starts the purchase for whichever card isOneTime
        // currently points to.
        plan_continue.setOnClickListener(v -> {
            if (premiumType != null) {
                if (premiumType.equals("1")) {
                    if (From != null) {
                        if (From.equals("CloudNotification")) {
                            Utils.analytics(this, "Pro_CloudNotif_Lifetime_tap");
                        } else if (From.equals("AppNotification")) {
                            Utils.analytics(this, "Pro_AppNotif_Lifetime_tap");
                        }
                    }
                } else if (premiumType.equals("2")) {
                    if (From != null) {
                        if (From.equals("CloudNotification")) {
                            Utils.analytics(this, "Pro_CloudNotif_Yearly_tap");
                        }
                    }}}

            set_BillingData();
        });

    }

    /**
     * Builds a single-product billing flow for the selected option. The lifetime product needs no
     * offer token. The subscription uses the token of the first offer returned (index 0). Any
     * exception, such as an empty offer list, is swallowed and no purchase screen appears.
     */
    private void set_BillingData() {
        try {
            if (isOneTime) {
                if (productDetails_lifetime != null) {
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(
                                    ImmutableList.of(
                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                    .setProductDetails(productDetails_lifetime)
                                                    .build()
                                    )
                            ).build();

                    // launchBillingFlow shows the store's purchase sheet over this activity; the
                    // outcome is delivered asynchronously to onPurchasesUpdated.
                    billingClient.launchBillingFlow(PremiumNotificationActivity.this, billingFlowParams);
                }
            } else {
                if (productDetails_year != null) {
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(
                                    ImmutableList.of(
                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                    .setProductDetails(productDetails_year)
                                                    .setOfferToken(productDetails_year.getSubscriptionOfferDetails().get(0).getOfferToken())
                                                    .build()
                                    )
                            ).build();
                    billingClient.launchBillingFlow(PremiumNotificationActivity.this, billingFlowParams);
                }
            }
        }
        catch (Exception e){}
    }



    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK result with a non-null list hands each purchase to handlePurchase. Response codes
        // other than the three handled here leave the user on this screen with no message and no
        // preference change.
        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.USER_CANCELED) {
            Bundle event = new Bundle();
            event.putInt("purchase_cancel", 0);
            Pref.setkeyvalue("isPremium","false");
            if (Pref.getkeyvalue("Account_password").equals("") && !Pref.getkeyvalue("BiometricAvailable").equals("Yes")) {
                Intent intent = new Intent(PremiumNotificationActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(PremiumNotificationActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Pref.setkeyvalue("isPremium","true");
            if (Pref.getkeyvalue("Account_password").equals("") && !Pref.getkeyvalue("BiometricAvailable").equals("Yes")) {
                Intent intent = new Intent(PremiumNotificationActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(PremiumNotificationActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

        }
    }
    /**
     * Only purchases in the PURCHASED state grant premium; a PENDING purchase falls through, so
     * the user stays on this screen. "isPremium" is written before the acknowledgement finishes,
     * and the acknowledgement result is not checked.
     */
    void  handlePurchase(Purchase purchase)
     {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.

            SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yyyy");
            SimpleDateFormat formatter2 = new SimpleDateFormat("dd/MM/yyyy");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());

            Pref.setkeyvalue("isPremium","true");
            // Acknowledgement is sent only for purchases not yet acknowledged. The billing library
            // refunds purchases that stay unacknowledged.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
            }

            // The success event follows the same type-and-source matrix as the view, tap and close
            // events.
            if (premiumType != null) {
                if (premiumType.equals("1")) {
                    if (From != null) {
                        if (From.equals("CloudNotification")) {
                            Utils.analytics(this, "Pro_CloudNotif_Lifetime_Success");

                        } else if (From.equals("AppNotification")) {
                            Utils.analytics(this, "Pro_AppNotif_Lifetime_Success");

                        }
                    }
                } else if (premiumType.equals("2")) {
                    if (From != null) {
                        if (From.equals("CloudNotification")) {
                            Utils.analytics(this, "Pro_CloudNotif_Yearly_Success");
                        }
                    }}}

            // After a granted purchase the screen closes through the shared
            // MainActivity/LoginActivity rule. With several purchases in one update, this step
            // runs once for each purchase.
            if (Pref.getkeyvalue("Account_password").equals("") && !Pref.getkeyvalue("BiometricAvailable").equals("Yes")) {
                Intent intent = new Intent(PremiumNotificationActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(PremiumNotificationActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();            }

        }

    }

    /**
     * Required by AcknowledgePurchaseResponseListener; the acknowledgement outcome is ignored.
     */
    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

    }
    /**
     * Fetches the yearly subscription details. The callback can run off the main thread, so the
     * field writes and text updates are posted through runOnUiThread.
     */
    private void sku_detail_year_v5(){
        QueryProductDetailsParams queryProductDetailsParams_sub =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(ITEM_SKU_YEAR)
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build()))
                        .build();
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams_sub,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                        try {
                            if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                                if (productDetailsList != null) {
                                    if (!productDetailsList.isEmpty()) {
                                        for (ProductDetails productDetails : productDetailsList) {
                                            // Only details whose id equals ITEM_SKU_YEAR are used,
                                            // although just that one product was requested.
                                            if (ITEM_SKU_YEAR.equals(productDetails.getProductId())) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The price shown is the first pricing phase of the
                                                        // first offer; later phases or other offers are not
                                                        // displayed. The label becomes the formatted price,
                                                        // then " / ", then the "str_year" string.
                                                        priceYearly = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                                       // productDetails_year is cached here, and
                                                       // set_BillingData needs it before the subscription
                                                       // flow can launch.
                                                       productDetails_year = productDetails;
                                                        yearly_text_amount.setText(priceYearly+" / "+context.getString(R.string.str_year));
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        catch (Exception e){}
                    }
                }
        );

    }
    /**
     * Fetches the lifetime INAPP product details. Its price comes from
     * getOneTimePurchaseOfferDetails, because one-time products have no subscription offers.
     */
    private void Google_inAppPurchase_v5()
    {
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(ITEM_SKU_LIFETIME)
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build()))
                        .build();
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                       try {
                           if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                               if (productDetailsList != null) {
                                   if (!productDetailsList.isEmpty()) {
                                       for (ProductDetails productDetails : productDetailsList) {
                                           if (ITEM_SKU_LIFETIME.equals(productDetails.getProductId())) {
                                               runOnUiThread(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       priceLifeTime = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                                       // Caching these details is what enables the lifetime
                                                       // purchase in set_BillingData.
                                                       productDetails_lifetime = productDetails;
                                                       lifetime_text_amount.setText(priceLifeTime);
                                                   }
                                               });
                                           }
                                       }
                                   }
                               }
                           }
                       }catch (Exception e){}

                    }
                }
        );
    }
    /**
     * Restore check. It queries subscription purchases first and falls back to VerifyPurchaseInApp
     * for one-time purchases. c is used only for the success toast. key true shows a toast chosen
     * by Utils.isPremium.
     */
    public void  VerifyPurchase(Context c, boolean key)
    {
        try {
            if (billingClient != null) {
               // query subscription purchases, then fall back to one-time purchases
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                    new PurchasesResponseListener() {
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                            // A non-empty subscription list sets "isPremium" to "true" and leaves
                            // the screen. A null or empty list sets it to "false" and moves on to
                            // the one-time query. The billingResult code is not consulted.
                            if (purchases != null) {
                                if (!purchases.isEmpty()) {
                                    if (purchases.size() == 0) {
                                        Pref.setkeyvalue("isPremium", "false");
                                        VerifyPurchaseInApp();
                                    } else {
                                        Pref.setkeyvalue("isPremium", "true");
                                        if ( Pref.getkeyvalue("Account_password").equals("") && !Pref.getkeyvalue("BiometricAvailable").equals("Yes")) {
                                            Intent intent = new Intent(PremiumNotificationActivity.this, MainActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(PremiumNotificationActivity.this, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();                                        }
                                    }

                                } else {
                                    Pref.setkeyvalue("isPremium", "false");
                                    VerifyPurchaseInApp();
                                }
                            } else {
                                Pref.setkeyvalue("isPremium", "false");
                                VerifyPurchaseInApp();
                            }
                        }
                    }
                );
                // The toast is chosen right after the query is queued, so it reads whatever
                // Utils.isPremium returns at that moment.
                if (key) {
                    if (Utils.isPremium(this)) {
                        Toast.makeText(c, "" + getResources().getString(R.string.str_restore_successfully), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this,getResources().getString(R.string.product_purchace),Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }catch (Exception e){}
    }
    /**
     * Second stage of restore, for INAPP purchases. Any returned purchase sets "isPremium" to
     * "true" and closes the screen through the usual rule. A null or empty list keeps the user
     * here with "isPremium" as "false".
     */
    private void VerifyPurchaseInApp(){
        try {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                    new PurchasesResponseListener() {
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                            if (purchases != null) {
                                if (!purchases.isEmpty()) {
                                    if (purchases.size() == 0) {
                                        Pref.setkeyvalue("isPremium", "false");
                                    } else {
                                        Pref.setkeyvalue("isPremium", "true");

                                        if ( Pref.getkeyvalue("Account_password").equals("") && !Pref.getkeyvalue("BiometricAvailable").equals("Yes")) {
                                            Intent intent = new Intent(PremiumNotificationActivity.this, MainActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(PremiumNotificationActivity.this, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();                                        }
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
        catch (Exception e){}
    }

}
