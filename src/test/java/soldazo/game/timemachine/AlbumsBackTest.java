/*
 * Checks the back key of each of the three album screens against every saved progress state. For
 * each row it stores "level", "lev_select" and "titanic", opens the album, presses back, and
 * asserts which screen is started and that the album is finishing.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

public class AlbumsBackTest extends GameTest {

    /**
     * Each row is {level, lev_select, titanic, expected screen}. {1, 0, 1} differs from {1, 1, 1}
     * only in lev_select, so level 1 with lev_select 0 leads back to the menu instead of Level_1.
     */
    private static final Object[][] ROUTES = {
            {1, 1, 1, Level_1.class}, {1, 0, 1, MainActivity.class}, {2, 1, 1, Level_2.class},
            {3, 1, 2, Level_3.class}, {3, 1, 3, Level_3_titanic_3.class}, {4, 1, 1, Level_4.class},
            {5, 1, 1, Level_5.class}, {6, 1, 1, Level_6.class}, {7, 1, 1, Level_7.class},
            {8, 1, 1, Level_end.class}, {77, 1, 1, Data_history.class}, {88, 1, 1, Select_1.class},
            {777, 1, 1, Data_history_2.class}, {888, 1, 1, Select_2.class}, {7777, 1, 1, Data_history_3.class},
    };

    @Test
    public void backKeyOfEachAlbumReturnsToTheScreenTheSavedLevelNames() {
        for (Class<? extends Activity> album : new Class[] {Part_photo.class, Part_history.class, Part_film.class}) {
            for (Object[] route : ROUTES) {
                // apply() updates the in-memory preferences at once, so the album opened next
                // reads the new values.
                save().edit().putInt("level", (int) route[0]).putInt("lev_select", (int) route[1])
                        .putInt("titanic", (int) route[2]).apply();
                Activity screen = open(album);
                screen.onBackPressed();
                assertEquals(album.getSimpleName() + " at level " + route[0], route[3], started(screen));
                assertTrue(screen.isFinishing());
            }
        }
    }
}
