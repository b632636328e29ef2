/*
 * Drives the edit screen through home's own controls. setUp stores two accounts, and each test
 * opens home, taps a row's edit control and builds the edit activity from the intent home started.
 * It then checks the edit fields, the stored models and the home list that Done returns to.
 * openEdit, follow and row chain activity starts by reading Robolectric's record of the next
 * started activity, so every start a test causes has to be consumed in order. Stored fields are
 * compared only after Accounts.plain.
 */
package com.rennerel.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.activities.EditTokenActivity;
import com.rennerel.authenticator.activities.MainActivity;
import com.rennerel.authenticator.database.AuthModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing an account's issuer, account name and icon, started from home's edit control. */
@RunWith(RobolectricTestRunner.class)
public class EditAccountTest {

    /**
     * Secret of the second account; after the names are edited, the test checks that it is still
     * stored unchanged.
     */
    private static final String BANK_SECRET = "JBFHX9CSUMMI2IFV";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Positions matter: index 0 is Google, which is expected to show the google drawable, and
        // index 1 is MyBank, which is expected to show a letter tile instead.
        Accounts.store(app, Accounts.totp(Accounts.RFC_SECRET, "Google", "me@gmail.com"),
                Accounts.totp(BANK_SECRET, "MyBank", "alice"));
    }

    @Test
    public void showsIssuerAccountAndIconOrLetter() {
        Activity edit = openEdit(0);
        assertEquals("Google", text(edit, R.id.enter_issuer));
        assertEquals("me@gmail.com", text(edit, R.id.enter_account));
        assertIcon(edit, R.drawable.google);

        edit = openEdit(1);
        assertEquals("MyBank", text(edit, R.id.enter_issuer));
        assertEquals("alice", text(edit, R.id.enter_account));
        // With no icon for MyBank, the image view is hidden and the letter card shows the issuer's
        // first letter, M.
        assertEquals(View.GONE, edit.findViewById(R.id.service_image).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.card_image).getVisibility());
        assertEquals("M", text(edit, R.id.image_text));
    }

    @Test
    public void doneStoresChangedIssuerAndAccountAndReturnsHome() {
        Activity edit = openEdit(1);
        ((EditText) edit.findViewById(R.id.enter_issuer)).setText("Bank Two");
        ((EditText) edit.findViewById(R.id.enter_account)).setText(" bob ");
        // The account name was typed with spaces around it; the stored value is expected to be
        // "bob", so Done must trim it.
        edit.findViewById(R.id.done).performClick();

        // Read back from storage rather than from the screen; the size check below confirms that
        // the edit replaced index 1 instead of adding a third account.
        AuthModel stored = new CustomSharedPreference(app).getArrayValue().get(1);
        assertEquals("Bank Two", Accounts.plain(stored.getIssuer()));
        assertEquals("bob", Accounts.plain(stored.getAccount_name()));
        assertEquals(BANK_SECRET, Accounts.plain(stored.getSecurity()));
        assertEquals(2, new CustomSharedPreference(app).getArrayValue().size());

        // Done is expected to start home; follow consumes that intent, and row 1 must show the new
        // names.
        View row = row(follow(), 1);
        assertEquals("Bank Two", ((TextView) row.findViewById(R.id.issuer_name)).getText().toString());
        assertEquals("bob", ((TextView) row.findViewById(R.id.account_name)).getText().toString());
    }

    @Test
    public void plusAndPercentInSavedNamesShowOnHomeAndOnNextEdit() {
        Activity edit = openEdit(1);
        ((EditText) edit.findViewById(R.id.enter_issuer)).setText("Bank+Co");
        ((EditText) edit.findViewById(R.id.enter_account)).setText("100% alice");
        edit.findViewById(R.id.done).performClick();

        // "+" and "%" are characters that URL form decoding would change ("+" becomes a space), so
        // the round trip through storage, home and a second edit must keep them unchanged.
        View row = row(follow(), 1);
        assertEquals("Bank+Co", ((TextView) row.findViewById(R.id.issuer_name)).getText().toString());
        assertEquals("100% alice", ((TextView) row.findViewById(R.id.account_name)).getText().toString());
        edit = openEdit(1);
        assertEquals("Bank+Co", text(edit, R.id.enter_issuer));
        assertEquals("100% alice", text(edit, R.id.enter_account));
    }

    @Test
    public void doneWithNothingChangedSaysNotChangedAndStoresNothing() {
        Activity edit = openEdit(0);
        // Raw stored string taken before Done; comparing it as text afterwards proves nothing was
        // rewritten, not just that the values decode the same.
        String before = app.getSharedPreferences("AuthPref", 0).getString("AuthArray", "");

        edit.findViewById(R.id.done).performClick();

        assertEquals("Not Changed", ShadowToast.getTextOfLatestToast());
        assertEquals(before, app.getSharedPreferences("AuthPref", 0).getString("AuthArray", ""));
        // No started activity means the edit screen stayed open instead of returning home.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void chosenIconShowsAtOnceAndOnHomeAfterDone() {
        Activity edit = openEdit(1);
        // Opens the icon picker dialog; idling lets it show and lay out its list before a holder
        // is looked up by position.
        edit.findViewById(R.id.edit_image).performClick();
        idle();
        RecyclerView icons = ShadowDialog.getLatestDialog().findViewById(R.id.rv_image_icon);
        icons.findViewHolderForAdapterPosition(2).itemView.performClick(); // binance
        idle();
        // The edit screen is expected to switch to the chosen drawable before Done, with the
        // letter card hidden.
        assertIcon(edit, R.drawable.binance);

        edit.findViewById(R.id.done).performClick();
        // The chosen icon is stored by name and decodes to "binance".
        assertEquals("binance", Accounts.plain(new CustomSharedPreference(app).getArrayValue().get(1).getIcon_name()));
        View row = row(follow(), 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.service_image).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.card_image).getVisibility());
        assertEquals(R.drawable.binance, shadowOf(((ImageView) row.findViewById(R.id.service_image)).getDrawable()).getCreatedFromResId());
    }

    /** Starts home, taps the edit control of the row at position and starts the screen it opens. */
    private Activity openEdit(int position) {
        // A fresh home is built on every call, so the row reflects what is stored at that moment.
        // The intent it starts is checked to target EditTokenActivity before it is used.
        row(Robolectric.buildActivity(MainActivity.class).setup().get(), position).findViewById(R.id.edit_service).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EditTokenActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent, so the edit screen receives whatever extras home put in
        // it.
        Activity edit = Robolectric.buildActivity(EditTokenActivity.class, intent).setup().get();
        idle();
        return edit;
    }

    /** Starts the screen that was just opened; it must be home. */
    private Activity follow() {
        // getNextStartedActivity removes the intent it returns, so each call to follow consumes
        // exactly one start.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return home;
    }

    private static View row(Activity home, int position) {
        // Idles first so the RecyclerView has bound its holders; findViewHolderForAdapterPosition
        // returns null for a position that is not laid out.
        idle();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertIcon(Activity edit, int drawable) {
        ImageView image = edit.findViewById(R.id.service_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.card_image).getVisibility());
        // getCreatedFromResId tells which resource the drawable was made from, so the check does
        // not depend on pixels.
        assertEquals(drawable, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs only tasks already due on the main looper, without moving the clock forward.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
