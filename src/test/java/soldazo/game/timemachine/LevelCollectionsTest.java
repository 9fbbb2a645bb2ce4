/*
 * Checks two things across the level screens. First, each of the photo, history and film buttons
 * opens its part screen, and back from there returns to the expected screen. Second, the level
 * layouts, in both values of the back setting, contain the views with the types the screens use.
 * preset rebuilds the save before every screen. ErrorCollector gathers the round-trip mismatches
 * so all of them are reported in one run.
 */
package soldazo.game.timemachine;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;

public class LevelCollectionsTest extends GameTest {

    /**
     * Collects round-trip mismatches instead of stopping at the first, so every level and part
     * pair is checked.
     */
    @Rule
    public ErrorCollector errors = new ErrorCollector();

    /**
     * This array and PARTS are parallel: the button at index k must open the screen class at index
     * k.
     */
    private static final int[] PART_BUTTONS = {R.id.Button_photo, R.id.Button_history, R.id.Button_film};
    private static final Class<?>[] PARTS = {Part_photo.class, Part_history.class, Part_film.class};

    /**
     * Clears the save, then writes alternating key and value arguments. Integers and Booleans keep
     * their type, and anything else is cast to String. An odd number of arguments throws on
     * keyValues[k + 1], and a non-String key throws ClassCastException.
     */
    private static void preset(Object... keyValues) {
        SharedPreferences.Editor editor = save().edit().clear();
        for (int k = 0; k < keyValues.length; k += 2) {
            String key = (String) keyValues[k];
            Object value = keyValues[k + 1];
            if (value instanceof Integer) editor.putInt(key, (Integer) value);
            else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            else editor.putString(key, (String) value);
        }
        editor.commit();
    }

    /**
     * For each of the three part buttons, this rebuilds the save, opens the level, taps the
     * optional answer (0 means none) and then the part button. It then opens that part screen,
     * presses back and expects backTo to be started.
     */
    private void roundTrips(Class<? extends Activity> level, int answer, Class<?> backTo, Object... saved) {
        for (int k = 0; k < 3; k++) {
            preset(saved);
            Activity screen = open(level);
            if (answer != 0) screen.findViewById(answer).performClick();
            screen.findViewById(PART_BUTTONS[k]).performClick();
            String from = level.getSimpleName() + " -> " + PARTS[k].getSimpleName();
            // The cast to Object lets equalTo compare against started's result whatever its
            // declared type.
            errors.checkThat(from, started(screen), equalTo((Object) PARTS[k]));
            Activity part = open(PARTS[k].asSubclass(Activity.class));
            part.onBackPressed();
            errors.checkThat(from + " -> back", started(part), equalTo((Object) backTo));
        }
    }

    @Test
    public void photoHistoryAndFilmOpenTheirScreenAndBackReturnsToTheLevel() {
        // Level_1 unanswered goes back to MainActivity, but once Button2_2 is answered, back
        // returns to Level_1 itself.
        roundTrips(Level_1.class, 0, MainActivity.class, "level", 1);
        roundTrips(Level_1.class, R.id.Button2_2, Level_1.class, "level", 1);
        roundTrips(Level_2.class, 0, Level_2.class, "level", 1);
        roundTrips(Level_3.class, 0, Level_3.class, "level", 77, "choose_1", "231", "i", 0, "titanic", 1);
        roundTrips(Level_3_titanic_3.class, 0, Level_3_titanic_3.class,
                "level", 3, "choose_1", "123", "i", 0, "titanic", 3);
        roundTrips(Level_4.class, 0, Level_4.class, "level", 77, "data_count", 4);
        roundTrips(Level_5.class, 0, Level_5.class, "level", 888, "choose_2", "123", "i", 0);
        roundTrips(Level_6.class, 0, Level_6.class, "level", 777, "data_count_6", 0);
        roundTrips(Level_7.class, 0, Level_7.class, "level", 7777, "data_count_6", 3);
        roundTrips(Level_end.class, 0, Level_end.class, "level", 7);
    }

    /**
     * Fails with a message naming the resource, the screen and the back flag when a view is
     * missing or of the wrong type. A missing view gives null, which isInstance rejects.
     */
    private static void has(Activity screen, Class<?> type, int... ids) {
        for (int id : ids) {
            String where = screen.getResources().getResourceEntryName(id) + " in "
                    + screen.getClass().getSimpleName() + ", back=" + save().getBoolean("back", true);
            assertTrue(where + " is " + screen.findViewById(id), type.isInstance(screen.findViewById(id)));
        }
    }

    /**
     * Both INVISIBLE and GONE pass, so only a visible start fails.
     */
    private static void hidden(Activity screen, int... ids) {
        for (int id : ids) {
            assertTrue(screen.getResources().getResourceEntryName(id) + " starts hidden",
                    screen.findViewById(id).getVisibility() != View.VISIBLE);
        }
    }

    /**
     * Requires imageView4, imageView2 and imageView to be direct children of frameLayout, with
     * imageView2 starting at alpha 0. It then taps every child that has a click listener and
     * expects polaroid_show to be set, so it does not depend on which child holds the listener.
     */
    private static void photoFrame(Activity screen, int... more) {
        ViewGroup frame = screen.findViewById(R.id.frameLayout);
        has(screen, FrameLayout.class, R.id.frameLayout);
        has(screen, ImageView.class, R.id.imageView4, R.id.imageView2, R.id.imageView);
        has(screen, ImageView.class, more);
        for (int id : new int[] {R.id.imageView4, R.id.imageView2, R.id.imageView}) {
            assertEquals(frame, screen.findViewById(id).getParent());
        }
        assertEquals(0f, screen.findViewById(R.id.imageView2).getAlpha(), 0f);
        for (int c = 0; c < frame.getChildCount(); c++) {
            if (frame.getChildAt(c).hasOnClickListeners()) frame.getChildAt(c).performClick();
        }
        assertTrue("the polaroid tap target in frameLayout", save().getBoolean("polaroid_show", false));
    }

    /**
     * The seven buttons must all be Buttons, and each part button must carry a left compound
     * drawable, which is index 0 of getCompoundDrawables.
     */
    private static void bottomButtons(Activity screen) {
        has(screen, Button.class, R.id.ButtonNext, R.id.Button2_1, R.id.Button2_2, R.id.Button2_3,
                R.id.Button_photo, R.id.Button_history, R.id.Button_film);
        for (int id : PART_BUTTONS) {
            assertTrue(((TextView) screen.findViewById(id)).getCompoundDrawables()[0] != null);
        }
    }

    @Test
    public void levelLayoutsHoldEachViewTheCodeExpectsInBothVariants() {
        // Both values of back are tried, so a view missing from either layout variant is caught.
        for (boolean back : new boolean[] {true, false}) {
            preset("back", back, "choose_2", "123", "i", 0, "choose_1", "123");
            Activity polaroid = open(Level_5.class);
            has(polaroid, TextView.class, R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4,
                    R.id.textView5, R.id.textView6, R.id.textView7, R.id.textViewMess);
            hidden(polaroid, R.id.textView7, R.id.textViewMess);
            bottomButtons(polaroid);
            has(polaroid, ScrollView.class, R.id.ScrollView);
            has(polaroid, LinearLayout.class, R.id.linearLayoutButton2);
            photoFrame(polaroid, R.id.imageView3);

            preset("back", back);
            Activity six = open(Level_6.class);
            has(six, TextView.class, R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5);
            bottomButtons(six);
            has(six, LinearLayout.class, R.id.frameLayout2);
            has(six, ImageView.class, R.id.imageView1);
            hidden(six, R.id.imageView1);
            photoFrame(six);

            preset("back", back, "choose_1", "123", "i", 0, "level", 3, "titanic", 3);
            Activity titanic = open(Level_3_titanic_3.class);
            has(titanic, TextView.class, R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4,
                    R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8);
            bottomButtons(titanic);
            has(titanic, Button.class, R.id.Button3_1, R.id.Button3_2, R.id.Button4);
            has(titanic, LinearLayout.class, R.id.LinerButton2);
            hidden(titanic, R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8,
                    R.id.Button4, R.id.LinerButton2);

            preset("back", back);
            Activity bonus = open(Level_bonus.class);
            has(bonus, TextView.class, R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4,
                    R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8);
            bottomButtons(bonus);
            has(bonus, Button.class, R.id.Button3_1, R.id.Button3_2, R.id.Button3_3, R.id.ButtonTitle);
            has(bonus, ImageView.class, R.id.imageSelectView);
            // The selection picture must already have a drawable before any answer is given.
            assertTrue(((ImageView) bonus.findViewById(R.id.imageSelectView)).getDrawable() != null);
        }
    }
}
