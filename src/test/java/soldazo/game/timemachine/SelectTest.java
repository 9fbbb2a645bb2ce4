/*
 * Tests the two story-choice screens, Select_1 and Select_2. Each shows three numbered story lines
 * in the order saved under select_1 or select_2, using one of two wordings per story.
 * assertStoriesInOrder therefore reopens the screen until every wording has appeared. A choice
 * button then stores the reordered choice and a lev_select value, checked by assertPicked, and
 * Next opens the following level. A third test covers the tap that develops the photo.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SelectTest extends GameTest {

    /**
     * Reopens the screen until each line has shown both of its story's wordings; every line must
     * always show one of its own two, prefixed by its number.
     */
    static <T extends Activity> T assertStoriesInOrder(Class<T> screenClass, int... wordings) {
        // Wordings come in pairs per story. i / 2 + 1 maps indexes 0,1,2,3,4,5 to prefixes
        // 1,1,2,2,3,3.
        Set<String> expected = new HashSet<>();
        for (int i = 0; i < wordings.length; i++) {
            expected.add((i / 2 + 1) + ": " + RuntimeEnvironment.getApplication().getString(wordings[i]));
        }
        Set<String> seen = new HashSet<>();
        T screen = null;
        // The loop is capped at 200 reopenings. If some wording never appears, the final
        // assertEquals fails instead of the loop running forever.
        for (int tries = 0; tries < 200 && !seen.equals(expected); tries++) {
            screen = open(screenClass);
            for (int id : new int[] {R.id.textView3, R.id.textView4, R.id.textView5}) {
                String line = ((TextView) screen.findViewById(id)).getText().toString();
                // A line outside the expected set fails at once, which catches a story shown in
                // the wrong position.
                if (!expected.contains(line)) throw new AssertionError("unexpected story line: " + line);
                seen.add(line);
            }
        }
        assertEquals(expected, seen);
        return screen;
    }

    /**
     * Checks the state after a pick: the follow-up text and Next are visible, Button2_1 is
     * disabled, and the saved choice string and lev_select match.
     */
    static void assertPicked(Activity screen, String key, String choice, int levSelect) {
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView6).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ButtonNext).getVisibility());
        assertFalse(screen.findViewById(R.id.Button2_1).isEnabled());
        assertEquals(choice, save().getString(key, ""));
        assertEquals(levSelect, save().getInt("lev_select", 0));
    }

    @Test
    public void select1ListsStoriesInSelect1OrderPutsThePickFirstAndNextOpensLevel3() {
        // commit() writes synchronously, so the order is saved before the screen first reads it.
        save().edit().putString("select_1", "312").commit();
        Select_1 screen = assertStoriesInOrder(Select_1.class,
                R.string.Select1_3_1, R.string.Select1_3_2, R.string.Select1_1_1,
                R.string.Select1_1_2, R.string.Select1_2_1, R.string.Select1_2_2);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ButtonNext).getVisibility());

        // Button 3 holds the third story in order 312, which is story 2. Moving 2 to the front of
        // 312 gives 231, and lev_select records the button position, 3.
        screen.findViewById(R.id.Button2_3).performClick();
        assertPicked(screen, "choose_1", "231", 3);

        screen.findViewById(R.id.ButtonNext).performClick();
        assertEquals(Level_3.class, started(screen));
        // Next resets lev_select to 0.
        assertEquals(0, save().getInt("lev_select", -1));
    }

    @Test
    public void select2ListsStoriesInSelect2OrderPutsThePickFirstAndNextOpensLevel5() {
        save().edit().putString("select_2", "231").commit();
        Select_2 screen = assertStoriesInOrder(Select_2.class,
                R.string.Select2_2_1, R.string.Select2_2_2, R.string.Select2_3_1,
                R.string.Select2_3_2, R.string.Select2_1_1, R.string.Select2_1_2);

        // Order 231 with button 2 picks story 3. Moving it to the front gives 321, and lev_select
        // is 2.
        screen.findViewById(R.id.Button2_2).performClick();
        assertPicked(screen, "choose_2", "321", 2);

        screen.findViewById(R.id.ButtonNext).performClick();
        assertEquals(Level_5.class, started(screen));
        assertEquals(0, save().getInt("lev_select", -1));
    }

    @Test
    public void tappingThePhotoDevelopsItAndPlaysTheSoundOnlyWithSoundOn() {
        // Both screens get the same plain order, so only the sound setting changes between rounds.
        save().edit().putString("select_1", "123").putString("select_2", "123").commit();
        for (boolean sound : new boolean[] {true, false}) {
            save().edit().putBoolean("sound_button", sound).commit();
            Select_1 first = open(Select_1.class);
            Select_2 second = open(Select_2.class);
            for (Activity screen : new Activity[] {first, second}) {
                // The developed photo starts fully transparent.
                assertEquals(0f, screen.findViewById(R.id.imageView2).getAlpha(), 0f);
                screen.findViewById(R.id.imageView).performClick();
            }
            // The polaroid sound plays only when sound_button is true. The fade runs either way.
            assertEquals(sound, first.polaroid.isPlaying());
            assertEquals(sound, second.polaroid.isPlaying());
            // After five seconds of main-looper time, the first image has faded out and imageView2
            // has faded in.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            for (Activity screen : new Activity[] {first, second}) {
                assertEquals(0f, screen.findViewById(R.id.imageView).getAlpha(), 0f);
                assertEquals(1f, screen.findViewById(R.id.imageView2).getAlpha(), 0f);
            }
        }
    }
}
