/*
 * Lets the user into MainActivity only with the stored password or a strong biometric check.
 * onCreate wires the password button. Only when "BiometricAvailable" is "Yes" does it build the
 * prompt, show it at once, and show the biometric button for retries. Both paths end in
 * moveToMain, which starts MainActivity and closes this screen.
 */
package com.rennerel.authenticator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.Utils;

/**
 * Lock screen shown at launch when a password is stored or biometric login is on. The stored
 * password or a successful biometric prompt opens MainActivity.
 */
public class LoginActivity extends AppCompatActivity {
    private CustomSharedPreference Pref;
    private EditText enter_password;
    private TextView unlock, wrong_password, bio_login;
    /**
     * Built only when biometrics are available; otherwise bio_login is gone, so its listener never
     * runs while these fields are null.
     */
    private BiometricPrompt biometricPrompt;
    private BiometricPrompt.PromptInfo promptInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.convertLanguage(LoginActivity.this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_login);
        findView();
        ClickEvent();
        Utils.analytics(this, "Login_view");
        // setBiometricPrompt must run before authenticate, because it creates both biometricPrompt
        // and promptInfo.
        if (Pref.getkeyvalue("BiometricAvailable").equals("Yes")) {
            bio_login.setVisibility(View.VISIBLE);
            setBiometricPrompt();
            biometricPrompt.authenticate(promptInfo);
        } else {
            bio_login.setVisibility(View.GONE);
        }
    }

    private void ClickEvent() {
        unlock.setOnClickListener(view -> {
            String password = enter_password.getText().toString();
            // The empty check means an empty entry never unlocks, even when no password is stored
            // and the key reads as "".
            if (!password.isEmpty() && password.equals(Pref.getkeyvalue("Account_password"))) {
                Utils.analytics(LoginActivity.this, "Login_Unlock");
                moveToMain();
            } else {
                Utils.analytics(LoginActivity.this, "Login_Wrong_Password");
                wrong_password.setVisibility(View.VISIBLE);
                wrong_password.setText(R.string.the_password_you_entered_is_wrong_please_try_again);
            }
        });

        bio_login.setOnClickListener(view -> {
            Utils.analytics(LoginActivity.this, "Login_Biometric");
            biometricPrompt.authenticate(promptInfo);
        });
    }

    private void setBiometricPrompt() {
        // The main executor delivers callbacks on the UI thread. Only success is handled, so an
        // error, a cancel or a failed scan leaves the screen as it is, ready for the password or a
        // retry.
        biometricPrompt = new BiometricPrompt(LoginActivity.this, ContextCompat.getMainExecutor(this), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                Utils.analytics(LoginActivity.this, "Login_Biometric_Success");
                moveToMain();
            }
        });
        // With only BIOMETRIC_STRONG allowed, the library requires a negative button, hence the
        // cancel text.
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getResources().getString(R.string.authenticator))
                .setDescription(getResources().getString(R.string.use_finger_print_to_login))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .setNegativeButtonText(getResources().getString(R.string.cancel))
                .build();
    }

    private void moveToMain() {
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        // Finishing removes the lock screen, so Back from MainActivity does not return to it.
        finish();
    }

    private void findView() {
        Utils.theme(this);
        Pref = new CustomSharedPreference(this);
        // Only Arabic gets right-to-left; any other stored code, or none, gets left-to-right.
        if (Pref.getkeyvalue("Language").equals("ar")) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        enter_password = findViewById(R.id.enter_password);
        unlock = findViewById(R.id.unlock);
        wrong_password = findViewById(R.id.wrong_password);
        bio_login = findViewById(R.id.bio_login);
    }
}
