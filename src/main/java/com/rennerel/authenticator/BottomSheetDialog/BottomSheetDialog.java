/*
 * Shows one radio button per supported language, pre-checked from the stored "Language" code, and
 * turns a new check into a language switch. Ids and codes are paired by index across two parallel
 * arrays, which both the pre-select loop and the listener walk. On a switch the code is stored,
 * applied to resources, and then the whole task is replaced by a fresh splash screen.
 */
package com.rennerel.authenticator.BottomSheetDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.LanguageManager;
import com.rennerel.authenticator.activities.SplashActivity;

/**
 * Language picker shown from Settings. Picking a language stores its code under "Language",
 * applies it and restarts the app at the splash screen.
 */
public class BottomSheetDialog extends BottomSheetDialogFragment {

    // The radio button ids and the language codes they stand for, in the same order.
    private final int[] languageIds = {R.id.english, R.id.arabic, R.id.chinese, R.id.chinese_tred, R.id.french, R.id.german,
            R.id.indonesian, R.id.italian, R.id.japanese, R.id.korean, R.id.malay, R.id.portuguese, R.id.russian,
            R.id.spanish, R.id.thai, R.id.turkish, R.id.ukrain, R.id.vietnamese};
    /**
     * Must have the same length and order as languageIds: index i of one names the same language
     * as index i of the other, e.g. index 4 pairs R.id.french with "fr".
     */
    private final String[] languageCodes = {"en", "ar", "zh", "zh-TW", "fr", "de",
            "id", "it", "ja", "ko", "ms", "pt", "ru",
            "es", "th", "tr", "uk", "vi"};

    /**
     * Created in onCreateView and reused by changeLanguage, so changeLanguage can only run after
     * the view exists.
     */
    private CustomSharedPreference Pref;

    public BottomSheetDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.language_change_dialog, container, false);
        Pref = new CustomSharedPreference(requireContext());
        RadioGroup radio_group = view.findViewById(R.id.radio_group);

        // The stored language is pre-selected; with none stored, English is.
        String current = Pref.getkeyvalue("Language");
        // Checked first so an unknown or empty code leaves English selected; a match in the loop
        // below then overrides it.
        radio_group.check(R.id.english);
        for (int i = 0; i < languageCodes.length; i++) {
            if (languageCodes[i].equals(current)) {
                radio_group.check(languageIds[i]);
            }
        }

        // Registered only after the initial check, so pre-selecting the stored language does not
        // fire a switch and restart.
        radio_group.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < languageIds.length; i++) {
                if (languageIds[i] == checkedId) {
                    changeLanguage(languageCodes[i]);
                }
            }
        });
        return view;
    }

    private void changeLanguage(String code) {
        Pref.setkeyvalue("Language", code);
        new LanguageManager(requireContext()).updateResources(code);
        Intent intent = new Intent(requireContext(), SplashActivity.class);
        // NEW_TASK with CLEAR_TASK finishes every activity in the current task, so every screen is
        // rebuilt under the new locale, starting from SplashActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        dismiss();
    }
}
