/*
 * Tests home against accounts written straight into storage with the Accounts helpers; each test
 * then builds MainActivity and reads rows back through its RecyclerView's layout manager. Every
 * test starts the Robolectric clock at 30.1 s, and the expected codes come from Accounts.totpCode
 * at a chosen second. A test that needs another time sets it before storing. Swipe, drag and
 * confirmation checks finish within the first second after home starts, because home's periodic
 * refresh redraws the list. Stored values are read through CustomSharedPreference and decoded with
 * Accounts.plain before comparison.
 */
package com.rennerel.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.DarKnight;
import com.rennerel.authenticator.activities.GuideActivity;
import com.rennerel.authenticator.activities.MainActivity;
import com.rennerel.authenticator.activities.PremiumScreenActivity;
import com.rennerel.authenticator.activities.SettingActivity;
import com.rennerel.authenticator.database.AuthModel;
import com.rennerel.authenticator.widgets.AuthWidgets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Home screen (MainActivity) on accounts stored as the add screens store them. App code reads the
 * Robolectric clock (instrumentedPackages), so codes are checked at known times; the tall screen
 * keeps every row of a test on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.rennerel.authenticator", qualifiers = "h1000dp")
public class HomeScreenTest {

    /**
     * Key bytes the expected codes are computed from; accounts stored with Accounts.RFC_SECRET
     * must share this key for the comparisons to hold.
     */
    private static final byte[] RFC_KEY = "12345678901234567890".getBytes(StandardCharsets.US_ASCII);
    /**
     * 32-byte key for the SHA256 account; it is paired with RFC_SECRET_256 below.
     */
    private static final byte[] RFC_KEY_256 = "12345678901234567890123456789012".getBytes(StandardCharsets.US_ASCII);
    private static final String RFC_SECRET_256 = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZA";

    private final Application app = RuntimeEnvironment.getApplication();
    private final CustomSharedPreference Pref = new CustomSharedPreference(app);

    @Before
    public void clock() {
        // At 30.1 s the clock is 0.1 s into the second 30-second step, so the code for second 30
        // is the one shown.
        SystemClock.setCurrentTimeMillis(30_100);
    }

    @Test
    public void listShowsIssuerAccountAndRfcCodesElseEmptyState() throws Exception {
        MainActivity empty = home();
        // With nothing stored, home shows its empty-state view and hides the list.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.app_launcher).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.recycler_view).getVisibility());

        // The second account uses 8 digits and SHA256, so the test checks that home follows each
        // account's settings and not only the defaults.
        Accounts.store(app, Accounts.totp(Accounts.RFC_SECRET, "Google", "me@mail.org"),
                Accounts.account(RFC_SECRET_256, "Bank", "you", "totp", "8", "SHA256", "0"));
        MainActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.app_launcher).getVisibility());
        assertEquals(Arrays.asList("Google|me@mail.org|" + Accounts.totpCode(RFC_KEY, 30, 6, "SHA1"),
                "Bank|you|" + Accounts.totpCode(RFC_KEY_256, 30, 8, "SHA256")), rows(home));
    }

    @Test
    public void refreshAtThe30SecondBoundaryRenewsTotpAndLeavesHotp() throws Exception {
        // Starts half a second before the step boundary at 60 s.
        SystemClock.setCurrentTimeMillis(59_500);
        Accounts.store(app, Accounts.totp(Accounts.RFC_SECRET, "Google", "me"),
                Accounts.account(Accounts.RFC_SECRET, "Bank", "you", "hotp", "6", "SHA1", "0"));
        MainActivity home = home();
        // The HOTP row shows the code for counter 0 whatever the time.
        assertEquals(Arrays.asList("Google|me|" + Accounts.totpCode(RFC_KEY, 59, 6, "SHA1"), "Bank|you|755224"), rows(home));

        // Home's refresh runs 1 to 30 whole seconds after it starts at 59.5 s: past the boundary at
        // 60 s and before the next one at 90 s.
        ShadowLooper.idleMainLooper(30_200, TimeUnit.MILLISECONDS);
        // Only the TOTP row changes, to the code for second 60; the HOTP row keeps its counter 0
        // code.
        assertEquals(Arrays.asList("Google|me|" + Accounts.totpCode(RFC_KEY, 60, 6, "SHA1"), "Bank|you|755224"), rows(home));
    }

    @Test
    public void copyPutsShownCodeOnClipboardAndShowsCopiedToast() throws Exception {
        Accounts.store(app, Accounts.totp(Accounts.RFC_SECRET, "Google", "me"));
        MainActivity home = home();
        row(home, 0).findViewById(R.id.copy_code).performClick();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the code shown, then expects the clipboard to hold exactly that text.
        assertEquals(Accounts.totpCode(RFC_KEY, 30, 6, "SHA1"), text(row(home, 0), R.id.one_time_password));
        assertEquals(text(row(home, 0), R.id.one_time_password), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast uses a custom view, so its text is read from toast_text inside it.
        assertEquals(app.getString(R.string.copied), text(ShadowToast.getLatestToast().getView(), R.id.toast_text));
    }

    @Test
    public void hotpNextRaisesStoredCounterAndShowsNewCode() {
        Accounts.store(app, Accounts.account(Accounts.RFC_SECRET, "Bank", "you", "hotp", "6", "SHA1", "0"));
        MainActivity home = home();
        assertEquals("755224", text(row(home, 0), R.id.one_time_password));

        // Refresh on an HOTP row advances its counter; settling lets the list redraw with the
        // counter 1 code.
        row(home, 0).findViewById(R.id.refresh).performClick();
        settle();
        assertEquals("287082", text(row(home, 0), R.id.one_time_password));
        // The counter is stored as text and decodes to "1" after one press.
        assertEquals("1", Accounts.plain(Pref.getArrayValue().get(0).getCounter()));
    }

    @Test
    public void hotpNextWhileSearchingRaisesTheShownAccount() {
        Accounts.store(app, Accounts.account("JBSWY3DPEHPK3PXP", "Other", "me", "hotp", "6", "SHA1", "0"),
                Accounts.account(Accounts.RFC_SECRET, "Bank", "you", "hotp", "6", "SHA1", "0"));
        MainActivity home = home();
        ((EditText) home.findViewById(R.id.search_text)).setText("bank");
        settle();
        row(home, 0).findViewById(R.id.refresh).performClick();
        settle();
        // The hidden account's counter stays at 0.
        assertEquals("0", Accounts.plain(Pref.getArrayValue().get(0).getCounter()));
        assertEquals("1", Accounts.plain(Pref.getArrayValue().get(1).getCounter()));
    }

    @Test
    public void sortChoicesOrderTheListStoreEntryAndSurviveReopening() {
        // Added in this order, a day apart (Wed 10, Thu 11, Fri 12 Jan 2024): beta, Alpha, Gamma.
        Accounts.store(app, added("beta", 0), added("Alpha", 1), added("Gamma", 2));
        MainActivity home = home();

        // Each sort choice stores a short code under "Entry" and reorders the list.
        sort(home, R.id.newest_image_c);
        assertEquals("new", Pref.getkeyvalue("Entry"));
        assertEquals(Arrays.asList("Gamma", "Alpha", "beta"), issuers(home));
        sort(home, R.id.oldest_image_c);
        assertEquals("old", Pref.getkeyvalue("Entry"));
        assertEquals(Arrays.asList("beta", "Alpha", "Gamma"), issuers(home));
        sort(home, R.id.service_a_to_z_image_c);
        assertEquals("ase", Pref.getkeyvalue("Entry"));
        // A to Z ignores case: Alpha, beta, Gamma. A case-sensitive string order would put beta
        // last, because lowercase letters sort after uppercase ones.
        assertEquals(Arrays.asList("Alpha", "beta", "Gamma"), issuers(home));
        sort(home, R.id.service_z_to_a_image_c);
        assertEquals("dse", Pref.getkeyvalue("Entry"));
        assertEquals(Arrays.asList("Gamma", "beta", "Alpha"), issuers(home));
        // The filter sheet closes after a choice.
        assertEquals(View.GONE, home.findViewById(R.id.filter_card).getVisibility());

        // A new home reads "dse" back and starts in Z to A order.
        assertEquals(Arrays.asList("Gamma", "beta", "Alpha"), issuers(home()));
    }

    @Test
    public void newestAndOldestOnStartCompareAddTimesNotTheirText() {
        Accounts.store(app, added("beta", 0), added("Alpha", 1), added("Gamma", 2));
        // Written straight into preferences, so the order on start is tested without the sort
        // sheet. The stored times are date strings, and these expectations need order by time, not
        // by text.
        Pref.setkeyvalue("Entry", "new");
        assertEquals(Arrays.asList("Gamma", "Alpha", "beta"), issuers(home()));
        Pref.setkeyvalue("Entry", "old");
        assertEquals(Arrays.asList("beta", "Alpha", "Gamma"), issuers(home()));
    }

    @Test
    public void searchFiltersByIssuerOrAccountShowsNotFoundAndClearRestores() {
        // Search is expected to match issuer or account without regard to case: "gIt" finds GitHub
        // by its issuer and Bank by its account, but not Google.
        Accounts.store(app, Accounts.totp(Accounts.RFC_SECRET, "GitHub", "bob"),
                Accounts.totp("JBSWY3DPEHPK3PXP", "Bank", "carol@GIT.example"),
                Accounts.totp("KRSXG5CTMVRXEZLU", "Google", "alice"));
        MainActivity home = home();
        EditText search = home.findViewById(R.id.search_text);
        TextView notFound = home.findViewById(R.id.data_not_found);

        search.setText("gIt");
        settle();
        assertEquals(Arrays.asList("GitHub", "Bank"), issuers(home));
        assertEquals(View.GONE, notFound.getVisibility());

        search.setText("zzz");
        settle();
        assertEquals(new ArrayList<String>(), issuers(home));
        assertEquals(View.VISIBLE, notFound.getVisibility());
        assertEquals(app.getString(R.string.data_not_found), notFound.getText().toString());

        // Clear empties the search, and the full list returns in stored order.
        home.findViewById(R.id.clear_text).performClick();
        settle();
        assertEquals(Arrays.asList("GitHub", "Bank", "Google"), issuers(home));
        assertEquals(View.GONE, notFound.getVisibility());
    }

    @Test
    public void swipeDeleteNamesTheAccountAndRemovesItEverywhereCancelKeepsIt() {
        AuthModel google = Accounts.totp(Accounts.RFC_SECRET, "Google", "me");
        AuthModel bank = Accounts.totp("JBSWY3DPEHPK3PXP", "Bank", "you");
        Accounts.store(app, google, bank);
        // The widget list also holds both accounts, so the test checks that deletion reaches it
        // too.
        Pref.setWidgetArrayValue(new ArrayList<>(Arrays.asList(google, bank)));
        MainActivity home = home();

        AlertDialog confirm = swipe(home, 0);
        // The message quotes the swiped row as issuer:account between the fixed strings.
        assertEquals(app.getString(R.string.the_token) + " 'Google:me' " + app.getString(R.string.will_be_permanently_deleted_from_this_device)
                + " " + app.getString(R.string.delete_insure_text), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Cancel closes the dialog and keeps both accounts in the list and in storage.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(confirm.isShowing());
        assertEquals(Arrays.asList("Google", "Bank"), issuers(home));
        assertEquals(2, Pref.getArrayValue().size());

        // Swipes the same row again and confirms; Google must go from the list, the stored
        // accounts and the widget list.
        swipe(home, 0).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Arrays.asList("Bank"), issuers(home));
        assertEquals(Arrays.asList("Bank"), plainIssuers(Pref.getArrayValue()));
        assertEquals(Arrays.asList("Bank"), plainIssuers(Pref.getWidgetArrayValue()));
    }

    @Test
    public void dragReorderStoresTheNewOrder() {
        Accounts.store(app, Accounts.totp(Accounts.RFC_SECRET, "Alpha", "a"),
                Accounts.totp("JBSWY3DPEHPK3PXP", "Beta", "b"), Accounts.totp("KRSXG5CTMVRXEZLU", "Gamma", "c"));
        MainActivity home = home();
        // Long-press the first row, then drag it down past the second (within 1 s, see swipe()).
        RecyclerView list = home.findViewById(R.id.recycler_view);
        View first = row(home, 0);
        // The touch starts at the centre of the first row.
        float x = first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for 600 ms without moving is longer than the long-press timeout, which starts
        // the drag.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        for (int step = 1; step <= 4; step++) {
            // Four moves of 0.35 row height each reach 1.4 rows below the start: from the first
            // row's centre at 0.5 rows down to 1.9, past the second row's centre at 1.5.
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + step * first.getHeight() * 0.35f, 0));
            settle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + first.getHeight() * 1.4f, 0));
        settle();

        assertEquals(Arrays.asList("Beta", "Alpha", "Gamma"), issuers(home));
        assertEquals(Arrays.asList("Beta", "Alpha", "Gamma"), plainIssuers(Pref.getArrayValue()));
        // A new home shows the same order, so the order was stored and not only drawn.
        assertEquals(Arrays.asList("Beta", "Alpha", "Gamma"), issuers(home()));
    }

    @Test
    public void backAsksToExitAndNoStays() {
        MainActivity home = home();
        // Back is expected to ask before leaving, not to finish at once.
        home.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.you_went_to_exit_app), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());

        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(ask.isShowing());
        // No means the activity keeps running.
        assertFalse(home.isFinishing());
    }

    @Test
    public void sheetsOpenAndCloseAndLinksOpenTheirScreens() {
        MainActivity home = home();
        View back = home.findViewById(R.id.view_back);
        View sources = home.findViewById(R.id.add_from_another_source_card);
        View filter = home.findViewById(R.id.filter_card);

        home.findViewById(R.id.add_from_another_source_text).performClick();
        // The sheets animate; waiting 1 s lets the animation end before visibility is read.
        sheetAnimation();
        assertEquals(View.VISIBLE, sources.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        sheetAnimation();
        assertEquals(View.GONE, sources.getVisibility());
        assertEquals(View.GONE, back.getVisibility());

        home.findViewById(R.id.card_filter).performClick();
        sheetAnimation();
        assertEquals(View.VISIBLE, filter.getVisibility());
        back.performClick();
        sheetAnimation();
        assertEquals(View.GONE, filter.getVisibility());
        assertEquals(View.GONE, back.getVisibility());

        home.findViewById(R.id.card_setting).performClick();
        // getNextStartedActivity removes what it returns, so each check sees only the start the
        // tap before it caused.
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.premium_icon).performClick();
        Intent premium = shadowOf(app).getNextStartedActivity();
        assertEquals(PremiumScreenActivity.class.getName(), premium.getComponent().getClassName());
        // The premium screen is told where it was opened from through the "event" extra.
        assertEquals("HomeIcon", premium.getStringExtra("event"));
        home.findViewById(R.id.guide_services).performClick();
        assertEquals(GuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void widgetUpdateReducesCodesToTheAccountsDigits() throws Exception {
        // Only the widget list holds this account; home is not built in this test.
        Pref.setWidgetArrayValue(new ArrayList<>(Arrays.asList(Accounts.account(RFC_SECRET_256, "Bank", "you", "totp", "8", "SHA256", "0"))));
        Pref.setkeyvalue("Widget", "Yes");
        // Sends the widget update action straight to AuthWidgets; settling lets posted work finish
        // before the stored code is read.
        app.sendBroadcast(new Intent("android.appwidget.action.APPWIDGET_UPDATE").setClass(app, AuthWidgets.class));
        settle();
        // The stored code must be the 8-digit SHA256 code for second 30, matching the account's
        // settings.
        assertEquals(Accounts.totpCode(RFC_KEY_256, 30, 8, "SHA256"), Accounts.plain(Pref.getWidgetArrayValue().get(0).getOne_time_password()));
    }

    // Starts home as its callers do and lets the first frame run.
    private MainActivity home() {
        // Clearing earlier starts keeps later reads of started activities to the ones this home
        // causes.
        shadowOf(app).clearNextStartedActivities();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        settle();
        return home;
    }

    private static void settle() {
        // 50 ms of looper time runs posted work and short delays but never reaches the refresh,
        // which comes at least 1 s after start.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    private static void sheetAnimation() {
        // Long enough for a sheet's show or hide animation to finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static AuthModel added(String issuer, int day) {
        // The account name is the issuer in lower case.
        AuthModel model = Accounts.totp(Accounts.RFC_SECRET, issuer, issuer.toLowerCase());
        // The time is stored as a Date string passed through DarKnight.getEncrypted; each day adds
        // 86,400,000 ms, so day 2 is 172,800,000 ms after day 0.
        model.setTime(DarKnight.getEncrypted(String.valueOf(new Date(1704882600000L + day * 86_400_000L))));
        return model;
    }

    private void sort(MainActivity home, int choice) {
        // Opens the filter sheet; settling lets it show before the choice is tapped.
        home.findViewById(R.id.card_filter).performClick();
        settle();
        home.findViewById(choice).performClick();
        // 300 ms lets the sheet close and the list reorder.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    // Drags the row to the right past half its width and returns the confirmation it raises. The
    // code refresh redraws the list (which closes a confirmation) 1 to 30 s after home starts, so
    // swipe and drag tests stay within the first second.
    private static AlertDialog swipe(MainActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        View row = row(home, position);
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The touch starts 10 px from the left edge, at the row's vertical centre.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves of 8% of the row width, 10 ms apart; with the release below, the row
            // travels 80% of its width in 110 ms, well past half.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, 10 + step * row.getWidth() * 0.08f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 10 + row.getWidth() * 0.8f, y, 0));
        // Lets the swipe settle and the confirmation appear.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static View row(MainActivity home, int position) {
        // Returns null for a position that is not laid out, which is how rows knows where to stop.
        return ((RecyclerView) home.findViewById(R.id.recycler_view)).getLayoutManager().findViewByPosition(position);
    }

    private static List<String> rows(MainActivity home) {
        List<String> rows = new ArrayList<>();
        // Stops at the first missing row, so it reads the rows laid out from the top; the tall
        // qualifier keeps every row of a test laid out.
        for (int i = 0; row(home, i) != null; i++) {
            View row = row(home, i);
            rows.add(text(row, R.id.issuer_name) + "|" + text(row, R.id.account_name) + "|" + text(row, R.id.one_time_password));
        }
        return rows;
    }

    private static List<String> issuers(MainActivity home) {
        List<String> issuers = new ArrayList<>();
        // The issuer is the first pipe-separated field; split takes a regex, so the pipe is
        // escaped.
        for (String row : rows(home)) issuers.add(row.split("\\|")[0]);
        return issuers;
    }

    private static List<String> plainIssuers(List<AuthModel> models) {
        List<String> issuers = new ArrayList<>();
        // Stored issuers are decoded so that they compare as plain text.
        for (AuthModel model : models) issuers.add(Accounts.plain(model.getIssuer()));
        return issuers;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
