/*
 * Checks two shared utilities with no screen involved. DarKnight's current and older encrypt and
 * decrypt pairs must round-trip a secret and an empty string, and both decrypt methods must return
 * null on bad input instead of throwing. CustomSharedPreference must keep every field of saved
 * AuthModel lists across new instances, and must keep the account list apart from the widget list.
 */
package com.rennerel.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.DarKnight;
import com.rennerel.authenticator.database.AuthModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SharedClassesTest {

    // Base64 of 32 and of 20 random bytes: valid base64, but no valid cipher text.
    private static final String RANDOM_32 = "c9Uau9icuBlvDvtokvlNaPzMLDXwuEYJ5fEsVd2Fq6g=";
    private static final String RANDOM_20 = "OXIsu/i5GkuQRcXmF18QAerDL38=";

    @Test
    public void darKnightRoundTripsAndRejectsGarbage() {
        // One base32-style secret and the empty string, so the edge of no input is covered by both
        // pairs.
        for (String s : Arrays.asList("JBSWY3DPEHPK3PXP", "")) {
            assertEquals(s, DarKnight.getDecrypted(DarKnight.getEncrypted(s)));
            assertEquals(s, DarKnight.getOldDecrypted(DarKnight.getOldEncrypted(s)));
            // Encryption is deterministic: the same input gives the same output, so stored values
            // can be compared directly.
            assertEquals(DarKnight.getEncrypted(s), DarKnight.getEncrypted(s));
        }
        assertNotEquals("JBSWY3DPEHPK3PXP", DarKnight.getEncrypted("JBSWY3DPEHPK3PXP"));
        // Covers text that is not base64 at all and well-formed base64 of two lengths; the garbage
        // string is passed as the assertion message so a failure shows which input decrypted.
        for (String garbage : Arrays.asList("not-base64!!", RANDOM_32, RANDOM_20)) {
            assertNull(garbage, DarKnight.getDecrypted(garbage));
            assertNull(garbage, DarKnight.getOldDecrypted(garbage));
        }
    }

    @Test
    public void accountListSurvivesNewInstanceAndWidgetListIsKeptApart() {
        Context context = RuntimeEnvironment.getApplication();
        CustomSharedPreference Pref = new CustomSharedPreference(context);
        // With nothing stored, the list reads back as empty, not null.
        assertTrue(Pref.getArrayValue().isEmpty());

        ArrayList<AuthModel> accounts = new ArrayList<>();
        accounts.add(account("a"));
        accounts.add(account("b"));
        Pref.setArrayValue(accounts);

        ArrayList<AuthModel> widgets = new ArrayList<>();
        widgets.add(account("w"));
        Pref.setWidgetArrayValue(widgets);

        // Read through a new instance, so the data must come from storage, not from an object
        // already in memory; insertion order is kept.
        ArrayList<AuthModel> read = new CustomSharedPreference(context).getArrayValue();
        assertEquals(2, read.size());
        assertFields("a", read.get(0));
        assertFields("b", read.get(1));

        ArrayList<AuthModel> readWidgets = new CustomSharedPreference(context).getWidgetArrayValue();
        assertEquals(1, readWidgets.size());
        assertFields("w", readWidgets.get(0));

        // Emptying the widget list leaves the two accounts untouched, which shows the two lists
        // are stored apart.
        Pref.setWidgetArrayValue(new ArrayList<>());
        assertEquals(2, new CustomSharedPreference(context).getArrayValue().size());
    }

    /**
     * Every field gets the prefix plus its own name, so a value written to or read from the wrong
     * field breaks the comparison in assertFields.
     */
    private static AuthModel account(String p) {
        AuthModel m = new AuthModel();
        m.setSecurity(p + "security");
        m.setOtpType(p + "otpType");
        m.setCounter(p + "counter");
        m.setAccount_name(p + "account_name");
        m.setIssuer(p + "issuer");
        m.setAlgorithm(p + "algorithm");
        m.setDigits(p + "digits");
        m.setPeriod(p + "period");
        m.setTime(p + "time");
        m.setOne_time_password(p + "one_time_password");
        m.setIcon_name(p + "icon_name");
        return m;
    }

    /**
     * Comparing two lists reports all eleven fields in one failure message instead of stopping at
     * the first mismatch.
     */
    private static void assertFields(String p, AuthModel m) {
        assertEquals(Arrays.asList(p + "security", p + "otpType", p + "counter", p + "account_name", p + "issuer",
                        p + "algorithm", p + "digits", p + "period", p + "time", p + "one_time_password", p + "icon_name"),
                Arrays.asList(m.getSecurity(), m.getOtpType(), m.getCounter(), m.getAccount_name(), m.getIssuer(),
                        m.getAlgorithm(), m.getDigits(), m.getPeriod(), m.getTime(), m.getOne_time_password(),
                        m.getIcon_name()));
    }
}
