/*
 * Tests the film album, which spends saved history_data points to unlock numbered films. The first
 * test traces a 3-point unlock (5 points down to 2), a refused unlock at 2 points, and the card
 * dialog of an owned film. The second unlocks the tenth film to reach 100 % and reveal the bonus
 * button, which opens Level_bonus. Each test seeds state through save() before opening the screen
 * and reads it back afterwards.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PartFilmTest extends GameTest {

    @Test
    public void threePointsUnlockAFilmFewerLeaveItLockedAndAnUnlockedFilmOpensItsDarkCard() {
        // Starts with 5 points and film 2 owned. One film of ten gives 10 %, and the counter shows
        // the points against the cost of 3.
        save().edit().putInt("history_data", 5).putBoolean("film_2", true).apply();
        Part_film album = open(Part_film.class);
        assertEquals(" 5/3", text(album.findViewById(R.id.textView2_2)));
        assertEquals("10 %", text(album.findViewById(R.id.tv_progress_horizontal)));

        // Unlocking film 1 spends 3 points, leaving 5 - 3 = 2. Two owned films of ten then give 20
        // %, both in the label and in the progress bar.
        album.findViewById(R.id.icon1).performClick();
        assertEquals(R.drawable.film_1, image(album.findViewById(R.id.icon1)));
        assertTrue(save().getBoolean("film_1", false));
        assertEquals(2, save().getInt("history_data", 0));
        assertEquals(" 2/3", text(album.findViewById(R.id.textView2_2)));
        assertEquals("20 %", text(album.findViewById(R.id.tv_progress_horizontal)));
        assertEquals(20, ((ProgressBar) album.findViewById(R.id.pb_horizontal)).getProgress());

        // With 2 points, below the cost of 3, film 3 stays locked and the balance is untouched.
        album.findViewById(R.id.icon3).performClick();
        assertEquals(R.drawable.film_none, image(album.findViewById(R.id.icon3)));
        assertFalse(save().getBoolean("film_3", false));
        assertEquals(2, save().getInt("history_data", 0));

        // Tapping a film that is already owned opens its card instead of buying it again.
        album.findViewById(R.id.icon1).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals(R.drawable.film_1, image(card.findViewById(R.id.imageView)));
        TextView name = card.findViewById(R.id.film_name);
        assertEquals(album.getString(R.string.film_name_1), name.getText().toString());
        // Under the default dark background the card name is white. The second test, with back set
        // to false, expects black.
        assertEquals(Color.WHITE, name.getCurrentTextColor());
        assertEquals(album.getString(R.string.film_cit_1), text(card.findViewById(R.id.film_cit)));
    }

    @Test
    public void lastFilmBringsProgressToFullShowsTheBonusAndItOpensLevelBonusWithWhiteCards() {
        // back set to false selects the white theme, and 3 points are exactly enough for the tenth
        // film.
        SharedPreferences.Editor editor = save().edit().putBoolean("back", false).putInt("history_data", 3);
        for (int n = 1; n <= 9; n++) editor.putBoolean("film_" + n, true);
        editor.apply();
        Part_film album = open(Part_film.class);
        assertEquals(View.GONE, album.findViewById(R.id.button_bonus).getVisibility());

        // Ten of ten films gives 100 %, which hides the points counter and shows the bonus button.
        album.findViewById(R.id.icon10).performClick();
        assertEquals("100 %", text(album.findViewById(R.id.tv_progress_horizontal)));
        assertEquals(View.VISIBLE, album.findViewById(R.id.button_bonus).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.textView2_2).getVisibility());

        album.findViewById(R.id.icon10).performClick();
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.film_name);
        assertEquals(album.getString(R.string.film_name_10), name.getText().toString());
        assertEquals(Color.BLACK, name.getCurrentTextColor());

        // Reopening the screen proves the bonus button comes from saved state, not only from the
        // unlocking tap.
        album = open(Part_film.class);
        assertEquals(View.VISIBLE, album.findViewById(R.id.button_bonus).getVisibility());
        album.findViewById(R.id.button_bonus).performClick();
        assertEquals(Level_bonus.class, started(album));
    }
}
