/*
 * Checks through Robolectric which screen the app opens first, based on the values stored under
 * OnBoarding, Account_password and BiometricAvailable, and checks that the login screen opens home
 * only for the stored password. Each test seeds preferences first, then calls launch(), and reads
 * the class name from the intent it returns.
 */
package com.rennerel.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.activities.LoginActivity;
import com.rennerel.authenticator.activities.MainActivity;
import com.rennerel.authenticator.onBoarding.OnBoardingOne;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The app's start: the launcher activity routes to onboarding, login or home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests write their setup through this wrapper before the screen under test is built, so that
     * screen reads the seeded values.
     */
    private final CustomSharedPreference pref = new CustomSharedPreference(app);

    /** Starts the manifest's launcher activity, lets its timers run and returns the screen it opens. */
    private Intent launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded from the launch intent's component rather than named here, so the
        // test follows whichever activity the manifest marks as launcher.
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // Ten seconds of virtual main-looper time lets delayed work run; if routing were still
        // pending, nothing would be started and callers would dereference null.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Pops one recorded start, or null when none was made; Robolectric records the start but
        // does not run the next activity.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensOnboarding() throws Exception {
        // Nothing is seeded, so an empty OnBoarding value must send the first launch to
        // OnBoardingOne.
        assertEquals(OnBoardingOne.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aPasswordOrBiometricsOpenLogin() throws Exception {
        // With onboarding done, either a non-empty password or BiometricAvailable set to Yes must
        // route to login.
        pref.setkeyvalue("OnBoarding", "Yes");
        pref.setkeyvalue("Account_password", "secret123");
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        // The password is cleared to empty first, so the second launch shows that biometrics alone
        // is enough.
        pref.setkeyvalue("Account_password", "");
        pref.setkeyvalue("BiometricAvailable", "Yes");
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void otherwiseHomeShowsItsEmptyState() throws Exception {
        pref.setkeyvalue("OnBoarding", "Yes");
        Intent home = launch();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home intent is built by hand because Robolectric only records starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // isShown also needs every ancestor visible, so both views must really be on screen when
        // no account is stored.
        assertTrue(main.findViewById(R.id.app_launcher).isShown());
        assertTrue(main.findViewById(R.id.scan_code).isShown());
    }

    @Test
    public void loginOpensHomeOnlyWithTheRightPassword() {
        pref.setkeyvalue("Account_password", "secret123");
        // Built without an intent; the stored password is its only input.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView wrong = login.findViewById(R.id.wrong_password);
        ((EditText) login.findViewById(R.id.enter_password)).setText("secret12");
        // One character short of the stored password must fail.
        login.findViewById(R.id.unlock).performClick();
        assertEquals(View.VISIBLE, wrong.getVisibility());
        assertEquals(login.getString(R.string.the_password_you_entered_is_wrong_please_try_again), wrong.getText().toString());
        // A wrong password starts nothing and leaves the login screen open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.enter_password)).setText("secret123");
        login.findViewById(R.id.unlock).performClick();
        // The right password starts home and finishes the login screen.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
