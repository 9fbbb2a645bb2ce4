/*
 * Stand-in for the outside library com.akexorcist:localization, which no registry here serves.
 * Written for this game from its callers: an AppCompatActivity that keeps the chosen language
 * across restarts, opens every screen in it, and recreates the screen when it changes.
 */
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class LocalizationActivity extends AppCompatActivity {
    private static final String PREFS = "localization";
    private static final String KEY_LANGUAGE = "language";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        applyLanguage(getCurrentLanguage());
    }

    /** The kept language, or the device's own when none was chosen yet. */
    public Locale getCurrentLanguage() {
        String tag = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_LANGUAGE, null);
        return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    /** Keeps the language for later starts and shows this screen again in it. */
    public void setLanguage(Locale locale) {
        if (locale.equals(getCurrentLanguage())) return;
        getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                .putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        applyLanguage(locale);
        recreate();
    }

    private void applyLanguage(Locale locale) {
        Locale.setDefault(locale);
        Resources resources = getBaseContext().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
