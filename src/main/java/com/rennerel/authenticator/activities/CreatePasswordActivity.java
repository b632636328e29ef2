/*
 * Lets the user set the app password. A text watcher keeps a live hint and the button's dimming in
 * step with the lengths typed, and the create button rechecks everything before storing. The saved
 * value goes to "Account_password", the key LoginActivity compares against, and the screen then
 * closes.
 */
package com.rennerel.authenticator.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.Utils;

/**
 * First password, opened from Settings when none is stored. Same rules as ChangePasswordActivity:
 * at least 8 characters and both fields equal.
 */
public class CreatePasswordActivity extends AppCompatActivity {
    private CustomSharedPreference Pref;
    private EditText enter_password, enter_conform_password;
    private TextView create_password, password_not_match;
    private CardView card_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the inflated layout picks up the stored language.
        Utils.convertLanguage(CreatePasswordActivity.this);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_create_password);
        findView();
        ClickEvent();
    }

    private void ClickEvent() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Lengths are untrimmed here while the button trims, so "abcdefg " (seven letters
                // and a space) brightens the button, yet a tap still reports the 8-character
                // message.
                if (enter_password.getText().toString().length() < 8 || enter_conform_password.getText().toString().length() < 8) {
                    password_not_match.setVisibility(View.VISIBLE);
                    password_not_match.setText(R.string.please_enter_more_than_8_character);
                    // The alpha is only a visual hint; the click listener still runs and does its
                    // own checks.
                    create_password.setAlpha(0.5F);
                } else {
                    password_not_match.setVisibility(View.GONE);
                    create_password.setAlpha(1.0F);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        enter_password.addTextChangedListener(textWatcher);
        enter_conform_password.addTextChangedListener(textWatcher);

        // Checks run in order (empty, then too short, then mismatch), and the first one that fails
        // sets the message; the hint is made visible up front and hidden again only on success.
        create_password.setOnClickListener(view -> {
            String password = enter_password.getText().toString().trim();
            String confirmPassword = enter_conform_password.getText().toString().trim();
            password_not_match.setVisibility(View.VISIBLE);
            if (password.isEmpty() || confirmPassword.isEmpty()) {
                password_not_match.setText(R.string.please_enter_password);
            } else if (password.length() < 8 || confirmPassword.length() < 8) {
                password_not_match.setText(R.string.please_enter_more_than_8_character);
            } else if (!password.equals(confirmPassword)) {
                password_not_match.setText(R.string.password_does_not_match_please_try_again);
            } else {
                password_not_match.setVisibility(View.GONE);
                Utils.analytics(CreatePasswordActivity.this, "Settings_Create_Password_Create");
                // Stored as the trimmed text, so leading or trailing spaces typed here are not
                // part of the saved password.
                Pref.setkeyvalue("Account_password", password);
                finish();
            }
        });

        card_back.setOnClickListener(view -> {
            Utils.analytics(CreatePasswordActivity.this, "Settings_Create_Password_back");
            finish();
        });
    }

    private void findView() {
        Utils.theme(this);
        // Pref is set here, before ClickEvent attaches the listener that writes through it.
        Pref = new CustomSharedPreference(this);
        // Only Arabic forces right-to-left; every other stored code, including none, gets
        // left-to-right.
        if (Pref.getkeyvalue("Language").equals("ar")) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        enter_password = findViewById(R.id.enter_password);
        enter_conform_password = findViewById(R.id.enter_conform_password);
        create_password = findViewById(R.id.create_password);
        password_not_match = findViewById(R.id.password_not_match);
        card_back = findViewById(R.id.card_back);
        // Starts dimmed because both fields start empty.
        create_password.setAlpha(0.5F);
    }
}
