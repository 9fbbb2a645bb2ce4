/*
 * Covers the main menu. A fresh save shows only Start, while any saved progress shows Go and New
 * instead. The menu starts or stops the Music service according to music_button. Start and New
 * both open Level_1 and clear the run flags, and New also resets level and the photo. Go resumes
 * the screen mapped from the saved level number.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

public class MainMenuTest extends GameTest {

    @Test
    public void freshSaveOpensMenuWithStartOnlyAndHidesLoadingOnceAdsAreReady() {
        MainActivity menu = open(MainActivity.class);

        assertEquals(View.VISIBLE, menu.findViewById(R.id.ButtonStart).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.ButtonGo).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.ButtonNew).getVisibility());
        // loading_view is already GONE once the menu has opened on a fresh save.
        assertEquals(View.GONE, menu.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void anyProgressOffersGoAndNewInsteadOfStart() {
        // Any one of these keys on its own counts as progress: level or lev_select set to 2, or
        // polaroid_show set to true.
        String[] keys = {"level", "lev_select", "polaroid_show"};
        for (String key : keys) {
            save().edit().clear().apply();
            if (key.equals("polaroid_show")) save().edit().putBoolean(key, true).apply();
            else save().edit().putInt(key, 2).apply();

            MainActivity menu = open(MainActivity.class);

            assertEquals(key, View.GONE, menu.findViewById(R.id.ButtonStart).getVisibility());
            assertEquals(key, View.VISIBLE, menu.findViewById(R.id.ButtonGo).getVisibility());
            assertEquals(key, View.VISIBLE, menu.findViewById(R.id.ButtonNew).getVisibility());
        }
    }

    @Test
    public void musicSettingStartsOrStopsTheMusicService() {
        open(MainActivity.class);
        // With no music_button saved, opening the menu starts Music.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(Music.class.getName(), started.getComponent().getClassName());

        save().edit().putBoolean("music_button", false).apply();
        open(MainActivity.class);
        // getNextStartedService consumes the queue, and the first start was taken above, so null
        // here means the second opening started nothing. It also stopped Music.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(Music.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void startOpensLevel1AndClearsTheRunFlags() {
        putRunFlags();
        MainActivity menu = open(MainActivity.class);

        menu.findViewById(R.id.ButtonStart).performClick();

        assertEquals(Level_1.class, started(menu));
        assertRunFlagsCleared();
    }

    @Test
    public void newOpensLevel1AndAlsoResetsLevelAndPhoto() {
        putRunFlags();
        save().edit().putInt("level", 5).putBoolean("polaroid_show", true).apply();
        MainActivity menu = open(MainActivity.class);

        menu.findViewById(R.id.ButtonNew).performClick();

        assertEquals(Level_1.class, started(menu));
        assertRunFlagsCleared();
        assertEquals(1, save().getInt("level", 0));
        assertFalse(save().getBoolean("polaroid_show", true));
    }

    @Test
    public void goResumesTheSavedScreen() {
        // Maps each saved level number to the screen Go must open. The LinkedHashMap keeps
        // insertion order, so a failure names the first number that maps wrongly.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(1, Level_1.class);
        screens.put(2, Level_2.class);
        screens.put(3, Level_3.class);
        screens.put(4, Level_4.class);
        screens.put(5, Level_5.class);
        screens.put(6, Level_6.class);
        screens.put(7, Level_7.class);
        screens.put(8, Level_end.class);
        screens.put(77, Data_history.class);
        screens.put(88, Select_1.class);
        screens.put(777, Data_history_2.class);
        screens.put(888, Select_2.class);
        screens.put(7777, Data_history_3.class);
        for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
            save().edit().putInt("level", screen.getKey()).putInt("lev_select", 1).apply();
            MainActivity menu = open(MainActivity.class);
            menu.findViewById(R.id.ButtonGo).performClick();
            assertEquals("level " + screen.getKey(), screen.getValue(), started(menu));
        }

        // The save is not cleared after the loop, so titanic was unset while level 3 mapped to
        // Level_3. With titanic set to 3, the same level 3 must now resume Level_3_titanic_3.
        save().edit().putInt("level", 3).putInt("titanic", 3).apply();
        MainActivity menu = open(MainActivity.class);
        menu.findViewById(R.id.ButtonGo).performClick();
        assertEquals(Level_3_titanic_3.class, started(menu));
    }

    /**
     * Gives every run flag a non-default value, so clearing each one is observable.
     */
    private static void putRunFlags() {
        save().edit().putBoolean("passing", true).putInt("lev_select", 0).putInt("lev_select_2", 2)
                .putBoolean("live_2", true).putBoolean("live_3", true).apply();
    }

    /**
     * Each read uses the default opposite to the expected value, so removing a key fails the
     * check: the flags must be written back explicitly as false or 0.
     */
    private static void assertRunFlagsCleared() {
        assertFalse(save().getBoolean("passing", true));
        assertEquals(0, save().getInt("lev_select", -1));
        assertEquals(0, save().getInt("lev_select_2", -1));
        assertFalse(save().getBoolean("live_2", true));
        assertFalse(save().getBoolean("live_3", true));
    }
}
