/*
 * Feeds otpauth QR codes to the home screen and the scan screen, either as PNG files returned from
 * the photo or file picker or as camera frames passed straight to the scan screen's analyzer. Each
 * test then reads back the stored accounts, the started intents and the dialogs shown. ZXing draws
 * the codes, and Java proxies stand in for CameraX frame objects. Helpers drain the started-intent
 * queue first, so nextStarted() sees only what the tested action starts.
 */
package com.rennerel.authenticator;

import static com.rennerel.authenticator.Accounts.plain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.Image;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.fragment.app.DialogFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.activities.GuideActivity;
import com.rennerel.authenticator.activities.MainActivity;
import com.rennerel.authenticator.activities.ScanQrCodeActivity;
import com.rennerel.authenticator.database.AuthModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Adding accounts from a QR image (home and scan screen) and from camera frames, and the scan screen's helpers. */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {

    /**
     * Every optional parameter here differs from the value stored when it is absent (8 digits, 60
     * s period, SHA256), so the stored account shows each one was parsed.
     */
    private static final String TOTP_URI = "otpauth://totp/Example:alice@example.com?secret=" + Accounts.RFC_SECRET
            + "&issuer=Example&digits=8&period=60&algorithm=SHA256";
    /**
     * HOTP with counter 5, SHA512 and 7 digits but no period; the assertions below expect period
     * 30 to be stored.
     */
    private static final String HOTP_URI = "otpauth://hotp/Bank:bob?secret=JBFHX9CSUMMI2IFV&issuer=Bank&counter=5&algorithm=SHA512&digits=7";

    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        // Runs tasks already due without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /**
     * Builds the scan screen and empties the started-intent queue, so nextStarted() later reports
     * only what the test causes.
     */
    private ScanQrCodeActivity scanScreen() {
        ScanQrCodeActivity screen = Robolectric.buildActivity(ScanQrCodeActivity.class).setup().get();
        idle();
        while (shadowOf(app).getNextStartedActivity() != null) ; // the camera permission request
        return screen;
    }

    private ArrayList<AuthModel> stored() {
        // A fresh wrapper on each call returns what the screens have persisted by then.
        return new CustomSharedPreference(app).getArrayValue();
    }

    private static String fields(AuthModel m) {
        return String.join("|", plain(m.getOtpType()), plain(m.getIssuer()), plain(m.getAccount_name()), plain(m.getDigits()),
                plain(m.getPeriod()), plain(m.getAlgorithm()), plain(m.getCounter()));
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A PNG of the text's QR code (a blank one for null), as a file Uri. */
    private static Uri png(String text) throws Exception {
        // A null text gives an all-white 200 by 200 matrix, which holds no QR code.
        BitMatrix qr = text == null ? new BitMatrix(200) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(qr.getWidth(), qr.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < qr.getHeight(); y++)
            for (int x = 0; x < qr.getWidth(); x++) image.setRGB(x, y, qr.get(x, y) ? 0 : 0xffffff);
        // The temp file is deleted when the JVM exits; the file Uri lets the screen read the real
        // bytes.
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    /** Answers the picker the screen started (chooser for photos, GET_CONTENT for files) with the image. */
    private static void pick(AppCompatActivity screen, String action, Uri image) {
        ShadowActivity.IntentForResult request;
        // Skips pending requests of other actions until one with the wanted action; if none is
        // pending, the null request throws.
        do request = shadowOf(screen).getNextStartedActivityForResult(); while (!action.equals(request.intent.getAction()));
        // Answers with RESULT_OK and the image Uri as data, as a picker would.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(image));
        idle();
    }

    /** A camera frame whose Y plane holds the text's QR code. */
    private static ImageProxy frame(String text) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int size = qr.getWidth();
        byte[] luminance = new byte[size * size];
        for (int y = 0; y < size; y++)
            for (int x = 0; x < size; x++) luminance[y * size + x] = (byte) (qr.get(x, y) ? 0 : 255);
        Image.Plane plane = new Image.Plane() {
            @Override public int getRowStride() { return size; }
            @Override public int getPixelStride() { return 1; }
            @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(luminance); }
        };
        Image image = new Image() {
            @Override public int getFormat() { return 35; } // YUV_420_888
            @Override public int getWidth() { return size; }
            @Override public int getHeight() { return size; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Image.Plane[] getPlanes() { return new Image.Plane[]{plane}; }
            @Override public void close() {}
        };
        // The proxies answer every int method with 0, so rotation reads 0, and every other method
        // with null, except getImage and getImageInfo.
        ImageInfo info = (ImageInfo) Proxy.newProxyInstance(ImageInfo.class.getClassLoader(), new Class<?>[]{ImageInfo.class},
                (proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);
        return (ImageProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(), new Class<?>[]{ImageProxy.class},
                (proxy, method, args) -> method.getName().equals("getImage") ? image : method.getName().equals("getImageInfo") ? info
                        : method.getReturnType() == int.class ? 0 : null);
    }

    /** Hands the frame to the analyzer the scan screen gives its ImageAnalysis use case. */
    private static void analyze(ScanQrCodeActivity screen, String text) throws Exception {
        // Reads the private field named analyzer, so renaming that field breaks these tests.
        Field analyzer = ScanQrCodeActivity.class.getDeclaredField("analyzer");
        analyzer.setAccessible(true);
        ((ImageAnalysis.Analyzer) analyzer.get(screen)).analyze(frame(text));
        idle();
    }

    @Test
    public void homeImportsFromPhotosThenFilesAndListsBoth() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The add-from-another-source text shows the source card; choosing a source hides it
        // before the picker opens.
        click(home, R.id.add_from_another_source_text);
        assertEquals(View.VISIBLE, home.findViewById(R.id.add_from_another_source_card).getVisibility());
        click(home, R.id.photos_con);
        assertEquals(View.GONE, home.findViewById(R.id.add_from_another_source_card).getVisibility());
        // Photos open a chooser and files open a GET_CONTENT picker; each is answered with a QR
        // image.
        pick(home, Intent.ACTION_CHOOSER, png(TOTP_URI));
        click(home, R.id.add_from_another_source_text);
        click(home, R.id.file_con);
        pick(home, Intent.ACTION_GET_CONTENT, png(HOTP_URI));

        // Accounts are stored in import order: the TOTP with its explicit parameters, then the
        // HOTP with period 30.
        assertEquals("totp|Example|alice@example.com|8|60|SHA256|0", fields(stored().get(0)));
        assertEquals("hotp|Bank|bob|7|30|SHA512|5", fields(stored().get(1)));
        // Home lists both accounts as rows starting with issuer|account.
        List<String> rows = Accounts.homeRows(home);
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.get(0).startsWith("Example|alice@example.com|") && rows.get(1).startsWith("Bank|bob|"));
    }

    @Test
    public void scanScreenImportsFromPhotosAndGoesHome() throws Exception {
        ScanQrCodeActivity screen = scanScreen();
        click(screen, R.id.add_f_a_s_s);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.add_f_a_s_c).getVisibility());
        click(screen, R.id.photos_con_s);
        assertEquals(View.GONE, screen.findViewById(R.id.add_f_a_s_c).getVisibility());
        pick(screen, Intent.ACTION_CHOOSER, png(HOTP_URI));

        assertEquals(1, stored().size());
        assertEquals("hotp|Bank|bob|7|30|SHA512|5", fields(stored().get(0)));
        // After the import, the scan screen starts home and its progress dialog is no longer
        // showing.
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertFalse("in-progress dialog left up", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedImagesShowValidationSheetOnBothScreens() throws Exception {
        // Refused: a blank image, a non-otpauth URI, a URI with no secret, the MD5 algorithm, and
        // 9 or 10 digits, while 8 digits is accepted in TOTP_URI.
        List<String> refused = Arrays.asList(null, "https://example.com/", "otpauth://totp/X:y?issuer=X",
                "otpauth://totp/X:y?secret=JBFHX9CSUMMI2IFV&algorithm=MD5", "otpauth://totp/X:y?secret=JBFHX9CSUMMI2IFV&digits=9",
                "otpauth://totp/X:y?secret=JBFHX9CSUMMI2IFV&digits=10");
        for (AppCompatActivity screen : Arrays.asList(Robolectric.buildActivity(MainActivity.class).setup().get(), scanScreen())) {
            for (String text : refused) {
                click(screen, screen instanceof MainActivity ? R.id.file_con : R.id.file_con_s);
                pick(screen, Intent.ACTION_GET_CONTENT, png(text));
                // Each refusal must show the sheet tagged QrV, and its okay button must remove it
                // before the next image.
                DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("QrV");
                assertNotNull(screen.getClass().getSimpleName() + " " + text, sheet);
                sheet.getDialog().findViewById(R.id.okay_text).performClick();
                idle();
                assertNull(screen.getSupportFragmentManager().findFragmentByTag("QrV"));
            }
        }
        // None of the twelve attempts (six texts on two screens) stores an account.
        assertTrue(stored().isEmpty());
    }

    @Test
    public void cameraFrameAddsAccount() throws Exception {
        ScanQrCodeActivity screen = scanScreen();
        // Only a URL-encoded label and the secret are given: %40 decodes to @, the issuer stays
        // empty, and digits 6, period 30, SHA1 and counter 0 are stored.
        analyze(screen, "otpauth://totp/alice%40example.com?secret=" + Accounts.RFC_SECRET);

        assertEquals("totp||alice@example.com|6|30|SHA1|0", fields(stored().get(0)));
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void urlEncodedIssuerIsCutFromTheLabelBeforeDecoding() throws Exception {
        // The issuer prefix ACME%20Co: must be removed while still encoded, leaving only the part
        // after the colon as the name.
        analyze(scanScreen(), "otpauth://totp/ACME%20Co:john.doe@email.com?secret=JBFHX9CSUMMI2IFV&issuer=ACME%20Co");
        assertEquals("john.doe@email.com", plain(stored().get(0).getAccount_name()));
    }

    @Test
    public void parametersBeforeTheSecretAreReadAndCutFromTheLabelOnBothScreens() throws Exception {
        // The secret is not the first parameter; issuer and digits before it and period after it
        // must all be read, and none may remain in the account name.
        analyze(scanScreen(), "otpauth://totp/ACME:john?issuer=ACME&digits=8&secret=" + Accounts.RFC_SECRET + "&period=60");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.file_con);
        pick(home, Intent.ACTION_GET_CONTENT, png("otpauth://hotp/Bank:bob?counter=5&issuer=Bank&secret=JBFHX9CSUMMI2IFV"));

        assertEquals("totp|ACME|john|8|60|SHA1|0", fields(stored().get(0)));
        // The HOTP gives no digits or algorithm, so 6 and SHA1 are stored.
        assertEquals("hotp|Bank|bob|6|30|SHA1|5", fields(stored().get(1)));
    }

    @Test
    public void unreadableImageClosesInProgressDialogOnBothScreens() {
        for (AppCompatActivity screen : Arrays.asList(Robolectric.buildActivity(MainActivity.class).setup().get(), scanScreen())) {
            click(screen, screen instanceof MainActivity ? R.id.file_con : R.id.file_con_s);
            // The file does not exist, so decoding fails; the in-progress dialog must still close.
            pick(screen, Intent.ACTION_GET_CONTENT, Uri.fromFile(new File("/nonexistent/qrcode.png")));
            assertFalse(screen.getClass().getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void refusedFrameShowsInvalidTokenDialogWhoseContinueLetsNextFrameThrough() throws Exception {
        ScanQrCodeActivity screen = scanScreen();
        // A non-otpauth frame opens the invalid-token dialog.
        analyze(screen, "https://example.com/");
        Dialog invalid = ShadowDialog.getLatestDialog();
        assertTrue(invalid.isShowing());
        assertEquals(app.getString(R.string.invalid_token), ((TextView) invalid.findViewById(R.id.text_title)).getText().toString());

        // While that dialog is up, a valid frame adds nothing.
        analyze(screen, HOTP_URI);
        assertTrue(stored().isEmpty());

        // Its scan button closes the dialog, and the next valid frame is stored.
        invalid.findViewById(R.id.scan).performClick();
        assertFalse(invalid.isShowing());
        analyze(screen, HOTP_URI);
        assertEquals(1, stored().size());
    }

    @Test
    public void needHelpDialogShowsAfterTenSeconds() throws Exception {
        // Each of the help dialog's two controls is tried on a fresh scan screen.
        for (int control : new int[]{R.id.close, R.id.guide_me}) {
            ScanQrCodeActivity screen = scanScreen();
            // Nine seconds pass with no dialog; the tenth second opens the help dialog.
            ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
            assertNull(ShadowDialog.getLatestDialog());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Dialog help = ShadowDialog.getLatestDialog();
            assertTrue(help.isShowing());
            help.findViewById(control).performClick();
            idle();
            assertFalse(help.isShowing());
            // Guide me starts GuideActivity, and close starts nothing.
            assertEquals(control == R.id.guide_me ? GuideActivity.class.getName() : null, nextStarted());
            // Cleared so the next round's nine-second check does not see this dialog.
            ShadowDialog.reset();
        }
    }

    @Test
    public void fromGoogleDialogScanAndCloseReturnToScanning() throws Exception {
        ScanQrCodeActivity screen = scanScreen();
        // Round 0 pairs the TOTP with the scan button, and round 1 pairs the HOTP with close.
        String[] uris = {TOTP_URI, HOTP_URI};
        int[] controls = {R.id.scan_qr_code, R.id.close};
        for (int i = 0; i < 2; i++) {
            click(screen, R.id.add_f_a_s_s);
            click(screen, R.id.google_con_s);
            Dialog google = ShadowDialog.getLatestDialog();
            assertTrue(google.isShowing());
            // While the Google dialog shows, a frame adds nothing, so the count stays at i.
            analyze(screen, uris[i]);
            assertEquals(i, stored().size());

            // Either control closes the dialog, after which the same frame adds one account.
            google.findViewById(controls[i]).performClick();
            idle();
            assertFalse(google.isShowing());
            analyze(screen, uris[i]);
            assertEquals(i + 1, stored().size());
        }
    }

    @Test
    public void backClosesScanScreen() {
        ScanQrCodeActivity screen = scanScreen();
        click(screen, R.id.card_back);
        // The back card finishes the scan screen.
        assertTrue(screen.isFinishing());
    }
}
