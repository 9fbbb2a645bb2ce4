/*
 * Shared helpers for the level-screen tests: a save reset, taps, visibility and text reads, and
 * the answered-state check. ANSWERS and RESULTS are indexed by answer minus one, so answer 2 maps
 * to Button2_2 and textView5.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

/** What the level screens' tests read off the screen. */
public abstract class EarlyLevelsTest extends GameTest {
    /**
     * Loops over BOTH to run each scenario once with the "back" flag true and once with it false.
     */
    static final boolean[] BOTH = {true, false};
    static final int[] ANSWERS = {R.id.Button2_1, R.id.Button2_2, R.id.Button2_3};
    static final int[] RESULTS = {R.id.textView4, R.id.textView5, R.id.textView6};

    static void fresh(boolean back) {
        // clear() empties the whole save before "back" is written, and commit() finishes before
        // the next screen opens.
        save().edit().clear().putBoolean("back", back).commit();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void assertText(Activity a, int string, int id) {
        assertEquals(a.getString(string), text(a, id));
    }

    /** The answer is ticked, all three answers are locked, only its result and Next show. */
    static void assertAnswered(Activity a, int answer) {
        // The ticked answer's button reads a check mark, a space and its number, for example "✓
        // 2".
        assertEquals("\u2713 " + answer, text(a, ANSWERS[answer - 1]));
        for (int k = 0; k < 3; k++) {
            assertFalse(a.findViewById(ANSWERS[k]).isEnabled());
            assertEquals(k == answer - 1, shown(a, RESULTS[k]));
        }
        assertTrue(shown(a, R.id.ButtonNext));
    }
}
