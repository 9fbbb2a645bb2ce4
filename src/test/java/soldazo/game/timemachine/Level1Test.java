/*
 * Plays Level_1: the photo that develops when tapped, the three answers and their result texts,
 * the song of answer three, and the toast tied to the passing_toast flags. The tests seed and read
 * the "Save" preferences and reopen the screen to check what it restores.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class Level1Test extends EarlyLevelsTest {
    /**
     * Result strings for answers 1 to 3, in the same order as ANSWERS and RESULTS.
     */
    static final int[] TEXTS = {R.string.Lev1_4_1, R.string.Lev1_4_2, R.string.Lev1_4_3};

    @Test
    public void photoDevelopsOnceAndEachAnswerIsShownKeptOnReopenAndClearedByNext() {
        // A one-element array lets the lambda increment it; it counts calls to the media info
        // provider, which are made when a sound is given a source.
        int[] sounds = {0};
        ShadowMediaPlayer.setMediaInfoProvider(s -> {
            sounds[0]++;
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
        for (boolean back : BOTH) {
            fresh(back);
            Level_1 level = open(Level_1.class);
            assertTrue(shown(level, R.id.textViewMess));
            assertText(level, R.string.message_polaroid, R.id.textViewMess);
            assertEquals(R.drawable.level_1, image(level, R.id.imageView2));
            assertFalse(shown(level, R.id.ButtonNext));

            sounds[0] = 0;
            click(level, R.id.imageView);
            int once = sounds[0];
            // A second tap must not play the sound again, so the count stays where the first tap
            // left it.
            click(level, R.id.imageView);
            // Advances the main looper 5 seconds so timed work from the tap runs. Afterwards the
            // developed photo is fully opaque and the undeveloped one fully transparent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertTrue(once > 0);
            assertEquals(once, sounds[0]);
            assertFalse(shown(level, R.id.textViewMess));
            assertEquals(1f, level.findViewById(R.id.imageView2).getAlpha(), 0f);
            assertEquals(0f, level.findViewById(R.id.imageView).getAlpha(), 0f);
            assertTrue(save().getBoolean("photo_level_1", false));

            for (int answer = 1; answer <= 3; answer++) {
                // Setting lev_select to 0 clears the previous answer, so each answer starts
                // unanswered; the chosen answer is then saved in lev_select.
                save().edit().putInt("lev_select", 0).commit();
                level = open(Level_1.class);
                click(level, ANSWERS[answer - 1]);
                assertAnswered(level, answer);
                assertText(level, TEXTS[answer - 1], RESULTS[answer - 1]);
                assertEquals(answer, save().getInt("lev_select", 0));

                // Reopening rebuilds the answered state from lev_select, and the photo message
                // stays hidden.
                level = open(Level_1.class);
                assertAnswered(level, answer);
                assertFalse(shown(level, R.id.textViewMess));
            }
            // Next goes to Level_2, resets lev_select to 0 and leaves polaroid_show false.
            click(level, R.id.ButtonNext);
            assertEquals(Level_2.class, started(level));
            assertEquals(0, save().getInt("lev_select", -1));
            assertFalse(save().getBoolean("polaroid_show", true));
        }
    }

    @Test
    public void answerThreeSongStopsWhenTheScreenIsLeftForAnAlbum() {
        ActivityController<Level_1> controller = Robolectric.buildActivity(Level_1.class).setup();
        Level_1 level = controller.get();
        click(level, R.id.Button2_3);
        // Reads the activity's mPlayer3 field directly; after answer three it is playing.
        MediaPlayer song = level.mPlayer3;
        assertTrue(song.isPlaying());
        click(level, R.id.Button_photo);
        assertEquals(Part_photo.class, started(level));
        // Destroying the activity after leaving for the album must release the song, putting its
        // player in the END state.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
    }

    @Test
    public void answerThreeShowsTheArtifactToastOnlyWhenItSetsTheLastSongFlag() {
        // With only passing_toast_2 set, answer three sets passing_toast_1 but shows no toast.
        save().edit().putBoolean("passing_toast_2", true).commit();
        click(open(Level_1.class), R.id.Button2_3);
        assertTrue(save().getBoolean("passing_toast_1", false));
        assertNull(ShadowToast.getLatestToast());

        // passing_toast_2 stays true from the first round, so with passing_toast_3 added, answer
        // three sets the last of the three flags and shows passing_open_1.
        save().edit().putInt("lev_select", 0).putBoolean("passing_toast_1", false)
                .putBoolean("passing_toast_3", true).commit();
        Level_1 level = open(Level_1.class);
        click(level, R.id.Button2_3);
        assertEquals(level.getString(R.string.passing_open_1), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        save().edit().putInt("lev_select", 0).commit();
        // All three flags are already true, so answer three shows no toast this time.
        click(open(Level_1.class), R.id.Button2_3);
        assertNull(ShadowToast.getLatestToast());
    }
}
