/*
 * Lets the user replace the account password stored under the "Account_password" preference. Three
 * text watchers keep the Update button dimmed, and show a hint, while any of the three fields
 * holds fewer than 8 characters. On click, the handler checks again, in order: the old password is
 * entered and equals the stored one, both new fields are filled, each is at least 8 characters
 * after trimming, they are equal, and the new one differs from the current one. The first check
 * that fails writes its message into the single password_not_match view. If every check passes,
 * the trimmed new password is saved and the user returns to SettingActivity.
 */
package com.rennerel.authenticator.activities;

import android.content.Intent;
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

public class ChangePasswordActivity extends AppCompatActivity {
    private CustomSharedPreference Pref;
    private EditText enter_old_password, enter_new_password, re_enter_new_password;
    /**
     * password_not_match is shared by every hint and error, so each message replaces the one
     * before it.
     */
    private TextView update_password, password_not_match;
    private CardView card_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.convertLanguage(ChangePasswordActivity.this);
        // FLAG_SECURE keeps password entry out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_change_password);
        findView();
        ClickEvent();
    }

    private void ClickEvent() {
        enter_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // charSequence is this field's new text, and the other two fields are read
                // directly. All three watchers apply the same rule, so the result does not depend
                // on which field changed. For example, old 8, new 8 and re-entry 7 characters
                // keeps the hint and alpha 0.5. Lengths here are not trimmed.
                if (charSequence.length() < 8 || re_enter_new_password.getText().toString().length() < 8 || enter_old_password.getText().toString().length() < 8) {
                    password_not_match.setVisibility(View.VISIBLE);
                    password_not_match.setText(R.string.please_enter_more_than_8_character);
                    // Dimming is only visual; the button still takes clicks and relies on the
                    // handler's own checks.
                    update_password.setAlpha(0.5F);
                } else {
                    password_not_match.setVisibility(View.GONE);
                    update_password.setAlpha(1.0F);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        re_enter_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() < 8 || enter_new_password.getText().toString().length() < 8 || enter_old_password.getText().toString().length() < 8) {
                    password_not_match.setVisibility(View.VISIBLE);
                    password_not_match.setText(R.string.please_enter_more_than_8_character);
                    update_password.setAlpha(0.5F);
                } else {
                    password_not_match.setVisibility(View.GONE);
                    update_password.setAlpha(1.0F);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        enter_old_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() < 8 || enter_new_password.getText().toString().length() < 8 || re_enter_new_password.getText().toString().length() < 8) {
                    password_not_match.setVisibility(View.VISIBLE);
                    password_not_match.setText(R.string.please_enter_more_than_8_character);
                    update_password.setAlpha(0.5F);
                } else {
                    password_not_match.setVisibility(View.GONE);
                    update_password.setAlpha(1.0F);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        update_password.setOnClickListener(view -> {
            if(!enter_old_password.getText().toString().isEmpty()){
                // The old password is compared untrimmed against the stored value.
                if (enter_old_password.getText().toString().equals(Pref.getkeyvalue("Account_password"))) {
                    if (!enter_new_password.getText().toString().trim().isEmpty() && !re_enter_new_password.getText().toString().isEmpty()) {
                        // If either trimmed entry is shorter than 8, no branch here sets a
                        // message, so the view keeps whatever a watcher last showed. For example,
                        // "abcdefg " counts 8 in the watcher but 7 here.
                        if (enter_new_password.getText().toString().trim().length() >= 8 && re_enter_new_password.getText().toString().trim().length() >= 8) {
                            if (enter_new_password.getText().toString().trim().equals(re_enter_new_password.getText().toString().trim())) {
                                if (!enter_new_password.getText().toString().equals(Pref.getkeyvalue("Account_password"))) {
                                    Utils.analytics(ChangePasswordActivity.this, "Settings_Change_Password_Update");
                                    // The trimmed text is saved, so "password1 " is stored as
                                    // "password1".
                                    Pref.setkeyvalue("Account_password", enter_new_password.getText().toString().trim());
                                    Intent intent = new Intent(ChangePasswordActivity.this, SettingActivity.class);
                                    // CLEAR_TOP reuses SettingActivity if it is already in the
                                    // back stack and removes the activities above it, including
                                    // this one.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else {
                                    password_not_match.setVisibility(View.VISIBLE);
                                    password_not_match.setText(R.string.not_match_with_current);
                                }
                            } else {
                                password_not_match.setVisibility(View.VISIBLE);
                                password_not_match.setText(R.string.password_does_not_match_please_try_again);
                            }
                        }
                    } else {
                        password_not_match.setVisibility(View.VISIBLE);
                        password_not_match.setText(R.string.please_enter_new_password);
                    }
                } else {
                    password_not_match.setVisibility(View.VISIBLE);
                    password_not_match.setText(R.string.invalid_current_password);
                }
            }else{
                password_not_match.setVisibility(View.VISIBLE);
                password_not_match.setText(R.string.enter_old_password);
            }
        });

        card_back.setOnClickListener(view -> {
            Utils.analytics(ChangePasswordActivity.this, "Settings_Change_Password_back");
            finish();
        });

    }

    private void findView() {
        Utils.theme(this);
        Pref = new CustomSharedPreference(this);
        // A "Language" value of "ar" lays the window out right-to-left; any other value forces
        // left-to-right.
        if(Pref.getkeyvalue("Language").equals("ar")){
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }else {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        enter_old_password = findViewById(R.id.enter_old_password);
        enter_new_password = findViewById(R.id.enter_new_password);
        re_enter_new_password = findViewById(R.id.re_enter_new_password);
        update_password = findViewById(R.id.update_password);
        password_not_match = findViewById(R.id.password_not_match);
        card_back = findViewById(R.id.card_back);
        // Starts dimmed because all three fields are empty until a watcher runs.
        update_password.setAlpha(0.5F);

    }
}
