package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Covers Level_5, Level_6 and Level_7. Each screen picks its chapter from saved counters, reacts
 * to an answer, records a photo flag when the polaroid is tapped, and through Next clears the
 * answer and photo state before opening the following screen. The static helpers shown and tap are
 * shared with other test classes.
 */
public class Level5To7Test extends GameTest {

    /**
     * Returns the raw visibility constant rather than a boolean, so callers can tell INVISIBLE
     * from GONE.
     */
    static int shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Taps Next, then checks the target screen and that lev_select is back to 0 and polaroid_show
     * is false. The opposite defaults make a missing key fail the check.
     */
    private static void nextClearsAnswerAndPhoto(Activity screen, Class<?> opens) {
        tap(screen, R.id.ButtonNext);
        assertEquals(opens, started(screen));
        assertEquals(0, save().getInt("lev_select", -1));
        assertFalse(save().getBoolean("polaroid_show", true));
    }

    @Test
    public void level5ChaptersFollowChoose2AndContinueToDataHistory2() {
        // Each row belongs to a value of i (0 to 2) and holds the chapter title, the body text and
        // the picture. For example, i = 1 expects chapter_7, Lev9_1 and level_8.
        int[][] chapters = {
                {R.string.chapter_6, R.string.Lev8_1, R.drawable.level_7},
                {R.string.chapter_7, R.string.Lev9_1, R.drawable.level_8},
                {R.string.chapter_8, R.string.Lev10_1, R.drawable.level_9}};
        for (int i = 0; i < 3; i++) {
            // With choose_2 set to "123", the saved i alone selects which chapter Level_5 shows.
            save().edit().putString("choose_2", "123").putInt("i", i).commit();
            Level_5 level = open(Level_5.class);
            assertEquals(5, save().getInt("level", 0));
            assertEquals(level.getString(chapters[i][0]), text(level, R.id.textView1));
            assertEquals(level.getString(chapters[i][1]), text(level, R.id.textView2));
            assertEquals(chapters[i][2], image(level, R.id.imageView4));
            // The first two chapters hide Next until Button2_2 is answered, which stores
            // lev_select 2. The third chapter has no answer row at all, and Next is visible at
            // once.
            if (i < 2) {
                assertEquals(View.INVISIBLE, shown(level, R.id.ButtonNext));
                tap(level, R.id.Button2_2);
                assertEquals(View.VISIBLE, shown(level, R.id.textView5));
                assertEquals(View.VISIBLE, shown(level, R.id.textView7));
                assertFalse(level.findViewById(R.id.Button2_1).isEnabled());
                assertEquals(2, save().getInt("lev_select", 0));
            } else {
                assertEquals(View.GONE, shown(level, R.id.linearLayoutButton2));
                assertEquals(View.GONE, shown(level, R.id.textView3));
            }
            assertEquals(View.VISIBLE, shown(level, R.id.ButtonNext));
            tap(level, R.id.imageView);
            // The photo key is offset from i. For example, i = 2 sets photo_level_8.
            assertTrue(save().getBoolean("photo_level_" + (6 + i), false));
            nextClearsAnswerAndPhoto(level, Data_history_2.class);
            assertEquals(i + 1, save().getInt("i", 0));
        }
    }

    @Test
    public void level6StagesFollowDataCount6AndContinueToDataHistory3() {
        // With the first two passing toasts already earned, answering here sets passing_toast_3
        // and shows the passing_open_1 toast.
        save().edit().putBoolean("passing_toast_1", true).putBoolean("passing_toast_2", true).commit();
        Level_6 first = open(Level_6.class);
        assertEquals(first.getString(R.string.chapter_9), text(first, R.id.textView1));
        assertEquals(R.drawable.level_10, image(first, R.id.imageView4));
        assertEquals(View.GONE, shown(first, R.id.frameLayout));
        tap(first, R.id.Button2_3);
        assertEquals(first.getString(R.string.Lev11_3_3), text(first, R.id.textView4));
        assertEquals(View.VISIBLE, shown(first, R.id.textView5));
        assertEquals(View.VISIBLE, shown(first, R.id.frameLayout));
        assertTrue(save().getBoolean("passing_toast_3", false));
        assertEquals(first.getString(R.string.passing_open_1), ShadowToast.getTextOfLatestToast());
        tap(first, R.id.imageView);
        assertTrue(save().getBoolean("photo_level_9", false));
        // After the photo has been tapped, a reopened screen idled for five seconds shows
        // imageView hidden (alpha 0) and imageView2 fully shown.
        Level_6 reopened = open(Level_6.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0f, reopened.findViewById(R.id.imageView).getAlpha(), 0f);
        assertEquals(1f, reopened.findViewById(R.id.imageView2).getAlpha(), 0f);
        nextClearsAnswerAndPhoto(first, Data_history_3.class);
        // data_count_6 counts the stages passed and picks the next one: 1 opens chapter_10 and 2
        // opens chapter_11.
        assertEquals(1, save().getInt("data_count_6", 0));

        Level_6 second = open(Level_6.class);
        assertEquals(second.getString(R.string.chapter_10), text(second, R.id.textView1));
        // The second stage has no question: Next is visible at once and frameLayout2 stays gone.
        assertEquals(View.VISIBLE, shown(second, R.id.ButtonNext));
        assertEquals(View.GONE, shown(second, R.id.frameLayout2));
        nextClearsAnswerAndPhoto(second, Data_history_3.class);
        assertEquals(2, save().getInt("data_count_6", 0));

        Level_6 third = open(Level_6.class);
        assertEquals(third.getString(R.string.chapter_11), text(third, R.id.textView1));
        assertEquals(View.VISIBLE, shown(third, R.id.imageView1));
        assertEquals(R.drawable.level_13_1, image(third, R.id.imageView1));
        tap(third, R.id.Button2_2);
        assertEquals(third.getString(R.string.Lev13_3_2), text(third, R.id.textView4));
        assertEquals(R.drawable.level_12, image(third, R.id.imageView4));
        assertEquals(View.GONE, shown(third, R.id.textView5));
        tap(third, R.id.imageView);
        assertTrue(save().getBoolean("photo_level_11", false));
        nextClearsAnswerAndPhoto(third, Data_history_3.class);
        assertEquals(3, save().getInt("data_count_6", 0));
    }

    @Test
    public void level7ContinuesToLevelEnd() {
        Level_7 level = open(Level_7.class);
        // Simply opening Level_7 saves level 7.
        assertEquals(7, save().getInt("level", 0));
        assertEquals(level.getString(R.string.chapter_12_1), text(level, R.id.textView1));
        assertEquals(View.INVISIBLE, shown(level, R.id.ButtonNext));
        tap(level, R.id.Button2_3);
        assertEquals(level.getString(R.string.Lev14_3_3), text(level, R.id.textView4));
        assertEquals(View.VISIBLE, shown(level, R.id.textView5));
        assertEquals(R.drawable.level_14, image(level, R.id.imageView4));
        assertEquals(View.VISIBLE, shown(level, R.id.frameLayout));
        assertFalse(level.findViewById(R.id.Button2_1).isEnabled());
        tap(level, R.id.imageView);
        assertTrue(save().getBoolean("photo_level_13", false));
        nextClearsAnswerAndPhoto(level, Level_end.class);
    }
}
