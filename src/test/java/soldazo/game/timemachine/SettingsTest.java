/*
 * Tests the Settings screen. Its three check boxes start from saved values and show checked when
 * unset, and each click writes its key. Unchecking back switches to the white theme by restarting
 * Settings, and the save button and back key return to the menu. The background helper reads the
 * colour of the first view under the content frame.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.Test;

public class SettingsTest extends GameTest {

    @Test
    public void checkBoxesOpenAsSavedAndSaveOnEveryClick() {
        // Only sound is saved. Music and back are unset and still show checked.
        save().edit().putBoolean("sound_button", false).apply();
        Settings settings = open(Settings.class);
        CheckBox sound = settings.findViewById(R.id.sound);
        CheckBox music = settings.findViewById(R.id.music);
        assertFalse(sound.isChecked());
        assertTrue(music.isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.back)).isChecked());

        sound.performClick();
        assertTrue(save().getBoolean("sound_button", false));
        music.performClick();
        assertFalse(save().getBoolean("music_button", true));
    }

    @Test
    public void switchingTheBackgroundReopensSettingsWhiteAndEveryScreenFollows() {
        Settings settings = open(Settings.class);
        assertEquals(Color.BLACK, background(settings));

        settings.findViewById(R.id.back).performClick();

        // back set to false is the white theme, and every screen opened afterwards reads it.
        assertFalse(save().getBoolean("back", true));
        assertEquals(Settings.class, started(settings));
        assertEquals(Color.WHITE, background(open(Settings.class)));
        assertEquals(Color.WHITE, background(open(MainActivity.class)));
        assertEquals(Color.WHITE, background(open(Title.class)));
        assertEquals(Color.WHITE, background(open(Passing.class)));
    }

    @Test
    public void saveAndBackReturnToTheMenu() {
        Settings settings = open(Settings.class);
        settings.findViewById(R.id.ButtonSettingsSave).performClick();
        assertEquals(MainActivity.class, started(settings));

        settings = open(Settings.class);
        settings.onBackPressed();
        assertEquals(MainActivity.class, started(settings));
    }

    /**
     * Casts the root view's background to ColorDrawable, so a layout with any other background
     * makes this cast fail.
     */
    static int background(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        return ((ColorDrawable) content.getChildAt(0).getBackground()).getColor();
    }
}
