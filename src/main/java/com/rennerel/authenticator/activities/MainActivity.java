/*
 * Home screen of a one-time-password authenticator. It loads the saved accounts from
 * CustomSharedPreference into authModelArrayList and computes each account's current HOTP or TOTP
 * code with an HMAC and dynamic truncation. The codes are shown in a RecyclerView, and a
 * CountDownTimer refreshes them at every 30-second boundary. New accounts come from otpauth QR
 * codes found in a picked image; readerBarcodeData parses and validates each one, saves the
 * encoded fields and recomputes the codes. Sorting, search, drag-reorder and swipe-delete all
 * change or read that one shared list. Purchase checks, ads, rating and story prompts, a Firestore
 * guide fetch and two weekly alarms run around this core.
 */
package com.rennerel.authenticator.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.commons.codec.binary.Base32;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.rennerel.authenticator.BottomSheetDialog.QRValidationBottomSheetDialog;
import com.rennerel.authenticator.Notification.LocalNotificationReceiver;
import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.DarKnight;
import com.rennerel.authenticator.Utils.Utils;
import com.rennerel.authenticator.adapters.AuthOneTimePasswordAdapter;
import com.rennerel.authenticator.application.App;
import com.rennerel.authenticator.database.AuthModel;
import com.rennerel.authenticator.database.GuideModel;
import com.rennerel.authenticator.database.contentModel;
import com.rennerel.authenticator.widgets.AuthWidgets;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Implements PurchasesUpdatedListener because VerifyPurchase passes this activity to
 * BillingClient.Builder.setListener, so results of purchase flows on those clients arrive in
 * onPurchasesUpdated.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Public constant for the default HMAC algorithm; SHA1 is also the value readerBarcodeData
     * assumes when a QR code names no algorithm.
     */
    public static final ScanQrCodeActivity.HashAlgorithm DEFAULT_ALGORITHM = ScanQrCodeActivity.HashAlgorithm.SHA1;
    /**
     * Preference wrapper created in findView. It holds the saved account list, the sort choice
     * under 'Entry', the free account limit, and the rating, story and premium flags. It must
     * exist before ClickEvent and AuthToken run, because both read it at once.
     */
    private CustomSharedPreference Pref;
    /**
     * Reused holder: readerBarcodeData assigns a fresh AuthModel to it for each accepted QR code
     * before adding that object to the saved list and to the in-memory list.
     */
    private AuthModel authModel;
    /**
     * The single in-memory account list every feature works on. AuthToken fills it from
     * preferences, and the sort handlers sort it in place. The adapter and ProgressCounter hold
     * this same reference, and onMove, onSwiped, HotpCounter and readerBarcodeData change it.
     * findView creates it empty, so it is not null after onCreate.
     */
    private ArrayList<AuthModel> authModelArrayList;
    ItemTouchHelper itemTouchHelper;

    private LinearLayout linerlable;
    /**
     * Invalid-token dialog built once by dialogInvalid. It is shown when a scan that did not come
     * from the image picker is rejected. The picker callback checks it so the progress dialog is
     * not stacked on top of it.
     */
    private AlertDialog dialog;
    /**
     * Non-cancelable progress dialog shown while a picked image is decoded. The success, duplicate
     * and rejection paths in scanImage and readerBarcodeData each dismiss it, because the user
     * cannot.
     */
    private AlertDialog dialogProgress;
    private ArrayList<GuideModel> guideModelArrayList;

    /**
     * Records which control opened the interstitial, one of 'image_plus', 'card_setting' or
     * 'card_filter', so onAdDismissedFullScreenContent can run that control's action afterwards.
     * It is read at dismiss time and stays set until the next tap replaces it.
     */
    private String AddFrom=null;

    /**
     * Free account limit as text. ClickEvent reads it from preferences and it defaults to '2'; the
     * plus button and the ad dismiss callback compare it with the list size before opening the
     * scanner.
     */
    String AccountNumber = "";
    /**
     * Ad unit passed to InterstitialAd.load for every interstitial request made by
     * loadinterstitialAd.
     */
    private static final String INT_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private View view_back;
    /**
     * Created in AuthToken over authModelArrayList. The sort, search, copy and delete handlers all
     * assume it exists, which is why AuthToken runs before ClickEvent in onCreate.
     */
    private AuthOneTimePasswordAdapter authOneTimePasswordAdapter;

    private RecyclerView recycler_view;
    private ConstraintLayout constraint_search_text, app_launcher, app_main_screen;
    private EditText search_text;
    private ImageView user_image, scan_image, bre_image, google_icon, file_icon, photos_icon, manually_icon, setting_image,
            app_icon_image, search, newest_image, oldest_image, service_a_to_z_image, service_z_to_a_image, image_plus,
            premium_icon, filter_image, newest_check, oldest_check, service_a_to_z_check, service_z_to_a_check, clear_text;
    private LinearLayout scan_code, linear_my_acc;
    private TextView my, account, t_my, t_account, data_not_found, guide_services,guide_services_old;
    private CardView add_from_another_source_card, filter_card, card_filter, card_setting;
    private TextView add_from_another_source_text;

    /**
     * Single background thread created in findView; in this activity only the guide fetch in
     * onCreate is posted to it.
     */
    private Executor executor;
    private AppBarLayout toolbar;
    private CoordinatorLayout coordinator;
    private ConstraintLayout manually_con, photos_con, file_con, google_con, newest_image_c, oldest_image_c, service_a_to_z_image_c, service_z_to_a_image_c;
    private FirebaseFirestore db;
    /**
     * Application object that receives the parsed, sorted guide list through
     * setGuideModelArrayList.
     */
    private App app;

    private AdView adView;
    /**
     * Null until a load succeeds. It is set back to null when a load or a show fails, and for
     * premium users in onResume. Each tap handler checks it to choose between showing an ad first
     * and acting at once.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Timer created by ProgressCounter. Each finished run starts a new timer and replaces this
     * reference, so onDestroy always cancels the one that is still pending.
     */
    private CountDownTimer progressTimer;
    /**
     * True while drag and swipe are allowed. The search watcher clears it while a query is typed
     * and sets it again when the field empties; swipeFunction applies it to simpleCallback.
     */
    private boolean move = true;

    /**
     * Set when a decoded QR code has a new, non-empty secret and is about to be validated and
     * saved. It is reset to false on every rejection and after a save. The camera analyzer ignores
     * results while it is true, so one code is not stored twice.
     */
    private boolean isReadDone = false;
    /**
     * Set when a scan was rejected and a dialog shown. The analyzer ignores new results while it
     * is true, and the invalid dialog's Scan action clears it so scanning resumes.
     */
    private boolean isDialogDismiss = false;
    /**
     * True while the current scan came from the photo or file picker. Failures then show
     * QRValidationBottomSheetDialog instead of the invalid dialog, and the flag is cleared as soon
     * as that sheet is shown.
     */
    private boolean image_v = false;

    /**
     * Startup order matters throughout this method: findView creates everything the later steps
     * use, and AuthToken must build the adapter before ClickEvent installs the handlers that use
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.convertLanguage(this);
        // FLAG_SECURE keeps this window out of screenshots, screen recordings and non-secure
        // displays, so the codes on screen are not captured that way.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // findView has to follow setContentView, because it looks up every view, and it has to
        // precede everything below, because it creates Pref, the executor and the account list.
        setContentView(R.layout.activity_main);
        findView();

        // Ads initialization is asynchronous; Utils.adInit runs only once the SDK reports
        // completion, which may be after onCreate has returned.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Utils.adInit();
            }
        });

        // Starts an asynchronous refresh of the stored 'isPremium' flag. onResume starts another
        // and reads the flag through Utils.isPremium, possibly before this check has finished.
        VerifyPurchase(MainActivity.this, false);
        Utils.analytics(MainActivity.this,"Home_view");
        // The flag is written before the fetch starts, so the guide data is requested only once
        // per install, even if that request fails.
        if(!Pref.getkeyvalue("Guide_on_board").equals("Yes"))
        {
            Pref.setkeyvalue("Guide_on_board","Yes");
            // getGuideData runs on the single background thread from findView; the Firestore
            // request it makes is itself asynchronous and reports back through listeners.
            executor.execute(() -> {
                getGuideData();
            });
        }

            // AuthToken builds the adapter that ClickEvent's handlers use, and both dialogs must
            // exist before any scan result arrives. An exception anywhere here is swallowed, and
            // the steps after the throwing call in this block are then skipped.
            try {

                AuthToken();
                ClickEvent();
                dialogInvalid();
                dialogInProgress();

            } catch (Exception ignore) {
            }
            // Runs outside the try block, so the weekly alarms are scheduled even if the setup
            // above throws.
            createNotificationChannel();

    }

    /**
     * Wires every home-screen control. Several handlers share one pattern: if an interstitial is
     * loaded, they record AddFrom, start loading the next ad and show the current one, leaving the
     * real action to the dismiss callback; otherwise they act at once.
     */
    private void ClickEvent() {

        scan_code.setOnClickListener(v -> {
            Utils.analytics(MainActivity.this,"Home_ScanQR_tap");
            startActivity(new Intent(MainActivity.this, ScanQrCodeActivity.class));
        });

        // Hides the source sheet and the scrim before leaving, so both are closed when the user
        // returns to this screen.
        manually_con.setOnClickListener(v -> {
            Utils.analytics(MainActivity.this,"Home_Add_Manually");
            view_back.setVisibility(View.GONE);
            add_from_another_source_card.setVisibility(View.GONE);
            startActivity(new Intent(MainActivity.this, EnterCodeManuallyActivity.class));
        });

        photos_con.setOnClickListener(v -> {
            Utils.analytics(MainActivity.this,"Home_Add_FromPhotos");
            view_back.setVisibility(View.GONE);
            add_from_another_source_card.setVisibility(View.GONE);
            // ACTION_PICK with an image type opens a gallery chooser. The chosen image comes back
            // through someActivityResultLauncher, which shows progress and starts the decode.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.putExtra(Intent.CATEGORY_OPENABLE, true);
            intent.setType("image/*");
            someActivityResultLauncher.launch(Intent.createChooser(intent, "Select Picture"));
        });

        file_con.setOnClickListener(v -> {
            Utils.analytics(MainActivity.this,"Home_Add_FromFiles");
            view_back.setVisibility(View.GONE);
            add_from_another_source_card.setVisibility(View.GONE);
            // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the picker to images that can be
            // opened as a stream, which InputImage.fromFilePath later reads; the result uses the
            // same launcher as the photo picker.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            someActivityResultLauncher.launch(intent);
        });

        add_from_another_source_text.setOnClickListener(v -> {
            Utils.analytics(MainActivity.this,"Home_AddOther_tap");
            view_back.setVisibility(View.VISIBLE);
            add_from_another_source_card.setVisibility(View.VISIBLE);

            // Slide-in with a small bounce: the sheet starts 1000 px below, rises 30 px past its
            // rest position in 300 ms, then settles to 0 in another 300 ms.
            add_from_another_source_card.setTranslationY(1000);
            add_from_another_source_card.animate()
                    .translationY(-30)
                    .setDuration(300)
                    .withEndAction(() ->
                            add_from_another_source_card.animate()
                                    .translationY(0)
                                    .setDuration(300));
        });

        premium_icon.setOnClickListener(v -> {
            Utils.analytics(MainActivity.this,"Home_Pro_view");
            Intent intent = new Intent(MainActivity.this, PremiumScreenActivity.class);
            intent.putExtra("event","HomeIcon");
            startActivity(intent);
        });

        guide_services.setOnClickListener(v -> {
            Utils.analytics(MainActivity.this,"Home_2FAguide");
            startActivity(new Intent(MainActivity.this, GuideActivity.class));
        });

        guide_services_old.setOnClickListener(v -> {
            Utils.analytics(MainActivity.this,"Home_2FAguide");
            startActivity(new Intent(MainActivity.this, GuideActivity.class));
        });

        card_filter.setOnClickListener(v -> {
            Utils.analytics(MainActivity.this,"Home_Sort");
            // After a manual drag the sort is 'custom', which matches none of the four options, so
            // every tick is hidden before the sheet opens.
            if (Pref.getkeyvalue("Entry").equals("custom"))
            {
                newest_check.setVisibility(View.GONE);
                oldest_check.setVisibility(View.GONE);
                service_a_to_z_check.setVisibility(View.GONE);
                service_z_to_a_check.setVisibility(View.GONE);
            }

            // loadinterstitialAd starts fetching the next ad before the current one is shown. When
            // that load completes it replaces mInterstitialAd with a new instance that carries its
            // own dismiss callback, so the next tap may show a fresh ad.
            if (mInterstitialAd != null)
            {
                loadinterstitialAd();
                AddFrom="card_filter";
                mInterstitialAd.show(MainActivity.this);
            }
            else {
                // Without a loaded ad the sort sheet opens at once, with the same slide as the ad
                // path but a 50 px overshoot.
                view_back.setVisibility(View.VISIBLE);
                filter_card.setVisibility(View.VISIBLE);

                filter_card.setTranslationY(1000);
                filter_card.animate()
                        .translationY(-50)
                        .setDuration(300)
                        .withEndAction(() ->
                                filter_card.animate()
                                        .translationY(0)
                                        .setDuration(300));
            }
        });

        card_setting.setOnClickListener(v -> {
            Utils.analytics(MainActivity.this,"Home_Settings");
            // Settings follows the same ad-first pattern; without a loaded ad the settings screen
            // opens directly.
            if (mInterstitialAd != null)
            {
                loadinterstitialAd();
                AddFrom="card_setting";
                mInterstitialAd.show(MainActivity.this);
            }
            else {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });

        // Tapping the scrim closes whichever sheet is open, checking the source sheet first. The
        // sheet slides 1000 px down over 300 ms, and only then are the scrim and sheet hidden, so
        // the slide stays visible.
        view_back.setOnClickListener(v -> {
            if (add_from_another_source_card.getVisibility() == View.VISIBLE) {
                add_from_another_source_card.animate()
                        .translationY(1000)
                        .setDuration(300).withEndAction(() -> {
                    view_back.setVisibility(View.GONE);
                    add_from_another_source_card.setVisibility(View.GONE);
                });
            } else if (filter_card.getVisibility() == View.VISIBLE) {
                filter_card.animate()
                        .translationY(1000)
                        .setDuration(300)
                        .withEndAction(() -> {
                            view_back.setVisibility(View.GONE);
                            filter_card.setVisibility(View.GONE);
                        });
            }
        });

        // Read once when the handlers are installed; an empty stored value falls back to a limit
        // of 2 accounts.
        AccountNumber = Pref.getAccountNumberValue("AccountNumber");
        if (AccountNumber.equals("")) {
            AccountNumber = "2";
        }


        // Clearing an active search first makes the watcher restore the full list, so the size
        // checks below count all accounts, not only the filtered ones.
        image_plus.setOnClickListener(v -> {

            if (!search_text.getText().toString().equals("")) {
                search_text.setText("");
                search_text.clearFocus();
            }

            Utils.analytics(MainActivity.this,"Add_view");
            // With no accounts the scanner opens directly and no ad is shown. Otherwise the limit
            // applies: with AccountNumber '2' and 2 saved accounts, 2 >= 2, so a non-premium user
            // goes to the premium screen; with 1 account the scanner opens.
            if (authModelArrayList.size() >= 1) {
                if (mInterstitialAd != null) {
                    loadinterstitialAd();
                    AddFrom="image_plus";
                    mInterstitialAd.show(MainActivity.this);
                } else {

                    if (authModelArrayList.size() >= Integer.parseInt(AccountNumber)) {

                        if (Utils.isPremium(MainActivity.this)) {
                            startActivity(new Intent(MainActivity.this, ScanQrCodeActivity.class));
                        } else {
                            Utils.analytics(MainActivity.this,"Home_Add_Pro_view");
                            Intent intent = new Intent(MainActivity.this, PremiumScreenActivity.class);
                            intent.putExtra("event","HomeAddIcon");
                            startActivity(intent);
                        }

                    } else {
                        startActivity(new Intent(MainActivity.this, ScanQrCodeActivity.class));
                    }
                }
            } else {
                startActivity(new Intent(MainActivity.this, ScanQrCodeActivity.class));
            }
        });

        // Saves the choice as 'new'; AuthToken reads 'Entry' at the next launch and re-applies
        // this order before building the adapter.
        newest_image_c.setOnClickListener(v -> {

            Utils.analytics(MainActivity.this,"Home_Sort_Newest");
            Pref.setkeyvalue("Entry", "new");
            newest_check.setVisibility(View.VISIBLE);
            oldest_check.setVisibility(View.GONE);
            service_a_to_z_check.setVisibility(View.GONE);
            service_z_to_a_check.setVisibility(View.GONE);

            // The sheet slides away in 200 ms while the sort runs at once; the scrim and sheet are
            // hidden when the slide ends.
            filter_card.animate()
                    .translationY(1000)
                    .setDuration(200)
                    .withEndAction(() -> {
                        view_back.setVisibility(View.GONE);
                        filter_card.setVisibility(View.GONE);
                    });

            // Sorts the shared list in place, so the adapter, which holds the same list, only
            // needs notifyDataSetChanged to show the new order.
            if (newest_image_c.getVisibility() == View.VISIBLE) {
                if (authModelArrayList != null && !authModelArrayList.isEmpty()) {
                    Collections.sort(authModelArrayList, new Comparator<AuthModel>() {
                        @Override
                        public int compare(AuthModel o1, AuthModel o2) {
                            // Newest first, because the two arguments to compareAddedTimes are
                            // swapped. An entry whose decoded time is null sorts before any dated
                            // one, and two undated entries compare equal. The decode runs on every
                            // comparison, so the cost grows with list size times comparisons.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (DarKnight.getDecrypted(o1.getTime()) == null)
                                    return DarKnight.getDecrypted(o2.getTime()) != null ? -1 : 0;
                                if (DarKnight.getDecrypted(o2.getTime()) == null) return 1;
                                return compareAddedTimes(DarKnight.getDecrypted(o2.getTime()), DarKnight.getDecrypted(o1.getTime()));
                            } else {
                                if (DarKnight.getOldDecrypted(o1.getTime()) == null)
                                    return DarKnight.getOldDecrypted(o2.getTime()) != null ? -1 : 0;
                                if (DarKnight.getOldDecrypted(o2.getTime()) == null) return 1;
                                return compareAddedTimes(DarKnight.getOldDecrypted(o2.getTime()), DarKnight.getOldDecrypted(o1.getTime()));
                            }
                        }
                    });
                    authOneTimePasswordAdapter.notifyDataSetChanged();
                }


            }
        });

        // Same as the newest handler, but compareAddedTimes gets its arguments in natural order,
        // giving oldest first; undated entries still sort before dated ones.
        oldest_image_c.setOnClickListener(v -> {

            Utils.analytics(MainActivity.this,"Home_Sort_Oldest");
            Pref.setkeyvalue("Entry", "old");
            newest_check.setVisibility(View.GONE);
            oldest_check.setVisibility(View.VISIBLE);
            service_a_to_z_check.setVisibility(View.GONE);
            service_z_to_a_check.setVisibility(View.GONE);

            filter_card.animate()
                    .translationY(1000)
                    .setDuration(200)
                    .withEndAction(() -> {
                        view_back.setVisibility(View.GONE);
                        filter_card.setVisibility(View.GONE);
                    });

            if (oldest_image_c.getVisibility() == View.VISIBLE) {
                if (authModelArrayList != null && !authModelArrayList.isEmpty()) {
                    Collections.sort(authModelArrayList, new Comparator<AuthModel>() {
                        @Override
                        public int compare(AuthModel o1, AuthModel o2) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (DarKnight.getDecrypted(o1.getTime()) == null)
                                    return DarKnight.getDecrypted(o2.getTime()) != null ? -1 : 0;
                                if (DarKnight.getDecrypted(o2.getTime()) == null) return 1;
                                return compareAddedTimes(DarKnight.getDecrypted(o1.getTime()), DarKnight.getDecrypted(o2.getTime()));

                            } else {
                                if (DarKnight.getOldDecrypted(o1.getTime()) == null)
                                    return DarKnight.getOldDecrypted(o2.getTime()) != null ? -1 : 0;
                                if (DarKnight.getOldDecrypted(o2.getTime()) == null) return 1;
                                return compareAddedTimes(DarKnight.getOldDecrypted(o1.getTime()), DarKnight.getOldDecrypted(o2.getTime()));
                            }
                        }
                    });
                    authOneTimePasswordAdapter.notifyDataSetChanged();
                }


            }
        });

        // Saved as 'ase' for AuthToken to re-apply. Issuers are compared after toLowerCase, so the
        // case of the text does not affect the order.
        service_a_to_z_image_c.setOnClickListener(v -> {

            Utils.analytics(MainActivity.this,"Home_Sort_A2Z");
            Pref.setkeyvalue("Entry", "ase");
            newest_check.setVisibility(View.GONE);
            oldest_check.setVisibility(View.GONE);
            service_a_to_z_check.setVisibility(View.VISIBLE);
            service_z_to_a_check.setVisibility(View.GONE);

            filter_card.animate()
                    .translationY(1000)
                    .setDuration(200)
                    .withEndAction(() -> {
                        view_back.setVisibility(View.GONE);
                        filter_card.setVisibility(View.GONE);
                    });

            if (service_a_to_z_image_c.getVisibility() == View.VISIBLE) {
                if (authModelArrayList != null && !authModelArrayList.isEmpty()) {
                    Collections.sort(authModelArrayList, new Comparator<AuthModel>() {
                        @Override
                        public int compare(AuthModel o1, AuthModel o2) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Entries with an empty issuer sort before named ones. Example:
                                // issuers '', 'bank' and 'Mail' order as '', 'bank', 'Mail', since
                                // 'bank' < 'mail' once lowercased.
                                if (DarKnight.getDecrypted(o1.getIssuer()).equals(""))
                                    return !DarKnight.getDecrypted(o2.getIssuer()).equals("") ? -1 : 0;
                                if (DarKnight.getDecrypted(o2.getIssuer()).equals("")) return 1;
                                return DarKnight.getDecrypted(o1.getIssuer()).toLowerCase().compareTo(DarKnight.getDecrypted(o2.getIssuer()).toLowerCase());
                            } else {
                                if (DarKnight.getOldDecrypted(o1.getIssuer()).equals(""))
                                    return !DarKnight.getOldDecrypted(o2.getIssuer()).equals("") ? -1 : 0;
                                if (DarKnight.getOldDecrypted(o2.getIssuer()).equals("")) return 1;
                                return DarKnight.getOldDecrypted(o1.getIssuer()).toLowerCase().compareTo(DarKnight.getOldDecrypted(o2.getIssuer()).toLowerCase());
                            }
                        }
                    });
                    authOneTimePasswordAdapter.notifyDataSetChanged();
                }


            }
        });

        // Saved as 'dse' for AuthToken to re-apply; the order is descending by lowercased issuer.
        service_z_to_a_image_c.setOnClickListener(v -> {

            Utils.analytics(MainActivity.this,"Home_Sort_Z2A");
            Pref.setkeyvalue("Entry", "dse");
            newest_check.setVisibility(View.GONE);
            oldest_check.setVisibility(View.GONE);
            service_a_to_z_check.setVisibility(View.GONE);
            service_z_to_a_check.setVisibility(View.VISIBLE);

            filter_card.animate()
                    .translationY(1000)
                    .setDuration(200)
                    .withEndAction(() -> {
                        view_back.setVisibility(View.GONE);
                        filter_card.setVisibility(View.GONE);
                    });

            if (service_z_to_a_image_c.getVisibility() == View.VISIBLE) {
                if (authModelArrayList != null && !authModelArrayList.isEmpty()) {
                    Collections.sort(authModelArrayList, new Comparator<AuthModel>() {
                        @Override
                        public int compare(AuthModel o1, AuthModel o2) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Only the final compareTo has swapped arguments; the empty-issuer
                                // checks are the same as in the A-to-Z sort, so entries without an
                                // issuer still come first rather than last.
                                if (DarKnight.getDecrypted(o1.getIssuer()).equals(""))
                                    return !DarKnight.getDecrypted(o2.getIssuer()).equals("") ? -1 : 0;
                                if (DarKnight.getDecrypted(o2.getIssuer()).equals("")) return 1;
                                return DarKnight.getDecrypted(o2.getIssuer()).toLowerCase().compareTo(DarKnight.getDecrypted(o1.getIssuer()).toLowerCase());

                            } else {
                                if (DarKnight.getOldDecrypted(o1.getIssuer()).equals(""))
                                    return !DarKnight.getOldDecrypted(o2.getIssuer()).equals("") ? -1 : 0;
                                if (DarKnight.getOldDecrypted(o2.getIssuer()).equals("")) return 1;
                                return DarKnight.getOldDecrypted(o2.getIssuer()).toLowerCase().compareTo(DarKnight.getOldDecrypted(o1.getIssuer()).toLowerCase());
                            }
                        }
                    });
                    authOneTimePasswordAdapter.notifyDataSetChanged();
                }

            }
        });

        search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text filters the rows and locks drag and swipe, because onMove and
                // onSwiped index authModelArrayList by adapter position.
                if (s != null && s.length() > 0) {
                    move = false;
                    filter(s.toString());
                    swipeFunction();
                    clear_text.setVisibility(View.VISIBLE);
                } else {
                    // Empty text restores the full list, hides the keyboard and re-enables drag
                    // and swipe. This branch also runs when clear_text or the plus button empties
                    // the field, and it logs the search event each time.
                    move = true;
                    Utils.analytics(MainActivity.this,"Home_Search_Tap");
                    clear_text.setVisibility(View.GONE);
                    data_not_found.setVisibility(View.GONE);
                    authOneTimePasswordAdapter.filterList(authModelArrayList);
                    search_text.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(search_text.getWindowToken(), 0);
                    swipeFunction();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clear_text.setOnClickListener(v -> {
            search_text.setText("");
        });

        toolbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // When fully collapsed (|offset| equals the scroll range), the compact label shows
                // only if there is at least one account; when expanded or partly collapsed it
                // stays hidden.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {

                    if (authModelArrayList != null) {
                        if (!authModelArrayList.isEmpty()) {
                            linerlable.setVisibility(View.VISIBLE);
                        } else {
                            linerlable.setVisibility(View.GONE);
                        }
                    } else {
                        linerlable.setVisibility(View.GONE);
                    }

                } else if (verticalOffset == 0) {
                    linerlable.setVisibility(View.GONE);
                } else {
                    linerlable.setVisibility(View.GONE);
                }
                // getY runs from 0 when expanded to minus the scroll range when collapsed, so the
                // alpha 1 + y/range fades the large title. With a range of 200 and a y of -50 the
                // alpha is 0.75; fully collapsed it is 0.
                float scale = appBarLayout.getY() / appBarLayout.getTotalScrollRange();

                my.setAlpha(1f - scale * -1);
                account.setAlpha(1f - scale * -1);
            }
        });
    }

    /**
     * Builds the progress dialog from the invalid-token layout, hiding its body text and its three
     * actions and replacing the title. The user cannot dismiss it, so each scan path must dismiss
     * it.
     */
    private void dialogInProgress() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View view1 = getLayoutInflater().inflate(R.layout.in_valid_token_dialog, null);
        builder.setView(view1);
        TextView text_title, text_info_one, scan, faq, report;
        text_title = view1.findViewById(R.id.text_title);
        text_info_one = view1.findViewById(R.id.text_info_one);
        scan = view1.findViewById(R.id.scan);
        faq = view1.findViewById(R.id.faq);
        report = view1.findViewById(R.id.report);

        text_title.setTextSize(22);
        text_title.setText(getResources().getString(R.string.in_progress));
        text_info_one.setVisibility(View.GONE);
        scan.setVisibility(View.GONE);
        faq.setVisibility(View.GONE);
        report.setVisibility(View.GONE);

        dialogProgress = builder.create();
        dialogProgress.setCanceledOnTouchOutside(false);
        dialogProgress.setCancelable(false);
        // Clears the default window background, so only the inflated layout is drawn.
        dialogProgress.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Builds the invalid-token dialog once. It stays non-cancelable, and each of its three actions
     * dismisses it.
     */
    private void dialogInvalid() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View view1 = getLayoutInflater().inflate(R.layout.in_valid_token_dialog, null);
        builder.setView(view1);
        TextView scan, faq, report;
        scan = view1.findViewById(R.id.scan);
        faq = view1.findViewById(R.id.faq);
        report = view1.findViewById(R.id.report);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);


        // Scan clears isDialogDismiss, so the camera analyzer accepts results again after the
        // rejection.
        scan.setOnClickListener(v -> {
            isDialogDismiss = false;
            dialog.dismiss();
        });
        // FAQ closes the dialog and opens the guide screen; isDialogDismiss stays set.
        faq.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(MainActivity.this, GuideActivity.class));
        });
        report.setOnClickListener(v -> {
            sendmail();
            dialog.dismiss();
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Opens a mail composer with the app name as subject and a body holding the OS release and
     * device model. setPackage limits the intent to the Gmail app. Any exception is swallowed, so
     * a failure here shows nothing.
     */
    private void sendmail() {

        try {
            String os = Build.VERSION.RELEASE;
            String model = Build.MODEL;
            String message = "\n" + getResources().getString(R.string.describe_details_issue) + "\n\n" + getResources().getString(R.string.please_do_not_remove_this_portion) + "\n\n" + "Product Name: Authenticator" + "\n\n" + "app_version: 17" + "\n" + "os_version : Android" + " " + os + "\n" + "model : " + model;

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@support.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.setType("text/html");
            intent.setPackage("com.google.android.gm");
            startActivity(Intent.createChooser(intent, "Send mail"));
        } catch (Exception ignore) {

        }
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. The photo and file pickers share it, and a cancelled pick does
     * nothing.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Uri imageuri = result.getData().getData();
                    // The progress dialog is skipped while the invalid dialog is still on screen,
                    // so the two do not stack.
                    if (!dialog.isShowing()) {
                        dialogProgress.show();
                    }
                    // Marks this scan as picker-based, so readerBarcodeData reports failures with
                    // the bottom sheet rather than the invalid dialog.
                    image_v = true;
                    scanImage(imageuri);
                }
            });

    /**
     * Decodes barcodes from the picked image with ML Kit. The results go straight to
     * readerBarcodeData, without the analyzer's isReadDone and isDialogDismiss gate.
     */
    private void scanImage(Uri imageuri) {

        InputImage image = null;

        try {
            image = InputImage.fromFilePath(MainActivity.this, imageuri);
            BarcodeScanner scanner1 = BarcodeScanning.getClient();
            scanner1.process(image).addOnSuccessListener(barcodes -> {

                // An analyzer instance is created here to reach its readerBarcodeData, which
                // handles every barcode found in the image.
                new MyImageAnalyzer(getSupportFragmentManager()).readerBarcodeData(barcodes);

                // An image with no barcodes is reported here, because the reader's loop over an
                // empty list does nothing; the event, progress dismissal and sheet or dialog match
                // the reader's rejection path.
                if (barcodes.isEmpty()) {
                    isReadDone = false;
                    isDialogDismiss = true;
                    Utils.analytics(MainActivity.this,"QR_is_empty");
                    dialogProgress.dismiss();

                    if (image_v) {
                        image_v = false;
                        QRValidationBottomSheetDialog QrValidate = new QRValidationBottomSheetDialog();
                        QrValidate.show(getSupportFragmentManager(), "QrV");
                        QrValidate.setCancelable(false);
                    } else {
                        dialog.show();
                    }
                }

            }).addOnFailureListener(e -> {
                dialogProgress.dismiss();
                Toast.makeText(this, "Fail!", Toast.LENGTH_SHORT).show();
            }).addOnCompleteListener(task -> {

            });
        } catch (IOException | OutOfMemoryError e) {
            // IOException comes from fromFilePath when the URI cannot be read; OutOfMemoryError is
            // also caught for very large images. Both dismiss the progress dialog and show a
            // toast.
            e.printStackTrace();
            dialogProgress.dismiss();
            Toast.makeText(this, "Fail!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called after a QR code is saved. It updates the empty or list state, then recomputes every
     * account's current code. Unlike AuthToken it does not re-sort or rebuild the adapter, so the
     * new entry stays at the end of the list until a sort is chosen or the screen is created
     * again.
     */
    private void AddAccount() {

        // Three visibility states share one rule: a non-empty list shows the recycler, header,
        // label and search box, while an empty or null list shows an empty state. layoutChange '1'
        // or '2' picks which empty-state view is used, and '2' also hides the plus button while
        // empty.
        if (authModelArrayList != null) {
            if (!authModelArrayList.isEmpty()) {
                recycler_view.setVisibility(View.VISIBLE);
                if (Pref.getLayoutChangeValue("layoutChange").equals("1")) {
                    app_launcher.setVisibility(View.GONE);
                }
                if (Pref.getLayoutChangeValue("layoutChange").equals("2")) {
                    app_main_screen.setVisibility(View.GONE);
                    image_plus.setVisibility(View.VISIBLE);
                }
                linear_my_acc.setVisibility(View.VISIBLE);
                linerlable.setVisibility(View.VISIBLE);
                card_filter.setVisibility(View.VISIBLE);
                constraint_search_text.setVisibility(View.VISIBLE);
            } else {
                recycler_view.setVisibility(View.GONE);
                if (Pref.getLayoutChangeValue("layoutChange").equals("1")) {
                    app_launcher.setVisibility(View.VISIBLE);
                }
                if (Pref.getLayoutChangeValue("layoutChange").equals("2")) {
                    app_main_screen.setVisibility(View.VISIBLE);
                    image_plus.setVisibility(View.GONE);
                }
                linear_my_acc.setVisibility(View.GONE);
                linerlable.setVisibility(View.GONE);
                card_filter.setVisibility(View.VISIBLE);
                constraint_search_text.setVisibility(View.GONE);
            }
        } else {
            recycler_view.setVisibility(View.GONE);
            if (Pref.getLayoutChangeValue("layoutChange").equals("1")) {
                app_launcher.setVisibility(View.VISIBLE);
            }
            if (Pref.getLayoutChangeValue("layoutChange").equals("2")) {
                app_main_screen.setVisibility(View.VISIBLE);
                image_plus.setVisibility(View.GONE);
            }
            linear_my_acc.setVisibility(View.GONE);
            linerlable.setVisibility(View.GONE);
            card_filter.setVisibility(View.VISIBLE);
            constraint_search_text.setVisibility(View.GONE);
        }

        // Each stored field is decoded, the Base32 secret is turned into key bytes and the code is
        // derived. Bad stored data makes parseInt, valueOf or the decode throw, and nothing in
        // this method catches it.
        for (int i = 0; i < authModelArrayList.size(); i++) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String security = DarKnight.getDecrypted(authModelArrayList.get(i).getSecurity().trim());
                String digit = DarKnight.getDecrypted(authModelArrayList.get(i).getDigits());
                String period = DarKnight.getDecrypted(authModelArrayList.get(i).getPeriod());
                String codetype = DarKnight.getDecrypted(authModelArrayList.get(i).getOtpType());
                String algos = DarKnight.getDecrypted(authModelArrayList.get(i).getAlgorithm());
                int digits = Integer.parseInt(digit);
                int timePeriod = Integer.parseInt(period);
                ScanQrCodeActivity.HashAlgorithm algo = ScanQrCodeActivity.HashAlgorithm.valueOf(algos);
                Base32 codec = new Base32();
                byte[] secret = codec.decode(security.toUpperCase());
                int code = 0;
                // mod keeps the lowest digits decimal places. With 6 digits, mod is 1,000,000, and
                // a truncated value of 1,284,004,521 becomes 4521.
                int mod = (int) Math.pow(10, digits);

                // TOTP uses the current Unix time in seconds; HOTP uses the stored counter as it
                // is, without advancing it. Any other type leaves code at 0, which is shown as all
                // zeros.
                if (codetype.equals("totp")) {
                    long time = System.currentTimeMillis() / 1000L;
                    code = TOTP(secret, timePeriod, time, algo, 0);
                } else if (codetype.equals("hotp")) {
                    long counter = Integer.parseInt(DarKnight.getDecrypted(authModelArrayList.get(i).getCounter()));
                    code = HOTP(secret, counter, algo);
                }

                // Locale.ENGLISH keeps ASCII digits. The minimum integer digits pad with leading
                // zeros, so 4521 at 6 digits becomes '004521', and grouping is off so no
                // separators appear.
                NumberFormat formatter = NumberFormat.getInstance(Locale.ENGLISH);

                formatter.setMinimumIntegerDigits(digits);
                formatter.setGroupingUsed(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The code is stored re-encoded in the model; ClickCopy decodes it again
                    // before putting it on the clipboard.
                    String passcode = DarKnight.getEncrypted(formatter.format(code % mod));
                    authModelArrayList.get(i).setOne_time_password(passcode);
                } else {
                    String passcode = DarKnight.getOldEncrypted(formatter.format(code % mod));
                    authModelArrayList.get(i).setOne_time_password(passcode);
                }
            } else {
                String security = DarKnight.getOldDecrypted(authModelArrayList.get(i).getSecurity().trim());
                String digit = DarKnight.getOldDecrypted(authModelArrayList.get(i).getDigits());
                String period = DarKnight.getOldDecrypted(authModelArrayList.get(i).getPeriod());
                String codetype = DarKnight.getOldDecrypted(authModelArrayList.get(i).getOtpType());
                String algos = DarKnight.getOldDecrypted(authModelArrayList.get(i).getAlgorithm());
                int digits = Integer.parseInt(digit);
                int timePeriod = Integer.parseInt(period);
                ScanQrCodeActivity.HashAlgorithm algo = ScanQrCodeActivity.HashAlgorithm.valueOf(algos);
                Base32 codec = new Base32();
                byte[] secret = codec.decode(security.toUpperCase());
                int code = 0;
                int mod = (int) Math.pow(10, digits);

                if (codetype.equals("totp")) {
                    long time = System.currentTimeMillis() / 1000L;
                    code = TOTP(secret, timePeriod, time, algo, 0);
                } else if (codetype.equals("hotp")) {
                    long counter = Integer.parseInt(DarKnight.getOldDecrypted(authModelArrayList.get(i).getCounter()));
                    code = HOTP(secret, counter, algo);
                }

                NumberFormat formatter = NumberFormat.getInstance(Locale.ENGLISH);

                formatter.setMinimumIntegerDigits(digits);
                formatter.setGroupingUsed(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String passcode = DarKnight.getEncrypted(formatter.format(code % mod));
                    authModelArrayList.get(i).setOne_time_password(passcode);
                } else {
                    String passcode = DarKnight.getOldEncrypted(formatter.format(code % mod));
                    authModelArrayList.get(i).setOne_time_password(passcode);
                }
            }

        }
        authOneTimePasswordAdapter.notifyDataSetChanged();
    }

    /**
     * Starts loading one interstitial; mInterstitialAd is set and its full-screen callback
     * attached only on success. The callback reads AddFrom when the ad is dismissed, not when it
     * loads, so the action it runs belongs to the last control tapped.
     */
    private void loadinterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(MainActivity.this, INT_AD_UNIT_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                if (AddFrom !=null)
                                {
                                    // Replays the tapped control's normal action after the ad
                                    // closes: the same account-limit check as the plus button,
                                    // opening settings, or sliding in the sort sheet.
                                    switch (AddFrom){
                                        case "image_plus":
                                            // AccountNumber is the value read in ClickEvent; with
                                            // the default '2', two saved accounts send a
                                            // non-premium user to the premium screen.
                                            if (authModelArrayList.size() >= Integer.parseInt(AccountNumber)) {

                                                if (Utils.isPremium(MainActivity.this)) {
                                                    startActivity(new Intent(MainActivity.this, ScanQrCodeActivity.class));
                                                } else {
                                                    Utils.analytics(MainActivity.this,"Home_Add_Pro_view");
                                                    Intent intent = new Intent(MainActivity.this, PremiumScreenActivity.class);
                                                    intent.putExtra("event","HomeAddIcon");
                                                    startActivity(intent);
                                                }
                                            } else {
                                                startActivity(new Intent(MainActivity.this, ScanQrCodeActivity.class));
                                            }
                                            break;
                                        case "card_setting":
                                            startActivity(new Intent(MainActivity.this, SettingActivity.class));
                                            break;
                                        case "card_filter":
                                            view_back.setVisibility(View.VISIBLE);
                                            filter_card.setVisibility(View.VISIBLE);

                                            filter_card.setTranslationY(1000);
                                            filter_card.animate()
                                                    .translationY(-50)
                                                    .setDuration(300)
                                                    .withEndAction(() ->
                                                            filter_card.animate()
                                                                    .translationY(0)
                                                                    .setDuration(300));
                                            break;
                                            default:
                                                break;
                                    }
                                }

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when fullscreen content failed to show. The tapped
                                // control's action still runs, as after a dismissed ad.
                                mInterstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Requests a banner for the layout's AdView. onResume calls it only for non-premium users, on
     * every resume, and the listener methods are empty hooks.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }
        });
    }

    /**
     * Builds a new list of the entries whose decoded issuer or account name contains the query,
     * ignoring case, and hands it to the adapter; authModelArrayList itself is untouched. Example:
     * 'MAIL' matches an issuer 'webmail'. An entry that fails to decode is skipped, and an empty
     * account list changes nothing.
     */
    private void filter(String text) {
        ArrayList<AuthModel> filteredList = new ArrayList<>();

        if (authModelArrayList == null || authModelArrayList.isEmpty()) {

        } else {
            for (AuthModel item : authModelArrayList) {
                {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (DarKnight.getDecrypted(item.getIssuer()).toLowerCase().contains(text.toLowerCase()) ||
                                    DarKnight.getDecrypted(item.getAccount_name()).toLowerCase().contains(text.toLowerCase())) {
                                filteredList.add(item);
                            }
                        } else {
                            if (DarKnight.getOldDecrypted(item.getIssuer()).toLowerCase().contains(text.toLowerCase()) ||
                                    DarKnight.getOldDecrypted(item.getAccount_name()).toLowerCase().contains(text.toLowerCase())) {
                                filteredList.add(item);
                            }
                        }
                    } catch (Exception ignored) {

                    }

                }
            }
            // An empty result shows the not-found text but still passes the empty list, so no
            // stale rows remain visible.
            if (filteredList.isEmpty()) {
                data_not_found.setVisibility(View.VISIBLE);
                authOneTimePasswordAdapter.filterList(filteredList);
            } else {
                data_not_found.setVisibility(View.GONE);
                authOneTimePasswordAdapter.filterList(filteredList);
            }
        }

    }

    /**
     * Runs on every return to the screen. It refreshes the purchase state, then shows or hides ads
     * from the stored flag. Because VerifyPurchase is asynchronous, the flag read here can still
     * hold the result of an earlier check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        VerifyPurchase(MainActivity.this, false);
        if (!Utils.isPremium(this)) {
            adView.setVisibility(View.VISIBLE);
            premium_icon.setVisibility(View.VISIBLE);
            loadinterstitialAd();
            loadBannerAd();
        } else {
            mInterstitialAd = null;
            adView.setVisibility(View.GONE);
            premium_icon.setVisibility(View.GONE);
        }
        // The custom rating prompt needs 'CustomRating' '1', an 'openDialog' value of exactly 3,
        // no completed rating, 'ratingStop' still '0', and a device country different from all
        // three stored country codes. onStop writes '1' to 'ratingStop', and this activity never
        // writes '0' there.
        if (Pref.getCustomRatingValue("CustomRating").equals("1") && Pref.getintkeyvalue("openDialog") == 3) {
            if (!Pref.getkeyvalue("RatingDialog").equals("Complete") && Pref.getkeyvalue("ratingStop").equals("0")) {
                    if (!getResources().getConfiguration().locale.getCountry().equals(Pref.getkeyvalue("CountryCodeOne")) && !getResources().getConfiguration().locale.getCountry().equals(Pref.getkeyvalue("CountryCodeTwo")) && !getResources().getConfiguration().locale.getCountry().equals(Pref.getkeyvalue("CountryCodeThree"))) {
                        rateUsDialog();
                    }
            }

        }
        // InAppRating is checked before storyDialog. When a story dialog appears it sets
        // 'Show_in_app' to 'No', which holds back later in-app rating checks until that dialog is
        // cancelled.
        InAppRating();
        storyDialog();
    }

    /**
     * Calls Utils.inAppRatingDialog at most once. It needs 'Show_in_app' 'Yes', at least one
     * account, 'ServiceSuccessFull' exactly '1' (the first successful QR add), 'FirstTimeSuccess'
     * '1', and a country outside the three stored codes. It then marks 'Rating_completed_one', so
     * the call is not repeated.
     */
    private void InAppRating() {
        if (Pref.getkeyvalue("Show_in_app").equals("Yes") && !Pref.getkeyvalue("Rating_completed_one").equals("Completed") && authOneTimePasswordAdapter.getItemCount() > 0 && Pref.getkeyvalue("ServiceSuccessFull").equals("1") && Pref.getCustomRatingValue("FirstTimeSuccess").equals("1")) {

                if (!getResources().getConfiguration().locale.getCountry().equals(Pref.getkeyvalue("CountryCodeOne")) && !getResources().getConfiguration().locale.getCountry().equals(Pref.getkeyvalue("CountryCodeTwo")) && !getResources().getConfiguration().locale.getCountry().equals(Pref.getkeyvalue("CountryCodeThree"))) {
                    Utils.inAppRatingDialog(MainActivity.this);
                    Pref.setkeyvalue("Rating_completed_one", "Completed");
                }
        }
    }

    /**
     * Consumes the one-shot 'Story_add' value 'Yes' that is set after a successful QR add. The
     * flag is cleared before showing, so the dialog appears at most once per add. 'Never' or an
     * empty value shows nothing, and with no accounts the flag is still consumed without a dialog.
     */
    private void storyDialog() {

        if (Pref.getkeyvalue("Story_add") != null && !Pref.getkeyvalue("Story_add").isEmpty()) {
            if (Pref.getkeyvalue("Story_add").equals("Yes")) {
                Pref.setkeyvalue("Story_add", "");
                Pref.setkeyvalue("Show_in_app", "No");
                Utils.analytics(MainActivity.this,"Story_PopUp");
                if (authOneTimePasswordAdapter.getItemCount() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    View view = getLayoutInflater().inflate(R.layout.story_dialog, null);
                    builder.setView(view);
                    CheckBox dont_show_again;
                    TextView view_story;
                    ImageView image_story;
                    dont_show_again = view.findViewById(R.id.dont_show_again);
                    view_story = view.findViewById(R.id.view_story);
                    image_story = view.findViewById(R.id.image_story);

                    try {
                        image_story.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_story_thumbnail));
                    } catch (Exception ignore) {
                    }

                    AlertDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);

                    // Checking the box writes 'Never', which readerBarcodeData keeps instead of
                    // setting 'Yes', so future story prompts stop. Unchecking restores the empty
                    // value.
                    dont_show_again.setOnClickListener(view1 -> {
                        if (dont_show_again.isChecked()){
                            Utils.analytics(MainActivity.this,"Story_DontShowAgain");
                            Pref.setkeyvalue("Story_add", "Never");}
                        else
                            Pref.setkeyvalue("Story_add", "");
                    });
                    view_story.setOnClickListener(view12 -> {
                        Utils.analytics(MainActivity.this,"Story_ViewStory");
                        dialog.dismiss();
                        startActivity(new Intent(MainActivity.this, AuthStoriesActivity.class));
                    });
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                    // Only a cancel, meaning a back press since outside touches are disabled,
                    // re-enables in-app rating and checks it at once. Tapping View story dismisses
                    // instead, so rating stays off.
                    dialog.setOnCancelListener(dialog1 -> {
                        Pref.setkeyvalue("Show_in_app", "Yes");
                        InAppRating();
                    });
                }
            }
        }
    }

    /**
     * Marks that the screen has been left once; after that the custom rating prompt in onResume no
     * longer qualifies.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Pref.setkeyvalue("ratingStop", "1");
    }

    // Stops the self-restarting code refresh with the screen.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressTimer != null) progressTimer.cancel();
    }

    /**
     * Rate us marks 'RatingDialog' as 'Complete', which stops future custom prompts, and opens the
     * store listing. Remind me later only closes the dialog and leaves the flags unchanged, so the
     * prompt can return.
     */
    public void rateUsDialog() {
        Utils.analytics(MainActivity.this,"Custom_rating_popup");
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View view = getLayoutInflater().inflate(R.layout.rate_us_dialog, null);
        builder.setView(view);
        TextView remind_me_later;
        TextView rate_us;
        ImageView bio_image;

        remind_me_later = view.findViewById(R.id.remind_me_later);
        rate_us = view.findViewById(R.id.rate_us);
        bio_image = view.findViewById(R.id.bio_image);

        try {
            bio_image.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.launch_1));
        } catch (Exception ignore) {
        }

        AlertDialog dialog = builder.create();

        rate_us.setOnClickListener(view1 -> {
            Utils.analytics(MainActivity.this,"Custom_rating_RateUs");
            Pref.setkeyvalue("RatingDialog", "Complete");
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.rennerel.authenticator")));
            dialog.dismiss();
        });

        remind_me_later.setOnClickListener(view12 -> {
            dialog.dismiss();
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Startup path for the list. It loads the saved accounts, sets the empty or list state, and
     * computes every current code. It then applies the saved sort, starts the refresh timer, and
     * builds the adapter, touch helper and row callbacks. ClickEvent depends on the adapter
     * created here.
     */
    private void AuthToken() {


        // Appends to the list created in findView; getArrayValue is called twice, once to test for
        // null and once to copy.
        if (Pref.getArrayValue() != null) {
            authModelArrayList.addAll(Pref.getArrayValue());
        }

        if (authModelArrayList != null) {
            if (!authModelArrayList.isEmpty()) {
                recycler_view.setVisibility(View.VISIBLE);
                if (Pref.getLayoutChangeValue("layoutChange").equals("1")) {
                    app_launcher.setVisibility(View.GONE);
                }
                if (Pref.getLayoutChangeValue("layoutChange").equals("2")) {
                    app_main_screen.setVisibility(View.GONE);
                    image_plus.setVisibility(View.VISIBLE);
                }
                linear_my_acc.setVisibility(View.VISIBLE);
                linerlable.setVisibility(View.VISIBLE);
                card_filter.setVisibility(View.VISIBLE);
                constraint_search_text.setVisibility(View.VISIBLE);
            } else {
                recycler_view.setVisibility(View.GONE);
                if (Pref.getLayoutChangeValue("layoutChange").equals("1")) {
                    app_launcher.setVisibility(View.VISIBLE);
                }
                if (Pref.getLayoutChangeValue("layoutChange").equals("2")) {
                    app_main_screen.setVisibility(View.VISIBLE);
                    image_plus.setVisibility(View.GONE);
                }
                linear_my_acc.setVisibility(View.GONE);
                linerlable.setVisibility(View.GONE);
                card_filter.setVisibility(View.VISIBLE);
                constraint_search_text.setVisibility(View.GONE);
            }
        } else {
            recycler_view.setVisibility(View.GONE);
            if (Pref.getLayoutChangeValue("layoutChange").equals("1")) {
                app_launcher.setVisibility(View.VISIBLE);
            }
            if (Pref.getLayoutChangeValue("layoutChange").equals("2")) {
                app_main_screen.setVisibility(View.VISIBLE);
                image_plus.setVisibility(View.GONE);
            }
            linear_my_acc.setVisibility(View.GONE);
            linerlable.setVisibility(View.GONE);
            card_filter.setVisibility(View.VISIBLE);
            constraint_search_text.setVisibility(View.GONE);
        }

        // Same per-account code derivation as AddAccount. The codes are computed before sorting,
        // and sorting only reorders the model objects, so the codes move with their accounts.
        for (int i = 0; i < authModelArrayList.size(); i++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String security = DarKnight.getDecrypted(authModelArrayList.get(i).getSecurity().trim());
                String digit = DarKnight.getDecrypted(authModelArrayList.get(i).getDigits());
                String period = DarKnight.getDecrypted(authModelArrayList.get(i).getPeriod());
                String codetype = DarKnight.getDecrypted(authModelArrayList.get(i).getOtpType());
                String algos = DarKnight.getDecrypted(authModelArrayList.get(i).getAlgorithm());
                int digits = Integer.parseInt(digit);
                int timePeriod = Integer.parseInt(period);
                ScanQrCodeActivity.HashAlgorithm algo = ScanQrCodeActivity.HashAlgorithm.valueOf(algos);
                Base32 codec = new Base32();
                byte[] secret = codec.decode(security.toUpperCase());
                int code = 0;
                int mod = (int) Math.pow(10, digits);

                if (codetype.equals("totp")) {
                    long time = System.currentTimeMillis() / 1000L;
                    code = TOTP(secret, timePeriod, time, algo, 0);
                } else if (codetype.equals("hotp")) {
                    long counter = Integer.parseInt(DarKnight.getDecrypted(authModelArrayList.get(i).getCounter()));
                    code = HOTP(secret, counter, algo);
                }

                NumberFormat formatter = NumberFormat.getInstance(Locale.ENGLISH);

                formatter.setMinimumIntegerDigits(digits);
                formatter.setGroupingUsed(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String passcode = DarKnight.getEncrypted(formatter.format(code % mod));
                    authModelArrayList.get(i).setOne_time_password(passcode);
                } else {
                    String passcode = DarKnight.getOldEncrypted(formatter.format(code % mod));
                    authModelArrayList.get(i).setOne_time_password(passcode);
                }
            } else {
                String security = DarKnight.getOldDecrypted(authModelArrayList.get(i).getSecurity().trim());
                String digit = DarKnight.getOldDecrypted(authModelArrayList.get(i).getDigits());
                String period = DarKnight.getOldDecrypted(authModelArrayList.get(i).getPeriod());
                String codetype = DarKnight.getOldDecrypted(authModelArrayList.get(i).getOtpType());
                String algos = DarKnight.getOldDecrypted(authModelArrayList.get(i).getAlgorithm());
                int digits = Integer.parseInt(digit);
                int timePeriod = Integer.parseInt(period);
                ScanQrCodeActivity.HashAlgorithm algo = ScanQrCodeActivity.HashAlgorithm.valueOf(algos);
                Base32 codec = new Base32();
                byte[] secret = codec.decode(security.toUpperCase());
                int code = 0;
                int mod = (int) Math.pow(10, digits);

                if (codetype.equals("totp")) {
                    long time = System.currentTimeMillis() / 1000L;
                    code = TOTP(secret, timePeriod, time, algo, 0);
                } else if (codetype.equals("hotp")) {
                    long counter = Integer.parseInt(DarKnight.getOldDecrypted(authModelArrayList.get(i).getCounter()));
                    code = HOTP(secret, counter, algo);
                }

                NumberFormat formatter = NumberFormat.getInstance(Locale.ENGLISH);

                formatter.setMinimumIntegerDigits(digits);
                formatter.setGroupingUsed(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String passcode = DarKnight.getEncrypted(formatter.format(code % mod));
                    authModelArrayList.get(i).setOne_time_password(passcode);
                } else {
                    String passcode = DarKnight.getOldEncrypted(formatter.format(code % mod));
                    authModelArrayList.get(i).setOne_time_password(passcode);
                }
            }
        }

        // Re-applies the saved sort with the same comparators as the sort sheet and ticks the
        // matching option. 'custom' or an empty value matches none of the four, so the order saved
        // by the last drag stays.
        if (Pref.getkeyvalue("Entry").equals("new")) {
            newest_check.setVisibility(View.VISIBLE);
            oldest_check.setVisibility(View.GONE);
            service_a_to_z_check.setVisibility(View.GONE);
            service_z_to_a_check.setVisibility(View.GONE);
            if (authModelArrayList != null && !authModelArrayList.isEmpty()) {
                Collections.sort(authModelArrayList, new Comparator<AuthModel>() {
                    @Override
                    public int compare(AuthModel o1, AuthModel o2) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (DarKnight.getDecrypted(o1.getTime()) == null)
                                return DarKnight.getDecrypted(o2.getTime()) != null ? -1 : 0;
                            if (DarKnight.getDecrypted(o2.getTime()) == null) return 1;
                            return compareAddedTimes(DarKnight.getDecrypted(o2.getTime()), DarKnight.getDecrypted(o1.getTime()));
                        } else {
                            if (DarKnight.getOldDecrypted(o1.getTime()) == null)
                                return DarKnight.getOldDecrypted(o2.getTime()) != null ? -1 : 0;
                            if (DarKnight.getOldDecrypted(o2.getTime()) == null) return 1;
                            return compareAddedTimes(DarKnight.getOldDecrypted(o2.getTime()), DarKnight.getOldDecrypted(o1.getTime()));
                        }
                    }
                });
            }

        }
        if (Pref.getkeyvalue("Entry").equals("old")) {
            newest_check.setVisibility(View.GONE);
            oldest_check.setVisibility(View.VISIBLE);
            service_a_to_z_check.setVisibility(View.GONE);
            service_z_to_a_check.setVisibility(View.GONE);
            if (authModelArrayList != null && !authModelArrayList.isEmpty()) {
                Collections.sort(authModelArrayList, new Comparator<AuthModel>() {
                    @Override
                    public int compare(AuthModel o1, AuthModel o2) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (DarKnight.getDecrypted(o1.getTime()) == null)
                                return DarKnight.getDecrypted(o2.getTime()) != null ? -1 : 0;
                            if (DarKnight.getDecrypted(o2.getTime()) == null) return 1;
                            return compareAddedTimes(DarKnight.getDecrypted(o1.getTime()), DarKnight.getDecrypted(o2.getTime()));

                        } else {
                            if (DarKnight.getOldDecrypted(o1.getTime()) == null)
                                return DarKnight.getOldDecrypted(o2.getTime()) != null ? -1 : 0;
                            if (DarKnight.getOldDecrypted(o2.getTime()) == null) return 1;
                            return compareAddedTimes(DarKnight.getOldDecrypted(o1.getTime()), DarKnight.getOldDecrypted(o2.getTime()));
                        }
                    }
                });
            }
        }
        if (Pref.getkeyvalue("Entry").equals("ase")) {
            newest_check.setVisibility(View.GONE);
            oldest_check.setVisibility(View.GONE);
            service_a_to_z_check.setVisibility(View.VISIBLE);
            service_z_to_a_check.setVisibility(View.GONE);
            if (authModelArrayList != null && !authModelArrayList.isEmpty()) {
                Collections.sort(authModelArrayList, new Comparator<AuthModel>() {
                    @Override
                    public int compare(AuthModel o1, AuthModel o2) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (DarKnight.getDecrypted(o1.getIssuer()).equals(""))
                                return !DarKnight.getDecrypted(o2.getIssuer()).equals("") ? -1 : 0;
                            if (DarKnight.getDecrypted(o2.getIssuer()).equals("")) return 1;
                            return DarKnight.getDecrypted(o1.getIssuer()).toLowerCase().compareTo(DarKnight.getDecrypted(o2.getIssuer()).toLowerCase());

                        } else {
                            if (DarKnight.getOldDecrypted(o1.getIssuer()).equals(""))
                                return !DarKnight.getOldDecrypted(o2.getIssuer()).equals("") ? -1 : 0;
                            if (DarKnight.getOldDecrypted(o2.getIssuer()).equals("")) return 1;
                            return DarKnight.getOldDecrypted(o1.getIssuer()).toLowerCase().compareTo(DarKnight.getOldDecrypted(o2.getIssuer()).toLowerCase());
                        }
                    }
                });
            }

        }
        if (Pref.getkeyvalue("Entry").equals("dse")) {
            newest_check.setVisibility(View.GONE);
            oldest_check.setVisibility(View.GONE);
            service_a_to_z_check.setVisibility(View.GONE);
            service_z_to_a_check.setVisibility(View.VISIBLE);
            if (authModelArrayList != null && !authModelArrayList.isEmpty()) {
                Collections.sort(authModelArrayList, new Comparator<AuthModel>() {
                    @Override
                    public int compare(AuthModel o1, AuthModel o2) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (DarKnight.getDecrypted(o1.getIssuer()).equals(""))
                                return !DarKnight.getDecrypted(o2.getIssuer()).equals("") ? -1 : 0;
                            if (DarKnight.getDecrypted(o2.getIssuer()).equals("")) return 1;
                            return DarKnight.getDecrypted(o2.getIssuer()).toLowerCase().compareTo(DarKnight.getDecrypted(o1.getIssuer()).toLowerCase());

                        } else {
                            if (DarKnight.getOldDecrypted(o1.getIssuer()).equals(""))
                                return !DarKnight.getOldDecrypted(o2.getIssuer()).equals("") ? -1 : 0;
                            if (DarKnight.getOldDecrypted(o2.getIssuer()).equals("")) return 1;
                            return DarKnight.getOldDecrypted(o2.getIssuer()).toLowerCase().compareTo(DarKnight.getOldDecrypted(o1.getIssuer()).toLowerCase());
                        }
                    }
                });
            }

        }
        // Started with the shared list itself, so accounts added later through readerBarcodeData
        // are refreshed too.
        ProgressCounter(authModelArrayList);

        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size.
        // The layout direction is forced to left-to-right so rows keep one order even when
        // findView sets the Arabic right-to-left decor.
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(MainActivity.this);
        llm.setReverseLayout(false);
        recycler_view.setLayoutManager(llm);
        recycler_view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        authOneTimePasswordAdapter = new AuthOneTimePasswordAdapter(MainActivity.this, authModelArrayList);
        recycler_view.setAdapter(authOneTimePasswordAdapter);
        // The helper reads simpleCallback's default directions on each gesture, so swipeFunction
        // can later enable or disable dragging without attaching it again.
        itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(recycler_view);

        // Checked again after the adapter exists; for an empty list this repeats the empty state
        // set above.
        if (authOneTimePasswordAdapter.getItemCount() == 0) {
            recycler_view.setVisibility(View.GONE);
            if (Pref.getLayoutChangeValue("layoutChange").equals("1")) {
                app_launcher.setVisibility(View.VISIBLE);
            }
            if (Pref.getLayoutChangeValue("layoutChange").equals("2")) {
                app_main_screen.setVisibility(View.VISIBLE);
                image_plus.setVisibility(View.GONE);
            }
            linear_my_acc.setVisibility(View.GONE);
            linerlable.setVisibility(View.GONE);
            card_filter.setVisibility(View.VISIBLE);
            constraint_search_text.setVisibility(View.GONE);
        }

        // Next on an HOTP row advances that row's counter; the position comes from the adapter and
        // is applied to authModelArrayList.
        authOneTimePasswordAdapter.ClickIt(new AuthOneTimePasswordAdapter.RecyclerOnclick() {
            @Override
            public void ClickNext(int position) {
                HotpCounter(authModelArrayList, position);
            }

            @Override
            public void ClickCopy(AuthModel authModel) {
                Utils.analytics(MainActivity.this,"Home_TapCopy");
                if (authModel != null) {

                    ClipboardManager clipboard =
                            (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                    // Copies the plain code, decoded from the stored one_time_password, as
                    // plain-text clip data.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ClipData clip = ClipData.newPlainText("label", DarKnight.getDecrypted(authModel.getOne_time_password()));
                        clipboard.setPrimaryClip(clip);
                    } else {
                        ClipData clip = ClipData.newPlainText("label", DarKnight.getOldDecrypted(authModel.getOne_time_password()));
                        clipboard.setPrimaryClip(clip);
                    }

                    View layout = getLayoutInflater().inflate(R.layout.toast_layout, null);
                    ImageView toast_image = layout.findViewById(R.id.toast_image);
                    toast_image.setImageResource(R.drawable.ic_baseline_check_24);
                    TextView toast_text = layout.findViewById(R.id.toast_text);
                    View view = layout.findViewById(R.id.view);
                    toast_text.setText(R.string.copied);

                    // A custom-view toast centred vertically. A Handler cancels it after 500 ms,
                    // so it disappears sooner than LENGTH_SHORT would allow.
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();

                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    toast.cancel();
                                }
                            }, 500);

                }
            }

            // Passes the model itself as an extra, which needs AuthModel to be Serializable or
            // Parcelable for putExtra to accept it.
            @Override
            public void ClickEdit(AuthModel authModel) {
                Utils.analytics(MainActivity.this,"EditToken_Tap");
                Intent editToken = new Intent(MainActivity.this, EditTokenActivity.class);
                editToken.putExtra("authModel", authModel);
                startActivity(editToken);
            }
        });

        swipeFunction();
    }

    /**
     * Turns drag (up and down) and swipe (left and right) on or off together by the move flag; 0
     * disables every direction of that kind.
     */
    private void swipeFunction() {
        if (move) {
            simpleCallback.setDefaultDragDirs(ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            simpleCallback.setDefaultSwipeDirs(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        } else {
            simpleCallback.setDefaultDragDirs(0);
            simpleCallback.setDefaultSwipeDirs(0);
        }
    }

    /**
     * Drag reorders and saves the list; a swipe in either direction asks the user to confirm
     * deleting that account.
     */
    ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {

            // Rows of different view types never swap.
            if (viewHolder.getItemViewType() != target.getItemViewType()) {
                return false;
            }

            // Any drag switches the sort to 'custom', so AuthToken will not re-sort at launch and
            // the saved order stays. Each step swaps two neighbours and saves the whole list:
            // dragging row 0 down to 2 swaps rows 0 and 1, then rows 1 and 2.
            Pref.setkeyvalue("Entry", "custom");
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            Collections.swap(authModelArrayList, fromPosition, toPosition);
            recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
            Pref.setArrayValue(authModelArrayList);

            // Returns false after moving the item itself through notifyItemMoved, so
            // ItemTouchHelper does not also call onMoved.
            return false;

        }

        // The swiped row stays off screen while the dialog is open. The message shows the decoded
        // issuer and account name, and the decoded secret is kept to find matching widget entries.
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            Utils.analytics(MainActivity.this,"Home_SwipeDelete");

            String issuer;
            String accName;
            String security;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                issuer = DarKnight.getDecrypted(authModelArrayList.get(viewHolder.getAdapterPosition()).getIssuer());
                accName = DarKnight.getDecrypted(authModelArrayList.get(viewHolder.getAdapterPosition()).getAccount_name());
                security = DarKnight.getDecrypted(authModelArrayList.get(viewHolder.getAdapterPosition()).getSecurity());
            } else {
                issuer = DarKnight.getOldDecrypted(authModelArrayList.get(viewHolder.getAdapterPosition()).getIssuer());
                accName = DarKnight.getOldDecrypted(authModelArrayList.get(viewHolder.getAdapterPosition()).getAccount_name());
                security = DarKnight.getOldDecrypted(authModelArrayList.get(viewHolder.getAdapterPosition()).getSecurity());
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle(getResources().getString(R.string.delete_token));
            builder.setMessage(getResources().getString(R.string.the_token) + " '" + issuer + ":" + accName + "' " + getResources().getString(R.string.will_be_permanently_deleted_from_this_device) + " " + getResources().getString(R.string.delete_insure_text));
            builder.setCancelable(false);

            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                    Utils.analytics(MainActivity.this,"Home_SwipeDelete_No");
                    // notifyDataSetChanged rebinds the swiped row, so it is drawn in place again.
                    authOneTimePasswordAdapter.notifyDataSetChanged();
                }
            });

            String finalSecurity = security;
            builder.setPositiveButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    Utils.analytics(MainActivity.this,"Home_SwipeDelete_Yes");
                    ArrayList<AuthModel> widgetModel = new ArrayList<>();

                    // The row is removed at the holder's adapter position, read again at tap time,
                    // and then the shortened list is saved.
                    authModelArrayList.remove(viewHolder.getAdapterPosition());
                    Pref.setArrayValue(authModelArrayList);

                    // Widget entries whose decoded secret equals the deleted one are removed and
                    // saved. An APPWIDGET_UPDATE broadcast aimed at AuthWidgets then asks the
                    // widgets to redraw.
                    if (!Pref.getWidgetArrayValue().isEmpty()) {
                        ArrayList<AuthModel> widgetAuthTaskModel = new ArrayList<>();
                        widgetAuthTaskModel.addAll(Pref.getWidgetArrayValue());

                        for (int w = 0; w < widgetAuthTaskModel.size(); w++) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (DarKnight.getDecrypted(widgetAuthTaskModel.get(w).getSecurity()).equals(finalSecurity)) {
                                    widgetAuthTaskModel.remove(w);
                                    Pref.setWidgetArrayValue(widgetAuthTaskModel);
                                    Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                                    intent.setComponent(new ComponentName(MainActivity.this, AuthWidgets.class));
                                    sendBroadcast(intent);
                                }
                            } else {
                                if (DarKnight.getOldDecrypted(widgetAuthTaskModel.get(w).getSecurity()).equals(finalSecurity)) {
                                    widgetAuthTaskModel.remove(w);
                                    Pref.setWidgetArrayValue(widgetAuthTaskModel);
                                    Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                                    intent.setComponent(new ComponentName(MainActivity.this, AuthWidgets.class));
                                    sendBroadcast(intent);
                                }
                            }
                        }
                    }

                    authOneTimePasswordAdapter.notifyDataSetChanged();
                    // After the last account is deleted, the screen falls back to the empty state
                    // used at startup.
                    if (authOneTimePasswordAdapter.getItemCount() == 0 && authModelArrayList.isEmpty()) {
                        recycler_view.setVisibility(View.GONE);
                        if (Pref.getLayoutChangeValue("layoutChange").equals("1")) {
                            app_launcher.setVisibility(View.VISIBLE);
                        }
                        if (Pref.getLayoutChangeValue("layoutChange").equals("2")) {
                            app_main_screen.setVisibility(View.VISIBLE);
                            image_plus.setVisibility(View.GONE);
                        }
                        linear_my_acc.setVisibility(View.GONE);
                        linerlable.setVisibility(View.GONE);
                        card_filter.setVisibility(View.VISIBLE);
                        constraint_search_text.setVisibility(View.GONE);
                    }
                }
            });

            AlertDialog alert = builder.create();
            alert.show();

            // The observer closes the dialog on the next data change and then removes itself.
            authOneTimePasswordAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);

                    // The Cancel and Delete handlers both call notifyDataSetChanged, which lands
                    // here. The 30-second refresh does too, so an unanswered dialog is closed at
                    // the next refresh.
                    alert.dismiss();
                    alert.cancel();
                    authOneTimePasswordAdapter.unregisterAdapterDataObserver(this);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    super.onItemRangeChanged(positionStart, itemCount, payload);
                    alert.dismiss();
                    alert.cancel();
                    authOneTimePasswordAdapter.unregisterAdapterDataObserver(this);
                }

                @Override
                public void onChanged() {
                    super.onChanged();

                    alert.dismiss();
                    alert.cancel();
                    authOneTimePasswordAdapter.unregisterAdapterDataObserver(this);
                }
            });

        }
    };

    /**
     * Advances one HOTP account. The stored counter is incremented first, the code is generated
     * for the new value, and then the whole list is saved. Example: a stored counter of 0 shows
     * the code for 0 at launch; one tap stores 1 and shows the code for 1. TOTP rows and negative
     * positions such as NO_POSITION (-1) change nothing.
     */
    private void HotpCounter(ArrayList<AuthModel> authModel, int pos) {

        if (pos >= 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String security = DarKnight.getDecrypted(authModel.get(pos).getSecurity());
                String digit = DarKnight.getDecrypted(authModel.get(pos).getDigits());
                String codetype = DarKnight.getDecrypted(authModel.get(pos).getOtpType());
                String algos = DarKnight.getDecrypted(authModel.get(pos).getAlgorithm());
                int digits = Integer.parseInt(digit);
                ScanQrCodeActivity.HashAlgorithm algo = ScanQrCodeActivity.HashAlgorithm.valueOf(algos);
                Base32 codec = new Base32();
                byte[] secret = codec.decode(security.toUpperCase());
                int code = 0;
                int mod = (int) Math.pow(10, digits);

                if (codetype.equals("totp")) {

                } else if (codetype.equals("hotp")) {
                    int counter = Integer.parseInt(DarKnight.getDecrypted(authModel.get(pos).getCounter()));

                    int cn = counter + 1;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String encrypted = DarKnight.getEncrypted(String.valueOf(cn));
                        authModel.get(pos).setCounter(encrypted);
                    } else {
                        String encrypted = DarKnight.getOldEncrypted(String.valueOf(cn));
                        authModel.get(pos).setCounter(encrypted);
                    }

                    code = HOTP(secret, cn, algo);

                    NumberFormat formatter = NumberFormat.getInstance(Locale.ENGLISH);

                    formatter.setMinimumIntegerDigits(digits);
                    formatter.setGroupingUsed(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String passcode = DarKnight.getEncrypted(formatter.format(code % mod));
                        authModel.get(pos).setOne_time_password(passcode);
                    } else {
                        String passcode = DarKnight.getOldEncrypted(formatter.format(code % mod));
                        authModel.get(pos).setOne_time_password(passcode);
                    }

                    Pref.setArrayValue(authModel);

                }
            } else {
                String security = DarKnight.getOldDecrypted(authModel.get(pos).getSecurity());
                String digit = DarKnight.getOldDecrypted(authModel.get(pos).getDigits());
                String codetype = DarKnight.getOldDecrypted(authModel.get(pos).getOtpType());
                String algos = DarKnight.getOldDecrypted(authModel.get(pos).getAlgorithm());
                int digits = Integer.parseInt(digit);
                ScanQrCodeActivity.HashAlgorithm algo = ScanQrCodeActivity.HashAlgorithm.valueOf(algos);
                Base32 codec = new Base32();
                byte[] secret = codec.decode(security.toUpperCase());
                int code = 0;
                int mod = (int) Math.pow(10, digits);

                if (codetype.equals("totp")) {

                } else if (codetype.equals("hotp")) {
                    int counter = Integer.parseInt(DarKnight.getOldDecrypted(authModel.get(pos).getCounter()));

                    int cn = counter + 1;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String encrypted = DarKnight.getEncrypted(String.valueOf(cn));
                        authModel.get(pos).setCounter(encrypted);
                    } else {
                        String encrypted = DarKnight.getOldEncrypted(String.valueOf(cn));
                        authModel.get(pos).setCounter(encrypted);
                    }

                    code = HOTP(secret, cn, algo);

                    NumberFormat formatter = NumberFormat.getInstance(Locale.ENGLISH);

                    formatter.setMinimumIntegerDigits(digits);
                    formatter.setGroupingUsed(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String passcode = DarKnight.getEncrypted(formatter.format(code % mod));
                        authModel.get(pos).setOne_time_password(passcode);
                    } else {
                        String passcode = DarKnight.getOldEncrypted(formatter.format(code % mod));
                        authModel.get(pos).setOne_time_password(passcode);
                    }

                    Pref.setArrayValue(authModel);

                }
            }
            authOneTimePasswordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Schedules one refresh at the next 30-second boundary of Unix time. When it fires it
     * recomputes all TOTP codes and calls itself again, giving a refresh every 30 seconds. The
     * boundary is fixed at 30 seconds, whatever each account's period is.
     */
    private void ProgressCounter(ArrayList<AuthModel> authModel) {

        Calendar calendar = Calendar.getInstance();
        // Seconds left in the current 30-second window. Example: at 1,000,045 seconds the
        // remainder mod 30 is 25, so the first run waits 5 seconds; a remainder of 0 waits a full
        // 30.
        long sec = calendar.getTimeInMillis() / 1000 % 30;
        long onSecond = 30 - sec;

        progressTimer = new CountDownTimer(onSecond * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                // Recomputes TOTP rows from the current time. HOTP rows keep their code, because
                // only a Next tap advances the counter.
                for (int i = 0; i < authModel.size(); i++) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String security = DarKnight.getDecrypted(authModel.get(i).getSecurity().trim());
                        String digit = DarKnight.getDecrypted(authModel.get(i).getDigits());
                        String period = DarKnight.getDecrypted(authModel.get(i).getPeriod());
                        String codetype = DarKnight.getDecrypted(authModel.get(i).getOtpType());

                        int digits = Integer.parseInt(digit);
                        int timePeriod = Integer.parseInt(period);

                        Base32 codec = new Base32();
                        byte[] secrets = codec.decode(security.toUpperCase());
                        int code = 0;
                        ScanQrCodeActivity.HashAlgorithm algo = ScanQrCodeActivity.HashAlgorithm.valueOf(DarKnight.getDecrypted(authModel.get(i).getAlgorithm()));
                        int mod = (int) Math.pow(10, digits);

                        if (codetype.equals("totp")) {
                            long times = System.currentTimeMillis() / 1000L;
                            code = TOTP(secrets, timePeriod, times, algo, 0);
                            NumberFormat formatter = NumberFormat.getInstance(Locale.ENGLISH);

                            formatter.setMinimumIntegerDigits(digits);
                            formatter.setGroupingUsed(false);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                String passcode = DarKnight.getEncrypted(formatter.format(code % mod));
                                authModel.get(i).setOne_time_password(passcode);
                            } else {
                                String passcode = DarKnight.getOldEncrypted(formatter.format(code % mod));
                                authModel.get(i).setOne_time_password(passcode);
                            }
                        } else if (codetype.equals("hotp")) {

                        }
                    } else {
                        String security = DarKnight.getOldDecrypted(authModel.get(i).getSecurity().trim());
                        String digit = DarKnight.getOldDecrypted(authModel.get(i).getDigits());
                        String period = DarKnight.getOldDecrypted(authModel.get(i).getPeriod());
                        String codetype = DarKnight.getOldDecrypted(authModel.get(i).getOtpType());

                        int digits = Integer.parseInt(digit);
                        int timePeriod = Integer.parseInt(period);

                        Base32 codec = new Base32();
                        byte[] secrets = codec.decode(security.toUpperCase());
                        int code = 0;
                        ScanQrCodeActivity.HashAlgorithm algo = ScanQrCodeActivity.HashAlgorithm.valueOf(DarKnight.getOldDecrypted(authModel.get(i).getAlgorithm()));
                        int mod = (int) Math.pow(10, digits);

                        if (codetype.equals("totp")) {
                            long times = System.currentTimeMillis() / 1000L;
                            code = TOTP(secrets, timePeriod, times, algo, 0);
                            NumberFormat formatter = NumberFormat.getInstance(Locale.ENGLISH);

                            formatter.setMinimumIntegerDigits(digits);
                            formatter.setGroupingUsed(false);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                String passcode = DarKnight.getEncrypted(formatter.format(code % mod));
                                authModel.get(i).setOne_time_password(passcode);
                            } else {
                                String passcode = DarKnight.getOldEncrypted(formatter.format(code % mod));
                                authModel.get(i).setOne_time_password(passcode);
                            }
                        } else if (codetype.equals("hotp")) {

                        }
                    }


                }

                authOneTimePasswordAdapter.notifyDataSetChanged();

                // Each finish starts a new timer aligned to the next boundary again, so small
                // delays do not build up; the chain runs until onDestroy cancels the latest timer.
                ProgressCounter(authModel);
            }
        }.start();
    }

    /**
     * Response code 1 is USER_CANCELED and clears the premium flag; 7 is ITEM_ALREADY_OWNED and
     * sets it. OK with purchases, and all other codes, leave the flag unchanged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {

        if (billingResult.getResponseCode() == 0 && list != null) {
        } else if (billingResult.getResponseCode() == 1) {
            Pref.setkeyvalue("isPremium", "false");
        } else if (billingResult.getResponseCode() == 7) {
            Pref.setkeyvalue("isPremium", "true");
        } else {
        }
    }

    /**
     * Turns Unix seconds into a time-step counter and hands it to HOTP. Example: time 90 with
     * period 30 and offset 0 gives counter 3; every time from 90 to 119 gives 3, so the code
     * changes once per period. A period of 0 throws ArithmeticException.
     */
    private static int TOTP(byte[] secret, int period, long time, ScanQrCodeActivity.HashAlgorithm algo, int counterOffset) {
        long counter = time / period + counterOffset;
        return HOTP(secret, counter, algo);
    }

    /**
     * Produces the 31-bit value that callers reduce to the configured digits. Any exception is
     * printed and 0 is returned, which callers show as all zeros.
     */
    private static int HOTP(byte[] secret, long counter, ScanQrCodeActivity.HashAlgorithm algo) {

        int code = 0;

        try {
            // ByteBuffer writes the counter big-endian into 8 bytes: counter 3 becomes seven zero
            // bytes followed by 0x03.
            byte[] msg = ByteBuffer.allocate(8).putLong(counter).array();
            byte[] hashValue = generateHash(algo, secret, msg);

            // Dynamic truncation: the low 4 bits of the last hash byte pick an offset, and the 4
            // bytes from there form an int with the top bit cleared. Example: a last byte of 0x5A
            // gives offset 10, so bytes 10 to 13 are used. The largest offset is 15, so byte 18 is
            // the last one read, within even the 20-byte SHA1 result.
            int offset = hashValue[hashValue.length - 1] & 0xf;
            code =
                    ((hashValue[offset] & 0x7f) << 24)
                            | ((hashValue[offset + 1] & 0xff) << 16)
                            | ((hashValue[offset + 2] & 0xff) << 8)
                            | (hashValue[offset + 3] & 0xff);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Builds the Mac name from the enum constant, so SHA256 becomes 'HmacSHA256', and uses the
     * same name for the key spec.
     */
    private static byte[] generateHash(ScanQrCodeActivity.HashAlgorithm algo, byte[] key, byte[] text)
            throws NoSuchAlgorithmException, InvalidKeyException {

        String name = "Hmac" + algo.toString();

        Mac hmac = Mac.getInstance(name);
        SecretKeySpec macKey = new SecretKeySpec(key, name);
        hmac.init(macKey);
        return hmac.doFinal(text);
    }


    /**
     * Opens a new BillingClient and rewrites the stored 'isPremium' flag. An active subscription
     * sets it true; otherwise it is set false and one-time in-app purchases are checked, where any
     * purchase sets it true again. A lost connection sets it false. All of this runs
     * asynchronously after the method returns.
     */
    public void VerifyPurchase(Context context, boolean in) {
        CustomSharedPreference Pref = new CustomSharedPreference(context);

        // This activity is set as the PurchasesUpdatedListener, so purchase-flow results on this
        // client reach onPurchasesUpdated.
        BillingClient mBillingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {

                        if (list != null) {
                            if (list.isEmpty()) {
                                Pref.setkeyvalue("isPremium", "false");
                                VerifyPurchaseInApp(mBillingClient, context);
                            } else {
                                if (list.size() == 0) {
                                    Pref.setkeyvalue("isPremium", "false");
                                    VerifyPurchaseInApp(mBillingClient, context);
                                } else {
                                    Pref.setkeyvalue("isPremium", "true");
                                }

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
                Pref.setkeyvalue("isPremium", "false");
            }
        });

    }

    /**
     * Second stage of VerifyPurchase on the same connected client. Any owned in-app purchase marks
     * the user premium; an empty or null list clears the flag.
     */
    public void VerifyPurchaseInApp(BillingClient mBillingClient, Context context) {
        CustomSharedPreference Pref = new CustomSharedPreference(context);
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchasesList) {

                if (purchasesList != null) {
                    if (purchasesList.isEmpty()) {
                        Pref.setkeyvalue("isPremium", "false");
                    } else {

                        if (purchasesList.size() == 0) {
                            Pref.setkeyvalue("isPremium", "false");
                        } else {
                            Pref.setkeyvalue("isPremium", "true");
                        }
                    }

                } else {
                    Pref.setkeyvalue("isPremium", "false");
                }
            }
        });
    }


    /**
     * Runs first in onCreate. It applies the theme and creates the shared list, the single-thread
     * executor, Firestore and Pref. It then sets the layout direction and locale from the saved
     * language, looks up every view and assigns the theme-dependent images.
     */
    private void findView() {
        Utils.theme(MainActivity.this);

        authModelArrayList = new ArrayList<>();
        executor = Executors.newSingleThreadExecutor();
        app = (App) getApplicationContext();
        db = FirebaseFirestore.getInstance();

        Pref = new CustomSharedPreference(MainActivity.this);
        String mLang = Pref.getkeyvalue("Language");
        // Arabic ('ar') switches the whole window to right-to-left; any other value uses
        // left-to-right.
        if (mLang.equals("ar")) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        Utils.setLocale(MainActivity.this, mLang);

        authModel = new AuthModel();
        linear_my_acc = findViewById(R.id.linear_my_acc);
        filter_image = findViewById(R.id.filter_image);
        data_not_found = findViewById(R.id.data_not_found);
        guide_services = findViewById(R.id.guide_services);
        guide_services_old = findViewById(R.id.guide_services_old);
        view_back = findViewById(R.id.view_back);
        linerlable = findViewById(R.id.linerlable);
        toolbar = findViewById(R.id.toolbar);
        filter_card = findViewById(R.id.filter_card);
        card_filter = findViewById(R.id.card_filter);
        card_setting = findViewById(R.id.card_setting);
        image_plus = findViewById(R.id.image_plus);
        newest_check = findViewById(R.id.newest_check);
        oldest_check = findViewById(R.id.oldest_check);
        premium_icon = findViewById(R.id.premium_icon);
        clear_text = findViewById(R.id.clear_text);
        service_a_to_z_check = findViewById(R.id.service_a_to_z_check);
        service_z_to_a_check = findViewById(R.id.service_z_to_a_check);
        service_z_to_a_image_c = findViewById(R.id.service_z_to_a_image_c);
        service_a_to_z_image_c = findViewById(R.id.service_a_to_z_image_c);
        oldest_image_c = findViewById(R.id.oldest_image_c);
        newest_image_c = findViewById(R.id.newest_image_c);
        recycler_view = findViewById(R.id.recycler_view);
        app_main_screen = findViewById(R.id.app_main_screen);
        app_launcher = findViewById(R.id.app_launcher);
        constraint_search_text = findViewById(R.id.constraint_search_text);
        search_text = findViewById(R.id.search_text);
        coordinator = findViewById(R.id.coordinator);
        my = findViewById(R.id.my);
        account = findViewById(R.id.account);
        t_my = findViewById(R.id.t_my);
        t_account = findViewById(R.id.t_account);
        adView = findViewById(R.id.adView);
        user_image = findViewById(R.id.user_image);
        scan_image = findViewById(R.id.scan_image);
        bre_image = findViewById(R.id.bre_image);
        add_from_another_source_card = findViewById(R.id.add_from_another_source_card);
        add_from_another_source_text = findViewById(R.id.add_from_another_source_text);
        scan_code = findViewById(R.id.scan_code);
        manually_con = findViewById(R.id.manually_con);
        photos_con = findViewById(R.id.photos_con);
        file_con = findViewById(R.id.file_con);
        google_con = findViewById(R.id.google_con);
        google_icon = findViewById(R.id.google_icon);
        file_icon = findViewById(R.id.file_icon);
        photos_icon = findViewById(R.id.photos_icon);
        manually_icon = findViewById(R.id.manually_icon);
        setting_image = findViewById(R.id.setting_image);
        app_icon_image = findViewById(R.id.app_icon_image);
        search = findViewById(R.id.search);


        newest_image = findViewById(R.id.newest_image);
        oldest_image = findViewById(R.id.oldest_image);
        service_a_to_z_image = findViewById(R.id.service_a_to_z_image);
        service_z_to_a_image = findViewById(R.id.service_z_to_a_image);

        // A failure loading any image is swallowed, which leaves that view and the views after it
        // with their layout defaults.
        try {

            Drawable drawable = null;
            Drawable drawable2 = null;

            // Dark mode is stored as the int 1; any other value uses the light user image and the
            // light sample-account image.
            if (Pref.getintkeyvalue("darkmode") == 1) {
                drawable = getResources().getDrawable(R.drawable.ic_user_dark);
                drawable2 = getResources().getDrawable(R.drawable.dark_account_demo);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_user_light);
                drawable2 = getResources().getDrawable(R.drawable.light_account_demo);
            }

            user_image.setImageDrawable(drawable);
            bre_image.setImageDrawable(drawable2);

            scan_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_scan));

            google_icon.setImageDrawable(getResources().getDrawable(R.drawable.google_s));
            file_icon.setImageDrawable(getResources().getDrawable(R.drawable.files_s));
            photos_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_photos_s));
            manually_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_manual));

            filter_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
            setting_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_setting));

            premium_icon.setImageDrawable(getResources().getDrawable(R.drawable.premium_icon));
            image_plus.setImageDrawable(getResources().getDrawable(R.drawable.ic_plus));

            app_icon_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_empty_state));
            search.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));

            clear_text.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_close_24));
            newest_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_newest_first));
            oldest_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_oldest_first));
            service_a_to_z_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_a_to_z));
            service_z_to_a_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_z_to_a));

            newest_check.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_tick_blue));
            oldest_check.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_tick_blue));
            service_a_to_z_check.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_tick_blue));
            service_z_to_a_check.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_tick_blue));
        } catch (Exception ignore) {
        }

        // Half-transparent scrim shown behind the bottom sheets; the sheet handlers toggle its
        // visibility.
        view_back.setAlpha(0.5f);
    }

    /**
     * Reads the 'userGuide' document once. Each top-level field is one guide; the parsed list is
     * sorted by priority and handed to App. A failed read, or a document with no fields, leaves
     * App's list unchanged.
     */
    private void getGuideData() {

        guideModelArrayList = new ArrayList<>();

        db.collection("userGuideNew").document("userGuide").get().addOnCompleteListener(task -> {

            if (task.isSuccessful()) {
                if (task.getResult().getData() != null)
                    if (!task.getResult().getData().isEmpty()) {
                        for (Map.Entry<String, Object> data : task.getResult().getData().entrySet()) {
                            // Each field's value is read as a map of guide properties; properties
                            // missing from the map are left unset on the model.
                            Map<String, Object> entryMap = (Map<String, Object>) data.getValue();

                            GuideModel gModel = new GuideModel();

                            if (entryMap.containsKey("title")) {
                                String title = String.valueOf(entryMap.get("title"));
                                gModel.setTitle(title);
                            }
                            if (entryMap.containsKey("subtitle")) {
                                String subtitle = String.valueOf(entryMap.get("subtitle"));
                                gModel.setSubtitle(subtitle);
                            }
                            if (entryMap.containsKey("id")) {
                                String id = String.valueOf(entryMap.get("id"));
                                gModel.setId(id);
                            }
                            if (entryMap.containsKey("iconUrl")) {
                                String iconUrl = String.valueOf(entryMap.get("iconUrl"));
                                gModel.setIconUrl(iconUrl);
                            }
                            // Numbers go through String.valueOf and then Long.parseLong, so a
                            // stored whole number of any numeric type becomes a Long; non-numeric
                            // text throws NumberFormatException inside the listener.
                            if (entryMap.containsKey("helpFull_Count")) {
                                Long helpFullCount = Long.parseLong(String.valueOf(entryMap.get("helpFull_Count")));
                                gModel.setHelpFull_Count(helpFullCount);
                            }
                            if (entryMap.containsKey("notHelpfull_Count")) {
                                Long notHelpfullCount = Long.parseLong(String.valueOf(entryMap.get("notHelpfull_Count")));
                                gModel.setNotHelpfull_Count(notHelpfullCount);
                            }
                            if (entryMap.containsKey("priority")) {
                                Long priority = Long.parseLong(String.valueOf(entryMap.get("priority")));
                                gModel.setPriority(priority);
                            }
                            if (entryMap.containsKey("views")) {
                                Long views = Long.parseLong(String.valueOf(entryMap.get("views")));
                                gModel.setViews(views);
                            }
                            if (entryMap.containsKey("isEnable")) {
                                // isEnable is cast directly, so it must be stored as a boolean.
                                boolean isEnable = (boolean) entryMap.get("isEnable");
                                gModel.setEnable(isEnable);
                            }


                            // 'content' is a list of maps; each becomes a contentModel with
                            // optional type, content, content2 and ID, kept in list order.
                            if (entryMap.containsKey("content")) {
                                ArrayList<Map<String, Object>> contentArrayMap = (ArrayList<Map<String, Object>>) entryMap.get("content");
                                if (contentArrayMap != null && !contentArrayMap.isEmpty()) {
                                    ArrayList<contentModel> contentArray = new ArrayList<>();
                                    for (int i = 0; i < contentArrayMap.size(); i++) {

                                        contentModel cModel = new contentModel();

                                        if (contentArrayMap.get(i).containsKey("type")) {
                                            String type = String.valueOf(contentArrayMap.get(i).get("type"));
                                            cModel.setType(type);
                                        }
                                        if (contentArrayMap.get(i).containsKey("content2")) {
                                            String content2 = String.valueOf(contentArrayMap.get(i).get("content2"));
                                            cModel.setContent2(content2);
                                        }
                                        if (contentArrayMap.get(i).containsKey("content")) {
                                            String content = String.valueOf(contentArrayMap.get(i).get("content"));
                                            cModel.setContent(content);
                                        }
                                        if (contentArrayMap.get(i).containsKey("ID")) {
                                            String ID = String.valueOf(contentArrayMap.get(i).get("ID"));
                                            cModel.setID(ID);
                                        }
                                        contentArray.add(cModel);
                                    }
                                    gModel.setContent(contentArray);
                                }

                            }
                            guideModelArrayList.add(gModel);
                        }

                        if (guideModelArrayList != null && !guideModelArrayList.isEmpty()) {
                            Collections.sort(guideModelArrayList, new Comparator<GuideModel>() {
                                @Override
                                public int compare(GuideModel o1, GuideModel o2) {
                                    // Priorities compare as numbers; a guide without one goes last.
                                    if (o1.getPriority() == null || o2.getPriority() == null)
                                        return Boolean.compare(o1.getPriority() == null, o2.getPriority() == null);
                                    return o1.getPriority().compareTo(o2.getPriority());
                                }
                            });

                        }
                        // Handed to App only when the document had at least one field.
                        app.setGuideModelArrayList(guideModelArrayList);
                    }
            }
        }).addOnFailureListener(e -> {

        });
        clear_text.setOnClickListener(v -> search_text.setText(""));
    }

    /**
     * Back always asks for confirmation. Yes calls finishAffinity, which closes this activity and
     * those below it in the same task; No only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle(getResources().getString(R.string.are_you_sure));
        builder.setMessage(getResources().getString(R.string.you_went_to_exit_app));
        builder.setCancelable(false);

        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                    finishAffinity();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * From API 26 notifications need a channel, so channel '1' is created, or updated if it
     * exists, with high importance before the alarms are scheduled. Older versions go straight to
     * scheduling.
     */
    private void createNotificationChannel() {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    "1", "WeeklyNotificationChannel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Weekly Notification");
            Log.i("TAG", "createNotificationChannel: ");


            notificationManager.createNotificationChannel(notificationChannel);
        }
        setLocalNotification();
    }

    /**
     * Schedules two weekly alarms, Tuesday and Friday at 08:00 local time, each firing
     * LocalNotificationReceiver with its own title and message.
     */
    private void setLocalNotification() {

        Calendar todaysCal = Calendar.getInstance();
        Calendar firstNotification = Calendar.getInstance();
        // DAY_OF_WEEK moves within the current week, so the result can already be past. Example:
        // on a Wednesday this week's Tuesday 08:00 has passed, so 7 days are added; the lenient
        // Calendar rolls a day of the month past the month's end into the next month.
        firstNotification.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        firstNotification.set(Calendar.HOUR_OF_DAY, 8);
        firstNotification.set(Calendar.MINUTE, 0);
        firstNotification.set(Calendar.SECOND, 0);
        firstNotification.set(Calendar.MILLISECOND, 0);
        if (todaysCal.after(firstNotification))
            firstNotification.set(Calendar.DATE, firstNotification.getTime().getDate() + 7);

        Calendar secondNotification = Calendar.getInstance();
        secondNotification.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        secondNotification.set(Calendar.HOUR_OF_DAY, 8);
        secondNotification.set(Calendar.MINUTE, 0);
        secondNotification.set(Calendar.SECOND, 0);
        secondNotification.set(Calendar.MILLISECOND, 0);
        if (todaysCal.after(secondNotification))
            secondNotification.set(Calendar.DATE, secondNotification.getTime().getDate() + 7);

        Intent notificationIntent = new Intent(this, LocalNotificationReceiver.class);

        notificationIntent.putExtra("title1",getResources().getString(R.string.t_n_title));
        notificationIntent.putExtra("descp1",getResources().getString(R.string.t_n_message));
        // Request codes 1001 and 1002 keep the two PendingIntents distinct; extras alone do not,
        // so with one code the second alarm would replace the first. An alarm set again with an
        // equal PendingIntent replaces the earlier one, so each onCreate re-registers rather than
        // adds.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1001, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // INTERVAL_DAY * 7 repeats weekly, and RTC_WAKEUP wakes the device. From API 19 repeating
        // alarms are inexact, so delivery can drift from 08:00.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstNotification.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY * 7, pendingIntent);

        Intent notificationIntent2 = new Intent(this, LocalNotificationReceiver.class);

        notificationIntent2.putExtra("title1",getResources().getString(R.string.f_n_title));
        notificationIntent2.putExtra("descp1",getResources().getString(R.string.f_n_message));
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(this, 1002, notificationIntent2, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager2 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager2.setRepeating(AlarmManager.RTC_WAKEUP, secondNotification.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY * 7, pendingIntent2);


    }




    /**
     * Camera frame analyzer that decodes barcodes and feeds them to readerBarcodeData, which also
     * handles picked images through scanImage. The lint suppression covers ImageProxy.getImage, an
     * experimental CameraX API.
     */
    @SuppressLint("UnsafeOptInUsageError")
    public class MyImageAnalyzer implements ImageAnalysis.Analyzer {


        FragmentManager fragmentManager;

        public MyImageAnalyzer(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        @SuppressLint("UnsafeOptInUsageError")
        @Override
        public void analyze(@NonNull ImageProxy image) {
            barcodescan(image);

        }


        /**
         * Converts the frame with its rotation, so ML Kit reads it upright. The ImageProxy is
         * closed when processing completes, after success or failure; CameraX delivers no further
         * frames until it is closed.
         */
        private void barcodescan(ImageProxy imageProxy) {
            InputImage image = InputImage.fromMediaImage(imageProxy.getImage(),
                    imageProxy.getImageInfo().getRotationDegrees());

            BarcodeScanner scanner = BarcodeScanning.getClient();
            scanner.process(image).addOnSuccessListener(barcodes -> {


                // Results are dropped while a code is being saved (isReadDone) or after a
                // rejection dialog (isDialogDismiss), so one QR code is not handled twice.
                if (!isReadDone && !isDialogDismiss) {
                    readerBarcodeData(barcodes);

                }

            }).addOnFailureListener(e -> {

            }).addOnCompleteListener(task -> imageProxy.close());

        }

        /**
         * Parses each barcode as an otpauth URI, validates it, rejects duplicates by secret, and
         * on success stores a new encoded AuthModel and refreshes the list. Every rejection
         * follows one pattern: clear isReadDone, set isDialogDismiss, log an event, dismiss
         * progress, then show the bottom sheet for picked images or the invalid dialog otherwise.
         */
        private void readerBarcodeData(List<Barcode> barcodes) {

            for (Barcode barcode : barcodes) {

                String rawValue = barcode.getDisplayValue(); // to get the display value

                if (rawValue != null) {

                    // Text shorter than 7 characters is rejected; the first 7 characters must read
                    // 'otpauth', and that test is case-sensitive.
                    if (rawValue.length() >= 7) {
                        String checkStr = rawValue.substring(0, 7).trim();
                        if (checkStr.equals("otpauth")) {

                            if (rawValue.toLowerCase().trim().contains("secret=")) {

                                String[] secretParts = rawValue.split("secret=");

                                String beforeSecret = "";
                                String afterSecret = "";
                                String otpUrl = "";

                                if (secretParts.length > 0) {
                                    if (!secretParts[0].isEmpty()) {
                                        beforeSecret = secretParts[0];
                                    }
                                }
                                if (secretParts.length > 1) {
                                    if (!secretParts[1].isEmpty()) {
                                        afterSecret = secretParts[1];
                                    }
                                }

                                // The text after '://' holds the type and the label, in the
                                // example 'totp/Example:alice?'.
                                if (!beforeSecret.equals("") && beforeSecret.contains("://")) {
                                    String[] schemeParts = beforeSecret.split("://");
                                    if (schemeParts.length > 1) {
                                        if (!schemeParts[1].isEmpty()) {
                                            otpUrl = schemeParts[1];
                                        }
                                    }
                                }
                                String type = "";
                                String payload = "";
                                // The type is the part before the first '/' and the label the part
                                // after it; a trailing '?' is dropped, so the label becomes
                                // 'Example:alice'. A label that contains another '/' is cut there.
                                if (!otpUrl.equals("") && otpUrl.contains("/")) {
                                    String[] typeParts = otpUrl.split("/");
                                    if (typeParts.length > 0) {
                                        if (!typeParts[0].isEmpty()) {
                                            type = typeParts[0];
                                        }
                                    }
                                    if (typeParts.length > 1) {
                                        if (!typeParts[1].isEmpty()) {
                                            payload = typeParts[1];
                                            if (payload.charAt(payload.length() - 1) == '?') {
                                                payload = payload.substring(0, payload.length() - 1);
                                            }
                                        }
                                    }
                                }
                                // Defaults used when the URI omits a parameter: no issuer, SHA1, 6
                                // digits, a 30-second period and counter 0.
                                String issuerfrm = "";
                                String algofrm = "SHA1";
                                String digitfrm = "6";
                                String periodfrm = "30";
                                String counterfrm = "0";

                                // Parameters listed before secret= follow a '?' in the label: they
                                // are cut from the label here and parsed with the others below.
                                String paramsBefore = "";
                                if (payload.contains("?")) {
                                    paramsBefore = payload.substring(payload.indexOf('?') + 1);
                                    payload = payload.substring(0, payload.indexOf('?'));
                                }

                                // without further parameters the whole remainder is the secret
                                String secret = afterSecret;
                                // Joins the secret part with any parameters cut from the label and
                                // splits on '&'; element 0 is the secret. For
                                // secret=ABC&issuer=Example&digits=8 the array is ABC,
                                // issuer=Example, digits=8, so the secret is 'ABC'. String.split
                                // drops trailing empty strings, so the extra '&' adds nothing when
                                // paramsBefore is empty.
                                String[] params = new String[0];
                                if (!afterSecret.equals("") && (afterSecret.contains("&") || !paramsBefore.isEmpty())) {
                                    params = (afterSecret + "&" + paramsBefore).split("&");
                                }

                                if (params.length > 0) {
                                    if (!params[0].isEmpty()) {
                                        secret = params[0];
                                    } else {
                                        secret = "";
                                    }
                                }

                                if (params.length > 1) {
                                    for (int i = 1; i < params.length; i++) {
                                        String param = "";
                                        if (!params[i].isEmpty()) {
                                            param = params[i];
                                        }
                                        String paramName = "";

                                        // Parameters are recognised by their first 6 characters:
                                        // 'issuer', 'digits', 'algori', 'period' and 'counte';
                                        // shorter or unknown ones are ignored. The value is the
                                        // text between the first '=' and any later one.
                                        if (!param.equals("") && param.length() >= 6) {
                                            paramName = param.substring(0, 6);
                                        }
                                        if (paramName.equals("issuer") && param.contains("=")) {
                                            String[] issuerC = param.split("=");
                                            if (issuerC.length > 1) {
                                                if (!issuerC[1].isEmpty()) {
                                                    issuerfrm = issuerC[1];
                                                }
                                            }
                                        }
                                        if (paramName.equals("digits") && param.contains("=")) {
                                            String[] digitC = param.split("=");
                                            if (digitC.length > 1) {
                                                if (!digitC[1].isEmpty()) {
                                                    digitfrm = digitC[1];
                                                }
                                            }
                                        }
                                        if (paramName.equals("algori") && param.contains("=")) {
                                            String[] algoC = param.split("=");
                                            Log.d("separates", "readerBarcodeData: " + algoC.length);
                                            if (algoC.length > 1) {
                                                if (!algoC[1].isEmpty()) {
                                                    algofrm = algoC[1];
                                                }
                                            }
                                        }
                                        if (paramName.equals("period") && param.contains("=")) {
                                            String[] periodC = param.split("=");
                                            if (periodC.length > 1) {
                                                if (!periodC[1].isEmpty()) {
                                                    // Period and counter values must be all ASCII
                                                    // digits, or the defaults stay; digits is checked
                                                    // later, during validation.
                                                    if (periodC[1].matches("[0-9]+")) {
                                                        periodfrm = periodC[1];
                                                    }
                                                }
                                            }
                                        }
                                        if (paramName.equals("counte") && param.contains("=")) {
                                            String[] counterC = param.split("=");
                                            if (counterC.length > 1) {
                                                if (!counterC[1].isEmpty()) {
                                                    if (counterC[1].matches("[0-9]+")) {
                                                        counterfrm = counterC[1];
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                ArrayList<AuthModel> modelArrayList = new ArrayList<>();
                                ArrayList<String> securityArray = new ArrayList<>();

                                // Decodes the secret of every saved account for the duplicate
                                // check below.
                                if (Pref.getArrayValue() != null) {
                                    modelArrayList.addAll(Pref.getArrayValue());
                                    for (int k = 0; k < modelArrayList.size(); k++) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            String security1 = DarKnight.getDecrypted(modelArrayList.get(k).getSecurity());
                                            securityArray.add(security1);
                                        } else {
                                            String security1 = DarKnight.getOldDecrypted(modelArrayList.get(k).getSecurity());
                                            securityArray.add(security1);
                                        }
                                    }
                                }

                                String acc = "";
                                // If the label starts with the issuer, ignoring case, the issuer
                                // and one separator character are removed and the rest is
                                // URL-decoded. Example: label 'Example:alice' with issuer
                                // 'Example' (7 characters) gives 'alice'. With no issuer, countCh
                                // is 0, the comparison matches and the whole label is URL-decoded.
                                // Otherwise the label is kept as it is.
                                if (payload.length() > issuerfrm.length()) {

                                    acc = payload;
                                    int countCh = issuerfrm.length();

                                    if (acc.substring(0, countCh).toLowerCase().trim().equals(issuerfrm.toLowerCase().trim())) {

                                        // strip the "issuer:" prefix from the label
                                        if (!issuerfrm.isEmpty() && acc.length() > issuerfrm.length())
                                            acc = acc.substring(countCh + 1);

                                        try {
                                            acc = (URLDecoder.decode(acc.trim(), StandardCharsets.UTF_8.name()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        acc = payload;
                                    }

                                } else {
                                    acc = payload;
                                }

                                // A secret that is already saved counts as a duplicate: only the
                                // progress dialog is closed, isReadDone stays false, and nothing
                                // is added or reported. A new secret, or any secret when nothing
                                // is saved yet, sets isReadDone so validation continues.
                                if (secret != null && !secret.equals("")) {
                                    if (!securityArray.isEmpty()) {
                                        if (!securityArray.contains(secret.trim())) {
                                            isReadDone = true;
                                        } else {
                                            dialogProgress.dismiss();
                                        }
                                    } else {
                                        isReadDone = true;
                                    }
                                } else {
                                    isReadDone = false;
                                    isDialogDismiss = true;
                                    Utils.analytics(MainActivity.this,"QR_str_empty_secretkey");
                                    dialogProgress.dismiss();

                                    if (image_v) {
                                        image_v = false;
                                        QRValidationBottomSheetDialog QrValidate = new QRValidationBottomSheetDialog();
                                        QrValidate.show(getSupportFragmentManager(), "QrV");
                                        QrValidate.setCancelable(false);
                                    } else {
                                        Utils.analytics(MainActivity.this,"Add_InvalidToken");
                                        dialog.show();
                                    }
                                }

                                // Checks run in this order: non-empty secret, type 'totp' or
                                // 'hotp', algorithm exactly SHA1, SHA256 or SHA512, then digits,
                                // then counter. Any exception inside is swallowed.
                                if (isReadDone) {
                                    try {
                                        if (secret.equals("")) {
                                            isReadDone = false;
                                            isDialogDismiss = true;
                                            Utils.analytics(MainActivity.this,"QR_str_empty_secrete2");
                                            dialogProgress.dismiss();

                                            if (image_v) {
                                                image_v = false;

                                                QRValidationBottomSheetDialog QrValidate = new QRValidationBottomSheetDialog();
                                                QrValidate.show(getSupportFragmentManager(), "QrV");
                                                QrValidate.setCancelable(false);
                                            } else {
                                                Utils.analytics(MainActivity.this,"Add_InvalidToken");
                                                dialog.show();
                                            }

                                        } else if (!type.equals("totp") && !type.equals("hotp")) {
                                            isReadDone = false;
                                            isDialogDismiss = true;
                                            Utils.analytics(MainActivity.this,"QR_str_invalid_type");
                                            dialogProgress.dismiss();

                                            if (image_v) {
                                                image_v = false;
                                                QRValidationBottomSheetDialog QrValidate = new QRValidationBottomSheetDialog();
                                                QrValidate.show(getSupportFragmentManager(), "QrV");
                                                QrValidate.setCancelable(false);
                                            } else {
                                                Utils.analytics(MainActivity.this,"Add_InvalidToken");
                                                dialog.show();
                                            }

                                        } else if (algofrm.equals("SHA1") || algofrm.equals("SHA256") || algofrm.equals("SHA512")) {

                                            // The digits value must be a single ASCII digit, so
                                            // '6' passes and '10' is rejected as not a number;
                                            // values above 8 are then rejected, which leaves 0 to
                                            // 8.
                                            if (digitfrm.matches("[0-9]")) {
                                                if (digitfrm.length() > 8) {
                                                    isReadDone = false;
                                                    isDialogDismiss = true;
                                                    Utils.analytics(MainActivity.this,"QR_str_digit_lg_eight");
                                                    dialogProgress.dismiss();

                                                    if (image_v) {
                                                        image_v = false;
                                                        QRValidationBottomSheetDialog QrValidate = new QRValidationBottomSheetDialog();
                                                        QrValidate.show(getSupportFragmentManager(), "QrV");
                                                        QrValidate.setCancelable(false);
                                                    } else {
                                                        Utils.analytics(MainActivity.this,"Add_InvalidToken");
                                                        dialog.show();
                                                    }

                                                } else {
                                                    if (Integer.parseInt(digitfrm) > 8) {
                                                        isReadDone = false;
                                                        isDialogDismiss = true;
                                                        Utils.analytics(MainActivity.this,"QR_str_digit_grt_eight");
                                                        dialogProgress.dismiss();

                                                        if (image_v) {
                                                            image_v = false;
                                                            QRValidationBottomSheetDialog QrValidate = new QRValidationBottomSheetDialog();
                                                            QrValidate.show(getSupportFragmentManager(), "QrV");
                                                            QrValidate.setCancelable(false);
                                                        } else {
                                                            Utils.analytics(MainActivity.this,"Add_InvalidToken");
                                                            dialog.show();
                                                        }

                                                    } else {
                                                        // The counter must be all digits, at most 8
                                                        // characters, and no more than 10,000,000.
                                                        // '10000001' has 8 characters but is still rejected
                                                        // by the size test.
                                                        if (counterfrm.matches("[0-9]+")) {

                                                            if (counterfrm.length() > 8) {
                                                                isReadDone = false;
                                                                isDialogDismiss = true;
                                                                Utils.analytics(MainActivity.this,"QR_str_count_grt_nine");
                                                                dialogProgress.dismiss();

                                                                if (image_v) {
                                                                    image_v = false;
                                                                    QRValidationBottomSheetDialog QrValidate = new QRValidationBottomSheetDialog();
                                                                    QrValidate.show(getSupportFragmentManager(), "QrV");
                                                                    QrValidate.setCancelable(false);
                                                                } else {
                                                                    Utils.analytics(MainActivity.this,"Add_InvalidToken");
                                                                    dialog.show();
                                                                }

                                                            } else {
                                                                if (Integer.parseInt(counterfrm) > 10000000) {
                                                                    isReadDone = false;
                                                                    isDialogDismiss = true;
                                                                    Utils.analytics(MainActivity.this,"QR_str_count_grt_tenC");
                                                                    dialogProgress.dismiss();

                                                                    if (image_v) {
                                                                        image_v = false;
                                                                        QRValidationBottomSheetDialog QrValidate = new QRValidationBottomSheetDialog();
                                                                        QrValidate.show(getSupportFragmentManager(), "QrV");
                                                                        QrValidate.setCancelable(false);
                                                                    } else {
                                                                        Utils.analytics(MainActivity.this,"Add_InvalidToken");
                                                                        dialog.show();
                                                                    }
                                                                } else {
                                                                    String security = "";
                                                                    String otpType = "";
                                                                    String counter = "";
                                                                    String accountName = "";
                                                                    String issuers = "";
                                                                    String algo = "";
                                                                    String digit = "";
                                                                    String period = "";
                                                                    String generatedTime = "";

                                                                    // Every field is trimmed and encoded before storage.
                                                                    // The add time is Date.toString() text, which
                                                                    // compareAddedTimes parses back for the newest and
                                                                    // oldest sorts.
                                                                    Calendar calendar = Calendar.getInstance();
                                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                                        security = DarKnight.getEncrypted(secret.trim());
                                                                        otpType = DarKnight.getEncrypted(type.trim());
                                                                        counter = DarKnight.getEncrypted(counterfrm.trim());
                                                                        accountName = DarKnight.getEncrypted(acc.trim());
                                                                        issuers = DarKnight.getEncrypted(issuerfrm.trim());
                                                                        algo = DarKnight.getEncrypted(algofrm.trim());
                                                                        digit = DarKnight.getEncrypted(digitfrm.trim());
                                                                        period = DarKnight.getEncrypted(periodfrm.trim());
                                                                        generatedTime = DarKnight.getEncrypted(String.valueOf(calendar.getTime()));
                                                                    } else {
                                                                        security = DarKnight.getOldEncrypted(secret.trim());
                                                                        otpType = DarKnight.getOldEncrypted(type.trim());
                                                                        counter = DarKnight.getOldEncrypted(counterfrm.trim());
                                                                        accountName = DarKnight.getOldEncrypted(acc.trim());
                                                                        issuers = DarKnight.getOldEncrypted(issuerfrm.trim());
                                                                        algo = DarKnight.getOldEncrypted(algofrm.trim());
                                                                        digit = DarKnight.getOldEncrypted(digitfrm.trim());
                                                                        period = DarKnight.getOldEncrypted(periodfrm.trim());
                                                                        generatedTime = DarKnight.getOldEncrypted(String.valueOf(calendar.getTime()));
                                                                    }

                                                                    authModel = new AuthModel();
                                                                    authModel.setSecurity(security.trim());
                                                                    authModel.setOtpType(otpType.trim());
                                                                    authModel.setCounter(counter.trim());
                                                                    authModel.setAccount_name(accountName.trim());
                                                                    authModel.setIssuer(issuers.trim());
                                                                    authModel.setAlgorithm(algo.trim());
                                                                    authModel.setDigits(digit.trim());
                                                                    authModel.setPeriod(period.trim());
                                                                    authModel.setTime(generatedTime.trim());
                                                                    // modelArrayList is a fresh copy of the saved list
                                                                    // plus the new entry, and saving it replaces the
                                                                    // stored list. The same object is appended to the
                                                                    // in-memory list that the adapter shows.
                                                                    modelArrayList.add(authModel);
                                                                    Pref.setArrayValue(modelArrayList);
                                                                    authModelArrayList.add(authModel);
                                                                    authOneTimePasswordAdapter.notifyDataSetChanged();

                                                                    isReadDone = false;

                                                                    try {
                                                                        // Counts successful adds from '' up to '4' and then
                                                                        // stays at '4'; InAppRating acts only while the
                                                                        // count is exactly '1'.
                                                                        if (Pref.getkeyvalue("ServiceSuccessFull").equals("")) {
                                                                            Pref.setkeyvalue("ServiceSuccessFull", "1");
                                                                        } else if (Pref.getkeyvalue("ServiceSuccessFull").equals("1")) {
                                                                            Pref.setkeyvalue("ServiceSuccessFull", "2");
                                                                        } else if (Pref.getkeyvalue("ServiceSuccessFull").equals("2")) {
                                                                            Pref.setkeyvalue("ServiceSuccessFull", "3");
                                                                        } else if (Pref.getkeyvalue("ServiceSuccessFull").equals("3")) {
                                                                            Pref.setkeyvalue("ServiceSuccessFull", "4");
                                                                        }

                                                                        Utils.analytics(MainActivity.this,"Home_Add_Image_Success");
                                                                        // Arms the story prompt for the next onResume,
                                                                        // unless the user chose 'Never'.
                                                                        if (!Pref.getkeyvalue("Story_add").equals("Never")) {
                                                                            Pref.setkeyvalue("Story_add", "Yes");
                                                                        } else {
                                                                            Pref.setkeyvalue("Story_add", "Never");
                                                                        }

                                                                        dialogProgress.dismiss();
                                                                        // AddAccount recomputes the codes, including the new
                                                                        // entry's, and switches the screen from the empty
                                                                        // state to the list if needed.
                                                                        AddAccount();
                                                                    } catch (Exception ignore) {
                                                                    }

                                                                }
                                                            }


                                                        } else {
                                                            isReadDone = false;
                                                            isDialogDismiss = true;
                                                            Utils.analytics(MainActivity.this,"QR_str_count_not_num");
                                                            dialogProgress.dismiss();

                                                            if (image_v) {
                                                                image_v = false;
                                                                QRValidationBottomSheetDialog QrValidate = new QRValidationBottomSheetDialog();
                                                                QrValidate.show(getSupportFragmentManager(), "QrV");
                                                                QrValidate.setCancelable(false);
                                                            } else {
                                                                Utils.analytics(MainActivity.this,"Add_InvalidToken");
                                                                dialog.show();
                                                            }
                                                        }
                                                    }
                                                }

                                            } else {
                                                isReadDone = false;
                                                isDialogDismiss = true;
                                                Utils.analytics(MainActivity.this,"QR_str_digit_not_num");
                                                dialogProgress.dismiss();

                                                if (image_v) {
                                                    image_v = false;
                                                    QRValidationBottomSheetDialog QrValidate = new QRValidationBottomSheetDialog();
                                                    QrValidate.show(getSupportFragmentManager(), "QrV");
                                                    QrValidate.setCancelable(false);
                                                } else {
                                                    Utils.analytics(MainActivity.this,"Add_InvalidToken");
                                                    dialog.show();
                                                }
                                            }
                                        } else {
                                            isReadDone = false;
                                            isDialogDismiss = true;
                                            Utils.analytics(MainActivity.this,"QR_str_invalid_algo");
                                            dialogProgress.dismiss();

                                            if (image_v) {
                                                image_v = false;
                                                QRValidationBottomSheetDialog QrValidate = new QRValidationBottomSheetDialog();
                                                QrValidate.show(getSupportFragmentManager(), "QrV");
                                                QrValidate.setCancelable(false);
                                            } else {
                                                Utils.analytics(MainActivity.this,"Add_InvalidToken");
                                                dialog.show();
                                            }
                                        }
                                    } catch (Exception ignore) {

                                    }
                                }

                            } else {
                                isReadDone = false;
                                isDialogDismiss = true;
                                Utils.analytics(MainActivity.this,"QR_str_not_secrete");
                                dialogProgress.dismiss();

                                if (image_v) {
                                    image_v = false;
                                    QRValidationBottomSheetDialog QrValidate = new QRValidationBottomSheetDialog();
                                    QrValidate.show(getSupportFragmentManager(), "QrV");
                                    QrValidate.setCancelable(false);
                                } else {
                                    Utils.analytics(MainActivity.this,"Add_InvalidToken");
                                    dialog.show();
                                }
                            }


                        } else {
                            isReadDone = false;
                            isDialogDismiss = true;
                            Utils.analytics(MainActivity.this,"QR_str_not_otpauth");
                            dialogProgress.dismiss();

                            if (image_v) {
                                image_v = false;
                                QRValidationBottomSheetDialog QrValidate = new QRValidationBottomSheetDialog();
                                QrValidate.show(getSupportFragmentManager(), "QrV");
                                QrValidate.setCancelable(false);
                            } else {
                                Utils.analytics(MainActivity.this,"Add_InvalidToken");
                                dialog.show();
                            }
                        }

                    } else {
                        isReadDone = false;
                        isDialogDismiss = true;
                        Utils.analytics(MainActivity.this,"QR_string_short");
                        dialogProgress.dismiss();

                        if (image_v) {
                            image_v = false;
                            QRValidationBottomSheetDialog QrValidate = new QRValidationBottomSheetDialog();
                            QrValidate.show(getSupportFragmentManager(), "QrV");
                            QrValidate.setCancelable(false);
                        } else {
                            Utils.analytics(MainActivity.this,"Add_InvalidToken");
                            dialog.show();
                        }
                    }
                } else {
                    Utils.analytics(MainActivity.this,"QR_string_null");
                }
            }
        }
    }

    // Compares two stored add times, Date.toString() text, as times.
    private static int compareAddedTimes(String first, String second) {
        // Locale.US makes the parser expect English day and month names, as Date.toString() writes
        // them, along with 24-hour time, a zone name and a 4-digit year. If either text fails to
        // parse, the plain string comparison used instead orders by the weekday name text rather
        // than by time.
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
        try {
            return format.parse(first).compareTo(format.parse(second));
        } catch (ParseException e) {
            return first.compareTo(second);
        }
    }

}
