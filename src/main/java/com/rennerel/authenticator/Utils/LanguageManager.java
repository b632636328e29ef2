/*
 * Switches the app's locale from a language tag: it sets the JVM default locale and rewrites the
 * configuration of the given context's Resources, including layout direction, so strings loaded
 * afterwards use that language.
 */
package com.rennerel.authenticator.Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LanguageManager {

    private final Context context;

    public LanguageManager(Context context) {
        this.context = context;
    }

    public void updateResources(String code) {
        // A tag such as "zh-TW" gives language zh with region TW; setLayoutDirection makes "ar"
        // right-to-left.
        Locale locale = Locale.forLanguageTag(code);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
