/*
 * Lets the user pick one stored authenticator account to show on a home-screen widget whose id
 * arrives in the launch extras. onCreate reads that id, and AuthArrayList loads the saved accounts
 * from CustomSharedPreference, prunes them with removeIfAdd and binds them to a RecyclerView
 * adapter. Tapping a row copies that account into the stored widget list, computes current codes
 * for the list with otpGenerat (HOTP/TOTP over HMAC), saves it, refreshes the widget and finishes
 * with RESULT_OK. The search box reloads the list and narrows it by decoded issuer or account
 * name. Every decode or encode call picks the DarKnight getDecrypted/getEncrypted pair on API 26
 * and above, and the getOld variants below it.
 */
package com.rennerel.authenticator.widgets;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.buildtools.reloc.org.apache.commons.codec.binary.Base32;
import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.DarKnight;
import com.rennerel.authenticator.activities.ScanQrCodeActivity;
import com.rennerel.authenticator.adapters.WidgetsAuthAdapter;
import com.rennerel.authenticator.database.AuthModel;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AuthWidgetsConfigureActivity extends AppCompatActivity {

    /**
     * Created in findView, which must run before anything reads it; it holds both the full account
     * list (getArrayValue) and the widget account list (getWidgetArrayValue).
     */
    CustomSharedPreference Pref;
    private RecyclerView recyclerView;
    private EditText search_text;
    private TextView cancel;
    private TextView account_not;

    /**
     * Stays INVALID_APPWIDGET_ID unless the launch extras carry an id; onCreate finishes at once
     * in that case.
     */
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    private AuthModel authModel;
    private WidgetsAuthAdapter widgetsAuthAdapter;
    /**
     * The list currently shown. ClickCopy positions index into it, so filter replaces it with the
     * filtered list to keep it aligned with the adapter's rows.
     */
    private ArrayList<AuthModel> authModelArrayList;

    /**
     * Working copy of the stored widget list, rebuilt from Pref each time before it is read.
     */
    private ArrayList<AuthModel> widgetsAuthModelArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_widgets_configure);

        // Must come before AuthArrayList and the listeners, since it creates Pref and looks up
        // every view they use.
        findView();
        // Reported if the user leaves without choosing, so the widget host sees a cancelled
        // configuration.
        setResult(RESULT_CANCELED);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if (extras != null){
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID){
            finish();
            return;
        }


        AuthArrayList();

        search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence==null){
                    search_text.clearFocus();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence!=null){
                    // Reloads the full stored list before filtering because filter narrows
                    // authModelArrayList. Without the reload, deleting characters could never
                    // widen the result again.
                    AuthArrayList();
                    filter(charSequence.toString());
                }else{
                    search_text.clearFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box drops focus, as does a null sequence in the other callbacks.
                if(editable.length() == 0){
                    search_text.clearFocus();
                }
            }
        });

        // When the widget list already has entries, the same refresh and RESULT_OK path as a row
        // tap runs before finishing. The search check below still runs afterwards.
        cancel.setOnClickListener(view -> {
            if(!Pref.getWidgetArrayValue().isEmpty()){
                Pref.setkeyvalue("Widget", "Yes");
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
                AuthWidgets.updateAppWidget(this, appWidgetManager, mAppWidgetId);
                Intent resultValues = new Intent(this,AuthWidgets.class);
                resultValues.setComponent(new ComponentName(this, AuthWidgets.class));
                resultValues.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                resultValues.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                setResult(RESULT_OK, resultValues);
                sendBroadcast(resultValues);
                finish();
            }
            // An empty or blank query closes the screen. Otherwise the first press only clears the
            // query.
            if(search_text.getText().toString().trim().equals("") ||
                    search_text.getText().toString().isEmpty()){
                finish();
            } else {
                // This fires onTextChanged with "", so the full list is reloaded and filter("")
                // keeps every item, since any string contains "".
                search_text.setText("");
                search_text.clearFocus();
            }
        });
        search_text.clearFocus();

    }

    /**
     * Case-insensitive substring match against the decoded issuer or the decoded account name. For
     * example, the query "MAIL" keeps an item whose issuer decodes to "Gmail".
     */
    private void filter(String text) {
        ArrayList<AuthModel> filteredlist = new ArrayList<>();
        for (AuthModel item : authModelArrayList) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (DarKnight.getDecrypted(item.getIssuer()).toLowerCase().contains(text.toLowerCase())
                        || DarKnight.getDecrypted(item.getAccount_name()).toLowerCase().contains(text.toLowerCase())) {
                    filteredlist.add(item);
                }
            } else {
                if (DarKnight.getOldDecrypted(item.getIssuer()).toLowerCase().contains(text.toLowerCase())
                        || DarKnight.getOldDecrypted(item.getAccount_name()).toLowerCase().contains(text.toLowerCase())) {
                    filteredlist.add(item);
                }
            }
        }
        // Reassigned so that later click positions refer to the same items the adapter now shows.
        authModelArrayList = filteredlist;
        widgetsAuthAdapter.filterList(filteredlist);
    }

    /**
     * Rebuilds the shown list from the stored accounts. It is called on start and on every text
     * change, each time with a new adapter and click handler.
     */
    private void AuthArrayList() {
        authModelArrayList = new ArrayList<>();

        // A null stored list leaves the shown list empty, which shows the no-account message.
        if (Pref.getArrayValue() != null) {
            authModelArrayList.addAll(Pref.getArrayValue());
        }
        // Pruning runs before the visibility check so the empty-state message reflects what is
        // actually offered.
        removeIfAdd();

        if (!authModelArrayList.isEmpty()) {
            account_not.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            account_not.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is bound on each rebuild, and the listener below is re-registered on it.
        widgetsAuthAdapter = new WidgetsAuthAdapter(this, authModelArrayList);
        recyclerView.setAdapter(widgetsAuthAdapter);

        widgetsAuthAdapter.ClickIt(new WidgetsAuthAdapter.RecyclerOnclick() {
            @Override
            public void ClickCopy(int position) {
                Log.d("arraySize", "ClickCopy: " + authModelArrayList.get(position).getAccount_name());
                Log.d("arraySize", "ClickCopy: " + authModelArrayList.get(position).getIssuer());
                ArrayList<String> arrayList = new ArrayList<>();

                // Splits on whether the widget list already has entries: append with a duplicate
                // check, or start a new one-item list.
                if (!Pref.getWidgetArrayValue().isEmpty()) {
                    widgetsAuthModelArrayList = new ArrayList<>();
                    widgetsAuthModelArrayList.addAll(Pref.getWidgetArrayValue());

                    for (int i = 0; i < widgetsAuthModelArrayList.size(); i++) {
                        arrayList.add(widgetsAuthModelArrayList.get(i).getSecurity());
                    }

                    // Duplicates are detected by comparing the security values exactly as stored,
                    // without decoding them.
                    if (!arrayList.contains(authModelArrayList.get(position).getSecurity())) {
                        // Copies every field except the one-time password, which otpGenerat fills
                        // in before saving.
                        authModel = new AuthModel();
                        authModel.setSecurity(authModelArrayList.get(position).getSecurity());
                        authModel.setAccount_name(authModelArrayList.get(position).getAccount_name());
                        authModel.setIssuer(authModelArrayList.get(position).getIssuer());
                        authModel.setDigits(authModelArrayList.get(position).getDigits());
                        authModel.setOtpType(authModelArrayList.get(position).getOtpType());
                        authModel.setPeriod(authModelArrayList.get(position).getPeriod());
                        authModel.setCounter(authModelArrayList.get(position).getCounter());
                        authModel.setAlgorithm(authModelArrayList.get(position).getAlgorithm());

                        widgetsAuthModelArrayList = new ArrayList<>();
                        widgetsAuthModelArrayList.addAll(Pref.getWidgetArrayValue());
                        widgetsAuthModelArrayList.add(authModel);
                        // Codes are recomputed for every entry in the list, not only the new one,
                        // and written into the entries before the list is saved.
                        otpGenerat(widgetsAuthModelArrayList);
                        Pref.setWidgetArrayValue(widgetsAuthModelArrayList);
                        Pref.setkeyvalue("Widget", "Yes");

                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(AuthWidgetsConfigureActivity.this);
                        AuthWidgets.updateAppWidget(AuthWidgetsConfigureActivity.this, appWidgetManager, mAppWidgetId);

                        Intent resultValues = new Intent(AuthWidgetsConfigureActivity.this,AuthWidgets.class);
                        resultValues.setComponent(new ComponentName(AuthWidgetsConfigureActivity.this, AuthWidgets.class));
                        resultValues.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                        resultValues.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                        // Returns RESULT_OK with this widget id and also broadcasts
                        // ACTION_APPWIDGET_UPDATE to AuthWidgets so the provider redraws.
                        setResult(RESULT_OK, resultValues);
                        sendBroadcast(resultValues);
                        finish();
                    } else {
                        // An account already in the widget list is not added again. The widget is
                        // still refreshed and RESULT_OK returned, without the broadcast.
                        Toast.makeText(AuthWidgetsConfigureActivity.this, "Account Already Added", Toast.LENGTH_SHORT).show();
                        Pref.setkeyvalue("Widget", "Yes");
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(AuthWidgetsConfigureActivity.this);
                        AuthWidgets.updateAppWidget(AuthWidgetsConfigureActivity.this, appWidgetManager, mAppWidgetId);

                        Intent resultValues = new Intent(AuthWidgetsConfigureActivity.this, AuthWidgets.class);
                        resultValues.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                        resultValues.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                        setResult(RESULT_OK, resultValues);
                        finish();
                    }
                } else {
                    // No widget entries yet, so the saved list starts with just this account.
                    authModel = new AuthModel();
                    authModel.setSecurity(authModelArrayList.get(position).getSecurity());
                    authModel.setAccount_name(authModelArrayList.get(position).getAccount_name());
                    authModel.setIssuer(authModelArrayList.get(position).getIssuer());
                    authModel.setDigits(authModelArrayList.get(position).getDigits());
                    authModel.setOtpType(authModelArrayList.get(position).getOtpType());
                    authModel.setPeriod(authModelArrayList.get(position).getPeriod());
                    authModel.setCounter(authModelArrayList.get(position).getCounter());
                    authModel.setAlgorithm(authModelArrayList.get(position).getAlgorithm());
                    widgetsAuthModelArrayList = new ArrayList<>();
                    widgetsAuthModelArrayList.add(authModel);
                    otpGenerat(widgetsAuthModelArrayList);
                    Pref.setWidgetArrayValue(widgetsAuthModelArrayList);
                    Pref.setkeyvalue("Widget", "Yes");

                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(AuthWidgetsConfigureActivity.this);
                    AuthWidgets.updateAppWidget(AuthWidgetsConfigureActivity.this, appWidgetManager, mAppWidgetId);

                    Intent resultValues = new Intent(AuthWidgetsConfigureActivity.this, AuthWidgets.class);
                    resultValues.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                    resultValues.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                    setResult(RESULT_OK, resultValues);
                    finish();
                }
            }
        });
    }

    /**
     * Removes from the shown list the accounts whose decoded secret matches one already in the
     * widget list, and then every account whose decoded OTP type is "hotp". After each removal it
     * calls itself, starting the scan again over the shortened list.
     */
    private void removeIfAdd() {
        ArrayList<String> arrayList = new ArrayList<>();
        if(!Pref.getWidgetArrayValue().isEmpty()){
            widgetsAuthModelArrayList = new ArrayList<>();
            widgetsAuthModelArrayList.addAll(Pref.getWidgetArrayValue());

            for (int i = 0; i < widgetsAuthModelArrayList.size(); i++) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Secrets are trimmed before decoding on both lists, so surrounding whitespace
                    // does not prevent a match.
                    arrayList.add(DarKnight.getDecrypted(widgetsAuthModelArrayList.get(i).getSecurity().trim()));
                } else {
                    arrayList.add(DarKnight.getOldDecrypted(widgetsAuthModelArrayList.get(i).getSecurity().trim()));
                }
            }
            for (int i = 0; i < authModelArrayList.size(); i++) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if(arrayList.contains(DarKnight.getDecrypted(authModelArrayList.get(i).getSecurity().trim()))){
                        authModelArrayList.remove(i);
                        removeIfAdd();
                    }
                } else {
                    if(arrayList.contains(DarKnight.getOldDecrypted(authModelArrayList.get(i).getSecurity().trim()))){
                        authModelArrayList.remove(i);
                        removeIfAdd();
                    }
                }
            }
        }
        // Runs even when the widget list is empty, so counter-based accounts are not offered in
        // the picker.
        for (int i = 0; i <authModelArrayList.size(); i++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d("arraySize", "AuthArrayList boolean: " + DarKnight.getDecrypted(authModelArrayList.get(i).getOtpType()).equals("hotp"));
                Log.d("arraySize", "AuthArrayList otp: " + DarKnight.getDecrypted(authModelArrayList.get(i).getOtpType()));
                if(DarKnight.getDecrypted(authModelArrayList.get(i).getOtpType()).equals("hotp")){
                    authModelArrayList.remove(i);
                    removeIfAdd();
                }
            } else {
                Log.d("arraySize", "AuthArrayList boolean: " + DarKnight.getOldDecrypted(authModelArrayList.get(i).getOtpType()).equals("hotp"));
                Log.d("arraySize", "AuthArrayList otp: " + DarKnight.getOldDecrypted(authModelArrayList.get(i).getOtpType()));
                if(DarKnight.getOldDecrypted(authModelArrayList.get(i).getOtpType()).equals("hotp")){
                    authModelArrayList.remove(i);
                    removeIfAdd();
                }
            }

        }
    }

    /**
     * For each entry it decodes the secret, digits, period, type and algorithm, derives the
     * current code and stores it re-encoded in one_time_password. It changes the list's entries in
     * place.
     */
    private void otpGenerat(ArrayList<AuthModel> otpAuthModelArrayList) {
        for(int i = 0; i < otpAuthModelArrayList.size() ; i++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String security = DarKnight.getDecrypted(otpAuthModelArrayList.get(i).getSecurity().trim());
                int intDigit = Integer.parseInt(DarKnight.getDecrypted(otpAuthModelArrayList.get(i).getDigits()));
                int intPeriod = Integer.parseInt(DarKnight.getDecrypted(otpAuthModelArrayList.get(i).getPeriod()));
                String otpType = DarKnight.getDecrypted(otpAuthModelArrayList.get(i).getOtpType());
                // valueOf throws IllegalArgumentException if the decoded text is not exactly an
                // enum constant name.
                ScanQrCodeActivity.HashAlgorithm algorithm = ScanQrCodeActivity.HashAlgorithm.valueOf(DarKnight.getDecrypted(otpAuthModelArrayList.get(i).getAlgorithm()));

                Base32 codec = new Base32();
                // The secret is upper-cased before Base32 decoding into the raw HMAC key bytes.
                byte[] key = codec.decode(security.toUpperCase());

                // Keeps the last intDigit decimal digits. For example, 6 digits gives mod
                // 1,000,000.
                int mod = (int) Math.pow(10, intDigit);

                // Stays 0 for a type that is neither "totp" nor "hotp", which formats as all
                // zeros, e.g. "000000".
                int OTP = 0;
                if (otpType.equals("totp")) {
                    // Seconds since the epoch. With period 30 and time 1,000,000,005 the counter
                    // is 33,333,333.
                    long time = System.currentTimeMillis() / 1000;
                    OTP = TOTP(key, intPeriod, time, algorithm, 0);
                } else if (otpType.equals("hotp")) {
                    OTP = HOTP(key, Integer.parseInt(DarKnight.getDecrypted(otpAuthModelArrayList.get(i).getCounter())), algorithm);
                }

                // For example, a truncated hash of 1,357,872,921 with 6 digits gives 872921. A
                // remainder of 12,345 is padded to "012345".
                String otpText = formatTokenString(OTP % mod, intDigit);
                otpText = DarKnight.getEncrypted(otpText);
                otpAuthModelArrayList.get(i).setOne_time_password(otpText);
            } else {
                String security = DarKnight.getOldDecrypted(otpAuthModelArrayList.get(i).getSecurity().trim());
                int intDigit = Integer.parseInt(DarKnight.getOldDecrypted(otpAuthModelArrayList.get(i).getDigits()));
                int intPeriod = Integer.parseInt(DarKnight.getOldDecrypted(otpAuthModelArrayList.get(i).getPeriod()));
                String otpType = DarKnight.getOldDecrypted(otpAuthModelArrayList.get(i).getOtpType());
                ScanQrCodeActivity.HashAlgorithm algorithm = ScanQrCodeActivity.HashAlgorithm.valueOf(DarKnight.getOldDecrypted(otpAuthModelArrayList.get(i).getAlgorithm()));

                Base32 codec = new Base32();
                byte[] key = codec.decode(security.toUpperCase());

                int mod = (int) Math.pow(10, intDigit);

                int OTP = 0;
                if (otpType.equals("totp")) {
                    long time = System.currentTimeMillis() / 1000;
                    OTP = TOTP(key, intPeriod, time, algorithm, 0);
                } else if (otpType.equals("hotp")) {
                    OTP = HOTP(key, Integer.parseInt(DarKnight.getOldDecrypted(otpAuthModelArrayList.get(i).getCounter())), algorithm);
                }

                String otpText = formatTokenString(OTP % mod, intDigit);
                // The stored password is encoded with the same pre-API-26 scheme used to decode
                // its inputs.
                otpText = DarKnight.getOldEncrypted(otpText);
                otpAuthModelArrayList.get(i).setOne_time_password(otpText);
            }
        }
    }

    /**
     * The counter is the number of whole time steps since the epoch, plus offset, which is always
     * 0 in this file. A timeStepSec of 0 makes the long division throw ArithmeticException.
     */
    private static int TOTP(byte[] key, int timeStepSec, long currentTimeSec, ScanQrCodeActivity.HashAlgorithm algorithm, int offset) {
        long counter = (currentTimeSec / timeStepSec) + offset;
        return HOTP(key, counter, algorithm);
    }

    /**
     * Hashes the counter with the key and applies RFC 4226 dynamic truncation to a non-negative
     * 31-bit int. The caller reduces it to the wanted digit count.
     */
    private static int HOTP(byte[] key, long counter, ScanQrCodeActivity.HashAlgorithm algorithm) {
        // RFC 4226 - HOTP
        int OTP = 0;
        try {
            // ByteBuffer writes big-endian by default, giving the 8-byte counter layout RFC 4226
            // requires.
            byte[] data = ByteBuffer.allocate(8).putLong(counter).array();
            byte[] hash = generateHash(algorithm, key, data);

            // Truncate it to 4 bytes
            int start = hash[hash.length - 1] & 0xF;
            // start is the low nibble of the last hash byte, so 0 to 15. Reading four bytes from
            // there stays within a 20-byte SHA-1 hash (last index 18).
            int end = start + 4; // 4 bytes

            int truncHash = 0;
            for (int i = start; i < end; i++) {
                // Remove the most significant bit
                int value = hash[i] & 0xFF;
                if (i == start) {
                    // Masking the top bit of the first byte keeps the result non-negative, at most
                    // 2^31 - 1.
                    value = value & 0x7F;
                }
                // Bytes accumulate most significant first. For example, 0x50, 0xEF, 0x7F, 0x19
                // build 0x50EF7F19 = 1,357,872,921.
                truncHash = truncHash << 8;
                truncHash = truncHash | value;
            }

            OTP = truncHash;
        } catch (Exception e) {
            // Any failure, such as an unknown MAC name or a rejected key, is printed and yields 0.
            e.printStackTrace();
        }
        return OTP;
    }

    private static byte[] generateHash(ScanQrCodeActivity.HashAlgorithm algorithm,
                                       byte[] key, // Shared key
                                       byte[] data // Counter Bits
    ) throws NoSuchAlgorithmException, InvalidKeyException {
        final String HMAC = "Hmac";
        // The JCA name is "Hmac" plus the enum constant's name; a constant named SHA1 gives
        // "HmacSHA1".
        String mAlgo = HMAC + algorithm.toString();
        Mac mac = Mac.getInstance(mAlgo);
        mac.init(new SecretKeySpec(key, mAlgo));
        return mac.doFinal(data);
    }

    public static String formatTokenString(int tokenValue, int digit) {
        // Locale.ENGLISH keeps ASCII digits whatever the device locale is. The minimum digit count
        // pads with leading zeros, and grouping is off so 123456 never becomes "123,456".
        NumberFormat instance = NumberFormat.getInstance(Locale.ENGLISH);
        instance.setMinimumIntegerDigits(digit);
        instance.setGroupingUsed(false);
        return instance.format(tokenValue);
    }

    /**
     * Creates the preference helper and looks up the four views. It must run before any other
     * method here.
     */
    private void findView() {
        Pref = new CustomSharedPreference(this);
        recyclerView = findViewById(R.id.recycler_view);
        search_text = findViewById(R.id.search_text);
        cancel = findViewById(R.id.cancel);
        account_not = findViewById(R.id.account_not);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes the other activities in this task with the same affinity, not
        // only this screen.
        finishAffinity();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means the screen is never resumed later; a new launch starts again
        // with RESULT_CANCELED.
        finish();
    }
}
