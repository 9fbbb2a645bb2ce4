/*
 * Tests the Passing summary screen, which counts saved progress, unlocks artifacts, plays a
 * narration and resets everything. Progress is seeded through save() before each open. The counts
 * helper checks the five counters, and the card helper opens an artifact dialog and checks its
 * four fields. The tests cover partial and full unlocks, narration per language with pause and
 * resume, the three album buttons with their back keys, and the confirm-before-clear reset.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class PassingTest extends GameTest {

    /**
     * Each counter keeps a leading space and shows its total after the slash, so " 2/14" means two
     * of fourteen photos.
     */
    private static void counts(Passing screen, String photos, String history, String films, String ends, String artifacts) {
        assertEquals(photos, text(screen.findViewById(R.id.textView2_2)));
        assertEquals(history, text(screen.findViewById(R.id.textView3_2)));
        assertEquals(films, text(screen.findViewById(R.id.filmView_2)));
        assertEquals(ends, text(screen.findViewById(R.id.textView4_2)));
        assertEquals(artifacts, text(screen.findViewById(R.id.artifactView_2)));
    }

    /**
     * Taps an icon and checks the dialog it opened. Name, artifact and citation are compared by
     * string resource, so the expected text follows the current language.
     */
    private static void card(Passing screen, int icon, int picture, int name, int artifact, int citation) {
        screen.findViewById(icon).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals(picture, image(card.findViewById(R.id.imageView)));
        assertEquals(screen.getString(name), text(card.findViewById(R.id.film_name)));
        assertEquals(screen.getString(artifact), text(card.findViewById(R.id.film_artifact)));
        assertEquals(screen.getString(citation), text(card.findViewById(R.id.film_cit)));
    }

    @Test
    public void countsProgressAndUnlocksOnlyTheArtifactWhoseFlagsAreAllSet() {
        // All three passing_toast flags are set but only one of the passing_eat flags, so exactly
        // one artifact has every flag it needs.
        save().edit().putBoolean("photo_level_1", true).putBoolean("photo_level_9", true)
                .putBoolean("history1", true).putBoolean("history30", true).putBoolean("film_4", true)
                .putBoolean("end2", true).putBoolean("passing_toast_1", true).putBoolean("passing_toast_2", true)
                .putBoolean("passing_toast_3", true).putBoolean("passing_eat_1", true).apply();
        Passing screen = open(Passing.class);

        counts(screen, " 2/14", " 2/30", " 1/10", " 1/4", " 1/3");
        // Opening the screen itself writes passing_film_1, so the unlock is saved and not only
        // drawn.
        assertTrue(save().getBoolean("passing_film_1", false));
        assertFalse(save().getBoolean("passing_film_2", false));
        assertEquals(R.drawable.lock_1, image(screen.findViewById(R.id.icon1)));
        assertEquals(R.drawable.ico_lock, image(screen.findViewById(R.id.icon2)));
        // The narration start button stays hidden while any artifact is still locked.
        assertEquals(View.GONE, screen.findViewById(R.id.ButtonAudioStart).getVisibility());
        assertEquals(screen.getString(R.string.passing_bonus_not_open), text(screen.findViewById(R.id.textView_bonus)));

        card(screen, R.id.icon1, R.drawable.lock_1, R.string.passing_film_1,
                R.string.passing_artifact_1, R.string.passing_citation_1);
        // A locked artifact opens a card with the generic closed texts instead of its own.
        card(screen, R.id.icon2, R.drawable.ico_lock, R.string.passing_film_close,
                R.string.passing_artifact_close, R.string.passing_citation_close);
    }

    @Test
    public void allThreeArtifactsShowTheNarrationInThePlayersLanguage() {
        SharedPreferences.Editor editor = save().edit();
        // Fourteen photos plus all six toast and eat flags bring the artifacts to 3 of 3.
        for (int n = 1; n <= 14; n++) editor.putBoolean("photo_level_" + n, true);
        for (int n = 1; n <= 3; n++) editor.putBoolean("passing_toast_" + n, true).putBoolean("passing_eat_" + n, true);
        editor.apply();
        // Languages and narration resources pair by index: en with text1_en, ru-RU with text1_ru,
        // uk-UA with text1_ua.
        String[] languages = {"en", "ru-RU", "uk-UA"};
        int[] narrations = {R.raw.text1_en, R.raw.text1_ru, R.raw.text1_ua};

        for (int i = 0; i < languages.length; i++) {
            // The language is written to the separate localization preferences before setup, so
            // the new screen is built in that language.
            RuntimeEnvironment.getApplication().getSharedPreferences("localization", Context.MODE_PRIVATE)
                    .edit().putString("language", languages[i]).apply();
            // setup() runs the full create, start and resume lifecycle. The controller is kept so
            // the test can pause and resume the screen later.
            ActivityController<Passing> controller = Robolectric.buildActivity(Passing.class).setup();
            Passing screen = controller.get();
            counts(screen, " 14/14", " 0/30", " 0/10", " 0/4", " 3/3");
            assertEquals(screen.getString(R.string.passing_bonus_open), text(screen.findViewById(R.id.textView_bonus)));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ButtonAudioStop).getVisibility());

            // As on a device, a player in a state that cannot start refuses to.
            shadowOf(screen.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            screen.findViewById(R.id.ButtonAudioStart).performClick();
            // The language tag is the assertion message, so a failure names the language whose
            // narration was wrong.
            assertEquals(languages[i], narrations[i], shadowOf(screen.player).getSourceResId());
            assertTrue(screen.player.isPlaying());
            screen.findViewById(R.id.ButtonAudioStop).performClick();
            assertFalse(screen.player.isPlaying());

            screen.findViewById(R.id.ButtonAudioStart).performClick();
            // Pausing and resuming the screen must stop the narration and not restart it. A fresh
            // start tap then plays it again.
            controller.pause().resume();
            assertFalse(screen.player.isPlaying());
            screen.findViewById(R.id.ButtonAudioStart).performClick();
            assertTrue(screen.player.isPlaying());
        }
    }

    @Test
    public void eachAlbumOpensFromPassingAndItsBackKeyReturnsThereAlsoInTheWhiteTheme() {
        // Buttons and album classes pair by index.
        int[] buttons = {R.id.Button_photo, R.id.Button_history, R.id.Button_film};
        Class<?>[] albums = {Part_photo.class, Part_history.class, Part_film.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each round resets back, level and passing, so a passing flag seen afterwards can
            // only come from the button tap.
            save().edit().putBoolean("back", false).putInt("level", 5).putBoolean("passing", false).apply();
            Passing screen = open(Passing.class);
            screen.findViewById(buttons[i]).performClick();
            assertEquals(albums[i], started(screen));
            assertTrue(save().getBoolean("passing", false));

            // The album is opened fresh. With passing now set and the white theme on, its back key
            // must lead to Passing.
            Activity album = open(albums[i].asSubclass(Activity.class));
            album.onBackPressed();
            assertEquals(Passing.class, started(album));
        }
    }

    @Test
    public void resetAsksFirstCancelKeepsTheProgressAndConfirmClearsItToZeros() {
        // Seeds one item in every category, 4 history points and artifact 1. The artifact counter
        // reads 1/3 from passing_film_1 alone.
        save().edit().putBoolean("photo_level_1", true).putBoolean("history1", true).putBoolean("film_1", true)
                .putBoolean("end1", true).putInt("history_data", 4).putBoolean("passing_film_1", true).apply();

        Passing screen = open(Passing.class);
        screen.findViewById(R.id.ButtonRestart).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.Delete_Progress), shadowOf(ask).getMessage().toString());
        // Cancel still restarts Passing, but every count stays at one.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(Passing.class, started(screen));
        counts(open(Passing.class), " 1/14", " 1/30", " 1/10", " 1/4", " 1/3");

        screen = open(Passing.class);
        screen.findViewById(R.id.ButtonRestart).performClick();
        // Confirm clears every counter to zero, locks the first artifact icon and sets
        // history_data to 0. Reading with a -1 default proves the key was written as 0 rather than
        // removed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Passing.class, started(screen));
        screen = open(Passing.class);
        counts(screen, " 0/14", " 0/30", " 0/10", " 0/4", " 0/3");
        assertEquals(R.drawable.ico_lock, image(screen.findViewById(R.id.icon1)));
        assertEquals(0, save().getInt("history_data", -1));
    }
}
