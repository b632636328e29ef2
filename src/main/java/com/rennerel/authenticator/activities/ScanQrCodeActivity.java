/*
 * Adds an authenticator account by reading an otpauth QR code, either from live back-camera frames
 * that CameraX hands to ML Kit, or from an image picked through the gallery or file picker. Both
 * paths end in MyImageAnalyzer.readerBarcodeData. That method splits the URI into type, label,
 * secret and parameters, validates them and skips secrets already stored. It then encrypts each
 * field with DarKnight into an AuthModel, appends it to the list kept in CustomSharedPreference
 * and opens MainActivity. The flags isReadDone and isDialogDismiss, shared by the camera
 * callbacks, the dialogs and the 10-second help timer, decide when frames are parsed. findView
 * must run before everything else in onCreate, because it creates the views, Pref, authModel and
 * context that the rest reads.
 */
package com.rennerel.authenticator.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.commons.codec.binary.Base32;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.rennerel.authenticator.BottomSheetDialog.QRValidationBottomSheetDialog;
import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.DarKnight;
import com.rennerel.authenticator.Utils.Utils;
import com.rennerel.authenticator.application.App;
import com.rennerel.authenticator.database.AuthModel;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

public class ScanQrCodeActivity extends AppCompatActivity
{
    /**
     * The one analyzer CameraX feeds in bindPreview; image-file scans build a separate instance,
     * and both share this activity's flags and dialogs.
     */
    private MyImageAnalyzer analyzer;
    /**
     * Completed asynchronously; it is read with get() both in its own listener and in the
     * permission callback, by which time it has finished.
     */
    private ListenableFuture<ProcessCameraProvider> cameraProviderFeature;
    /**
     * A single thread, so analyze calls run one at a time and off the main thread; onDestroy shuts
     * it down.
     */
    private ExecutorService cameraExecutor;
    private ProcessCameraProvider processCameraProvider;
    private PreviewView previewView;
    /**
     * Set to the first id in the camera list only when the device reports a flash and the list is
     * non-empty; otherwise it stays null.
     */
    private String mCameraId;
    private View view1, view2, view3, view4, view_close;
    private CameraManager mCameraManager;
    private boolean isTorch = false;
    private String TAG = "barcode_tag";
    private CardView card_back;
    /**
     * True once a parsed secret has been accepted, or while the Google instructions are open.
     * While it is true, frame results are ignored and the help timer shows nothing. Failure
     * branches and a completed save set it back to false.
     */
    private boolean isReadDone = false;
    /**
     * Set to true when a failure dialog or the help dialog opens, and back to false when the user
     * continues or closes. Like isReadDone, it blocks both frame parsing and the help prompt while
     * true.
     */
    private boolean isDialogDismiss = false;
    private TextView text_account;
    private TextView add_f_a_s_s;
    private CardView add_f_a_s_c;
    private ConstraintLayout manually_con_s, photos_con_s, file_con_s, google_con_s;
    private ImageView file_icon_s, google_icon_s, photos_icon_s, manually_icon_s;
    /**
     * Each constant name is joined to "Hmac" in generateHash, so it must match a JCA Mac name:
     * HmacSHA1, HmacSHA256 or HmacSHA512.
     */
    public enum HashAlgorithm {
        SHA1,
        SHA256,
        SHA512
    }
    /**
     * The algorithm changeOneTimePassword uses for its logged code.
     */
    public static final HashAlgorithm DEFAULT_ALGORITHM = HashAlgorithm.SHA1;
    private App mApp;
    /**
     * Built once in dialogInvalid and reused for every invalid-token result from the camera path;
     * it is dismissed and shown again rather than recreated.
     */
    private AlertDialog dialog;
    /**
     * Built once in dialogInProgress. It is shown when a picked image starts scanning and
     * dismissed by every failure branch and by a successful save. Scan callbacks dereference it
     * directly, so it must exist before any result arrives.
     */
    private AlertDialog dialogProgress;
    /**
     * Created in findView; it holds the stored account list and the small counters that the save
     * step updates.
     */
    private CustomSharedPreference Pref;
    /**
     * Rebuilt from Pref on each parse, so it always starts from what is stored rather than from an
     * earlier scan.
     */
    private ArrayList<AuthModel> authModelArrayList;
    /**
     * A single instance created in findView; the save step overwrites its fields and appends it to
     * the list.
     */
    private AuthModel authModel;
    private Context context;
    private TextView need_hel;
    /**
     * activity is true from findView and onResume until onPause, and the help timer checks it.
     * image_v is true from an image pick until a failure branch consumes it, which switches the
     * failure UI from the dialog to a bottom sheet.
     */
    private boolean activity=false,image_v=false;
    /**
     * Created while the activity is constructed, so it posts to the main thread; onPause and
     * fromGoogleDialog clear every pending callback on it.
     */
    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever it changes is already in place when the layout
        // inflates.
        Utils.convertLanguage(this);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings, including the
        // camera preview of a code that holds a secret.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_scan_qr_code);
        // Must come first: ClickEvent, the dialogs and the camera binding all read views and
        // fields that this assigns.
        findView();
        // The flash check only decides whether mCameraId is looked up; without a flash a toast
        // appears, but camera scanning still starts below.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
        {
            mCameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            try {
                // Index 0 is taken only after the list is confirmed non-empty; an access failure
                // is only printed and leaves mCameraId null.
                if (mCameraManager.getCameraIdList() != null && mCameraManager.getCameraIdList().length != 0) {
                    mCameraId = mCameraManager.getCameraIdList()[0];
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "This device not has a flash",
                    Toast.LENGTH_SHORT).show();
        }
        // Created before the provider listener can run, because bindPreview passes it to
        // setAnalyzer.
        cameraExecutor = Executors.newSingleThreadExecutor();
        cameraProviderFeature = ProcessCameraProvider.getInstance(this);
        analyzer = new MyImageAnalyzer(getSupportFragmentManager());
        // Runs on the main executor once the provider future completes. Without camera permission
        // it launches the request and returns, and requestPermissionLauncher then does the
        // binding.
        cameraProviderFeature.addListener(() -> {
            try {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissionLauncher.launch(Manifest.permission.CAMERA);
                    return;
                }
                // get() does not block here, because the listener fires only after the future is
                // done.
                processCameraProvider = cameraProviderFeature.get();
                bindPreview(processCameraProvider);
            } catch (ExecutionException  |InterruptedException e) {
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(this));
        // Listeners come after findView. The dialogs are built before any scan result or timer
        // tick can reach them, since the first timer fires 10 seconds later.
        ClickEvent();
        showNeedHelpTimer();
        dialogInvalid();
        dialogInProgress();
    }
    /**
     * Wires every button. The pick and manual-entry options hide the bottom sheet, its backdrop
     * and the duplicate-account notice before leaving the screen.
     */
    private void ClickEvent() {
        card_back.setOnClickListener(v -> {
            Utils.analytics(this,"Add_Back");
           finish();
        });
        need_hel.setOnClickListener(v -> {
            Utils.analytics(this,"Add_needhelp");
            text_account.setVisibility(View.GONE);
            startActivity(new Intent(this, GuideActivity.class));
        });
        add_f_a_s_s.setOnClickListener(v -> {
            Utils.analytics(this,"Add_FromOther");
            view_close.setVisibility(View.VISIBLE);
            add_f_a_s_c.setVisibility(View.VISIBLE);
            // The sheet starts 1000 px below, overshoots to -30, then settles at 0, with each leg
            // taking 300 ms.
            add_f_a_s_c.setTranslationY(1000);
            add_f_a_s_c.animate().translationY(-30).setDuration(300).withEndAction(() -> add_f_a_s_c.animate().translationY(0).setDuration(300));
        });
        // Slides the sheet 1000 px down and hides the sheet and backdrop only in the end action,
        // so the animation finishes before the views disappear.
        view_close.setOnClickListener(v -> add_f_a_s_c.animate().translationY(1000).setDuration(300).withEndAction(() -> {
            view_close.setVisibility(View.GONE);
            add_f_a_s_c.setVisibility(View.GONE);
        }));
        photos_con_s.setOnClickListener(v -> {
            Utils.analytics(this,"Add_FromPhotos");
            add_f_a_s_c.setVisibility(View.GONE);
            view_close.setVisibility(View.GONE);
            text_account.setVisibility(View.GONE);

            // A gallery pick of any image type, wrapped in a chooser; the result goes to
            // someActivityResultLauncher like the file option.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.putExtra(Intent.CATEGORY_OPENABLE, true);
            intent.setType("image/*");
            someActivityResultLauncher.launch(Intent.createChooser(intent, "Select Picture"));

        });
        file_con_s.setOnClickListener(v -> {
            Utils.analytics(this,"Add_FromFiles");
            add_f_a_s_c.setVisibility(View.GONE);
            view_close.setVisibility(View.GONE);
            text_account.setVisibility(View.GONE);
            // CATEGORY_OPENABLE restricts results to URIs that can be opened as a stream, which
            // scanImage needs for InputImage.fromFilePath.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            someActivityResultLauncher.launch(intent);
        });
        // The Google option opens fromGoogleDialog, which pauses the help timer and frame parsing
        // while its instructions are shown.
        google_con_s.setOnClickListener(v -> {
            text_account.setVisibility(View.GONE);
            fromGoogleDialog();
        });
        // The manual-entry screen returns here through onResume, which clears both flags again.
        manually_con_s.setOnClickListener(v -> {
            add_f_a_s_c.setVisibility(View.GONE);
            view_close.setVisibility(View.GONE);
            text_account.setVisibility(View.GONE);
            Utils.analytics(this,"Add_Manually");
            startActivity(new Intent(this, EnterCodeManuallyActivity.class));
        });
    }
    /**
     * Reuses the invalid-token layout, hiding everything except the title and retitling it as in
     * progress at 22sp. It cannot be cancelled, so only code dismisses it.
     */
    private void dialogInProgress() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.in_valid_token_dialog, null);
        builder.setView(dialogLayout);
        TextView textTitle = dialogLayout.findViewById(R.id.text_title);
        TextView textInfo = dialogLayout.findViewById(R.id.text_info_one);
        TextView scan = dialogLayout.findViewById(R.id.scan);
        TextView faq = dialogLayout.findViewById(R.id.faq);
        TextView report = dialogLayout.findViewById(R.id.report);
        textTitle.setTextSize(22);
        textTitle.setText(getResources().getString(R.string.in_progress));
        textInfo.setVisibility(View.GONE);
        scan.setVisibility(View.GONE);
        faq.setVisibility(View.GONE);
        report.setVisibility(View.GONE);
        dialogProgress = builder.create();
        dialogProgress.setCanceledOnTouchOutside(false);
        dialogProgress.setCancelable(false);
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialogProgress.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Cannot be cancelled by touch or back, so one of its three buttons is the only way to close
     * it. Only "continue" clears isDialogDismiss directly. After the guide or the mail chooser,
     * onResume clears it when this screen comes back.
     */
    private void dialogInvalid() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.in_valid_token_dialog, null);
        builder.setView(dialogLayout);
        TextView scan = dialogLayout.findViewById(R.id.scan);
        TextView faq = dialogLayout.findViewById(R.id.faq);
        TextView report = dialogLayout.findViewById(R.id.report);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        //continue
        scan.setOnClickListener(view -> {
            Utils.analytics(this,"Add_InvalidToken_ContinueScan");
            isDialogDismiss=false;
            dialog.dismiss();
        });
        //read guide
        faq.setOnClickListener(view -> {
            Utils.analytics(this,"Add_InvalidToken_ReadGuide");
            dialog.dismiss();
            startActivity(new Intent(this, GuideActivity.class));
        });
        //report
        report.setOnClickListener(view -> {
            Utils.analytics(this,"Add_InvalidToken_Report");
            sendmail();
            dialog.dismiss();
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * A one-shot post. After 10 s it shows the help dialog only if the screen is resumed and
     * neither flag is set, for example when the user has pointed the camera at nothing readable
     * for 10 s. Callers that reset the flags call it again to start a fresh wait.
     */
    private void showNeedHelpTimer() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity){
                    if(!isReadDone && !isDialogDismiss) {
                        showNeedHelpDialog();
                    }
                }
            }
        },10000);
    }
    /**
     * Cancels pending help callbacks and sets both flags, so no frame is parsed and no help prompt
     * appears while the full-screen instructions are open.
     */
    private void fromGoogleDialog() {
        if (handler!=null) { handler.removeCallbacksAndMessages(null); }
        isReadDone=true;
        isDialogDismiss=true;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.scan_google_auth_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        // Copies the window's current attributes and then overrides them to fill the screen,
        // centred, with the animation style, so the dialog covers the camera view.
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(dialog.getWindow().getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.CENTER;
        wlp.windowAnimations = R.style.animation;
        dialog.getWindow().setAttributes(wlp);

        TextView close = dialog.findViewById(R.id.close);

        TextView important_file = dialog.findViewById(R.id.important_file);
        TextView scan_qr_code = dialog.findViewById(R.id.scan_qr_code);


        // Both close and "scan" restore the flags and restart the 10 s timer, returning the screen
        // to normal scanning.
        close.setOnClickListener(view -> {
            isReadDone=false;
            isDialogDismiss=false;
            showNeedHelpTimer();
            dialog.dismiss();
        });
        scan_qr_code.setOnClickListener(view -> {
            isReadDone=false;
            isDialogDismiss=false;
            showNeedHelpTimer();
            dialog.dismiss();
        });
        // Opens the file picker with the flags still set, so frames stay ignored while the picker
        // is up.
        important_file.setOnClickListener(view -> {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
           someActivityResultLauncher.launch(intent);
        });
        dialog.show();
    }
    /**
     * Sets isDialogDismiss so frames are ignored while help is shown. Close clears it; "guide me"
     * leaves it set, and onResume clears it when the guide returns.
     */
    private void showNeedHelpDialog() {
        isDialogDismiss=true;
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.need_help_dialog, null);
        alertDialogBuilder.setView(dialogLayout);
        final TextView guide_me = dialogLayout.findViewById(R.id.guide_me);
        final TextView close = dialogLayout.findViewById(R.id.close);
        final AlertDialog alertD = alertDialogBuilder.create();
        alertD.setCanceledOnTouchOutside(false);
        //Close
        close.setOnClickListener(view -> {
            Utils.analytics(this,"Add_NeedHelp_Close");
            isDialogDismiss=false;
            alertD.dismiss();
        });
        //Guide me
        guide_me.setOnClickListener(view -> {
            Utils.analytics(this,"Add_NeedHelp_GuideMe");
            alertD.dismiss();
            startActivity(new Intent(this, GuideActivity.class));
        });
        alertD.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertD.show();
    }
    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. A cancelled pick does nothing.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Uri selectedImageUri = result.getData().getData();
                    // The progress dialog is skipped while the invalid-token dialog is still up,
                    // so the two are not stacked.
                    if (!dialog.isShowing()){
                        dialogProgress.show();
                    }
                    // Marks this as an image scan, so failures show the bottom sheet instead of
                    // the invalid-token dialog.
                    image_v=true;
                    scanImage(selectedImageUri);
                }
            });
    /**
     * Does nothing when the Uri is null. Otherwise it decodes the image with the context set in
     * findView and runs ML Kit asynchronously. Results go straight to readerBarcodeData without
     * the flag check that camera frames pass through, so a picked image is parsed even while frame
     * parsing is paused.
     */
    private void scanImage(Uri selectedImageUri) {
        if (selectedImageUri != null) {
            try {
                InputImage image = InputImage.fromFilePath(context, selectedImageUri);
                BarcodeScanner scanner = BarcodeScanning.getClient();
                Task<List<Barcode>> result = scanner.process(image)
                        .addOnSuccessListener(barcodes -> {
                            // readerBarcodeData loops over the list, so an empty list does nothing
                            // there and only the branch below reacts.
                            MyImageAnalyzer analyzer = new MyImageAnalyzer(getSupportFragmentManager());
                            analyzer.readerBarcodeData(barcodes);
                            // Image path: the bottom sheet appears and both flags are cleared, so
                            // camera scanning continues behind it. Otherwise the invalid-token
                            // dialog keeps isDialogDismiss set until "continue" is pressed.
                            if (barcodes.isEmpty()){
                                isReadDone=false;
                                isDialogDismiss=true;
                                Utils.analytics(this,"QR_is_empty");
                                dialogProgress.dismiss();
                                if(image_v) {
                                    image_v=false;
                                    QRValidationBottomSheetDialog bottomSheetDialog = new QRValidationBottomSheetDialog();
                                    bottomSheetDialog.show(getSupportFragmentManager(),"QrV");
                                    bottomSheetDialog.setCancelable(false);
                                    isReadDone=false;
                                    isDialogDismiss=false;
                                }else {
                                    Utils.analytics(this, "Add_InvalidToken");
                                    dialog.show();
                                }


                            }

                        })
                        .addOnFailureListener(e -> {dialogProgress.dismiss();
                            Toast.makeText(context, "Fail!", Toast.LENGTH_SHORT).show();})
                        .addOnCompleteListener(task -> {});
            } catch (IOException e) {
                e.printStackTrace();
                dialogProgress.dismiss();
                Toast.makeText(context, "Fail!", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Handles the camera permission answer from the provider listener. Both outcomes clear the
     * flags and restart the help timer, but only a grant binds the camera. After a denial the
     * image pickers and manual entry still work.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted) {
            isReadDone=false;
            isDialogDismiss=false;
            showNeedHelpTimer();
            ProcessCameraProvider cameraProvider = null;
            try {
                // The future is already complete here, because the request was launched from its
                // listener. A failure leaves cameraProvider null, and bindPreview's catch-all then
                // absorbs the resulting exception, so no preview starts.
                cameraProvider = cameraProviderFeature.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            bindPreview(cameraProvider);
        } else {
            isReadDone=false;
            isDialogDismiss=false;
            showNeedHelpTimer();
        }
    });
    /**
     * Binds preview, capture and analysis use cases to the back camera for this activity's
     * lifecycle, so the camera starts and stops with the screen. Any exception is swallowed, which
     * leaves the preview blank.
     */
    private void bindPreview(ProcessCameraProvider cameraProvider)
    {
        try {
            Preview previewUseCase = new Preview.Builder().build();
            CameraSelector cameraSelect = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
            previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider());
            ImageCapture imageCapture = new ImageCapture.Builder().build();

            // 1200x720 is a target that CameraX matches as closely as the camera allows.
            // KEEP_ONLY_LATEST drops frames while the analyzer is busy, so each scan sees the
            // newest frame.
            ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                    .setTargetResolution(new Size(1200, 720))
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build();
            imageAnalysis.setAnalyzer(cameraExecutor, analyzer);
            // unbindAll comes first so a repeated call, for example after the permission grant,
            // does not bind the same use cases twice.
            cameraProvider.unbindAll();
            cameraProvider.bindToLifecycle(this, cameraSelect, previewUseCase, imageCapture, imageAnalysis);

        } catch (Exception ignored) {
        }
    }
    /**
     * An inner class, so its callbacks read and change the activity's flags, dialogs and Pref
     * directly.
     */
    public class MyImageAnalyzer implements ImageAnalysis.Analyzer
    {
        FragmentManager fragmentManager;
        public MyImageAnalyzer(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }
        @Override
        public void analyze(@NonNull ImageProxy image) {
            barcodescan(image);
        }
        private void barcodescan(ImageProxy image) {
            // Passes the frame's rotation, so ML Kit reads codes upright whatever the device
            // orientation.
            InputImage inputImage = InputImage.fromMediaImage(image.getImage(), image.getImageInfo().getRotationDegrees());
            BarcodeScanner scanner = BarcodeScanning.getClient();
            // Processing is asynchronous, and the success listener runs on the main thread, where
            // it may touch views and dialogs.
            Task<List<Barcode>> result = scanner.process(inputImage)
                    .addOnSuccessListener(barcodes -> {
                        // Frames are parsed only while no code has been accepted and no dialog
                        // holds the screen; any other result is dropped.
                        if (!isReadDone && !isDialogDismiss) {
                            readerBarcodeData(barcodes);
                        }
                    })
                    .addOnFailureListener(e -> {
                    })
                    .addOnCompleteListener(task -> image.close());
        }
        /**
         * Parses every barcode's display value as an otpauth URI, validates it and saves it when
         * valid. Every rejection dismisses progress and then shows either the bottom sheet (image
         * path) or the invalid-token dialog (camera path). It is reached from both camera frames
         * and picked images.
         */
        private void readerBarcodeData(List<Barcode> barcodes)
        {
            for (Barcode barcode : barcodes) {
                int valuetype = barcode.getValueType();
                String rawValue = barcode.getRawValue();
                String value = barcode.getDisplayValue();
                if (value != null) {
                    // The length check keeps substring(0, 7) in range. Anything shorter goes to
                    // the QR_string_short branch at the end.
                    if (value.length() >= 7) {
                        if (value.substring(0, 7).trim().equals("otpauth")) {
                            if (value.toLowerCase().trim().contains("secret=")) {
                                String[] secretParts = value.split("secret=");
                                String UrlType = "", SecretKey = "", otpUrl = "", otpType = "", AccountAndService = "", KeyAlter = "";
                                if (secretParts.length > 0 && !secretParts[0].isEmpty()) UrlType = secretParts[0];
                                if (secretParts.length > 1 && !secretParts[1].isEmpty()) SecretKey = secretParts[1];
                                String[] schemeParts = new String[0];
                                String[] typeParts = new String[0];
                                // Continuing the example, "://" splits off the scheme to leave
                                // "totp/Ex:alice?". Splitting on "/" then gives otpType "totp" and
                                // the label "Ex:alice?".
                                if (!UrlType.equals("") && UrlType.contains("://"))
                                    schemeParts = UrlType.split("://");
                                if (schemeParts.length > 1 && !schemeParts[1].isEmpty())
                                    otpUrl = schemeParts[1];
                                if (!otpUrl.equals("") && otpUrl.contains("/"))
                                    typeParts = otpUrl.split("/");
                                if (typeParts.length > 0 && !typeParts[0].isEmpty())
                                    otpType = typeParts[0];
                                // The trailing '?' left when secret is the first parameter is
                                // dropped, so the label becomes "Ex:alice".
                                if (typeParts.length > 1 && !typeParts[1].isEmpty() && typeParts[1].charAt(typeParts[1].length()-1) =='?')
                                    AccountAndService = typeParts[1].substring(0,typeParts[1].length()-1 );
                                else if (typeParts.length > 1 && !typeParts[1].isEmpty())
                                    AccountAndService = typeParts[1];
                                // Parameters listed before secret= follow a '?' in the label: they
                                // are cut from the label here and parsed with the others below.
                                String paramsBefore = "";
                                if (AccountAndService.contains("?")) {
                                    paramsBefore = AccountAndService.substring(AccountAndService.indexOf('?') + 1);
                                    AccountAndService = AccountAndService.substring(0, AccountAndService.indexOf('?'));
                                }

                                String[] params = new String[0];
                                // With no '&' and no earlier parameter, params stays empty and
                                // SecretKey keeps the whole tail after secret=.
                                if (!SecretKey.equals("") && (SecretKey.contains("&") || !paramsBefore.isEmpty()))
                                    params = (SecretKey + "&" + paramsBefore).split("&");
                                if (params.length > 0) {
                                    // The secret is always placed first in the joined string, so
                                    // params[0] is the secret and the rest are parameters.
                                    if (!params[0].isEmpty())
                                        SecretKey = params[0];
                                    else
                                        SecretKey = "";
                                }
                                // Defaults used when a parameter is absent or rejected: a 30 s
                                // period, counter 0, SHA1, 6 digits and no issuer.
                                String period = "30", counter = "0", algori = "SHA1", digi = "6", issuer = "";
                                if (params.length > 1) {
                                    for (int i = 1; i < params.length; i++) {
                                        String param = "";
                                        if (!params[i].isEmpty()) param = params[i];
                                        String paramName = "";
                                        // Parameters are recognised by their first six characters,
                                        // so "algorithm" matches as "algori" and "counter" as
                                        // "counte". Anything shorter than six characters is
                                        // ignored. Only the text between the first and second '='
                                        // is kept, so "issuer=A=B" yields "A".
                                        if (!param.equals("") && param.length() >= 6)
                                            paramName = param.substring(0,6);
                                        if (paramName.equals("issuer") && param.contains("=")) {
                                            String[] keyValue = param.split("=");
                                            if (keyValue.length > 1 && !keyValue[1].isEmpty()) {
                                                issuer = keyValue[1];
                                            }
                                        }
                                        if (paramName.equals("digits") && param.contains("=")) {
                                            String[] keyValue = param.split("=");
                                            if (keyValue.length > 1 && !keyValue[1].isEmpty())
                                                digi = keyValue[1];
                                        }
                                        // The algorithm value is kept verbatim, and the later
                                        // check accepts only SHA1, SHA256 or SHA512 in exactly
                                        // that case.
                                        if (paramName.equals("algori") && param.contains("=")) {
                                            String[] keyValue = param.split("=");
                                            Log.d("separates", "readerBarcodeData: "+keyValue.length);
                                            if (keyValue.length > 1 && !keyValue[1].isEmpty())
                                                algori = keyValue[1];
                                        }
                                        if (paramName.equals("period") && param.contains("=")) {
                                            String[] keyValue = param.split("=");
                                            // Period and counter replace their defaults only when
                                            // the value is all digits; digits and algorithm are
                                            // taken as written and checked later.
                                            if (keyValue.length > 1 && !keyValue[1].isEmpty() && keyValue[1].matches("[0-9]+"))
                                                period = keyValue[1];
                                        }
                                        if (paramName.equals("counte") && param.contains("=")) {
                                            String[] keyValue = param.split("=");
                                            if (keyValue.length > 1 && !keyValue[1].isEmpty() && keyValue[1].matches("[0-9]+"))
                                                counter = keyValue[1];
                                        }
                                    }
                                }
                                authModelArrayList = new ArrayList<>();
                                ArrayList<String> securityArray = new ArrayList<>();
                                // Decrypts every stored secret, using the method matching the API
                                // level that also picks the encryption at save time, so the new
                                // secret can be compared in plain text.
                                if (Pref.getArrayValue() != null) {
                                    authModelArrayList.addAll(Pref.getArrayValue());
                                    for (int i = 0; i < authModelArrayList.size(); i++) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            securityArray.add(DarKnight.getDecrypted(authModelArrayList.get(i).getSecurity()));
                                        }else
                                            securityArray.add(DarKnight.getOldDecrypted(authModelArrayList.get(i).getSecurity()));
                                    }
                                }
                                int isSameTill = issuer.length();
                                if ( AccountAndService.length() > issuer.length() && AccountAndService.substring(0,isSameTill).toLowerCase().trim().equals(issuer.toLowerCase().trim())){
                                    if (!issuer.isEmpty() && AccountAndService.length() > isSameTill)
                                        AccountAndService = AccountAndService.substring( isSameTill + 1);
                                    try {
                                        AccountAndService = URLDecoder.decode(AccountAndService.trim(), StandardCharsets.UTF_8.name());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // An empty secret is rejected. isReadDone goes back to false and
                                // isDialogDismiss to true, which pauses frames until the dialog is
                                // dismissed; the image path clears it again right after showing
                                // the sheet.
                                if (SecretKey == null || SecretKey.equals("")){
                                    isReadDone=false;
                                    isDialogDismiss=true;
                                    Utils.analytics(ScanQrCodeActivity.this,"QR_str_empty_secretkey");
                                    dialogProgress.dismiss();
                                    if(image_v) {
                                        image_v=false;
                                        QRValidationBottomSheetDialog bottomSheetDialog = new QRValidationBottomSheetDialog();
                                        bottomSheetDialog.show(getSupportFragmentManager(),"QrV");
                                        bottomSheetDialog.setCancelable(false);
                                        isReadDone=false;
                                        isDialogDismiss=false;
                                    }else {
                                        Utils.analytics(ScanQrCodeActivity.this, "Add_InvalidToken");
                                        dialog.show();
                                    }

                                } else if (!securityArray.isEmpty()){
                                    // Compares the trimmed secret exactly against the decrypted
                                    // secrets. A new one is accepted; a duplicate shows the
                                    // already-added notice and saves nothing. isReadDone then
                                    // stays false, so the next frame of the same code is parsed
                                    // again.
                                    if (!securityArray.contains(SecretKey.trim())) {
                                        isReadDone = true;
                                    }else {
                                        dialogProgress.dismiss();
                                        text_account.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    // With nothing stored, any non-empty secret passes to
                                    // validation.
                                    isReadDone = true;
                                }
                                try {
                                    if (isReadDone) {
                                        if (SecretKey.equals("")) {
                                            isReadDone = false;
                                            isDialogDismiss=true;
                                            Utils.analytics(ScanQrCodeActivity.this, "QR_str_empty_secrete2");
                                            dialogProgress.dismiss();
                                            if (image_v) {
                                                image_v = false;
                                                QRValidationBottomSheetDialog bottomSheetDialog = new QRValidationBottomSheetDialog();
                                                bottomSheetDialog.show(getSupportFragmentManager(), "QrV");
                                                bottomSheetDialog.setCancelable(false);
                                                isDialogDismiss=false;
                                            } else {
                                                Utils.analytics(ScanQrCodeActivity.this, "Add_InvalidToken");
                                                dialog.show();
                                            }
                                        } else if (otpType.equals("totp") || otpType.equals("hotp")) {
                                            if (algori.equals("SHA1") || algori.equals("SHA256") || algori.equals("SHA512")) {
                                                // matches requires the whole string to fit, so only
                                                // a single digit character passes, such as "6" or
                                                // "8"; "10" goes to the digit-not-numeric branch
                                                // further down.
                                                if (digi.matches("[0-9]")) {
                                                    if (digi.length() > 8) {
                                                        isReadDone = false;
                                                        isDialogDismiss=true;
                                                        Utils.analytics(ScanQrCodeActivity.this, "QR_str_digit_lg_eight");
                                                        dialogProgress.dismiss();
                                                        if (image_v) {
                                                            image_v = false;
                                                            QRValidationBottomSheetDialog bottomSheetDialog = new QRValidationBottomSheetDialog();
                                                            bottomSheetDialog.show(getSupportFragmentManager(), "QrV");
                                                            bottomSheetDialog.setCancelable(false);
                                                            isDialogDismiss=false;
                                                        } else {
                                                            Utils.analytics(ScanQrCodeActivity.this, "Add_InvalidToken");
                                                            dialog.show();
                                                        }
                                                    } else if (Integer.parseInt(digi) > 8) {
                                                        isReadDone = false;
                                                        isDialogDismiss=true;
                                                        Utils.analytics(ScanQrCodeActivity.this, "QR_str_digit_grt_eight");
                                                        dialogProgress.dismiss();
                                                        if (image_v) {
                                                            image_v = false;
                                                            QRValidationBottomSheetDialog bottomSheetDialog = new QRValidationBottomSheetDialog();
                                                            bottomSheetDialog.show(getSupportFragmentManager(), "QrV");
                                                            bottomSheetDialog.setCancelable(false);
                                                            isDialogDismiss=false;
                                                        } else {
                                                            Utils.analytics(ScanQrCodeActivity.this, "Add_InvalidToken");
                                                            dialog.show();
                                                        }
                                                    } else if (counter.matches("[0-9]+")) {
                                                        if (counter.length() > 8) {
                                                            isReadDone = false;
                                                            isDialogDismiss=true;
                                                            Utils.analytics(ScanQrCodeActivity.this, "QR_str_count_grt_nine");
                                                            dialogProgress.dismiss();
                                                            if (image_v) {
                                                                image_v = false;
                                                                QRValidationBottomSheetDialog bottomSheetDialog = new QRValidationBottomSheetDialog();
                                                                bottomSheetDialog.show(getSupportFragmentManager(), "QrV");
                                                                bottomSheetDialog.setCancelable(false);
                                                                isDialogDismiss=false;
                                                            } else {
                                                                Utils.analytics(ScanQrCodeActivity.this, "Add_InvalidToken");
                                                                dialog.show();
                                                            }
                                                        } else if (Integer.parseInt(counter) > 10000000) {
                                                            isReadDone = false;
                                                            isDialogDismiss=true;
                                                            Utils.analytics(ScanQrCodeActivity.this, "QR_str_count_grt_tenC");
                                                            dialogProgress.dismiss();
                                                            if (image_v) {
                                                                image_v = false;
                                                                QRValidationBottomSheetDialog bottomSheetDialog = new QRValidationBottomSheetDialog();
                                                                bottomSheetDialog.show(getSupportFragmentManager(), "QrV");
                                                                bottomSheetDialog.setCancelable(false);
                                                                isDialogDismiss=false;
                                                            } else {
                                                                Utils.analytics(ScanQrCodeActivity.this, "Add_InvalidToken");
                                                                dialog.show();
                                                            }
                                                        } else {
                                                            // Every field is trimmed, encrypted with the
                                                            // API-level method and trimmed again. The time field
                                                            // is the encrypted text of Calendar's current Date.
                                                            Calendar currentTime = Calendar.getInstance();
                                                            try{
                                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                                                                    authModel.setSecurity(DarKnight.getEncrypted(SecretKey.trim()).trim());
                                                                    authModel.setOtpType(DarKnight.getEncrypted(otpType.trim()).trim());
                                                                    authModel.setCounter(DarKnight.getEncrypted(counter.trim()).trim());
                                                                    authModel.setAccount_name(DarKnight.getEncrypted(AccountAndService.trim()).trim());
                                                                    authModel.setIssuer(DarKnight.getEncrypted(issuer.trim()).trim());
                                                                    authModel.setAlgorithm(DarKnight.getEncrypted(algori.trim()).trim());
                                                                    authModel.setDigits(DarKnight.getEncrypted(digi.trim()).trim());
                                                                    authModel.setPeriod(DarKnight.getEncrypted(period.trim()).trim());
                                                                    authModel.setTime(DarKnight.getEncrypted(String.valueOf(currentTime.getTime())).trim());
                                                                }else {
                                                                    authModel.setSecurity(DarKnight.getOldEncrypted(SecretKey.trim()).trim());
                                                                    authModel.setOtpType(DarKnight.getOldEncrypted(otpType.trim()).trim());
                                                                    authModel.setCounter(DarKnight.getOldEncrypted(counter.trim()).trim());
                                                                    authModel.setAccount_name(DarKnight.getOldEncrypted(AccountAndService.trim()).trim());
                                                                    authModel.setIssuer(DarKnight.getOldEncrypted(issuer.trim()).trim());
                                                                    authModel.setAlgorithm(DarKnight.getOldEncrypted(algori.trim()).trim());
                                                                    authModel.setDigits(DarKnight.getOldEncrypted(digi.trim()).trim());
                                                                    authModel.setPeriod(DarKnight.getOldEncrypted(period.trim()).trim());
                                                                    authModel.setTime(DarKnight.getOldEncrypted(String.valueOf(currentTime.getTime())).trim());
                                                                }
                                                                // The whole list, old entries plus this one, is
                                                                // written back in one call.
                                                                authModelArrayList.add(authModel);
                                                                Pref.setArrayValue(authModelArrayList);
                                                                isReadDone = false;
                                                                try {
                                                                    // Steps the stored value from "" through "1", "2"
                                                                    // and "3" to "4"; any other value, including "4", is
                                                                    // left unchanged.
                                                                    if (Pref.getkeyvalue("ServiceSuccessFull").equals("")) {
                                                                        Pref.setkeyvalue("ServiceSuccessFull", "1");
                                                                    } else if (Pref.getkeyvalue("ServiceSuccessFull").equals("1")) {
                                                                        Pref.setkeyvalue("ServiceSuccessFull", "2");
                                                                    } else if (Pref.getkeyvalue("ServiceSuccessFull").equals("2")) {
                                                                        Pref.setkeyvalue("ServiceSuccessFull", "3");
                                                                    } else if (Pref.getkeyvalue("ServiceSuccessFull").equals("3")) {
                                                                        Pref.setkeyvalue("ServiceSuccessFull", "4");
                                                                    }
                                                                    Utils.analytics(ScanQrCodeActivity.this,"Add_QR_Scanned");
                                                                    // A showing progress dialog means the scan came from
                                                                    // a picked image, so it is logged as an image
                                                                    // success before being dismissed.
                                                                    if (dialogProgress != null && dialogProgress.isShowing()){
                                                                        Utils.analytics(ScanQrCodeActivity.this,"Add_Image_Success");
                                                                        dialogProgress.dismiss();
                                                                    }
                                                                    // "Never" is kept as it is; any other value becomes
                                                                    // "Yes". MainActivity is then started on top of this
                                                                    // screen.
                                                                    String storyAdd = Pref.getkeyvalue("Story_add");
                                                                    try {
                                                                        if (!storyAdd.equals("Never")) {
                                                                            Pref.setkeyvalue("Story_add", "Yes");
                                                                        } else
                                                                            Pref.setkeyvalue("Story_add", "Never");
                                                                        Intent i = new Intent(ScanQrCodeActivity.this, MainActivity.class);
                                                                        startActivity(i);
                                                                    } catch (Exception ignored) {
                                                                    }
                                                                } catch (Exception ignored) {
                                                                }
                                                            }catch (Exception ignored){}
                                                        }
                                                    } else {
                                                        isReadDone = false;
                                                        isDialogDismiss=true;
                                                        Utils.analytics(ScanQrCodeActivity.this, "QR_str_count_not_num");
                                                        dialogProgress.dismiss();
                                                        if (image_v) {
                                                            image_v = false;
                                                            QRValidationBottomSheetDialog bottomSheetDialog = new QRValidationBottomSheetDialog();
                                                            bottomSheetDialog.show(getSupportFragmentManager(), "QrV");
                                                            bottomSheetDialog.setCancelable(false);
                                                            isDialogDismiss=false;
                                                        } else {
                                                            Utils.analytics(ScanQrCodeActivity.this, "Add_InvalidToken");
                                                            dialog.show();
                                                        }
                                                    }
                                                } else {
                                                    isReadDone = false;
                                                    isDialogDismiss=true;
                                                    Utils.analytics(ScanQrCodeActivity.this, "QR_str_digit_not_num");
                                                    dialogProgress.dismiss();
                                                    if (image_v) {
                                                        image_v = false;
                                                        QRValidationBottomSheetDialog bottomSheetDialog = new QRValidationBottomSheetDialog();
                                                        bottomSheetDialog.show(getSupportFragmentManager(), "QrV");
                                                        bottomSheetDialog.setCancelable(false);
                                                        isDialogDismiss=false;
                                                    } else {
                                                        Utils.analytics(ScanQrCodeActivity.this, "Add_InvalidToken");
                                                        dialog.show();
                                                    }
                                                }
                                            } else {
                                                isReadDone = false;
                                                isDialogDismiss=true;
                                                Utils.analytics(ScanQrCodeActivity.this, "QR_str_invalid_algo");
                                                dialogProgress.dismiss();
                                                if (image_v) {
                                                    image_v = false;
                                                    QRValidationBottomSheetDialog bottomSheetDialog = new QRValidationBottomSheetDialog();
                                                    bottomSheetDialog.show(getSupportFragmentManager(), "QrV");
                                                    bottomSheetDialog.setCancelable(false);
                                                    isDialogDismiss=false;
                                                } else {
                                                    Utils.analytics(ScanQrCodeActivity.this, "Add_InvalidToken");
                                                    dialog.show();
                                                }
                                            }
                                        } else {
                                            isReadDone = false;
                                            isDialogDismiss=true;
                                            Utils.analytics(ScanQrCodeActivity.this, "QR_str_invalid_type");
                                            dialogProgress.dismiss();
                                            if (image_v) {
                                                image_v = false;
                                                QRValidationBottomSheetDialog bottomSheetDialog = new QRValidationBottomSheetDialog();
                                                bottomSheetDialog.show(getSupportFragmentManager(), "QrV");
                                                bottomSheetDialog.setCancelable(false);
                                                isDialogDismiss=false;
                                            } else {
                                                Utils.analytics(ScanQrCodeActivity.this, "Add_InvalidToken");
                                                dialog.show();
                                            }
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            } else {
                                isReadDone = false;
                                isDialogDismiss=true;
                                Utils.analytics(ScanQrCodeActivity.this, "QR_str_not_secrete");
                                dialogProgress.dismiss();
                                if(image_v) {
                                    image_v=false;
                                    QRValidationBottomSheetDialog bottomSheetDialog = new QRValidationBottomSheetDialog();
                                    bottomSheetDialog.show(getSupportFragmentManager(),"QrV");
                                    bottomSheetDialog.setCancelable(false);
                                    isDialogDismiss=false;
                                }else {
                                    Utils.analytics(ScanQrCodeActivity.this, "Add_InvalidToken");
                                    dialog.show();
                                }
                            }
                        } else {
                            isReadDone = false;
                            isDialogDismiss=true;
                            Utils.analytics(ScanQrCodeActivity.this, "QR_str_not_otpauth");
                            dialogProgress.dismiss();
                            if(image_v) {
                                image_v=false;
                                QRValidationBottomSheetDialog bottomSheetDialog = new QRValidationBottomSheetDialog();
                                bottomSheetDialog.show(getSupportFragmentManager(),"QrV");
                                bottomSheetDialog.setCancelable(false);
                                isDialogDismiss=false;
                            }else {
                                Utils.analytics(ScanQrCodeActivity.this, "Add_InvalidToken");
                                dialog.show();
                            }
                        }
                    } else {
                        isReadDone = false;
                        isDialogDismiss=true;
                        Utils.analytics(ScanQrCodeActivity.this, "QR_string_short");
                        dialogProgress.dismiss();
                        if(image_v) {
                            image_v=false;
                            QRValidationBottomSheetDialog bottomSheetDialog = new QRValidationBottomSheetDialog();
                            bottomSheetDialog.show(getSupportFragmentManager(),"QrV");
                            bottomSheetDialog.setCancelable(false);
                            isDialogDismiss=false;
                        }else {
                            Utils.analytics(ScanQrCodeActivity.this, "Add_InvalidToken");
                            dialog.show();
                        }

                    }
                } else {
                    // A barcode with no display value is only logged; no dialog appears and the
                    // flags stay as they were.
                    Utils.analytics(ScanQrCodeActivity.this, "QR_string_null");
                }
            }
        }
    }
    /**
     * The counter is the number of whole time steps: with timestamp 59 and step 30 it is 1. offset
     * moves that window forward or back before HOTP runs.
     */
    private static int TOTP(byte[] key, int timeStep, long timestamp, HashAlgorithm algorithm, int offset) {
        long counter = timestamp / timeStep;
        return HOTP(key, counter + offset, algorithm);
    }
    /**
     * Writes the counter as 8 big-endian bytes, the ByteBuffer default, takes its HMAC, then
     * applies dynamic truncation to get a 31-bit value. Any exception is printed and 0 is
     * returned.
     */
    private static int HOTP(byte[] key, long counter, HashAlgorithm algorithm) {
        int r = 0;
        try {
            // put 64-bit value of counter to byte array
            ByteBuffer buffer = ByteBuffer.allocate(8);
            buffer.putLong(counter);
            byte[] data = buffer.array();

            // generate hash
            byte[] hash = generateHash(algorithm, key, data);

            // build result integer
            Log.d("totp", "counter: " + counter);
            Log.d("totp", "data: " + Arrays.toString(data));
            String str = new String(data, StandardCharsets.UTF_8);
            String str1 = new String(data, Charsets.UTF_8);
            Log.d("totp", "str: " + str);
            Log.d("totp", "str1: " + str1);
            Log.d("totp", "hash: " + Arrays.toString(hash));
            // The low 4 bits of the last hash byte choose a start between 0 and 15. Example: a
            // last byte of 0x5A gives offset 10, so bytes 10 to 13 are read; even a 20-byte SHA1
            // hash has room for offset 15.
            int offset = hash[hash.length - 1] & 0xf;
            // Masking the first byte with 0x7f clears the sign bit, so the result is non-negative
            // and callers can take it modulo 10^digits.
            r = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16) | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("totp", "r: " + r);
        return r;
    }
    /**
     * The raw key bytes go straight into the Mac. NoSuchAlgorithmException or InvalidKeyException
     * propagates to HOTP, which turns it into 0.
     */
    private static byte[] generateHash(HashAlgorithm algorithm, byte[] key, byte[] data)
            throws NoSuchAlgorithmException, InvalidKeyException {
        String hashName = "Hmac" + algorithm.toString();
        Mac mac = Mac.getInstance(hashName);
        SecretKeySpec macKey = new SecretKeySpec(key, hashName);
        mac.init(macKey);
        return mac.doFinal(data);
    }
    private void changeOneTimePassword(String secret) {
        // A one-shot run 30 s after the call. It decodes the uppercased Base32 secret, computes a
        // 6-digit SHA1 code over a 30 s window and only logs it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                byte[] secretDecodedBytes = (new Base32()).decode(secret.toUpperCase());
                int totpCodeLength = 6;
                // 10^6, so the code is the last six digits of the token: 1234567890 % 1000000 is
                // 567890.
                int divisor = (int) Math.pow(10.0, totpCodeLength);
                int totpTimeWindowSeconds = 30;
                long currentTimePeriod = System.currentTimeMillis() / 1000;
                int fullToken = TOTP(secretDecodedBytes, totpTimeWindowSeconds, currentTimePeriod, DEFAULT_ALGORITHM, 0);
                NumberFormat numberFormat = NumberFormat.getInstance(Locale.ENGLISH); // numberFormat is a NumberFormat object
                // With at least six integer digits and no grouping, small codes keep leading
                // zeros: 42 prints as "000042".
                numberFormat.setMinimumIntegerDigits(totpCodeLength);
                numberFormat.setGroupingUsed(false);
                Log.d("totp", "fullToken: " + fullToken);
                Log.d("totp", "fullToken  % div: " + fullToken % divisor);
                Log.d("totp", "numberFormat.format(token): " + numberFormat.format(fullToken % divisor));
            }
        }, 30000);
    }
    /**
     * Builds a feedback mail holding the localized prompts, the OS release and the device model.
     * The intent is limited to one mail app package and shown through a chooser. Any exception,
     * such as no matching app, is only logged.
     */
    private void sendmail() {
        Intent intent;
        try {
            String version = Build.VERSION.RELEASE;
            String model = Build.MODEL;
            String message = "\n" + getResources().getString(R.string.describe_details_issue) + "\n\n" + getResources().getString(R.string.please_do_not_remove_this_portion) + "\n\nProduct Name: Authenticator" + "\n\napp_version: " + 17 + "\nos_version : Android " + version + "\nmodel : " + model;
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@company.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.setType("text/html");
            intent.setPackage("com.google.android.gm");
            startActivity(Intent.createChooser(intent, "Send mail"));
        } catch (Exception ex) {
            Log.d("TAG", String.valueOf(getClass()) + " : layout feedback exception : " + ex.getMessage());
        }
    }
    @Override
    protected void onResume()
    {
        // Returning from the guide, the pickers, manual entry or mail reopens frame parsing by
        // clearing both flags, and marks the activity active again for the help timer.
        super.onResume();
        Log.d("res", "onResume: ");
        activity=true;
        isReadDone=false;
        isDialogDismiss=false;
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        // Clearing activity first makes any timer tick that slips through show nothing; the
        // callbacks are then removed.
        activity=false;
        if (handler!=null) { handler.removeCallbacksAndMessages(null); }
        // Dismissing the invalid-token dialog leaves isDialogDismiss set, and onResume clears it.
        if (dialog.isShowing())
            dialog.dismiss();

    }
    @Override
    protected void onDestroy()
    {
        // Ends the frame-analysis thread with the screen.
        super.onDestroy();
        cameraExecutor.shutdown();
    }
    private void findView() {
        // Set here as well as in onResume, so the flag is already true while onCreate finishes.
        activity=true;
        Utils.theme(this);
        Pref=new CustomSharedPreference(this);
        // Right-to-left layout is used only when the stored language is "ar"; every other value
        // gets left-to-right.
        if (Pref.getkeyvalue("Language").equals("ar"))
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        else
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        authModel = new AuthModel();
        context=this;
        mApp = (App) getApplicationContext();
        need_hel=findViewById(R.id.need_hel);
        // Builds the help link as two coloured spans, the question in the onboarding text colour
        // and "read now" in the primary colour, joined by a space.
        SpannableStringBuilder spanTxt = new SpannableStringBuilder();
        String s = getResources().getString(R.string.confused_how_to_add_accounts);
        SpannableString s1 = new SpannableString(s);
        s1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.on_board_text_color)), 0, s.length(), 0);
        spanTxt.append(s1);
        spanTxt.append(" ");
        String str_s = getResources().getString(R.string.read_now);
        SpannableString spannableString = new SpannableString(str_s);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, str_s.length(), 0);
        spanTxt.append(spannableString);
        need_hel.setText(spanTxt, TextView.BufferType.SPANNABLE);
        previewView=findViewById(R.id.previewview);
        view1=findViewById(R.id.view_1);
        view2=findViewById(R.id.view_2);
        view3=findViewById(R.id.view_3);
        view4=findViewById(R.id.view_4);
        card_back=findViewById(R.id.card_back);
        text_account=findViewById(R.id.text_account);
        add_f_a_s_s=findViewById(R.id.add_f_a_s_s);
        add_f_a_s_c=findViewById(R.id.add_f_a_s_c);
        view_close=findViewById(R.id.view_close);
        manually_con_s=findViewById(R.id.manually_con_s);
        photos_con_s=findViewById(R.id.photos_con_s);
        file_con_s=findViewById(R.id.file_con_s);
        google_con_s=findViewById(R.id.google_con_s);
        file_icon_s=findViewById(R.id.file_icon_s);
        google_icon_s=findViewById(R.id.google_icon_s);
        photos_icon_s=findViewById(R.id.photos_icon_s);
        manually_icon_s=findViewById(R.id.manually_icon_s);
        // Icon loading is wrapped so a missing drawable leaves the layout's default image instead
        // of stopping the screen.
        try {
            file_icon_s.setImageDrawable(getResources().getDrawable(R.drawable.files_s));
            google_icon_s.setImageDrawable(getResources().getDrawable(R.drawable.google_s));
            photos_icon_s.setImageDrawable(getResources().getDrawable(R.drawable.ic_photos_s));
            manually_icon_s.setImageDrawable(getResources().getDrawable(R.drawable.ic_manual));
        }catch (Exception ignored){}
        // The four viewfinder views and the sheet backdrop are drawn at half opacity over the
        // camera preview.
        view1.setAlpha(0.5f);
        view2.setAlpha(0.5f);
        view3.setAlpha(0.5f);
        view4.setAlpha(0.5f);
        view_close.setAlpha(0.5f);
    }
}
