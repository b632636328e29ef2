/*
 * Runs the premium upgrade screen, where the user picks a lifetime one-time product or a yearly
 * subscription and buys it through the Play Billing library. onCreate binds the views and
 * preferences, wires the click handlers, then connects the billing client; only a successful
 * connection starts the two price queries. The results are kept in the product-details fields and
 * read later by the Continue handler. The isOneTime flag is set by the two plan cards and read by
 * the purchase callbacks to name analytics and revenue events. A purchase, a restore or a cancel
 * writes the "isPremium" preference and then leaves the screen for MainActivity or back to the
 * previous screen.
 */
package com.rennerel.authenticator.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import java.util.Currency;
import java.util.Date;
import java.util.List;

/**
 * Serves as the purchase-update listener registered on the billing client, and as the acknowledge
 * listener passed to acknowledgePurchase, so both kinds of billing result come back to this
 * activity.
 */
public class PremiumScreenActivity extends AppCompatActivity implements PurchasesUpdatedListener,
        AcknowledgePurchaseResponseListener {

    /**
     * Assigned in onCreate and used inside the yearly price callback to load the "year" string.
     */
    private Context context;
    private ImageView cancel;
    /**
     * Null until onCreteDefaultTask builds it; VerifyPurchase checks for null, while the price
     * queries and set_BillingData assume it already exists.
     */
    private BillingClient billingClient;
    /**
     * Starts true, so the lifetime card is the default choice; findView gives the dark-mode text
     * the same colours the lifetime click handler sets, which keeps the view state in step with
     * this default.
     */
    private boolean isOneTime = true;
    private ConstraintLayout life_time, yearly;
    private TextView monthly_text, yearly_text;
    private TextView y_m_amount, lifetime_text_amount, yearly_text_amount, m_y_amount,
            plan_continue;
    private TextView restore, terms_and_condition, privacy_policy, two_text;
    private ImageView premium_image, app_i, one, two, three, four, five;
    /**
     * Created in findView; every click handler and billing callback reads or writes it, so
     * findView must run before anything else touches it.
     */
    private CustomSharedPreference Pref;

    /**
     * Stay null until the matching price query succeeds; set_BillingData checks them, so pressing
     * Continue before a price has loaded does nothing.
     */
    private ProductDetails productDetails_year, productDetails_lifetime;
    /**
     * Product IDs sent in the queries, and also used to pick the matching entry out of each
     * response list.
     */
    static final String ITEM_SKU_YEAR = "com.rennerel.authenticator.yearly";
    static final String ITEM_SKU_LIFETIME = "com.rennerel.authenticator.lifetime";

    /**
     * Passed as the value argument of Utils.singular_customRevenue_tag; nothing in this class
     * assigns them again, so they stay "0".
     */
    private String lifetime_purchase = "0", subscription_yearly = "0";

    /**
     * Formatted store prices shown on the cards; each holds "0" until its query callback replaces
     * it.
     */
    String priceYearly = "0", priceLifeTime = "0";

    /**
     * Sets up the screen in a fixed order: the language is applied before the layout is inflated,
     * and views, handlers and billing come after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.convertLanguage(this);
        // FLAG_SECURE stops screenshots and screen recording of this window and hides its content
        // in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_premium_screen);
        context = PremiumScreenActivity.this;
        // findView must come first because it creates Pref and the views that ClickEvents and the
        // billing callbacks use.
        findView();
        ClickEvents();
        // Billing starts last, so its asynchronous callbacks find every view already bound.
        onCreteDefaultTask();
    }

    /**
     * Each handler first logs an analytics event chosen by the "event" intent extra, then acts; an
     * extra other than the four known values, or no extra at all, logs nothing.
     */
    private void ClickEvents() {
        cancel.setOnClickListener(view -> {
            // Read from the launching intent on every click, so the same source tag applies to
            // every event logged on this screen.
            String bundle = getIntent().getStringExtra("event");
            if (bundle != null) {
                if (bundle.equals("HomeAddIcon")) {
                    Utils.analytics(PremiumScreenActivity.this,
                            "Home_Add_Pro_close");
                }
                if (bundle.equals("HomeIcon")) {
                    Utils.analytics(PremiumScreenActivity.this,
                            "Home_Pro_close");
                }
                if (bundle.equals("onBoard")) {
                    Utils.analytics(PremiumScreenActivity.this,
                            "OB_Pro_close");
                }
                if (bundle.equals("settingPro")) {
                    Utils.analytics(PremiumScreenActivity.this,
                            "Settings_Upgrade_Pro_close");
                }
            }
            // When "ON_B_P" is "Yes", it is flipped to "No" so this path runs once, and
            // MainActivity starts as the root of a fresh task with the old back stack cleared;
            // otherwise the screen just finishes and goes back.
            if (Pref.getkeyvalue("ON_B_P").equals("Yes")) {
                Pref.setkeyvalue("ON_B_P", "No");
                Intent i = new Intent(PremiumScreenActivity.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            } else {
                finish();
            }
        });
        restore.setOnClickListener(view -> {

            String bundle = getIntent().getStringExtra("event");
            if (bundle != null) {
                if (bundle.equals("HomeAddIcon")) {
                    Utils.analytics(PremiumScreenActivity.this,
                            "Home_Add_Pro_Restore");
                }
                if (bundle.equals("HomeIcon")) {
                    Utils.analytics(PremiumScreenActivity.this,
                            "Home_Pro_Restore");
                }
                if (bundle.equals("onBoard")) {
                    Utils.analytics(PremiumScreenActivity.this,
                            "OB_Pro_Restore");
                }
                if (bundle.equals("settingPro")) {
                    Utils.analytics(PremiumScreenActivity.this,
                            "Settings_Upgrade_Pro_Restore");
                }
            }

            // Passing true makes VerifyPurchase show a toast after it starts the store query.
            VerifyPurchase(PremiumScreenActivity.this, true);
        });

        privacy_policy.setOnClickListener(view -> {
            String bundle = getIntent().getStringExtra("event");
            if (bundle != null) {
                if (bundle.equals("HomeAddIcon")) {
                    Utils.analytics(PremiumScreenActivity.this,
                            "Home_Add_Pro_Privacy");
                }
                if (bundle.equals("HomeIcon")) {
                    Utils.analytics(PremiumScreenActivity.this,
                            "Home_Pro_Privacy");
                }
                if (bundle.equals("onBoard")) {
                    Utils.analytics(PremiumScreenActivity.this,
                            "OB_Pro_Privacy");
                }
                if (bundle.equals("settingPro")) {
                    Utils.analytics(PremiumScreenActivity.this,
                            "Settings_Upgrade_Pro_Privacy");
                }
            }

            Intent intent = new Intent(PremiumScreenActivity.this,
                    PrivacyAndTermsActivity.class);
            // PrivacyAndTermsActivity receives type 1 from the privacy button and type 2 from the
            // terms button.
            intent.putExtra("type", 1);
            startActivity(intent);
        });

        terms_and_condition.setOnClickListener(view -> {
            String bundle = getIntent().getStringExtra("event");
            if (bundle != null) {
                if (bundle.equals("HomeAddIcon")) {
                    Utils.analytics(PremiumScreenActivity.this,
                            "Home_Add_Pro_Terms");
                }
                if (bundle.equals("HomeIcon")) {
                    Utils.analytics(PremiumScreenActivity.this,
                            "Home_Pro_Terms");
                }
                if (bundle.equals("onBoard")) {
                    Utils.analytics(PremiumScreenActivity.this,
                            "OB_Pro_Terms");
                }
                if (bundle.equals("settingPro")) {
                    Utils.analytics(PremiumScreenActivity.this,
                            "Settings_Upgrade_Pro_Terms");
                }
            }

            Intent intent = new Intent(PremiumScreenActivity.this,
                    PrivacyAndTermsActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        });


        // Selects the lifetime plan: isOneTime drives what Continue buys and which event names are
        // logged. In dark mode the text colours of the two cards swap; the background drawables
        // mark which card is selected.
        life_time.setOnClickListener(view -> {
            isOneTime = true;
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
        });

        // Mirror of the lifetime handler: isOneTime becomes false so Continue buys the yearly
        // subscription, and the colours and backgrounds swap the other way.
        yearly.setOnClickListener(view -> {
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

        // The purchase runs only if the chosen plan's product details have already loaded.
        plan_continue.setOnClickListener(view -> set_BillingData());
    }

    /**
     * Builds the client with pending purchases enabled and this activity as the purchase listener,
     * then connects asynchronously. A disconnect is only received here, with no reconnect, and any
     * exception while building is swallowed, so the prices may stay unloaded.
     */
    private void onCreteDefaultTask() {
        try {
            billingClient = BillingClient.newBuilder(this)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // The price queries run only on an OK setup result; any other code leaves both
                    // product-details fields null, and Continue then does nothing.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        sku_detail_year_v5();
                        Google_inAppPurchase_v5();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Asks the store for the yearly subscription's details. On success it fills the yearly price
     * text and stores the details that set_BillingData needs to launch the subscription flow.
     */
    private void sku_detail_year_v5() {
        // Query parameters for the yearly subscription
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(ITEM_SKU_YEAR)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                ))
                .build();

        // Query product details for the subscription SKU
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            // The loop skips entries whose ID differs. runOnUiThread lets the views and fields be
            // set on the main thread whatever thread delivers this callback.
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                try {
                    // A non-OK code, a null list or an empty list leaves the yearly card without a
                    // price.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && productDetailsList != null && !productDetailsList.isEmpty()) {
                        // Iterate through the list of product details
                        for (ProductDetails productDetail : productDetailsList) {
                            // Check if the product ID matches the subscription SKU
                            if (ITEM_SKU_YEAR.equals(productDetail.getProductId())) {
                                // Update UI on the main thread
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The shown price comes from the first pricing phase of
                                        // the first subscription offer.
                                        priceYearly = productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                        productDetails_year = productDetail;
                                        // Produces text of the form "<formatted price> / <year
                                        // label>".
                                        yearly_text_amount.setText(priceYearly + " / " + context.getString(R.string.str_year));

                                        // Price micros are millionths of the currency unit, e.g.
                                        // 29,990,000 stands for 29.99.
                                        long priceAmountMicros = productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();

                                        // Convert price from micros to whole currency units
                                        long priceInCurrencyUnits = priceAmountMicros / 1000000L;

                                        // Calculate the price per month
                                        double pricePerMonth = priceInCurrencyUnits / 12.0;

                                        // Integer division drops the fraction, so 29,990,000
                                        // micros gives 29 units and 29 / 12.0 = 2.4166666666666665
                                        // per month. Any price under one unit, such as 990,000
                                        // micros, gives 0 and skips this block.
                                        if (pricePerMonth != 0) {
                                            // Both branches leave m_y_amount hidden. When the
                                            // "SplitPrice" value is not "0", its text is still
                                            // filled with the currency symbol, the raw double and
                                            // the month label, e.g. "<symbol> 2.4166666666666665 /
                                            // <month label>".
                                            if (!Pref.getCustomRatingValue("SplitPrice").equals("0")) {
                                                m_y_amount.setVisibility(View.GONE);

                                                m_y_amount.setText(Currency.getInstance(productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode()).getSymbol() + " " + pricePerMonth + " / " + getString(R.string.str_Month));
                                            } else {
                                                m_y_amount.setVisibility(View.GONE);
                                            }

                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Same pattern as the yearly query, but for the lifetime in-app product; on success it fills
     * the lifetime price text and stores the details for set_BillingData.
     */
    private void Google_inAppPurchase_v5() {
        // Query parameters for the in-app item
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(ITEM_SKU_LIFETIME)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                ))
                .build();

        // Query product details for the in-app item SKU
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                try {
                    // A non-OK code, a null list or an empty list leaves the lifetime card without
                    // a price.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && productDetailsList != null && !productDetailsList.isEmpty()) {
                        // Iterate through the list of product details
                        for (ProductDetails productDetail : productDetailsList) {
                            // Check if the product ID matches the lifetime SKU
                            if (ITEM_SKU_LIFETIME.equals(productDetail.getProductId())) {
                                // Update UI on the main thread
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // One-time products carry their price in the one-time
                                        // offer details, not in subscription offers.
                                        priceLifeTime = productDetail.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                        productDetails_lifetime = productDetail;
                                        lifetime_text_amount.setText(priceLifeTime);
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Receives the outcome of launchBillingFlow. OK hands each purchase to handlePurchase.
     * USER_CANCELED and ITEM_ALREADY_OWNED each set the premium flag and leave the screen. Any
     * other response code does nothing, and the user stays here.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            int isFromPurchaseCancel = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("purchase_cancel", isFromPurchaseCancel);
            // A cancel writes "false" to isPremium.
            Pref.setkeyvalue("isPremium", "false");

            String bundleExtra = getIntent().getStringExtra("event");
            if (bundleExtra != null) {
                // isOneTime still holds the card that was selected when Continue was pressed, so
                // it picks the lifetime or the yearly cancel event.
                if (isOneTime) {
                    if (bundleExtra.equals("HomeAddIcon")) {
                        Utils.analytics(PremiumScreenActivity.this,
                                "Home_Add_Pro_Lifetime_SUB_Cancel");
                    }
                    if (bundleExtra.equals("HomeIcon")) {
                        Utils.analytics(PremiumScreenActivity.this,
                                "Home_Pro_Lifetime_SUB_Cancel");
                    }
                    if (bundleExtra.equals("onBoard")) {
                        Utils.analytics(PremiumScreenActivity.this,
                                "OB_Pro_Lifetime_SUB_Cancel");
                    }
                    if (bundleExtra.equals("settingPro")) {
                        Utils.analytics(PremiumScreenActivity.this,
                                "Settings_Upgrade_Pro_Lifetime_SUB_Cancel");
                    }
                } else {
                    if (bundleExtra.equals("HomeAddIcon")) {
                        Utils.analytics(PremiumScreenActivity.this,
                                "Home_Add_Pro_Year_SUB_Cancel");
                    }
                    if (bundleExtra.equals("HomeIcon")) {
                        Utils.analytics(PremiumScreenActivity.this,
                                "Home_Pro_Year_SUB_Cancel");
                    }
                    if (bundleExtra.equals("onBoard")) {
                        Utils.analytics(PremiumScreenActivity.this,
                                "OB_Pro_Year_SUB_Cancel");
                    }
                    if (bundleExtra.equals("settingPro")) {
                        Utils.analytics(PremiumScreenActivity.this,
                                "Settings_Upgrade_Pro_Year_SUB_Cancel");
                    }
                }
            }


            // Leaves the screen the same way as the close button, including the one-time reset of
            // "ON_B_P".
            if (Pref.getkeyvalue("ON_B_P").equals("Yes")) {
                Pref.setkeyvalue("ON_B_P", "No");
                Intent i = new Intent(PremiumScreenActivity.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            } else {
                finish();
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The store reports the item as already owned, so premium is recorded without a new
            // purchase.
            Pref.setkeyvalue("isPremium", "true");
            if (Pref.getkeyvalue("ON_B_P").equals("Yes")) {
                Pref.setkeyvalue("ON_B_P", "No");
                Intent i = new Intent(PremiumScreenActivity.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            } else {
                finish();
            }
        }
    }

    /**
     * Acts only on the PURCHASED state; a purchase still in the pending state (possible because
     * pending purchases are enabled) passes through without setting premium or being acknowledged.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yyyy");
            @SuppressLint("SimpleDateFormat") SimpleDateFormat installDateFormataNalytics = new SimpleDateFormat("dd/MM/yyyy");

            Date installDate = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(installDate);


            // Premium is stored before the revenue, analytics and acknowledge steps, so the flag
            // is set even if a later step fails.
            Pref.setkeyvalue("isPremium", "true");

            // The event name follows the selected plan, while the value is the matching field,
            // which is "0" in this class.
            if (isOneTime) {
                Log.d(Utils.TAG, "singular_customRevenue_tag lifetime_purchase: " + lifetime_purchase);
                Utils.singular_customRevenue_tag(this,
                        "lifetime_purchase", lifetime_purchase, purchase);
            } else {
                Log.d(Utils.TAG, "singular_customRevenue_tag subscription_yearly: " + subscription_yearly);
                Utils.singular_customRevenue_tag(this,
                        "subscription_yearly", subscription_yearly, purchase);
            }


            // Logs the success event for the selected plan and source, with the same mapping as
            // the cancel branch.
            String bundleExtra = getIntent().getStringExtra("event");
            if (bundleExtra != null) {
                if (isOneTime) {
                    if (bundleExtra.equals("HomeAddIcon")) {
                        Utils.analytics(PremiumScreenActivity.this,
                                "Home_Add_Pro_Lifetime_SUB_success");
                    }
                    if (bundleExtra.equals("HomeIcon")) {
                        Utils.analytics(PremiumScreenActivity.this,
                                "Home_Pro_Lifetime_SUB_success");
                    }
                    if (bundleExtra.equals("onBoard")) {
                        Utils.analytics(PremiumScreenActivity.this,
                                "OB_Pro_Lifetime_SUB_success");
                    }
                    if (bundleExtra.equals("settingPro")) {
                        Utils.analytics(PremiumScreenActivity.this,
                                "Settings_Upgrade_Pro_Lifetime_SUB_succ");
                    }
                } else {
                    if (bundleExtra.equals("HomeAddIcon")) {
                        Utils.analytics(PremiumScreenActivity.this,
                                "Home_Add_Pro_Year_SUB_success");
                    }
                    if (bundleExtra.equals("HomeIcon")) {
                        Utils.analytics(PremiumScreenActivity.this,
                                "Home_Pro_Year_SUB_success");
                    }
                    if (bundleExtra.equals("onBoard")) {
                        Utils.analytics(PremiumScreenActivity.this,
                                "OB_Pro_Year_SUB_success");
                    }
                    if (bundleExtra.equals("settingPro")) {
                        Utils.analytics(PremiumScreenActivity.this,
                                "Settings_Upgrade_Pro_Year_SUB_success");
                    }
                }
            }


            // Play Billing refunds purchases that stay unacknowledged for three days, so only new,
            // unacknowledged purchases are acknowledged here; the result goes to
            // onAcknowledgePurchaseResponse.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
            }

            // setFlags replaces the whole flag set, so this intent carries only
            // FLAG_ACTIVITY_NEW_TASK. This activity is not finished here.
            Intent i = new Intent(PremiumScreenActivity.this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);


        }
    }

    /**
     * The acknowledge result is ignored; premium was already stored before the request was sent.
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

    }

    /**
     * Starts the store purchase sheet for the selected plan. The result arrives in
     * onPurchasesUpdated, not here.
     */
    private void set_BillingData() {
        try {

            if (isOneTime) {
                // Nothing is logged or launched until the lifetime details have loaded.
                if (productDetails_lifetime != null) {
                    String bundleExtra = getIntent().getStringExtra("event");
                    if (bundleExtra != null) {
                        if (bundleExtra.equals("HomeAddIcon")) {
                            Utils.analytics(PremiumScreenActivity.this,
                                    "Home_Add_Pro_LifeTime_Continue");
                        }
                        if (bundleExtra.equals("HomeIcon")) {
                            Utils.analytics(PremiumScreenActivity.this,
                                    "Home_Pro_Lifetime_Continue");
                        }
                        if (bundleExtra.equals("onBoard")) {
                            Utils.analytics(PremiumScreenActivity.this,
                                    "OB_Pro_Lifetime_Continue");
                        }
                        if (bundleExtra.equals("settingPro")) {
                            Utils.analytics(PremiumScreenActivity.this,
                                    "Settings_Upgrade_Pro_Lifetime_Continue");
                        }
                    }

                    // A one-time product needs only its details; no offer token is set.
                    ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails_lifetime)
                                    .build()
                    );
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build();
                    billingClient.launchBillingFlow(PremiumScreenActivity.this, billingFlowParams);

                }
            } else {
                // Nothing is logged or launched until the yearly details have loaded.
                if (productDetails_year != null) {

                    String bundleExtra = getIntent().getStringExtra("event");
                    if (bundleExtra != null) {
                        if (bundleExtra.equals("HomeAddIcon")) {
                            Utils.analytics(PremiumScreenActivity.this,
                                    "Home_Add_Pro_Year_Continue");
                        }
                        if (bundleExtra.equals("HomeIcon")) {
                            Utils.analytics(PremiumScreenActivity.this,
                                    "Home_Pro_Year_Continue");
                        }
                        if (bundleExtra.equals("onBoard")) {
                            Utils.analytics(PremiumScreenActivity.this,
                                    "OB_Pro_Year_Continue");
                        }
                        if (bundleExtra.equals("settingPro")) {
                            Utils.analytics(PremiumScreenActivity.this,
                                    "Settings_Upgrade_Pro_Year_Continue");
                        }
                    }

                    // A subscription purchase needs an offer token; the first offer is used, the
                    // same one whose price the yearly card shows.
                    ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails_year)
                                    .setOfferToken(productDetails_year.getSubscriptionOfferDetails().get(0).getOfferToken())
                                    .build()
                    );
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build();
                    billingClient.launchBillingFlow(PremiumScreenActivity.this, billingFlowParams);


                }
            }
        } catch (Exception e) {
            // Exceptions from building the params or launching the flow are only logged, and the
            // screen stays as it is.
            Log.d(Utils.TAG, "setOnClick:  txt_getyourplan Exception e : " + e.getMessage());
        }
    }

    /**
     * Restores the premium state by asking the store for owned subscriptions first and then, if
     * none are found, for in-app purchases. Any purchase in a returned list counts as premium,
     * whatever its state, and opens MainActivity. The in-app check runs only when the subscription
     * list is null or empty.
     */
    public void VerifyPurchase(Context context, boolean isFromRestore) {
        try {
            if (billingClient != null) {
                billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build(),
                        new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List list) {
                                if (list != null) {
                                    if (!list.isEmpty()) {
                                        if (list.size() == 0) {
                                            Pref.setkeyvalue("isPremium", "false");
                                            VerifyPurchaseInApp();
                                        } else {
                                            Pref.setkeyvalue("isPremium", "true");
                                            Intent i = new Intent(PremiumScreenActivity.this, MainActivity.class);
                                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(i);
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
                // This check runs just after queryPurchasesAsync is called, not inside its
                // callback, so the toast reflects whatever Utils.isPremium reports at that moment.
                if (isFromRestore) {
                    if (Utils.isPremium(PremiumScreenActivity.this)) {
                        Toast.makeText(context, "" + getResources().getString(R.string.str_restore_successfully), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PremiumScreenActivity.this, getResources().getString(R.string.product_purchace), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception exception) {
        }
    }


    /**
     * Last step of the restore chain, for the lifetime product type: a non-empty list sets premium
     * and opens MainActivity, while null or empty leaves "false". It is called only from
     * VerifyPurchase's callback, after billingClient has been checked for null.
     */
    private void VerifyPurchaseInApp() {
        try {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List list) {
                            if (list != null) {
                                if (!list.isEmpty()) {
                                    if (list.size() == 0) {
                                        Pref.setkeyvalue("isPremium", "false");
                                    } else {
                                        Pref.setkeyvalue("isPremium", "true");
                                        Intent i = new Intent(PremiumScreenActivity.this, MainActivity.class);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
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
        } catch (Exception exception) {
        }
    }

    /**
     * Binds every view, creates Pref and sets the starting look. It must run before ClickEvents
     * and the billing callbacks, which use these fields.
     */
    private void findView() {
        Utils.theme(this);
        Pref = new CustomSharedPreference(PremiumScreenActivity.this);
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


        // A failure loading any image drawable is swallowed, which leaves the remaining images
        // unset.
        try {
            cancel.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cross_black));
            premium_image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.premium_image));
            app_i.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.launch_1));
            one.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tick));
            two.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tick));
            three.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tick));
            four.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tick));
            five.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tick));
        } catch (Exception e) {
        }

        // These dark-mode colours match the lifetime card handler, since lifetime is the default
        // selection.
        if (Pref.getintkeyvalue("darkmode") == 1) {
            y_m_amount.setTextColor(ContextCompat.getColor(this, R.color.black));
            lifetime_text_amount.setTextColor(ContextCompat.getColor(this, R.color.black));
            yearly_text.setTextColor(ContextCompat.getColor(this, R.color.black));
            monthly_text.setTextColor(ContextCompat.getColor(this, R.color.white));
            yearly_text_amount.setTextColor(ContextCompat.getColor(this, R.color.white));
            m_y_amount.setTextColor(ContextCompat.getColor(this, R.color.white));
        }

    }

    /**
     * Only delegates to the superclass, with no behaviour of its own.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
