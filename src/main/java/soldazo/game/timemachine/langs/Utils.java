/*
 * Helpers that find which languages the app really translates and capitalise language names for
 * display. getTranslatedLocales first collects candidate locales, then compares the English form
 * of one string resource with each candidate's form. Each lookup uses resources built from a
 * copied Configuration.
 */
package soldazo.game.timemachine.langs;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import java.util.ArrayList;
import java.util.Locale;

public class Utils {

    // Returns English plus every locale whose translation of the given string differs from the English one.
    public static ArrayList<Locale> getTranslatedLocales(LocalizationActivity activity, int compairsonStringResourceID, boolean onlyThoseSupportedByThePhone){
        Locale originalLocale = Locale.ENGLISH;
        Resources resources = activity.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        ArrayList<Locale> rawLang = new ArrayList<>();
        ArrayList<String> addedKeys = new ArrayList<String>();
        String englishLang = originalLocale.getLanguage();

        // Asset locales are deduplicated by their full tag, so "fr" and "fr-CA" are both kept; the
        // other branch keeps one locale per language code.
        if(onlyThoseSupportedByThePhone){
            String[] locales = resources.getAssets().getLocales();
            for(String key : locales){
                // A prefix test, so any tag starting with "en", such as "en-GB", is skipped.
                if(key.startsWith(englishLang)) continue;
                if(!addedKeys.contains(key)) {
                    addedKeys.add(key);
                    rawLang.add(Locale.forLanguageTag(key));
                }
            }
        }else{
            for(Locale locale : Locale.getAvailableLocales()){
                String lang = locale.getLanguage();
                if(locale.getLanguage().equals(englishLang)) continue;
                if(!addedKeys.contains(lang)) {
                    addedKeys.add(lang);
                    rawLang.add(locale);
                }
            }
        }

        // config is a copy, and each comparison gets its own resources, so the activity keeps its
        // own locale.
        config.locale = originalLocale;
        Resources compairsonResource = activity.createConfigurationContext(config).getResources();
        String compairsonString = compairsonResource.getString(compairsonStringResourceID);

        ArrayList<Locale> final_list = new ArrayList<>();
        final_list.add(originalLocale);
        for(int i=0; i<rawLang.size(); i++){
            config.locale = rawLang.get(i);
            Resources compairResources = activity.createConfigurationContext(config).getResources();
            String resourceString = compairResources.getString(compairsonStringResourceID);
            // A locale with no translation of this string falls back to the same resources as
            // English and returns equal text, so it is dropped. For example, "Language" against
            // "Sprache" keeps German.
            if(!compairsonString.equals(resourceString)){
                final_list.add(config.locale);
            }
        }

        return final_list;
    }

    /**
     * Whitespace-only or empty input gives "". Otherwise only the first character is upper-cased
     * and nothing is trimmed, so "español" becomes "Español" but " x" stays " x".
     */
    public static String capitizeString(String str){
        return str.trim().equals("") ? "" : str.substring(0,1).toUpperCase() + str.substring(1);
    }
}
