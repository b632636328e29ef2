/*
 * Lets the user add an authenticator account by typing an issuer, an account name and a secret
 * key, with optional advanced choices of time- or counter-based codes, 6, 7 or 8 digits, and SHA1,
 * SHA256 or SHA512. onCreate calls findView to build the empty AuthModel and the preference store
 * and to bind views, then ClickEvent wires the toggle buttons, which behave as three exclusive
 * groups, and the add button. On add, the saved account list is read back from
 * CustomSharedPreference and each stored key is decoded so a duplicate secret can be rejected.
 * Every field of the new model then goes through DarKnight before the extended list is written
 * back and MainActivity is started. Text watchers on the three inputs only dim or brighten the add
 * button.
 */
package com.rennerel.authenticator.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.DarKnight;
import com.rennerel.authenticator.Utils.Utils;
import com.rennerel.authenticator.database.AuthModel;

import java.util.ArrayList;
import java.util.Calendar;

public class EnterCodeManuallyActivity extends AppCompatActivity {

    /**
     * Toggle buttons that the click handlers keep as exclusive groups (OTP type, digit count, hash
     * algorithm); their checked state is read only when the account is saved.
     */
    private MaterialButton time_based, counter_based, six_digit, seven_digit, eight_digit, sha_one, sha_two, sha_three;
    private ImageView open_advance_option;
    private TextView add_app_auth, counter_text, error_message;
    private CardView card_one_view, card_back;
    private EditText enter_issuer_name, enter_account_name, enter_security_key, enter_counter;
    private CustomSharedPreference Pref;
    private ArrayList<AuthModel> authModelArrayList;
    /**
     * Single model created in findView and filled field by field when the add button passes
     * validation.
     */
    private AuthModel authModel;
    private ConstraintLayout constraint;
    /**
     * Set true only after the entered key passes the duplicate check; reset at the start of every
     * add click.
     */
    private boolean isReadDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.convertLanguage(EnterCodeManuallyActivity.this);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while a secret
        // key is on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_enter_code_manually);

        // findView must run first: it creates Pref and authModel and binds every view that
        // ClickEvent attaches listeners to.
        findView();

        ClickEvent();

        Utils.analytics(EnterCodeManuallyActivity.this, "Add_Manually_view");


        // Shows the counter input only if the layout starts with the counter-based button checked;
        // after that, the two type listeners toggle it.
        if (counter_based.isChecked()) {
            enter_counter.setVisibility(View.VISIBLE);
            counter_text.setVisibility(View.VISIBLE);
        }
    }

    private void ClickEvent() {

        // Time-based codes take no counter, so the counter label and input are set to GONE, which
        // also frees their space in the layout.
        time_based.setOnClickListener(view -> {

            Utils.analytics(EnterCodeManuallyActivity.this, "Add_Manually_Advanced_TimeBased");
            time_based.setChecked(true);
            counter_based.setChecked(false);
            enter_counter.setVisibility(View.GONE);
            counter_text.setVisibility(View.GONE);

        });

        counter_based.setOnClickListener(view -> {
            Utils.analytics(EnterCodeManuallyActivity.this, "Add_Manually_Advanced_CounterBased");

            time_based.setChecked(false);
            counter_based.setChecked(true);
            enter_counter.setVisibility(View.VISIBLE);
            counter_text.setVisibility(View.VISIBLE);
        });

        // Each digit button checks itself and unchecks the other two, so the three behave like a
        // radio group.
        six_digit.setOnClickListener(view -> {
            Utils.analytics(EnterCodeManuallyActivity.this, "Add_Manually_Advanced_6Digit");

            six_digit.setChecked(true);
            seven_digit.setChecked(false);
            eight_digit.setChecked(false);
        });

        seven_digit.setOnClickListener(view -> {
            Utils.analytics(EnterCodeManuallyActivity.this, "Add_Manually_Advanced_7Digit");

            six_digit.setChecked(false);
            seven_digit.setChecked(true);
            eight_digit.setChecked(false);
        });

        eight_digit.setOnClickListener(view -> {
            Utils.analytics(EnterCodeManuallyActivity.this, "Add_Manually_Advanced_8Digit");

            six_digit.setChecked(false);
            seven_digit.setChecked(false);
            eight_digit.setChecked(true);
        });

        // The algorithm buttons follow the same one-of-three pattern as the digit buttons.
        sha_one.setOnClickListener(view -> {
            Utils.analytics(EnterCodeManuallyActivity.this, "Add_Manually_Advanced_SHA1");

            sha_one.setChecked(true);
            sha_two.setChecked(false);
            sha_three.setChecked(false);
        });

        sha_two.setOnClickListener(view -> {
            Utils.analytics(EnterCodeManuallyActivity.this, "Add_Manually_Advanced_SHA256");

            sha_one.setChecked(false);
            sha_two.setChecked(true);
            sha_three.setChecked(false);
        });

        sha_three.setOnClickListener(view -> {
            Utils.analytics(EnterCodeManuallyActivity.this, "Add_Manually_Advanced_SHA512");

            sha_one.setChecked(false);
            sha_two.setChecked(false);
            sha_three.setChecked(true);
        });

        // Tapping the header rotates the arrow and opens the advanced card with a grow animation.
        // It then resets every choice to time-based, 6 digits and SHA1, so earlier selections are
        // discarded on each tap.
        constraint.setOnClickListener(view -> {

            Utils.analytics(EnterCodeManuallyActivity.this, "Add_Manually_Advanced");
            open_advance_option.animate().rotation(180.0f).setDuration(200);

            card_one_view.setVisibility(View.VISIBLE);
            // Scales Y from 0 to full height while X stays at 1, over 500 ms, so the card unfolds
            // vertically.
            final ScaleAnimation animate = new ScaleAnimation(1, 1, 0, 1);
            animate.setDuration(500);
            card_one_view.setAnimation(animate);
            card_one_view.setClickable(false);
            time_based.setChecked(true);
            counter_based.setChecked(false);
            six_digit.setChecked(true);
            seven_digit.setChecked(false);
            eight_digit.setChecked(false);
            sha_one.setChecked(true);
            sha_two.setChecked(false);
            sha_three.setChecked(false);

        });

        card_back.setOnClickListener(view -> {
            Utils.analytics(EnterCodeManuallyActivity.this, "Add_Manually_back");
            finish();
        });

        add_app_auth.setOnClickListener(v -> {

            // The key must be non-empty and at least 4 characters once trimmed; for example "  ab
            // " trims to "ab", length 2, and shows the secret-key error. The issuer and account
            // name only need to be non-empty.
            if (!enter_security_key.getText().toString().isEmpty() && enter_security_key.getText().toString().trim().length() >= 4) {
                if (!enter_account_name.getText().toString().isEmpty() && !enter_issuer_name.getText().toString().isEmpty()) {

                    // Rebuilt from preferences on every click so the saved accounts and the new
                    // one are written back together as one list.
                    authModelArrayList = new ArrayList<>();
                    ArrayList<String> arrayList = new ArrayList<String>();
                    isReadDone = false;
                    if (Pref.getArrayValue() != null) {
                        authModelArrayList.addAll(Pref.getArrayValue());

                        // Stored keys are decoded with the routine matching the running API level
                        // (26 and up versus older) so they can be compared with the plain text the
                        // user typed.
                        for (int i = 0; i < authModelArrayList.size(); i++) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                arrayList.add(DarKnight.getDecrypted(authModelArrayList.get(i).getSecurity()));
                            } else {
                                arrayList.add(DarKnight.getOldDecrypted(authModelArrayList.get(i).getSecurity()));
                            }

                        }

                    }

                    // An exact, case-sensitive match against any stored key blocks the add with a
                    // toast; with no stored accounts the key is accepted at once.
                    if (!arrayList.isEmpty()) {
                        if (!arrayList.contains(enter_security_key.getText().toString())) {
                            isReadDone = true;
                        } else {
                            Toast.makeText(EnterCodeManuallyActivity.this, "Account already exists", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        isReadDone = true;
                    }

                    // Every stored field is encoded with DarKnight.getEncrypted on API 26+ and
                    // getOldEncrypted below, the same split used for decoding above.
                    if (isReadDone) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            String securityKey = DarKnight.getEncrypted(enter_security_key.getText().toString());
                            authModel.setSecurity(securityKey);
                        } else {
                            String securityKey = DarKnight.getOldEncrypted(enter_security_key.getText().toString());
                            authModel.setSecurity(securityKey);
                        }

                        if (!enter_account_name.getText().toString().isEmpty()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                String accountName = DarKnight.getEncrypted(enter_account_name.getText().toString());
                                authModel.setAccount_name(accountName);
                            } else {
                                String accountName = DarKnight.getOldEncrypted(enter_account_name.getText().toString());
                                authModel.setAccount_name(accountName);
                            }

                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                authModel.setAccount_name(DarKnight.getEncrypted(""));
                            } else {
                                authModel.setAccount_name(DarKnight.getOldEncrypted(""));
                            }
                        }

                        if (!enter_issuer_name.getText().toString().isEmpty()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Percent signs are stripped from the issuer, for example
                                // "My%Site" is stored as "MySite".
                                String issuer = DarKnight.getEncrypted(enter_issuer_name.getText().toString().replace("%", ""));
                                authModel.setIssuer(issuer);
                            } else {
                                String issuer = DarKnight.getOldEncrypted(enter_issuer_name.getText().toString().replace("%", ""));
                                authModel.setIssuer(issuer);
                            }

                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                authModel.setIssuer(DarKnight.getEncrypted(""));
                            } else {
                                authModel.setIssuer(DarKnight.getOldEncrypted(""));
                            }

                        }

                        final Calendar cal = Calendar.getInstance();

                        // Counter-based accounts are stored as "hotp" and others as "totp". The
                        // counter defaults to "0" and takes the typed value only for hotp with a
                        // non-empty field, so a counter typed for totp is ignored.
                        String type = counter_based.isChecked() ? "hotp" : "totp";
                        String counter = "0";
                        if (counter_based.isChecked() && !enter_counter.getText().toString().isEmpty()) {
                            counter = enter_counter.getText().toString();
                        }
                        // Buttons are tested from the largest down, so SHA512 wins over SHA256 and
                        // 8 over 7. SHA1 or 6 digits is used when neither of the other two buttons
                        // is checked.
                        final String algo = sha_three.isChecked() ? "SHA512" : sha_two.isChecked() ? "SHA256" : "SHA1";
                        final String digits = eight_digit.isChecked() ? "8" : seven_digit.isChecked() ? "7" : "6";


                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            String otpType = DarKnight.getEncrypted(type);
                            String encryptedCounter = DarKnight.getEncrypted(counter);
                            String encryptedAlgo = DarKnight.getEncrypted(algo);
                            String encryptedDigits = DarKnight.getEncrypted(digits);
                            // The period is always "30" whatever the type, and the time is the
                            // Date string of the current moment, both encoded like the other
                            // fields.
                            String encryptedPeriod = DarKnight.getEncrypted("30");
                            String encryptedTime = DarKnight.getEncrypted(String.valueOf(cal.getTime()));

                            authModel.setOtpType(otpType);
                            authModel.setAlgorithm(encryptedAlgo);
                            authModel.setDigits(encryptedDigits);
                            authModel.setPeriod(encryptedPeriod);
                            authModel.setTime(encryptedTime);
                            authModel.setCounter(encryptedCounter);
                        } else {
                            String otpType = DarKnight.getOldEncrypted(type);
                            String encryptedCounter = DarKnight.getOldEncrypted(counter);
                            String encryptedAlgo = DarKnight.getOldEncrypted(algo);
                            String encryptedDigits = DarKnight.getOldEncrypted(digits);

                            String encryptedPeriod = DarKnight.getOldEncrypted("30");
                            String encryptedTime = DarKnight.getOldEncrypted(String.valueOf(cal.getTime()));

                            authModel.setOtpType(otpType);
                            authModel.setAlgorithm(encryptedAlgo);
                            authModel.setDigits(encryptedDigits);
                            authModel.setPeriod(encryptedPeriod);
                            authModel.setTime(encryptedTime);
                            authModel.setCounter(encryptedCounter);
                        }


                        // The whole list, old entries plus the new one, replaces the stored array.
                        authModelArrayList.add(authModel);
                        Pref.setArrayValue(authModelArrayList);

                        // Counts successful adds as a string stepping from empty through "1", "2"
                        // and "3" to "4"; at "4" or any other value it is left unchanged.
                        if (Pref.getkeyvalue("ServiceSuccessFull").equals("")) {
                            Pref.setkeyvalue("ServiceSuccessFull", "1");
                        } else if (Pref.getkeyvalue("ServiceSuccessFull").equals("1")) {
                            Pref.setkeyvalue("ServiceSuccessFull", "2");
                        } else if (Pref.getkeyvalue("ServiceSuccessFull").equals("2")) {
                            Pref.setkeyvalue("ServiceSuccessFull", "3");
                        } else if (Pref.getkeyvalue("ServiceSuccessFull").equals("3")) {
                            Pref.setkeyvalue("ServiceSuccessFull", "4");
                        }

                        // Marks that an account was added unless the flag is already "Never",
                        // which is kept as it is.
                        if (!Pref.getkeyvalue("Story_add").equals("Never")) {
                            Pref.setkeyvalue("Story_add", "Yes");
                        } else {
                            Pref.setkeyvalue("Story_add", "Never");
                        }

                        Utils.analytics(EnterCodeManuallyActivity.this, "Add_Manually_done");

                        // MainActivity is started without finishing this screen.
                        startActivity(new Intent(EnterCodeManuallyActivity.this, MainActivity.class));
                    }
                } else {
                    error_message.setText(getResources().getString(R.string.please_enter_issuer_account_name));
                    error_message.setVisibility(View.VISIBLE);
                }
            } else {
                // Because the key is checked first, a short key shows this message even when the
                // names are also empty.
                error_message.setText(getResources().getString(R.string.please_enter_secrete_key));
                error_message.setVisibility(View.VISIBLE);
            }
        });

        // The three watchers share one rule: the add button is fully opaque only when all three
        // fields are non-empty, and half transparent otherwise. This is only a visual hint; the
        // button stays clickable and the click handler does its own, stricter key check.
        enter_security_key.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is this field's new text, so only the other two fields are read from their
                // views. For example, a 2-character key with both names filled makes the button
                // opaque even though the 4-character rule will reject it.
                if (s.length() >= 1 && !enter_account_name.getText().toString().isEmpty() && !enter_issuer_name.getText().toString().isEmpty()) {
                    add_app_auth.setAlpha(1);
                } else {
                    add_app_auth.setAlpha(0.5f);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        enter_account_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule, seen from the account-name field.
                if (s.length() >= 1 && !enter_security_key.getText().toString().isEmpty() && !enter_issuer_name.getText().toString().isEmpty()) {
                    add_app_auth.setAlpha(1);
                } else {
                    add_app_auth.setAlpha(0.5f);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        enter_issuer_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule, seen from the issuer field.
                if (s.length() >= 1 && !enter_security_key.getText().toString().isEmpty() && !enter_account_name.getText().toString().isEmpty()) {
                    add_app_auth.setAlpha(1);
                } else {
                    add_app_auth.setAlpha(0.5f);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void findView() {
        // The theme is applied before any view is looked up.
        Utils.theme(EnterCodeManuallyActivity.this);
        authModel = new AuthModel();
        Pref = new CustomSharedPreference(EnterCodeManuallyActivity.this);
        // Arabic forces right-to-left layout on the whole window; every other language setting
        // gets left-to-right.
        if (Pref.getkeyvalue("Language").equals("ar")) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        time_based = findViewById(R.id.time_based);
        counter_based = findViewById(R.id.counter_based);
        six_digit = findViewById(R.id.six_digit);
        seven_digit = findViewById(R.id.seven_digit);
        eight_digit = findViewById(R.id.eight_digit);
        sha_one = findViewById(R.id.sha_one);
        sha_two = findViewById(R.id.sha_two);
        sha_three = findViewById(R.id.sha_three);

        open_advance_option = findViewById(R.id.open_advance_option);
        card_one_view = findViewById(R.id.card_one_view);
        enter_issuer_name = findViewById(R.id.enter_issuer_name);
        enter_account_name = findViewById(R.id.enter_account_name);
        enter_security_key = findViewById(R.id.enter_security_key);
        add_app_auth = findViewById(R.id.add_app_auth);
        counter_text = findViewById(R.id.counter_text);
        enter_counter = findViewById(R.id.enter_counter);
        error_message = findViewById(R.id.error_message);
        card_back = findViewById(R.id.card_back);
        constraint = findViewById(R.id.constraint);

        // Starts dimmed because all three inputs begin empty.
        add_app_auth.setAlpha(0.5f);
    }

}
