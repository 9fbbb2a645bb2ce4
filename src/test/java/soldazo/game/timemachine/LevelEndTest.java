/*
 * Covers Level_end. Either answer sets end3, and after reopening the answer's text and disabled
 * buttons are restored. Next resets level to 1 and lev_select to 0 and returns to the menu.
 * Tapping the polaroid records photo_level_14 and polaroid_show, and plays the sound only when
 * sound is on, without making a new player on a second tap.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static soldazo.game.timemachine.Level5To7Test.shown;
import static soldazo.game.timemachine.Level5To7Test.tap;

import android.media.MediaPlayer;
import android.view.View;

import org.junit.Test;

public class LevelEndTest extends GameTest {

    @Test
    public void eitherAnswerSetsEnd3StaysOnReopeningAndNextPutsLevel1AndReturnsToMenu() {
        // Each row holds an answer button and the text it must leave in textView4 after reopening.
        int[][] answers = {{R.id.Button2_1, R.string.Lev15_3_1}, {R.id.Button2_3, R.string.Lev15_3_2}};
        for (int[] answer : answers) {
            // The save starts at level 7, and opening the screen must raise it to 8.
            save().edit().clear().putInt("level", 7).commit();
            Level_end end = open(Level_end.class);
            assertEquals(8, save().getInt("level", 0));
            assertEquals(View.GONE, shown(end, R.id.Button2_2));
            assertEquals(end.getString(R.string.Button_2), text(end, R.id.Button2_3));
            tap(end, answer[0]);
            assertTrue(save().getBoolean("end3", false));
            assertEquals(View.VISIBLE, shown(end, R.id.ButtonNext));

            Level_end reopened = open(Level_end.class);
            assertEquals(reopened.getString(answer[1]), text(reopened, R.id.textView4));
            assertEquals(View.VISIBLE, shown(reopened, R.id.textView4));
            assertFalse(reopened.findViewById(R.id.Button2_1).isEnabled());
            assertFalse(reopened.findViewById(R.id.Button2_3).isEnabled());
            // Next must undo the level progress: level goes back to 1 and lev_select to 0, and the
            // menu opens.
            tap(reopened, R.id.ButtonNext);
            assertEquals(MainActivity.class, started(reopened));
            assertEquals(1, save().getInt("level", 0));
            assertEquals(0, save().getInt("lev_select", -1));
        }
    }

    @Test
    public void polaroidDevelopsOnceAndSoundsOnlyWithSoundOn() {
        for (boolean sound : new boolean[] {false, true}) {
            save().edit().clear().putBoolean("sound_button", sound).commit();
            Level_end end = open(Level_end.class);
            tap(end, R.id.imageView);
            assertTrue(save().getBoolean("photo_level_14", false));
            assertTrue(save().getBoolean("polaroid_show", false));
            // With sound off the player must not be playing. With sound on it must be playing
            // right after the first tap.
            assertEquals("sound_button=" + sound, sound, end.polaroid.isPlaying());
            MediaPlayer first = end.polaroid;
            // A second tap must keep the same MediaPlayer instance rather than create another.
            tap(end, R.id.imageView);
            assertSame(first, end.polaroid);
        }
    }
}
