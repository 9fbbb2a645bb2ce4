/*
 * Checks Level_2's answers. Answers 1 and 3 lead to Data_history in both "back" modes. Answer 2
 * either continues or ends the game, and the outcome varies between runs. A level reopened after
 * answer 2 continued always continues.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Level2Test extends EarlyLevelsTest {

    @Test
    public void answersOneAndThreeContinueAndAnswerTwoEitherContinuesOrEndsTheGame() {
        for (boolean back : BOTH) {
            for (int answer : new int[] {1, 3}) {
                fresh(back);
                Level_2 level = open(Level_2.class);
                assertEquals(R.drawable.level_2, image(level, R.id.imageView4));
                click(level, ANSWERS[answer - 1]);
                assertAnswered(level, answer);
                assertText(level, answer == 1 ? R.string.Lev2_4_1 : R.string.Lev2_4_3, RESULTS[answer - 1]);
                click(level, R.id.ButtonNext);
                assertEquals(Data_history.class, started(level));
                assertEquals(0, save().getInt("lev_select", -1));
            }
        }
        boolean continued = false, ended = false;
        // Repeats answer 2 until both outcomes have been seen. 200 tries bound the run, and the
        // assert after the loop fails if one outcome never appears.
        for (int i = 0; i < 200 && !(continued && ended); i++) {
            fresh(true);
            Level_2 level = open(Level_2.class);
            click(level, R.id.Button2_2);
            assertAnswered(level, 2);
            // The result text shows the outcome: Lev2_4_2_1 means the game goes on; otherwise the
            // text must be Lev2_4_2_2.
            boolean goesOn = text(level, R.id.textView5).equals(level.getString(R.string.Lev2_4_2_1));
            if (!goesOn) assertText(level, R.string.Lev2_4_2_2, R.id.textView5);
            assertEquals(!goesOn, save().getBoolean("end1", false));
            // Ending sets end1, leaves level at 1 and turns Next into the to-menu button that
            // starts MainActivity; going on sets level to 2.
            assertEquals(goesOn ? 2 : 1, save().getInt("level", 0));
            assertText(level, goesOn ? R.string.Button_Next : R.string.Button_to_menu, R.id.ButtonNext);
            click(level, R.id.ButtonNext);
            assertEquals(goesOn ? Data_history.class : MainActivity.class, started(level));
            continued |= goesOn;
            ended |= !goesOn;
        }
        assertTrue(continued && ended);
    }

    @Test
    public void reopenedAfterAnswerTwoContinuedNextAlwaysContinues() {
        for (int i = 0; i < 30; i++) {
            // lev_select 2 stands for answer 2 already given. Thirty reopenings show the
            // continuing result every time and never set end1.
            save().edit().putInt("lev_select", 2).commit();
            Level_2 level = open(Level_2.class);
            assertAnswered(level, 2);
            assertText(level, R.string.Lev2_4_2_1, R.id.textView5);
            assertText(level, R.string.Button_Next, R.id.ButtonNext);
            click(level, R.id.ButtonNext);
            assertEquals(Data_history.class, started(level));
            assertFalse(save().getBoolean("end1", false));
        }
    }
}
