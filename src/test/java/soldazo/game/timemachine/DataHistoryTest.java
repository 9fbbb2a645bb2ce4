/*
 * Drives the three history-data screens through their picks. Each test seeds the "Save"
 * preferences, opens a screen, taps one answer and checks the revealed entry and the
 * "history_data" counter. It then taps Next and checks the started screen and "data_count".
 * Data_history follows "choose_1", Data_history_2 follows "choose_2" and Data_history_3 follows
 * "data_count_6"; assertEntry is the shared check of a revealed entry.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

public class DataHistoryTest extends GameTest {

    /** The entry shown after a pick: picture, date, place and text, all visible. */
    static void assertEntry(Activity screen, int picture, int date, int place, int story) {
        assertEquals(picture, image(screen, R.id.imageView));
        // ids and texts are parallel arrays: date, place and story go to textView6, textView7 and
        // textView8 in that order.
        int[] ids = {R.id.textView6, R.id.textView7, R.id.textView8};
        int[] texts = {date, place, story};
        for (int i = 0; i < 3; i++) {
            assertEquals(screen.getString(texts[i]), text(screen, ids[i]));
            assertEquals(View.VISIBLE, screen.findViewById(ids[i]).getVisibility());
        }
        // Next turning visible marks the entry as revealed; before a pick it is invisible, as the
        // first test checks.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ButtonNext).getVisibility());
    }

    @Test
    public void firstVisitShowsThePickedEntryCountsItOnceAndNextOpensSelect1() {
        Data_history screen = open(Data_history.class);
        assertEquals(screen.getString(R.string.history_data_1), text(screen, R.id.textView2));
        assertEquals(screen.getString(R.string.history_data_2_2), text(screen, R.id.textView4));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ButtonNext).getVisibility());

        // On a fresh save, picking Button2_2 sets "history2", counts one viewed entry and disables
        // the other answer.
        screen.findViewById(R.id.Button2_2).performClick();
        assertEntry(screen, R.drawable.history_data_2_new, R.string.history_data_2_3,
                R.string.history_data_2_4, R.string.history_data_2_5);
        assertFalse(screen.findViewById(R.id.Button2_1).isEnabled());
        assertTrue(save().getBoolean("history2", false));
        assertEquals(1, save().getInt("history_data", 0));

        // Reopening must restore the same entry from the save without counting it again, so
        // history_data stays 1.
        Data_history reopened = open(Data_history.class);
        assertEntry(reopened, R.drawable.history_data_2_new, R.string.history_data_2_3,
                R.string.history_data_2_4, R.string.history_data_2_5);
        assertEquals(1, save().getInt("history_data", 0));

        // Next from the first chapter goes to Select_1, raises data_count to 2 and resets
        // lev_select to 0.
        reopened.findViewById(R.id.ButtonNext).performClick();
        assertEquals(Select_1.class, started(reopened));
        assertEquals(2, save().getInt("data_count", 0));
        assertEquals(0, save().getInt("lev_select", -1));
    }

    @Test
    public void laterChaptersFollowChoose1AndLeadToLevel3ThenLevel4() {
        int[] titles = {R.string.history_data_4, R.string.history_data_2, R.string.history_data_3};
        int[] pictures = {R.drawable.history_data_10_new, R.drawable.history_data_4_new,
                R.drawable.history_data_7_new};
        Class<?>[] next = {Level_3.class, Level_3.class, Level_4.class};
        // commit() writes synchronously, so each screen opened below sees the seed. Starting from
        // data_count 2, each Next raises it by one: 3, 4, 5.
        save().edit().putString("choose_1", "312").putInt("data_count", 2).commit();
        // history_data is never reset inside the loop, so it accumulates 1, 2, 3 across the
        // chapters.
        for (int chapter = 0; chapter < 3; chapter++) {
            Data_history screen = open(Data_history.class);
            assertEquals(screen.getString(titles[chapter]), text(screen, R.id.textView2));
            screen.findViewById(R.id.Button2_1).performClick();
            assertEquals(pictures[chapter], image(screen, R.id.imageView));
            assertEquals(chapter + 1, save().getInt("history_data", 0));
            screen.findViewById(R.id.ButtonNext).performClick();
            assertEquals(next[chapter], started(screen));
            assertEquals(chapter + 3, save().getInt("data_count", 0));
        }
    }

    @Test
    public void dataHistory2FollowsChoose2AndLeadsToLevel5ThenLevel6() {
        int[] titles = {R.string.history_data_6, R.string.history_data_7, R.string.history_data_5};
        int[] pictures = {R.drawable.history_data_18_new, R.drawable.history_data_21_new,
                R.drawable.history_data_15_new};
        int[] dates = {R.string.history_data_18_3, R.string.history_data_21_3, R.string.history_data_15_3};
        int[] counted = {1, 1, 2};
        Class<?>[] next = {Level_5.class, Level_5.class, Level_6.class};
        // history_open_21 is seeded true. counted is {1, 1, 2} because the second chapter, which
        // shows picture 21, leaves history_data at 1.
        save().edit().putString("choose_2", "231").putInt("data_count", 0)
                .putInt("data_count_6", 3).putBoolean("history_open_21", true).commit();
        for (int chapter = 0; chapter < 3; chapter++) {
            Data_history_2 screen = open(Data_history_2.class);
            assertEquals(screen.getString(titles[chapter]), text(screen, R.id.textView2));
            screen.findViewById(R.id.Button2_3).performClick();
            assertEquals(pictures[chapter], image(screen, R.id.imageView));
            assertEquals(screen.getString(dates[chapter]), text(screen, R.id.textView6));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ButtonNext).getVisibility());
            assertEquals(counted[chapter], save().getInt("history_data", 0));
            screen.findViewById(R.id.ButtonNext).performClick();
            assertEquals(next[chapter], started(screen));
            assertEquals(chapter + 1, save().getInt("data_count", 0));
        }
        // After the last chapter, data_count_6 is back to 0 from the seeded 3.
        assertEquals(0, save().getInt("data_count_6", -1));
    }

    @Test
    public void dataHistory3FollowsDataCountAndLeadsToLevel6ThenLevel7() {
        int[] titles = {R.string.history_data_8, R.string.history_data_9, R.string.history_data_10};
        int[] pictures = {R.drawable.history_data_23_new, R.drawable.history_data_26_new,
                R.drawable.history_data_29_new};
        int[] dates = {R.string.history_data_23_3, R.string.history_data_26_3, R.string.history_data_29_3};
        Class<?>[] next = {Level_6.class, Level_6.class, Level_7.class};
        // data_count is seeded at 3 and reads 2, 3, then 1 after each Next; the last Next, into
        // Level_7, leaves it at 1.
        int[] countAfter = {2, 3, 1};
        save().edit().putInt("data_count", 3).commit();
        for (int chapter = 0; chapter < 3; chapter++) {
            // The chapter follows data_count_6, so it is set to 1, 2, 3 before each opening rather
            // than carried over.
            save().edit().putInt("data_count_6", chapter + 1).commit();
            Data_history_3 screen = open(Data_history_3.class);
            assertEquals(screen.getString(titles[chapter]), text(screen, R.id.textView2));
            screen.findViewById(R.id.Button2_2).performClick();
            assertEquals(pictures[chapter], image(screen, R.id.imageView));
            assertEquals(screen.getString(dates[chapter]), text(screen, R.id.textView6));
            assertEquals(chapter + 1, save().getInt("history_data", 0));
            screen.findViewById(R.id.ButtonNext).performClick();
            assertEquals(next[chapter], started(screen));
            assertEquals(countAfter[chapter], save().getInt("data_count", 0));
        }
    }
}
