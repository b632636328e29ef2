/*
 * Drives the settings screen under Robolectric and checks where each row leads: to other screens,
 * to the language bottom sheet, or to view, share and mail intents. It also covers the biometric
 * switch, the FAQ list and the password create and change forms. Each step builds a fresh
 * SettingActivity through settings(), so a screen sees whatever preferences earlier steps stored.
 * Started screens are followed with helpers imported from OnboardingTest. Preferences are seeded
 * and inspected through one CustomSharedPreference on the test application, the same store the
 * screens write, as the assertions on stored keys show.
 */
package com.rennerel.authenticator;

import static com.rennerel.authenticator.OnboardingTest.answerDialog;
import static com.rennerel.authenticator.OnboardingTest.biometrics;
import static com.rennerel.authenticator.OnboardingTest.launch;
import static com.rennerel.authenticator.OnboardingTest.next;
import static com.rennerel.authenticator.OnboardingTest.settle;
import static com.rennerel.authenticator.OnboardingTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.activities.ChangePasswordActivity;
import com.rennerel.authenticator.activities.CreatePasswordActivity;
import com.rennerel.authenticator.activities.FAQActivity;
import com.rennerel.authenticator.activities.GuideActivity;
import com.rennerel.authenticator.activities.LoginActivity;
import com.rennerel.authenticator.activities.MainActivity;
import com.rennerel.authenticator.activities.PremiumScreenActivity;
import com.rennerel.authenticator.activities.PrivacyAndTermsActivity;
import com.rennerel.authenticator.activities.SettingActivity;
import com.rennerel.authenticator.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Store page both the rate row and the share row must use; the expected share text is the
     * share_app_with_friends string with this appended directly, with no separator.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.rennerel.authenticator";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests seed keys such as OnBoarding or Account_password here before building a screen, and
     * read back what screens stored after a click.
     */
    private final CustomSharedPreference Pref = new CustomSharedPreference(app);

    /**
     * Runs the full Robolectric setup lifecycle and returns a new instance on each call, so a
     * screen built after a language or password change reflects that change.
     */
    private SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Clicks the view with the given id and hands back the Intent that next yields for the
     * expected screen class, so callers can check its extras or start the screen from it with
     * start.
     */
    private static Intent click(Activity screen, int id, Class<?> opens) {
        screen.findViewById(id).performClick();
        return next(opens);
    }

    @Test
    public void eachRowOpensItsScreenOrSheetOrIntent() {
        SettingActivity settings = settings();
        // With fresh preferences the premium card is visible, and the password row offers creation
        // because no password is stored yet.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.card_premium).getVisibility());
        assertEquals(app.getString(R.string.create_password), ((TextView) settings.findViewById(R.id.password_text_setting)).getText().toString());

        click(settings, R.id.card_change_password, CreatePasswordActivity.class);
        click(settings, R.id.card_guide, GuideActivity.class);
        click(settings, R.id.card_faq, FAQActivity.class);
        // The premium row is the only one checked for an "event" extra, and it carries
        // "settingPro".
        assertEquals("settingPro", click(settings, R.id.card_premium, PremiumScreenActivity.class).getStringExtra("event"));
        // Privacy and terms open the same activity, told apart only by the "type" extra: 1 for
        // privacy, 2 for terms; the default of 0 makes a missing extra fail both checks.
        assertEquals(1, click(settings, R.id.card_privacy_policy, PrivacyAndTermsActivity.class).getIntExtra("type", 0));
        assertEquals(2, click(settings, R.id.card_terms_of_use, PrivacyAndTermsActivity.class).getIntExtra("type", 0));

        // The language row starts no activity; it shows a fragment tagged "ModalBottomSheet",
        // which is looked up only after settle has run.
        settings.findViewById(R.id.card_app_language).performClick();
        settle();
        assertTrue(settings.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet") instanceof BottomSheetDialogFragment);

        settings.findViewById(R.id.card_rate_us).performClick();
        // Rating opens the store page directly with ACTION_VIEW, not through a chooser, so the
        // started intent itself is checked.
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        settings.findViewById(R.id.card_share_with_friends).performClick();
        // Share and feedback both go through a chooser, so chosen unwraps the intent the user
        // would pick from.
        Intent share = chosen();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.share_app_with_friends) + STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        settings.findViewById(R.id.card_feedback).performClick();
        Intent mail = chosen();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The feedback body must include the please_do_not_remove_this_portion text; only
        // containment is checked, not the whole body.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(app.getString(R.string.please_do_not_remove_this_portion)));
    }

    /**
     * Fails at the action check if the click started a plain intent instead of a chooser;
     * otherwise it returns the intent wrapped in EXTRA_INTENT.
     */
    private Intent chosen() {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void biometricSwitchOffStoresNoAndOnWithoutHardwareShowsDialogAndTurnsBackOff() {
        // A stored "Yes" makes the switch start checked, which the test asserts before touching
        // it.
        Pref.setkeyvalue("BiometricAvailable", "Yes");
        // Called before settings() so the screen is created with biometrics(false) already
        // applied.
        biometrics(false);
        SettingActivity settings = settings();
        SwitchCompat toggle = settings.findViewById(R.id.switch_button);
        assertTrue(toggle.isChecked());
        // Turning the switch off writes "No" at once, with no dialog.
        toggle.performClick();
        assertEquals("No", Pref.getkeyvalue("BiometricAvailable"));

        // Turning it back on in the no-hardware case shows a dialog instead of storing "Yes";
        // answerDialog's returned text is compared with the no_biometric message.
        toggle.performClick();
        settle();
        assertEquals(app.getString(R.string.no_biometric_features_available_on_this_device), answerDialog());
        // The switch is put back to unchecked and the stored value stays "No", so the preference
        // and the switch agree.
        assertFalse(toggle.isChecked());
        assertEquals("No", Pref.getkeyvalue("BiometricAvailable"));
    }

    /** Picks a language in the settings sheet and follows the restart to the splash. */
    private SplashActivity choose(int language) {
        SettingActivity settings = settings();
        settings.findViewById(R.id.card_app_language).performClick();
        settle();
        // The cast fails the test if the tag does not resolve to a BottomSheetDialogFragment.
        BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
        // The language options are looked up in the sheet's dialog, not in the activity, because
        // they belong to the sheet's layout.
        sheet.getDialog().findViewById(language).performClick();
        // Picking a language leads to a SplashActivity intent, which start launches so its layout
        // direction can be read.
        return start(SplashActivity.class, next(SplashActivity.class));
    }

    /**
     * Settles first so pending work on the main looper has run, then reads the decor view's
     * direction, which is one of the View.LAYOUT_DIRECTION_ constants.
     */
    private static int direction(Activity screen) {
        settle();
        return screen.getWindow().getDecorView().getLayoutDirection();
    }

    @Test
    public void arabicLaysScreensOutRightToLeftAndEnglishRestoresLeftToRight() {
        // Onboarding is marked done before any screen is built, so the restart begins from a
        // finished-onboarding state.
        Pref.setkeyvalue("OnBoarding", "Completed");
        SplashActivity splash = choose(R.id.arabic);
        assertEquals("ar", Pref.getkeyvalue("Language"));
        assertEquals(View.LAYOUT_DIRECTION_RTL, direction(splash));
        // A newly built settings screen is also right-to-left, so the stored "ar" reaches screens
        // created after the restart, not only the splash.
        assertEquals(View.LAYOUT_DIRECTION_RTL, direction(settings()));

        // choose builds its own settings screen, so the switch back to English starts from the
        // Arabic state the previous step left.
        splash = choose(R.id.english);
        assertEquals("en", Pref.getkeyvalue("Language"));
        assertEquals(View.LAYOUT_DIRECTION_LTR, direction(splash));
        assertEquals(View.LAYOUT_DIRECTION_LTR, direction(settings()));
    }

    @Test
    public void frenchThenArabicRestartsIntoHomeInThatLanguage() {
        Pref.setkeyvalue("OnBoarding", "Completed");
        MainActivity home = homeAfter(R.id.french);
        // The search hint is a localized resource, so its French text shows the restarted home
        // picked up the stored language.
        assertEquals("Rechercher ici", ((EditText) home.findViewById(R.id.search_text)).getHint().toString());
        home = homeAfter(R.id.arabic);
        assertEquals("ابحث هنا", ((EditText) home.findViewById(R.id.search_text)).getHint().toString());
        // Arabic changes both the text and the layout direction of home.
        assertEquals(View.LAYOUT_DIRECTION_RTL, direction(home));
    }

    /** Picks a language in the sheet and follows the app's restart through the splash to home. */
    private MainActivity homeAfter(int language) {
        choose(language);
        // settle is repeated fifty times so the splash gets far enough to start MainActivity
        // before next looks for that screen.
        for (int i = 0; i < 50; i++) settle();
        return start(MainActivity.class, next(MainActivity.class));
    }

    @Test
    public void faqListsTenQuestionsAndTappingOneShowsItsAnswer() {
        // The FAQ screen is reached through the settings row, so it starts with whatever extras
        // that row adds.
        FAQActivity faq = start(FAQActivity.class, click(settings(), R.id.card_faq, FAQActivity.class));
        RecyclerView list = faq.findViewById(R.id.recycler_view);
        // The adapter must hold exactly ten questions.
        assertEquals(10, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals(app.getString(R.string.faq_question_one), ((TextView) first.findViewById(R.id.question)).getText().toString());
        TextView answer = first.findViewById(R.id.answer);
        // Answers start hidden; one click on the row makes the answer visible without settling, so
        // the toggle happens synchronously inside the click.
        assertEquals(View.GONE, answer.getVisibility());
        first.performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(app.getString(R.string.faq_answer_one), answer.getText().toString());
    }

    /** The screen the settings password row opens. */
    private <T extends Activity> T fromSettings(Class<T> screen) {
        // Which screen the password row opens depends on the stored password: with none it opens
        // CreatePasswordActivity, and once Account_password is set it opens
        // ChangePasswordActivity, as the two password tests show.
        return start(screen, click(settings(), R.id.card_change_password, screen));
    }

    /**
     * setText replaces the field's content, so a later call overwrites earlier input instead of
     * appending to it.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Both password screens report errors in the same password_not_match view, so one helper
     * serves both screens.
     */
    private String message(Activity screen, int button) {
        screen.findViewById(button).performClick();
        return ((TextView) screen.findViewById(R.id.password_not_match)).getText().toString();
    }

    /**
     * Only fills the three fields; the caller submits, so one screen instance can be retried with
     * different input.
     */
    private void change(ChangePasswordActivity screen, String old, String fresh, String again) {
        type(screen, R.id.enter_old_password, old);
        type(screen, R.id.enter_new_password, fresh);
        type(screen, R.id.re_enter_new_password, again);
    }

    @Test
    public void createThenChangePasswordAndNextLaunchAsksForIt() {
        CreatePasswordActivity create = fromSettings(CreatePasswordActivity.class);
        type(create, R.id.enter_password, "password1");
        type(create, R.id.enter_conform_password, "password1");
        create.findViewById(R.id.create_password).performClick();
        // The stored value equals the typed text, and the screen finishes itself on success.
        assertEquals("password1", Pref.getkeyvalue("Account_password"));
        assertTrue(create.isFinishing());

        ChangePasswordActivity screen = fromSettings(ChangePasswordActivity.class);
        change(screen, "password1", "newpass12", "newpass12");
        screen.findViewById(R.id.update_password).performClick();
        assertEquals("newpass12", Pref.getkeyvalue("Account_password"));
        // A successful update leads back to SettingActivity.
        next(SettingActivity.class);

        // Once a password is stored, the intent launch() returns is started as LoginActivity, so
        // the next launch asks for it.
        LoginActivity login = start(LoginActivity.class, launch());
        type(login, R.id.enter_password, "password1");
        login.findViewById(R.id.unlock).performClick();
        // The old password is rejected with the wrong-password message, which shows the change
        // really replaced it.
        assertEquals(app.getString(R.string.the_password_you_entered_is_wrong_please_try_again),
                ((TextView) login.findViewById(R.id.wrong_password)).getText().toString());
        type(login, R.id.enter_password, "newpass12");
        login.findViewById(R.id.unlock).performClick();
        // The new password unlocks the app and leads to home.
        next(MainActivity.class);
    }

    @Test
    public void tooShortMismatchWrongCurrentAndSameAsCurrentShowTheirMessages() {
        CreatePasswordActivity create = fromSettings(CreatePasswordActivity.class);
        type(create, R.id.enter_password, "short");
        type(create, R.id.enter_conform_password, "short");
        // Eight-letter "password1" passes the length check while five-letter "short" fails it.
        assertEquals(app.getString(R.string.please_enter_more_than_8_character), message(create, R.id.create_password));
        type(create, R.id.enter_password, "password1");
        type(create, R.id.enter_conform_password, "password2");
        assertEquals(app.getString(R.string.password_does_not_match_please_try_again), message(create, R.id.create_password));
        // Failed attempts store nothing; an unset Account_password reads back as an empty string.
        assertEquals("", Pref.getkeyvalue("Account_password"));

        // The password is seeded directly so the settings row opens the change screen without
        // going through creation.
        Pref.setkeyvalue("Account_password", "password1");
        ChangePasswordActivity screen = fromSettings(ChangePasswordActivity.class);
        change(screen, "password1", "short", "short");
        assertEquals(app.getString(R.string.please_enter_more_than_8_character), message(screen, R.id.update_password));
        change(screen, "password1", "newpass12", "newpass13");
        assertEquals(app.getString(R.string.password_does_not_match_please_try_again), message(screen, R.id.update_password));
        // The current password is checked even when the new pair is valid and matching.
        change(screen, "wrongpass", "newpass12", "newpass12");
        assertEquals(app.getString(R.string.invalid_current_password), message(screen, R.id.update_password));
        // A new password equal to the current one is refused with not_match_with_current.
        change(screen, "password1", "password1", "password1");
        assertEquals(app.getString(R.string.not_match_with_current), message(screen, R.id.update_password));
        // None of the four refused updates changed the stored password.
        assertEquals("password1", Pref.getkeyvalue("Account_password"));
    }
}
