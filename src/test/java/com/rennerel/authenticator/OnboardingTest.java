/*
 * Walks the onboarding flow, the premium offer and the premium notification screen through
 * Robolectric, chaining screens by hand. A click records a started intent, next() pops it and
 * checks its class, and start() builds that activity from the intent and settles the looper.
 * Frames are paused before each test and the clock moves in 100 ms steps through settle(), so
 * launch() waits ten seconds of virtual time for the launcher to route. Stored preferences decide
 * where launch and close buttons lead, and biometrics() sets what the shadowed BiometricManager
 * reports.
 */
package com.rennerel.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.Utils;
import com.rennerel.authenticator.activities.BiometricLoginActivity;
import com.rennerel.authenticator.activities.LoginActivity;
import com.rennerel.authenticator.activities.MainActivity;
import com.rennerel.authenticator.activities.PremiumNotificationActivity;
import com.rennerel.authenticator.activities.PremiumScreenActivity;
import com.rennerel.authenticator.activities.PrivacyAndTermsActivity;
import com.rennerel.authenticator.activities.SettingActivity;
import com.rennerel.authenticator.activities.SplashActivity;
import com.rennerel.authenticator.onBoarding.OnBoardingOne;
import com.rennerel.authenticator.onBoarding.OnBoardingTwo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shares the application's preferences with the screens under test: tests seed it before
     * starting a screen and read it back after a click.
     */
    private final CustomSharedPreference Pref = new CustomSharedPreference(app);

    @Before
    public void pauseFrames() {
        // OnBoardingTwo's icons drift forever: frames that advance the clock themselves would keep
        // the looper busy for good, so frames run only as the tests move the clock.
        ShadowChoreographer.setPaused(true);
    }

    /** Starts the app as a launcher does, lets its timers run and returns the screen it opens. */
    static Intent launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Earlier clicks may have left intents queued; clearing them makes the returned intent the
        // launcher's own choice.
        shadowOf(app).clearNextStartedActivities();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Activity.class only types the result; start() loads the real class from the intent's
        // component.
        start(Activity.class, intent);
        // 100 steps of 100 ms give ten seconds of virtual time, letting timers and paused frames
        // run in small steps.
        for (int i = 0; i < 100; i++) settle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the screen an intent names, as the system does for the caller. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        try {
            // The class comes from the intent, not from type, so a mismatched type fails only at
            // the caller's assignment with a ClassCastException.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            T activity = (T) Robolectric.buildActivity(cls, intent).setup().get();
            // Settling after setup runs what the new screen posts at start before the caller
            // clicks on it.
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            // An intent naming a class missing from the classpath fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    /** Moves the clock 100 ms: runs the tasks due by then and one frame. */
    static void settle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** What Robolectric's BiometricManager answers: success, or no hardware. */
    static void biometrics(boolean available) {
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(available);
    }

    /**
     * Pops one started intent and asserts its class; if nothing was started, the null intent
     * throws and fails the test.
     */
    static Intent next(Class<?> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the neutral button of the dialog on screen and returns the message it showed. */
    static String answerDialog() {
        // Reads the most recently shown dialog, so it must be called right after the action that
        // opens it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Settling lets the click's follow-up, such as starting the premium offer, run before the
        // caller reads the next intent.
        settle();
        return message;
    }

    /**
     * From fresh preferences, launch goes to OnBoardingOne; its continue leads to OnBoardingTwo,
     * whose continue leads to the biometric opt-in screen, which is returned started.
     */
    private BiometricLoginActivity toOptIn() {
        Intent intent = launch();
        assertEquals(OnBoardingOne.class.getName(), intent.getComponent().getClassName());
        start(OnBoardingOne.class, intent).findViewById(R.id.continue_o).performClick();
        start(OnBoardingTwo.class, next(OnBoardingTwo.class)).findViewById(R.id.continue_b).performClick();
        return start(BiometricLoginActivity.class, next(BiometricLoginActivity.class));
    }

    @Test
    public void freshInstallOnboardsThenSkipGoesToPremiumThenHome() {
        BiometricLoginActivity optIn = toOptIn();
        // Skip stores Completed under OnBoarding and opens the offer tagged with event onBoard.
        optIn.findViewById(R.id.skip).performClick();
        assertEquals("Completed", Pref.getkeyvalue("OnBoarding"));
        Intent premium = next(PremiumScreenActivity.class);
        assertEquals("onBoard", premium.getStringExtra("event"));

        // Cancel on an offer opened from onboarding goes home.
        start(PremiumScreenActivity.class, premium).findViewById(R.id.cancel).performClick();
        next(MainActivity.class);

        // With onboarding Completed and no password or biometrics stored, the next launch goes
        // straight home.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void allowWithoutBiometricHardwareShowsDialogWhoseSkipOpensPremium() {
        // Set before the flow starts, so the opt-in screen sees no biometric hardware.
        biometrics(false);
        BiometricLoginActivity optIn = toOptIn();
        optIn.findViewById(R.id.Allow).performClick();
        // The dialog is shown after posted work runs, so the looper is settled before it is read.
        settle();
        assertEquals(app.getString(R.string.no_biometric_features_available_on_this_device), answerDialog());
        next(PremiumScreenActivity.class);
        // After the refusal, BiometricAvailable still reads as the empty string.
        assertEquals("", Pref.getkeyvalue("BiometricAvailable"));
    }

    @Test
    public void allowWithEnrolledBiometricsStoresYesAndNextLaunchAsksToLogIn() {
        biometrics(true);
        BiometricLoginActivity optIn = toOptIn();
        optIn.findViewById(R.id.Allow).performClick();
        settle();
        // A failed attempt comes first, and the later success must still reach the same session,
        // so a failure may not end the prompt.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        settle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        settle();
        assertEquals("Yes", Pref.getkeyvalue("BiometricAvailable"));
        next(PremiumScreenActivity.class);

        // With BiometricAvailable set to Yes, the next launch asks to log in.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    /** The premium offer as the settings premium row opens it. */
    private PremiumScreenActivity offer() {
        // The settings screen is built directly; its premium card starts the offer.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.card_premium).performClick();
        return start(PremiumScreenActivity.class, next(PremiumScreenActivity.class));
    }

    private static int background(Activity screen, int id) {
        // Returns the drawable resource the background was created from, so selection state is
        // compared by resource id.
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void lifetimeAndYearlyCanBeSelected() {
        PremiumScreenActivity offer = offer();
        // Selecting a plan swaps the two backgrounds; both directions are checked.
        offer.findViewById(R.id.yearly).performClick();
        assertEquals(R.drawable.premium_text_selected_background, background(offer, R.id.yearly));
        assertEquals(R.drawable.premium_text_unselected_background, background(offer, R.id.life_time));
        offer.findViewById(R.id.life_time).performClick();
        assertEquals(R.drawable.premium_text_selected_background, background(offer, R.id.life_time));
        assertEquals(R.drawable.premium_text_unselected_background, background(offer, R.id.yearly));
    }

    @Test
    public void continueWithoutProductDetailsDoesNothing() {
        PremiumScreenActivity offer = offer();
        // Neither plan has billing product details loaded, so Continue must start nothing, show no
        // toast and keep the screen open.
        for (int plan : new int[]{R.id.life_time, R.id.yearly}) {
            offer.findViewById(plan).performClick();
            offer.findViewById(R.id.plan_continue).performClick();
            settle();
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(offer.isFinishing());
    }

    @Test
    public void restoreQueriesPurchasesAndLeavesTheUserUnpaid() {
        PremiumScreenActivity offer = offer();
        // Seeded empty so the assertion below shows that restore itself wrote false.
        Pref.setkeyvalue("isPremium", "");
        offer.findViewById(R.id.restore).performClick();
        settle();
        // With no purchases found, restore shows the product_purchace toast and stores the string
        // false.
        assertEquals(app.getString(R.string.product_purchace), ShadowToast.getTextOfLatestToast());
        assertEquals("false", Pref.getkeyvalue("isPremium"));
        assertFalse(Utils.isPremium(offer));
    }

    @Test
    public void privacyAndTermsOpenTheirPages() {
        PremiumScreenActivity offer = offer();
        offer.findViewById(R.id.privacy_policy).performClick();
        Intent privacy = next(PrivacyAndTermsActivity.class);
        // Type 1 names the privacy page and type 2 the terms page, with 0 read when the extra is
        // missing; the started page's title shows which one was loaded.
        assertEquals(1, privacy.getIntExtra("type", 0));
        assertEquals(app.getString(R.string.privacy_policy), title(start(PrivacyAndTermsActivity.class, privacy)));
        offer.findViewById(R.id.terms_and_condition).performClick();
        Intent terms = next(PrivacyAndTermsActivity.class);
        assertEquals(2, terms.getIntExtra("type", 0));
        assertEquals(app.getString(R.string.terms_of_use), title(start(PrivacyAndTermsActivity.class, terms)));
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.text_title)).getText().toString();
    }

    /** The premium notification screen as the splash opens it for a cloud notification. */
    private PremiumNotificationActivity notification(String type) {
        // Marks onboarding done before the splash runs; the PremiumScreen extra names which offer
        // the notification screen shows.
        Pref.setkeyvalue("OnBoarding", "Completed");
        Intent launch = new Intent(app, SplashActivity.class).putExtra("PremiumScreen", type);
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        settle();
        return start(PremiumNotificationActivity.class, next(PremiumNotificationActivity.class));
    }

    @Test
    public void notificationOneShowsOnlyLifetimeAndCloseGoesHome() {
        // Type 1 shows only the lifetime plan, and with no password stored, close goes home.
        PremiumNotificationActivity screen = notification("1");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.life_time).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.yearly).getVisibility());
        screen.findViewById(R.id.cancel).performClick();
        next(MainActivity.class);
    }

    @Test
    public void notificationTwoShowsOnlyYearlyAndCloseGoesToLoginWhenLocked() {
        // A stored password makes close lead to login instead of home.
        Pref.setkeyvalue("Account_password", "password1");
        PremiumNotificationActivity screen = notification("2");
        assertEquals(View.GONE, screen.findViewById(R.id.life_time).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.yearly).getVisibility());
        screen.findViewById(R.id.cancel).performClick();
        next(LoginActivity.class);
    }
}
