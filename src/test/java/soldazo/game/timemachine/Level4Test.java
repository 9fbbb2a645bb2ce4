/*
 * Checks Level_4 for each of its three answers. After answering and reopening, the chosen button
 * reads "✓ n", all answers are disabled and the matching text shows. Next then resets lev_select
 * and i to 0, saves level 4 and opens Select_2.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Level4Test extends EarlyLevelsTest {
    /**
     * These are the texts for answers 1 to 3, indexed by answer - 1.
     */
    static final int[] TEXTS = {R.string.Lev7_3_1, R.string.Lev7_3_2, R.string.Lev7_3_3};

    @Test
    public void eachAnswerShowsItsTextKeptOnReopenAndNextOpensSelect2() {
        for (int answer = 1; answer <= 3; answer++) {
            // Answer 2 runs with the flag false and answers 1 and 3 with it true, so both values
            // of fresh's argument are exercised.
            fresh(answer != 2);
            save().edit().putInt("i", 3).commit();
            Level_4 level = open(Level_4.class);
            assertText(level, R.string.Lev7, R.id.textView1);
            assertFalse(shown(level, R.id.frameLayout));
            assertFalse(shown(level, R.id.ButtonNext));

            click(level, ANSWERS[answer - 1]);
            // The screen is reopened before checking, so everything asserted below must come from
            // the saved state and not from the click's in-memory changes.
            level = open(Level_4.class);
            assertEquals("\u2713 " + answer, text(level, ANSWERS[answer - 1]));
            for (int id : ANSWERS) assertFalse(level.findViewById(id).isEnabled());
            assertText(level, TEXTS[answer - 1], R.id.textView4);
            assertText(level, R.string.Lev7_4, R.id.textView5);
            assertFalse(shown(level, R.id.textView6));
            assertTrue(shown(level, R.id.ButtonNext));

            click(level, R.id.ButtonNext);
            assertEquals(Select_2.class, started(level));
            assertEquals(0, save().getInt("lev_select", -1));
            assertEquals(4, save().getInt("level", 0));
            assertEquals(0, save().getInt("i", -1));
        }
    }
}
