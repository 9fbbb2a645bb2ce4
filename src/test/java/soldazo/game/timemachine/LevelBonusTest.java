/*
 * Covers the bonus level that the films screen unlocks. The first-round answer 2_1 leads to a
 * second round, whose answer ends the bonus and may complete a set of three passing_eat flags.
 * First-round answers 2_2 and 2_3 end it at once. Ending sets end4, and Next and ButtonTitle leave
 * to Part_film and Title.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static soldazo.game.timemachine.Level5To7Test.shown;
import static soldazo.game.timemachine.Level5To7Test.tap;

import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LevelBonusTest extends GameTest {

    @Test
    public void filmsBonusOpensLevelBonusWhoseSecondRoundEndsItAndGoesBackToFilms() {
        SharedPreferences.Editor films = save().edit();
        // All of film_1 to film_10 are set true before Part_film opens. With that save, tapping
        // button_bonus starts Level_bonus.
        for (int n = 1; n <= 10; n++) films.putBoolean("film_" + n, true);
        films.commit();
        Part_film part = open(Part_film.class);
        tap(part, R.id.button_bonus);
        assertEquals(Level_bonus.class, started(part));

        Level_bonus bonus = open(Level_bonus.class);
        assertEquals(bonus.getString(R.string.Lev16_1), text(bonus, R.id.textView1));
        assertEquals(View.GONE, shown(bonus, R.id.ButtonNext));
        assertEquals(View.GONE, shown(bonus, R.id.Button3_1));
        // Only Button2_1 leads to the second round: it swaps the picture to bonus_2 and shows
        // Button3_2, while Next stays hidden and end4 is still unset.
        tap(bonus, R.id.Button2_1);
        assertEquals(R.drawable.bonus_2, image(bonus, R.id.imageSelectView));
        assertEquals(View.VISIBLE, shown(bonus, R.id.Button3_2));
        assertEquals(View.GONE, shown(bonus, R.id.ButtonNext));
        assertFalse(save().getBoolean("end4", false));
        tap(bonus, R.id.Button3_2);
        assertEquals(bonus.getString(R.string.Level_16_3_2_2), text(bonus, R.id.textView6));
        assertEquals(bonus.getString(R.string.Level_16_end), text(bonus, R.id.textView8));
        assertFalse(bonus.findViewById(R.id.Button3_1).isEnabled());
        assertTrue(save().getBoolean("end4", false));
        assertTrue(save().getBoolean("passing_eat_2", false));
        assertEquals(View.VISIBLE, shown(bonus, R.id.ButtonTitle));
        tap(bonus, R.id.ButtonNext);
        assertEquals(Part_film.class, started(bonus));
    }

    @Test
    public void firstRoundAnswers2And3EndTheBonusAtOnceAndTitleOpensTitle() {
        // Each row holds the first-round button, the expected textView4 text and the expected
        // picture.
        int[][] answers = {
                {R.id.Button2_2, R.string.Lev16_4_1, R.drawable.bonus_3_en},
                {R.id.Button2_3, R.string.Lev16_5_1, R.drawable.bonus_4}};
        for (int[] answer : answers) {
            // The save is cleared between the two answers so that end4 from the first run cannot
            // satisfy the second.
            save().edit().clear().commit();
            Level_bonus bonus = open(Level_bonus.class);
            tap(bonus, answer[0]);
            assertEquals(bonus.getString(answer[1]), text(bonus, R.id.textView4));
            assertEquals(answer[2], image(bonus, R.id.imageSelectView));
            assertEquals(bonus.getString(R.string.Level_16_end), text(bonus, R.id.textView5));
            assertTrue(save().getBoolean("end4", false));
            assertEquals(View.GONE, shown(bonus, R.id.Button3_1));
            assertEquals(View.VISIBLE, shown(bonus, R.id.ButtonNext));
            tap(bonus, R.id.ButtonTitle);
            assertEquals(Title.class, started(bonus));
        }
    }

    @Test
    public void lastOfTheThreeSecondRoundAnswersShowsPassingOpen2() {
        String[] eat = {"passing_eat_1", "passing_eat_2", "passing_eat_3"};
        int[] answers = {R.id.Button3_1, R.id.Button3_2, R.id.Button3_3};
        for (int k = 0; k < 3; k++) {
            // For each k, the other two eat flags are preset, so answer k completes the set. For
            // example, k = 0 presets passing_eat_2 and passing_eat_3, and Button3_1 must set
            // passing_eat_1 and show the passing_open_2 toast.
            save().edit().clear().putBoolean(eat[(k + 1) % 3], true).putBoolean(eat[(k + 2) % 3], true).commit();
            // The toast record is reset so the assertion sees only this round's toast.
            ShadowToast.reset();
            Level_bonus bonus = open(Level_bonus.class);
            tap(bonus, R.id.Button2_1);
            tap(bonus, answers[k]);
            assertTrue(save().getBoolean(eat[k], false));
            assertEquals(eat[k], bonus.getString(R.string.passing_open_2), ShadowToast.getTextOfLatestToast());
        }
        // With only passing_eat_1 preset, answering Button3_2 still sets passing_eat_2, but two of
        // three flags is not enough for the toast.
        save().edit().clear().putBoolean("passing_eat_1", true).commit();
        ShadowToast.reset();
        Level_bonus bonus = open(Level_bonus.class);
        tap(bonus, R.id.Button2_1);
        tap(bonus, R.id.Button3_2);
        assertTrue(save().getBoolean("passing_eat_2", false));
        assertNull(ShadowToast.getLatestToast());
    }
}
