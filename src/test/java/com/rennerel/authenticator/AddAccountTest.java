/*
 * Robolectric tests that drive EnterCodeManuallyActivity through its views, then check what was
 * stored in the preference list and which screen started next. byHand fills the three text fields,
 * click performs a click and drains the main looper, and stored reads the list back. The
 * home-screen test checks the shown code against codes computed by Accounts just before and just
 * after home is built, so a period boundary between the two doesn't fail it. The last test checks
 * that home's add control opens the scanner with one stored account and the premium screen with
 * two.
 */
package com.rennerel.authenticator;

import static com.rennerel.authenticator.Accounts.plain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.activities.EnterCodeManuallyActivity;
import com.rennerel.authenticator.activities.MainActivity;
import com.rennerel.authenticator.activities.PremiumScreenActivity;
import com.rennerel.authenticator.activities.ScanQrCodeActivity;
import com.rennerel.authenticator.database.AuthModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Adding an account by hand, and the free limit on home's add control. */
@RunWith(RobolectricTestRunner.class)
public class AddAccountTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private EnterCodeManuallyActivity byHand(String secret, String issuer, String account) {
        EnterCodeManuallyActivity screen = Robolectric.buildActivity(EnterCodeManuallyActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.enter_security_key)).setText(secret);
        ((EditText) screen.findViewById(R.id.enter_issuer_name)).setText(issuer);
        ((EditText) screen.findViewById(R.id.enter_account_name)).setText(account);
        return screen;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper lets posted work such as toasts and activity starts finish before
        // the test inspects state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ArrayList<AuthModel> stored() {
        return new CustomSharedPreference(app).getArrayValue();
    }

    @Test
    public void byHandAddsTotpAccountThatHomeShowsWithItsCode() throws Exception {
        click(byHand(Accounts.RFC_SECRET, "Example", "alice@example.com"), R.id.add_app_auth);

        AuthModel account = stored().get(0);
        // Read back through plain, these are the defaults the manual screen stores: totp, SHA1, 6
        // digits, a 30 second period and counter 0.
        assertEquals("totp|SHA1|6|30|0", plain(account.getOtpType()) + "|" + plain(account.getAlgorithm()) + "|"
                + plain(account.getDigits()) + "|" + plain(account.getPeriod()) + "|" + plain(account.getCounter()));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        // The key is the ASCII secret itself, not its Base32 text, because Accounts.hotp takes raw
        // key bytes.
        byte[] key = "12345678901234567890".getBytes();
        // If a 30 second boundary falls between these two computations, the row may show either
        // code, and both are accepted.
        String before = Accounts.totpCode(key, System.currentTimeMillis() / 1000, 6, "SHA1");
        List<String> rows = Accounts.homeRows(Robolectric.buildActivity(MainActivity.class, home).setup().get());
        String after = Accounts.totpCode(key, System.currentTimeMillis() / 1000, 6, "SHA1");
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).equals("Example|alice@example.com|" + before) || rows.get(0).equals("Example|alice@example.com|" + after));
    }

    @Test
    public void advancedPanelStoresHotpEightDigitsSha512() {
        EnterCodeManuallyActivity screen = byHand("JBSWY3DPEHPK3PXP", "Bank", "bob");
        // The panel is opened before its options are clicked; the stored values asserted below pin
        // what each of these controls selects.
        click(screen, R.id.constraint);
        click(screen, R.id.counter_based);
        ((EditText) screen.findViewById(R.id.enter_counter)).setText("5");
        click(screen, R.id.eight_digit);
        click(screen, R.id.sha_three);
        click(screen, R.id.add_app_auth);

        AuthModel account = stored().get(0);
        assertEquals("hotp|SHA512|8|5", plain(account.getOtpType()) + "|" + plain(account.getAlgorithm()) + "|"
                + plain(account.getDigits()) + "|" + plain(account.getCounter()));
    }

    @Test
    public void byHandRefusesShortSecretMissingNameAndExistingSecret() {
        // A three-letter secret is refused with the secret-key message in the error view.
        EnterCodeManuallyActivity screen = byHand("abc", "Bank", "bob");
        click(screen, R.id.add_app_auth);
        TextView error = screen.findViewById(R.id.error_message);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.please_enter_secrete_key), error.getText().toString());

        // An empty issuer with a valid secret shows the name message; neither attempt stores
        // anything.
        screen = byHand("JBSWY3DPEHPK3PXP", "", "bob");
        click(screen, R.id.add_app_auth);
        assertEquals(app.getString(R.string.please_enter_issuer_account_name), ((TextView) screen.findViewById(R.id.error_message)).getText().toString());
        assertTrue(stored().isEmpty());

        // The duplicate check goes by secret alone: a different issuer and account with the same
        // secret are still refused with a toast, the list keeps one entry and no activity starts.
        Accounts.store(app, Accounts.totp("JBSWY3DPEHPK3PXP", "Bank", "bob"));
        click(byHand("JBSWY3DPEHPK3PXP", "Other", "carol"), R.id.add_app_auth);
        assertEquals("Account already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored().size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void freeLimitSendsHomesAddControlToPremiumScreen() {
        // With one stored account the add control opens the scanner; after a second account it
        // opens the premium screen instead.
        Accounts.store(app, Accounts.totp("JBSWY3DPEHPK3PXP", "Bank", "bob"));
        assertEquals(ScanQrCodeActivity.class.getName(), startedByAdd());

        Accounts.store(app, Accounts.totp(Accounts.RFC_SECRET, "Example", "alice"));
        assertEquals(PremiumScreenActivity.class.getName(), startedByAdd());
    }

    private String startedByAdd() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        click(home, R.id.image_plus);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }
}
