/*
 * Checks the third Titanic screen, where a first row of answers either finishes the level at once
 * or reveals a second row whose risky choices have a random survival outcome. openAt seeds the
 * saved progress keys and opens the screen in that state. The first test walks each first-row
 * answer for each value in BOTH. The second test keeps reopening until both a survival and a death
 * have been seen, checking the saved flags and where Next leads each time.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Level3Titanic3Test extends EarlyLevelsTest {

    /**
     * Clears state through fresh(back), then writes level 3, titanic 3 and i 1 together with the
     * two selection keys, so the screen opens mid-level. The tests pass 0, 0 for a screen where
     * nothing is answered yet.
     */
    static Level_3_titanic_3 openAt(boolean back, int row1, int row2) {
        fresh(back);
        save().edit().putInt("i", 1).putInt("titanic", 3).putInt("level", 3)
                .putInt("lev_select", row1).putInt("lev_select_2", row2).commit();
        return open(Level_3_titanic_3.class);
    }

    @Test
    public void firstRowOpensTheSecondRowOrLeadsStraightOn() {
        for (boolean back : BOTH) {
            Level_3_titanic_3 level = openAt(back, 0, 0);
            assertText(level, R.string.chapter_3_3, R.id.textView1);
            assertText(level, R.string.Lev4_6, R.id.textView2);
            assertFalse(shown(level, R.id.LinerButton2));
            assertFalse(shown(level, R.id.ButtonNext));
            // Button2_3 needs no second row: it shows the survival text at once, and Next moves to
            // Data_history with i advanced to 2 and titanic reset to 1.
            click(level, R.id.Button2_3);
            assertText(level, R.string.Lev4_8_3, R.id.textView4);
            assertText(level, R.string.Lev4_8_3_1, R.id.textView5);
            assertFalse(shown(level, R.id.LinerButton2));
            click(level, R.id.ButtonNext);
            assertEquals(Data_history.class, started(level));
            assertEquals(2, save().getInt("i", 0));
            assertEquals(1, save().getInt("titanic", 0));

            // Holds the expected texts for first-row answers 1 and 2: textView4, textView5, and
            // then textView6 after Button3_1. For example, row1 = 2 expects Lev4_8_2, Lev4_7_2 and
            // then Lev4_8_1.
            int[][] rows = {{R.string.Lev4_8_1, R.string.Lev4_7_1, R.string.Lev4_8_1_2},
                    {R.string.Lev4_8_2, R.string.Lev4_7_2, R.string.Lev4_8_1}};
            for (int row1 = 1; row1 <= 2; row1++) {
                level = openAt(back, 0, 0);
                click(level, ANSWERS[row1 - 1]);
                // After any one answer, every first-row button is disabled, so the first row
                // cannot be answered twice.
                for (int id : ANSWERS) assertFalse(level.findViewById(id).isEnabled());
                assertText(level, rows[row1 - 1][0], R.id.textView4);
                assertText(level, rows[row1 - 1][1], R.id.textView5);
                assertTrue(shown(level, R.id.LinerButton2));
                click(level, R.id.Button3_1);
                assertText(level, rows[row1 - 1][2], R.id.textView6);
                assertText(level, R.string.Lev4_8_3, R.id.textView7);
                assertTrue(shown(level, R.id.Button4));
                assertFalse(shown(level, R.id.ButtonNext));
            }
        }
    }

    @Test
    public void riskyChoicesRollSurvivalKeptOnReopenOrDeathEndingAtTheMenu() {
        // There are two risky paths. Button3_2 writes its outcome to textView7 and stores survival
        // under live_2. Button3_1 followed by Button4 writes to textView8 and stores it under
        // live_3.
        rollUntilBothOutcomes(R.id.textView7, "live_2", R.id.Button3_2);
        rollUntilBothOutcomes(R.id.textView8, "live_3", R.id.Button3_1, R.id.Button4);
    }

    /**
     * The outcome is random, so the screen is reopened up to 200 times with row1 = 1 restoring the
     * first answer, and the taps are replayed each time. The assertion at the end fails if either
     * outcome never appeared.
     */
    private static void rollUntilBothOutcomes(int result, String live, int... taps) {
        boolean lived = false, died = false;
        for (int i = 0; i < 200 && !(lived && died); i++) {
            Level_3_titanic_3 level = openAt(true, 1, 0);
            for (int id : taps) click(level, id);
            // Survival is read from the result text: Lev4_8_3_1 means the player lived, and any
            // other text must be the death text Lev4_8_3_2.
            boolean survived = text(level, result).equals(level.getString(R.string.Lev4_8_3_1));
            if (!survived) assertText(level, R.string.Lev4_8_3_2, result);
            assertTrue(shown(level, R.id.ButtonNext));
            // Exactly one flag is set per roll: the path's live key on survival, or end2 on death.
            assertEquals(survived, save().getBoolean(live, false));
            assertEquals(!survived, save().getBoolean("end2", false));
            // Only a survival is reopened, to prove the outcome and Next are restored from the
            // save rather than rolled again.
            if (survived) {
                level = open(Level_3_titanic_3.class);
                assertText(level, R.string.Lev4_8_3_1, result);
                assertTrue(shown(level, R.id.ButtonNext));
            }
            // Survival leads on to Data_history with i = 2 and level 3. Death labels Next as a
            // menu button and returns to MainActivity with i and level both reset to 1.
            assertText(level, survived ? R.string.Button_Next : R.string.Button_to_menu, R.id.ButtonNext);
            click(level, R.id.ButtonNext);
            assertEquals(survived ? Data_history.class : MainActivity.class, started(level));
            assertEquals(survived ? 2 : 1, save().getInt("i", 0));
            assertEquals(survived ? 3 : 1, save().getInt("level", 0));
            lived |= survived;
            died |= !survived;
        }
        assertTrue(lived && died);
    }
}
