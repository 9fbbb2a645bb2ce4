/*
 * Plays Level_3, whose chapter depends on "choose_1", the position "i" and the "titanic" counter.
 * The first test covers the chapters for digits 2 and 3. The second runs the chapter reached at i
 * 2, which with titanic 1 takes two passes through Level_3 before going on to Level_3_titanic_3.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Level3Test extends EarlyLevelsTest {

    @Test
    public void digitsTwoAndThreeTellTheirStoryAndContinueToDataHistory() {
        for (int digit = 2; digit <= 3; digit++) {
            // With choose_1 "231", i 0 and 1 pick digits 2 and 3; their story texts are Lev5_1 and
            // Lev6_1 and their pictures level_5 and level_6.
            int i = digit - 2;
            fresh(digit == 2);
            save().edit().putString("choose_1", "231").putInt("i", i).putInt("titanic", 1).commit();
            Level_3 level = open(Level_3.class);
            assertText(level, i == 0 ? R.string.chapter_2 : R.string.chapter_3, R.id.textView1);
            assertText(level, digit == 2 ? R.string.Lev5_1 : R.string.Lev6_1, R.id.textView2);
            assertEquals(digit == 2 ? R.drawable.level_5 : R.drawable.level_6, image(level, R.id.imageView4));

            click(level, R.id.imageView);
            // The photo flag is numbered digit plus 2, so digit 2 sets photo_level_4 and digit 3
            // sets photo_level_5.
            assertTrue(save().getBoolean("photo_level_" + (digit + 2), false));
            click(level, ANSWERS[digit - 1]);
            assertAnswered(level, digit);
            assertText(level, digit == 2 ? R.string.Lev5_3_2 : R.string.Lev6_3_3, RESULTS[digit - 1]);

            click(level, R.id.ButtonNext);
            assertEquals(Data_history.class, started(level));
            // Next advances i by one, resets lev_select to 0 and leaves polaroid_show false.
            assertEquals(i + 1, save().getInt("i", 0));
            assertEquals(0, save().getInt("lev_select", -1));
            assertFalse(save().getBoolean("polaroid_show", true));
        }
    }

    @Test
    public void titanicRunsLevel3TwiceThenLevel3Titanic3() {
        save().edit().putString("choose_1", "231").putInt("i", 2).putInt("titanic", 1)
                .putInt("lev_select_2", 2).commit();
        Level_3 first = open(Level_3.class);
        assertText(first, R.string.chapter_4_1, R.id.textView1);
        assertText(first, R.string.Lev4_1, R.id.textView2);
        assertEquals(R.drawable.level_4, image(first, R.id.imageView4));
        click(first, R.id.imageView);
        assertTrue(save().getBoolean("photo_level_3", false));
        click(first, R.id.Button2_1);
        assertText(first, R.string.Lev4_3_1, R.id.textView4);
        // The first pass's Next starts Level_3 again with titanic raised to 2 and i unchanged, so
        // the reopened screen shows the second part.
        click(first, R.id.ButtonNext);
        assertEquals(Level_3.class, started(first));
        assertEquals(2, save().getInt("titanic", 0));
        assertEquals(2, save().getInt("i", 0));

        Level_3 second = open(Level_3.class);
        assertText(second, R.string.chapter_4_2, R.id.textView1);
        assertText(second, R.string.Lev4_4, R.id.textView2);
        // frameLayout stays hidden in the second part.
        assertFalse(shown(second, R.id.frameLayout));
        click(second, R.id.Button2_3);
        assertAnswered(second, 3);
        assertText(second, R.string.Lev4_5_3, R.id.textView6);
        click(second, R.id.ButtonNext);
        // The second pass's Next goes to Level_3_titanic_3, raises titanic to 3 and resets the
        // seeded lev_select_2 to 0, still without moving i.
        assertEquals(Level_3_titanic_3.class, started(second));
        assertEquals(3, save().getInt("titanic", 0));
        assertEquals(2, save().getInt("i", 0));
        assertEquals(0, save().getInt("lev_select_2", -1));
    }
}
