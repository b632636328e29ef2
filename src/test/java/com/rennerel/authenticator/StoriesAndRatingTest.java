/*
 * Every test starts from a home screen built through the manual add-account flow or from seeded
 * rating preferences. Dialogs are read from ShadowDialog and started screens from the shadow
 * application. Story timing relies on Robolectric's looper clock: openStories pauses the
 * choreographer so frames follow that clock, advance moves it in 50 ms steps, and untilNextStory
 * measures how long each story stays up. Rate-us tests seed the values storeRatingConditions
 * writes, then change one of them or reuse a screen's stored result, and count every dialog shown
 * during the test.
 */
package com.rennerel.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.activities.AuthStoriesActivity;
import com.rennerel.authenticator.activities.EnterCodeManuallyActivity;
import com.rennerel.authenticator.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Home's story pop-up after an account is added, the five tip stories, the rate-us dialog and the in-app review. */
@RunWith(RobolectricTestRunner.class)
public class StoriesAndRatingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests seed values here before building MainActivity, and read back what the screens stored.
     */
    private final CustomSharedPreference Pref = new CustomSharedPreference(app);

    @Test
    public void addingAnAccountOffersStoryPopUpOnce() {
        ActivityController<MainActivity> home = addAccount(Accounts.RFC_SECRET);
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertTrue(popUp.isShowing());
        // The pop-up must have an image loaded and the view_story button labeled from resources.
        assertNotNull(((ImageView) popUp.findViewById(R.id.image_story)).getDrawable());
        assertEquals(app.getString(R.string.view_story), ((TextView) popUp.findViewById(R.id.view_story)).getText().toString());

        popUp.cancel();
        // Pausing and resuming home and then idling must not bring the pop-up back: the
        // shown-dialog count for the whole test stays at one.
        home.pause().resume();
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void viewStoryPlaysFiveStoriesEveryFiveSecondsThenCloses() {
        AuthStoriesActivity stories = openStories();
        assertStory(stories, R.string.story_text_one_);
        // The first text is also checked as a literal string, which pins the default-locale
        // wording, not only the resource id.
        assertEquals("Set up 2FA for your services after checking out the 2FA guide", shownText(stories));
        // The four later stories are followed by 0, a marker meaning the fifth story is followed
        // by the screen closing, not by another text.
        int[] next = {R.string.story_text_two_, R.string.story_text_three_, R.string.story_text_four_, R.string.story_text_five_, 0};
        for (int text : next) {
            long shownFor = untilNextStory(stories);
            // Each story must last five seconds; the window of 5000 to 5600 ms accepts a duration
            // measured in 50 ms steps; for example, a change seen on the 101st step reads 5050.
            assertTrue(String.valueOf(shownFor), shownFor >= 5000 && shownFor <= 5600);
            if (text != 0) assertStory(stories, text);
        }
        assertTrue(stories.isFinishing());
    }

    @Test
    public void storyTapsStepForwardAndBackAndCancelCloses() {
        AuthStoriesActivity stories = openStories();
        // view_2 steps forward and view_1 steps back; each tap is followed by 500 ms on the clock
        // so the change has shown before it is checked.
        stories.findViewById(R.id.view_2).performClick();
        advance(500);
        assertStory(stories, R.string.story_text_two_);
        stories.findViewById(R.id.view_2).performClick();
        advance(500);
        assertStory(stories, R.string.story_text_three_);
        stories.findViewById(R.id.view_1).performClick();
        advance(500);
        assertStory(stories, R.string.story_text_two_);

        stories.findViewById(R.id.cancel).performClick();
        assertTrue(stories.isFinishing());
        // Cancel finishes the screen and stores "Show_in_app" as "Yes".
        assertEquals("Yes", Pref.getkeyvalue("Show_in_app"));
    }

    @Test
    public void dontShowAgainStopsStoryPopUp() {
        addAccount(Accounts.RFC_SECRET);
        Dialog popUp = ShadowDialog.getLatestDialog();
        // The choice is made before the pop-up is cancelled, as a user would tap it.
        popUp.findViewById(R.id.dont_show_again).performClick();
        popUp.cancel();

        addAccount("JBSWY3DPEHPK3PXP");
        // After a second account is added, the latest dialog is still the first pop-up, so no new
        // one was shown, and "Story_add" reads "Never".
        assertEquals(popUp, ShadowDialog.getLatestDialog());
        assertEquals("Never", Pref.getkeyvalue("Story_add"));
    }

    @Test
    public void rateUsOpensStorePageAndIsNotAskedAgain() {
        storeRatingConditions();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog is checked only after idle, so it must come from work posted to the main
        // looper.
        idle();
        Dialog rateUs = ShadowDialog.getLatestDialog();
        assertTrue(rateUs.isShowing());
        rateUs.findViewById(R.id.rate_us).performClick();
        assertFalse(rateUs.isShowing());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate us dismisses the dialog and opens the store page with ACTION_VIEW.
        assertEquals("https://play.google.com/store/apps/details?id=com.rennerel.authenticator", store.getDataString());

        // storeRatingConditions writes "ratingStop" back to "0", so whatever keeps the second
        // launch from asking comes from another value stored by the rate_us click.
        storeRatingConditions();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void remindMeLaterClosesRateUs() {
        storeRatingConditions();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Dialog rateUs = ShadowDialog.getLatestDialog();
        rateUs.findViewById(R.id.remind_me_later).performClick();
        assertFalse(rateUs.isShowing());
        // Remind me later only dismisses the dialog; no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rateUsNeedsEveryStoredCondition() {
        storeRatingConditions();
        // Only "openDialog" differs here, 2 instead of 3.
        Pref.setintkeyvalue("openDialog", 2);
        Robolectric.buildActivity(MainActivity.class).setup();
        storeRatingConditions();
        Pref.setkeyvalue("CustomRating", "");
        // Leaving home marks "ratingStop", so no later launch asks.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        // "CustomRating" is set back, but the "ratingStop" written by the previous home stays, so
        // the third launch still lacks one condition.
        Pref.setkeyvalue("CustomRating", "1");
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // No dialog was shown by any of the three launches.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void inAppReviewAfterFirstStoriesAsksPlayWithoutShowingOrFailing() {
        // Seeded so home takes the in-app review path after stories, which this test expects in
        // place of the rate-us dialog.
        Pref.setkeyvalue("FirstTimeSuccess", "1");
        ActivityController<MainActivity> home = addAccount(Accounts.RFC_SECRET);
        ShadowDialog.getLatestDialog().findViewById(R.id.view_story).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Home is paused and stopped while the stories run, as it would be behind another screen,
        // and restarted once they are cancelled.
        home.pause().stop();
        AuthStoriesActivity stories = Robolectric.buildActivity(AuthStoriesActivity.class, intent).setup().get();
        idle();
        stories.findViewById(R.id.cancel).performClick();

        home.restart().start().resume();
        // Five seconds on the clock gives the review request time to run.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("Completed", Pref.getkeyvalue("Rating_completed_one"));
        // The Play Core library must have logged a requestInAppReview call, and no extra dialog or
        // started activity may appear: only the story pop-up was shown.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(log -> log.msg.contains("requestInAppReview")));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Opens home, adds an account by hand as a user does, and returns the home the add screen starts. */
    private ActivityController<MainActivity> addAccount(String secret) {
        // The first home is idled before the manual entry button is clicked, so work it posts at
        // start has run.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        first.findViewById(R.id.manually_con).performClick();
        // The add screen is built from the intent the button started, so it receives whatever
        // extras home passes.
        EnterCodeManuallyActivity add = Robolectric.buildActivity(EnterCodeManuallyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.enter_security_key)).setText(secret);
        ((EditText) add.findViewById(R.id.enter_issuer_name)).setText("Example");
        ((EditText) add.findViewById(R.id.enter_account_name)).setText("alice@example.com");
        add.findViewById(R.id.add_app_auth).performClick();
        Intent back = shadowOf(app).getNextStartedActivity();
        // A successful add leads back to MainActivity, and the returned home is built from that
        // intent so it sees what the add screen passed.
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, back).setup();
        idle();
        return home;
    }

    private AuthStoriesActivity openStories() {
        addAccount(Accounts.RFC_SECRET);
        ShadowDialog.getLatestDialog().findViewById(R.id.view_story).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The view_story button must lead to AuthStoriesActivity.
        assertEquals(AuthStoriesActivity.class.getName(), intent.getComponent().getClassName());
        // Frames follow the test's clock, so the stories' timers run in real time.
        ShadowChoreographer.setPaused(true);
        AuthStoriesActivity stories = Robolectric.buildActivity(AuthStoriesActivity.class, intent).setup().get();
        // 500 ms lets the first story show before the caller checks it.
        advance(500);
        return stories;
    }

    /**
     * Stories one and two are shown in the do card; the later three use the dont views, with
     * card_do gone.
     */
    private void assertStory(AuthStoriesActivity stories, int text) {
        boolean first = text == R.string.story_text_one_ || text == R.string.story_text_two_;
        TextView shown = stories.findViewById(first ? R.id.do_text_two : R.id.dont_text_two);
        ImageView image = stories.findViewById(first ? R.id.image_do : R.id.image_dont);
        assertEquals(app.getString(text), shown.getText().toString());
        // isShown is true only when every ancestor is visible, so it shows the right card is on
        // screen.
        assertTrue(shown.isShown());
        assertNotNull(image.getDrawable());
        assertEquals(first ? View.VISIBLE : View.GONE, stories.findViewById(R.id.card_do).getVisibility());
    }

    /** Milliseconds until the next story shows or the screen closes. */
    private static long untilNextStory(AuthStoriesActivity stories) {
        String shown = shownText(stories);
        long start = SystemClock.uptimeMillis();
        // Polls in 50 ms steps until the text changes or the screen finishes; the 10 second cap
        // ends a stuck story, and its result then fails the 5600 ms bound.
        while (shown.equals(shownText(stories)) && !stories.isFinishing() && SystemClock.uptimeMillis() - start < 10000) {
            advance(50);
        }
        return SystemClock.uptimeMillis() - start;
    }

    private static String shownText(AuthStoriesActivity stories) {
        TextView doText = stories.findViewById(R.id.do_text_two);
        TextView dontText = stories.findViewById(R.id.dont_text_two);
        // Whichever of the two texts is on screen counts as the current story.
        return (doText.isShown() ? doText : dontText).getText().toString();
    }

    /** Moves the clock in frame-sized steps, so animations run as they would on a device. */
    private static void advance(long millis) {
        // Rounds up to whole 50 ms steps: advance(500) runs 10 steps, while advance(520) runs 11,
        // which is 550 ms.
        for (long t = 0; t < millis; t += 50) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** The values a remote configuration would store for the rate-us dialog. */
    private void storeRatingConditions() {
        // Tests that expect no dialog call this and then change one of the three values.
        Pref.setintkeyvalue("openDialog", 3);
        Pref.setkeyvalue("ratingStop", "0");
        Pref.setkeyvalue("CustomRating", "1");
    }

    private static void idle() {
        // Runs the tasks due on the main looper at the current time, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
