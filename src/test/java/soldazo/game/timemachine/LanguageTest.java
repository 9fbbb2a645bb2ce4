/*
 * Exercises the main menu's language selector: the dialog's three rows with names and flags, its
 * close button, and picking Russian or Ukrainian. A pick recreates the menu, so the tests read
 * controller.get() again afterwards. in() resolves a string under a given locale for comparison.
 * The last test checks Utils.getTranslatedLocales and Utils.capitizeString after a switch to
 * Russian.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import soldazo.game.timemachine.langs.Utils;

public class LanguageTest extends GameTest {
    private static final Locale RUSSIAN = new Locale("ru", "RU");
    private static final Locale UKRAINIAN = new Locale("uk", "UA");

    @Test
    public void selectorListsThreeLanguagesWithFlagsAndCloseShutsIt() {
        MainActivity menu = open(MainActivity.class);
        menu.findViewById(R.id.langSelector).performClick();
        // ShadowAlertDialog holds the latest dialog shown, which is the selector the click opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        ListAdapter languages = dialog.getListView().getAdapter();
        int[] flags = {R.drawable.ic_flag_en, R.drawable.ic_flag_ru, R.drawable.ic_flag_ua};
        String[] names = {"English", "Russian", "Ukrainian"};
        assertEquals(3, languages.getCount());
        for (int i = 0; i < 3; i++) {
            // With a null convertView, getView inflates each row fresh so its text and flag can be
            // read.
            View row = languages.getView(i, null, dialog.getListView());
            assertEquals(names[i], ((TextView) row.findViewById(R.id.view_lang_text)).getText().toString());
            assertEquals(flags[i], image(row.findViewById(R.id.view_lang_flag)));
        }

        Button close = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(menu.getString(R.string.close), close.getText().toString());
        close.performClick();
        // Dismissal goes through the main looper; idling it lets the dismissal finish before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickedLanguageRecreatesTheMenuAndHoldsOnEveryScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Each row is {list index, locale, flag drawable}. Index 0, English, is not picked,
        // because the assertNotEquals against English below would then fail.
        Object[][] picks = {{1, RUSSIAN, R.drawable.ic_flag_ru}, {2, UKRAINIAN, R.drawable.ic_flag_ua}};
        for (Object[] pick : picks) {
            Locale language = (Locale) pick[1];
            MainActivity menu = controller.get();
            menu.findViewById(R.id.langSelector).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem((int) pick[0]);
            shadowOf(Looper.getMainLooper()).idle();

            // The pick recreates the activity, so the old menu reference is stale and
            // controller.get() returns the new one.
            menu = controller.get();
            String start = text(menu, R.id.ButtonStart);
            assertEquals(in(language, R.string.Button_Start), start);
            // Rules out a string that reads the same in English, which would let the previous
            // assertion pass without any switch.
            assertNotEquals(in(Locale.ENGLISH, R.string.Button_Start), start);
            assertEquals(Utils.capitizeString(language.getDisplayLanguage(language)),
                    text(menu, R.id.view_lang_selector_text));
            assertEquals(pick[2], image(menu.findViewById(R.id.view_lang_selector_flag)));

            // Newly opened screens must also use the picked language, so the choice outlives the
            // recreated menu.
            assertEquals(start, text(open(MainActivity.class), R.id.ButtonStart));
            assertEquals(in(language, R.string.Button_Title), text(open(Title.class), R.id.textView1));
        }
    }

    @Test
    public void translatedLocalesKeepRegionsLeaveTheScreenInItsLanguageAndCapitalisingKeepsBlanksEmpty() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.langSelector).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity menu = controller.get();
        String start = menu.getString(R.string.Button_Start);

        // Called after switching to Russian. The following asserts show that it leaves the menu's
        // strings and configuration in Russian.
        ArrayList<Locale> locales = Utils.getTranslatedLocales(menu, R.string.Button_Start, true);

        assertEquals(start, menu.getString(R.string.Button_Start));
        assertEquals(RUSSIAN.getLanguage(), menu.getResources().getConfiguration().locale.getLanguage());
        // English comes first. The rest are sorted before the comparison, so the test does not fix
        // their order.
        assertEquals(Locale.ENGLISH, locales.get(0));
        List<String> others = new ArrayList<>();
        for (Locale locale : locales.subList(1, locales.size())) others.add(locale.toLanguageTag());
        others.sort(null);
        assertEquals(Arrays.asList("ru", "ru-RU", "uk", "uk-UA"), others);
        assertEquals("English", Utils.capitizeString("english"));
        // A string of only blanks gives an empty string.
        assertEquals("", Utils.capitizeString("  "));
    }

    /**
     * Copies the app's configuration and sets the locale on the copy, so the string is resolved in
     * that language while the app's own configuration stays as it is.
     */
    private static String in(Locale language, int id) {
        Configuration config = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        config.setLocale(language);
        return RuntimeEnvironment.getApplication().createConfigurationContext(config).getString(id);
    }
}
