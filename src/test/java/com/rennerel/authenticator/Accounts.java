/*
 * Test helper that builds AuthModel accounts encrypted with DarKnight.getEncrypted, appends them
 * to the stored list and computes the expected codes independently of the app. account fills every
 * field the home screen reads and fixes the period at 30 seconds, while totp supplies six-digit
 * SHA1 defaults. hotp and totpCode compute codes with javax.crypto, so tests compare against
 * values the app did not produce. homeRows forces a layout of home's list and reads back the rows
 * it shows.
 */
package com.rennerel.authenticator;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.DarKnight;
import com.rennerel.authenticator.database.AuthModel;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Test helper: stores accounts the way the add screens store them, and computes codes from RFC 4226 / 6238. */
public final class Accounts {

    /** "12345678901234567890" in Base32, the RFC 4226 / 6238 test secret. */
    public static final String RFC_SECRET = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ";

    private Accounts() {}

    public static AuthModel account(String secret, String issuer, String account, String otpType, String digits, String algorithm, String counter) {
        AuthModel model = new AuthModel();
        // Every field is encrypted; plain reverses this with getDecrypted, the same path the
        // adapter takes on Android 8 and later.
        model.setSecurity(DarKnight.getEncrypted(secret));
        model.setIssuer(DarKnight.getEncrypted(issuer));
        model.setAccount_name(DarKnight.getEncrypted(account));
        model.setOtpType(DarKnight.getEncrypted(otpType));
        model.setDigits(DarKnight.getEncrypted(digits));
        model.setAlgorithm(DarKnight.getEncrypted(algorithm));
        model.setCounter(DarKnight.getEncrypted(counter));
        model.setPeriod(DarKnight.getEncrypted("30"));
        // The creation time is stored as Date.toString text.
        model.setTime(DarKnight.getEncrypted(String.valueOf(new Date())));
        return model;
    }

    public static AuthModel totp(String secret, String issuer, String account) {
        return account(secret, issuer, account, "totp", "6", "SHA1", "0");
    }

    /** Appends the accounts to the stored list, as the add screens do. */
    public static void store(Context context, AuthModel... models) {
        CustomSharedPreference pref = new CustomSharedPreference(context);
        // The existing list is read first, so several store calls in one test add up instead of
        // replacing each other.
        ArrayList<AuthModel> list = pref.getArrayValue();
        for (AuthModel model : models) list.add(model);
        pref.setArrayValue(list);
    }

    public static String plain(String encrypted) {
        return DarKnight.getDecrypted(encrypted);
    }

    /** RFC 4226 HOTP value of an ASCII secret for the counter, zero-padded to the digits. */
    public static String hotp(byte[] key, long counter, int digits, String algorithm) throws Exception {
        // algorithm is appended to "Hmac", so it must be a JCA suffix such as "SHA1", "SHA256" or
        // "SHA512".
        Mac mac = Mac.getInstance("Hmac" + algorithm);
        mac.init(new SecretKeySpec(key, "Hmac" + algorithm));
        // ByteBuffer's default byte order is big-endian, so the counter becomes the 8 big-endian
        // bytes the HOTP input needs.
        byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
        // The low 4 bits of the last byte pick an offset from 0 to 15; the 4 bytes starting there
        // form a 31-bit number, with the top bit masked off.
        int offset = hash[hash.length - 1] & 0xf;
        int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16) | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
        // Reduced modulo 10^digits and left-padded with zeros: with 6 digits, 1284755224 gives
        // 755224 and 42 gives 000042.
        return String.format("%0" + digits + "d", binary % (int) Math.pow(10, digits));
    }

    /** RFC 6238 TOTP value for a time in seconds, with a 30 s step. */
    public static String totpCode(byte[] key, long seconds, int digits, String algorithm) throws Exception {
        // seconds / 30 is the time step, so 59 s gives step 1 and 60 s gives step 2; because the
        // step is fixed, results match only accounts whose period is 30.
        return hotp(key, seconds / 30, digits, algorithm);
    }

    /** Home's rows as shown, "issuer|account|code", after laying out its list. */
    public static List<String> homeRows(Activity home) {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Under Robolectric the list has no size until it is measured and laid out; this gives it
        // a 1080×1920 frame, and only rows that fit in that frame become children and are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.issuer_name)).getText() + "|" + ((TextView) row.findViewById(R.id.account_name)).getText()
                    + "|" + ((TextView) row.findViewById(R.id.one_time_password)).getText());
        }
        return rows;
    }
}
