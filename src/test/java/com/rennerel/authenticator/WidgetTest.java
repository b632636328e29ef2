/*
 * Robolectric tests of the home-screen widget's whole path: the configure screen that lists
 * accounts, its search and cancel, the widget's codes and countdown, renewal after the window
 * ends, a delete on the home list reaching the widget, and removal of the widget. Before each
 * test, setUp fixes the wall clock at T and binds widget id ID to the AuthWidgets provider. Each
 * test then stores accounts, drives the activities, and reads the widget's rows through
 * widgetRows, which builds the list factory the way the launcher does. Expected codes are computed
 * from raw key bytes at the same clock.
 */
package com.rennerel.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.activities.MainActivity;
import com.rennerel.authenticator.database.AuthModel;
import com.rennerel.authenticator.widgets.AuthWidgets;
import com.rennerel.authenticator.widgets.AuthWidgetsConfigureActivity;
import com.rennerel.authenticator.widgets.MyWidgetRemoteViewsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Home-screen widget: the launcher is Robolectric's AppWidgetManager; app code follows the test clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.rennerel.authenticator", shadows = WidgetTest.PartialUpdates.class)
public class WidgetTest {

    /** Robolectric's launcher drops partial updates; a real one merges them into the widget's views. */
    @Implements(AppWidgetManager.class)
    public static class PartialUpdates extends ShadowAppWidgetManager {
        /**
         * Merges the partial RemoteViews into the view the shadow already holds for this id, so
         * countdown-only updates show in getViewFor.
         */
        @Implementation
        protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
            views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId));
        }
    }

    /** Epoch second 1,000,000,000: 10 s into its 30-second window, so 20 s are left. */
    private static final long T = 1_000_000_000L;
    /**
     * Raw key bytes for the expected codes; the asserts pair RFC_KEY with gamma, ABC_KEY with
     * alpha and DIGIT_KEY with beta.
     */
    private static final byte[] RFC_KEY = "12345678901234567890".getBytes();
    private static final byte[] ABC_KEY = "abcdefghij".getBytes();
    private static final byte[] DIGIT_KEY = "0123456789".getBytes();
    private static final int ID = 7;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the list of accounts on the widget, which is read and written by both the app and the
     * tests.
     */
    private final CustomSharedPreference pref = new CustomSharedPreference(app);
    private ShadowAppWidgetManager launcher;

    private final AuthModel alpha = Accounts.totp("MFRGGZDFMZTWQ2LK", "Alpha", "a@x");
    private final AuthModel gamma = Accounts.totp(Accounts.RFC_SECRET, "Gamma", "g@x");

    @Before
    public void setUp() {
        // The clock takes milliseconds, so T becomes 1,000,000,000,000 ms.
        SystemClock.setCurrentTimeMillis(T * 1000);
        launcher = shadowOf(AppWidgetManager.getInstance(app));
        // The id is bound before any configure screen starts, so the provider's updates have a
        // widget to land on.
        launcher.bindAppWidgetId(ID, new ComponentName(app, AuthWidgets.class));
    }

    @Test
    public void configureListsTotpAccountsNotOnWidgetSearchesAndAddsTappedOne() throws Exception {
        AuthModel beta = Accounts.totp("GAYTEMZUGU3DOOBZ", "Beta", "b@x");
        // Five accounts, two of them HOTP, so the list can be checked for filtering by type.
        Accounts.store(app, alpha, hotp("Hot1"), hotp("Hot2"), beta, gamma);
        // Puts beta on the widget already, so the configure list must leave it out.
        pref.setWidgetArrayValue(new ArrayList<>(Arrays.asList(beta)));

        // Of the five stored accounts, HOTP accounts are dropped and beta is already shown,
        // leaving Alpha and Gamma.
        AuthWidgetsConfigureActivity screen = configure();
        assertEquals(Arrays.asList("Alpha", "Gamma"), rows(screen));
        ((EditText) screen.findViewById(R.id.search_text)).setText("GAM");
        // Lets the filtering posted by the text change run before the rows are read.
        idle();
        // "GAM" matches "Gamma" regardless of case.
        assertEquals(Arrays.asList("Gamma"), rows(screen));

        ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(ID, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // The tapped account is appended after the one already on the widget.
        assertEquals(Arrays.asList("Beta b@x " + code(DIGIT_KEY, T), "Gamma g@x " + code(RFC_KEY, T)), widgetRows());
    }

    @Test
    public void cancelClearsSearchFirstThenCancelsWidget() {
        Accounts.store(app, alpha);
        AuthWidgetsConfigureActivity screen = configure();
        ((EditText) screen.findViewById(R.id.search_text)).setText("zzz");
        idle();
        assertEquals(Arrays.asList(), rows(screen));

        // With search text present, the first cancel only clears it: the screen stays open and the
        // full list comes back.
        screen.findViewById(R.id.cancel).performClick();
        idle();
        assertFalse(screen.isFinishing());
        assertEquals(Arrays.asList("Alpha"), rows(screen));

        // The second cancel, with an empty search, finishes the screen as cancelled and adds
        // nothing to the widget.
        screen.findViewById(R.id.cancel).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(pref.getWidgetArrayValue().isEmpty());
    }

    @Test
    public void widgetShowsCodesAndSecondsLeftAndRenewsAfterWindow() throws Exception {
        launcher.setAlwaysRecreateViewsDuringUpdate(true); // a full update then shows only what it sets
        Accounts.store(app, alpha, gamma);
        // Each configure screen lists only accounts not yet on the widget, so the first tap adds
        // Alpha and the second adds Gamma.
        tapFirstRow(configure());
        tapFirstRow(configure());

        View widget = launcher.getViewFor(ID);
        // This comes from the partial updates that PartialUpdates merges in.
        assertEquals("00:20", text(widget, R.id.remaining_time));
        assertEquals(View.GONE, widget.findViewById(R.id.expire_time).getVisibility());
        assertEquals(Arrays.asList("Alpha a@x " + code(ABC_KEY, T), "Gamma g@x " + code(RFC_KEY, T)), widgetRows());

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("00:15", text(launcher.getViewFor(ID), R.id.remaining_time));
        // The clock now reaches the end of the window, 20 s after T. Every broadcast sent so far
        // must target the AuthWidgets provider.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        for (Intent update : shadowOf(app).getBroadcastIntents())
            assertEquals(new ComponentName(app, AuthWidgets.class), update.getComponent());
        widget = launcher.getViewFor(ID);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.expire_time).getVisibility());
        assertEquals(View.VISIBLE, ((View) widget.findViewById(R.id.expire_time).getParent()).getVisibility());
        // Once the window has expired, both the expiry view and its parent are shown and the
        // countdown stops at zero.
        assertEquals("00:00", text(widget, R.id.remaining_time));

        widget.performClick();
        idle();
        // Tapping the widget renews its rows with codes for T + 20, the start of the next window.
        assertEquals(Arrays.asList("Alpha a@x " + code(ABC_KEY, T + 20), "Gamma g@x " + code(RFC_KEY, T + 20)), widgetRows());
    }

    @Test
    public void deleteOnHomeRemovesAccountFromWidgetAndRemovingWidgetClearsList() throws Exception {
        Accounts.store(app, alpha, gamma);
        tapFirstRow(configure());
        tapFirstRow(configure());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Swiping the Gamma row opens a delete confirmation, and the next line accepts it.
        swipe(home.findViewById(R.id.recycler_view), "Gamma");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("Alpha a@x " + code(ABC_KEY, T)), widgetRows());

        // Same pair the launcher sends when the last widget is removed: DELETED for the id, then
        // DISABLED for the provider.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setComponent(new ComponentName(app, AuthWidgets.class)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ID));
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(new ComponentName(app, AuthWidgets.class)));
        idle();
        assertEquals(Arrays.asList(), widgetRows());
    }

    private static AuthModel hotp(String issuer) {
        // An HOTP account, used only to check that the configure list leaves such accounts out.
        return Accounts.account("GEZDGNBVGY3TQOJQ", issuer, "h@x", "hotp", "6", "SHA1", "0");
    }

    /** Starts the configure screen the way the launcher does after binding the widget id. */
    private static AuthWidgetsConfigureActivity configure() {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ID);
        return Robolectric.buildActivity(AuthWidgetsConfigureActivity.class, intent).setup().get();
    }

    private static void tapFirstRow(AuthWidgetsConfigureActivity screen) {
        ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // Lets the widget update triggered by the click run before the caller reads anything.
        idle();
    }

    private static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        // Reads only the children the RecyclerView has laid out, which are the rows on screen.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i), R.id.issuer_name));
        return rows;
    }

    /** The widget's list rows as the launcher gets them from the app's RemoteViewsService. */
    private List<String> widgetRows() {
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(MyWidgetRemoteViewsService.class)
                .onGetViewFactory(new Intent(app, MyWidgetRemoteViewsService.class));
        factory.onCreate();
        // Same call order as the launcher: the data is loaded here, before getCount is read.
        factory.onDataSetChanged();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            // Inflates the row's RemoteViews into real views under a throwaway parent, so its text
            // can be read.
            View row = factory.getViewAt(i).apply(app, new FrameLayout(app));
            rows.add(text(row, R.id.issuer_name) + " " + text(row, R.id.account_name) + " " + text(row, R.id.one_time_password));
        }
        return rows;
    }

    /** Drags the home row showing the issuer across the list, as a finger swipe does. */
    private static void swipe(RecyclerView list, String issuer) {
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // The last matching row wins. If no row matches, row stays null and the next line
            // throws.
            if (text(list.getChildAt(i), R.id.issuer_name).equals(issuer)) row = list.getChildAt(i);
        }
        // The drag runs along the row's vertical middle.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Ten moves of a tenth of the list width each, 10 ms apart, then a lift beyond the full
        // width, so the row is dragged all the way across.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + i * list.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10 + list.getWidth(), y, 0));
        // Lets the swipe's animation and the handlers it posts run, so the dialog exists before
        // the caller reads it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String code(byte[] key, long seconds) throws Exception {
        // Six digits and SHA1, the settings the widget rows are expected to show.
        return Accounts.totpCode(key, seconds, 6, "SHA1");
    }

    private static void idle() {
        // Runs the main-looper tasks due at the current clock time without advancing it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
