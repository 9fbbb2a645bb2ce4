/*
 * Tests the background music service under Robolectric. The first test starts the service and
 * checks the credit toast and the player's looping and playing flags. The second drives the static
 * Music.onPause and Music.onResume calls and compares playback positions. Both tests reach the
 * service's private player field through the reflective player helper, and each destroys the
 * service at the end.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MusicTest extends GameTest {

    @Test
    public void playsOneOfItsThreeTracksLoopedWithItsCredit() throws Exception {
        // create() followed by startCommand(0, 1) runs the same create-then-start lifecycle as a
        // real start. The assertions below rely on playback having begun by this point.
        ServiceController<Music> service = Robolectric.buildService(Music.class).create().startCommand(0, 1);
        MediaPlayer player = player(service.get());

        Set<String> credits = new HashSet<>(Arrays.asList("Hopefulf Freedom-Asher Fulero",
                "Sweetly My Heart - Asher Fulero", "Wandering Soul - Asher Fulero"));
        // Any one of the three credit strings passes, so the test holds whichever track the
        // service picked.
        assertTrue(credits.contains(ShadowToast.getTextOfLatestToast()));
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());
        service.destroy();
    }

    @Test
    public void pausesOnlyWhenAskedAndResumesWhereItStopped() throws Exception {
        // Gives every data source a 600 000 ms duration with no preparation delay. The 5 000 ms
        // sleep below therefore cannot reach the end of the track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        ServiceController<Music> service = Robolectric.buildService(Music.class).create().startCommand(0, 1);
        MediaPlayer player = player(service.get());
        // Under Robolectric this advances the simulated clock by 5 000 ms, and the shadow player
        // reports that time as its playback position.
        SystemClock.sleep(5_000);

        // onPause(false) must leave the music running; only onPause(true) stops it.
        Music.onPause(false);
        assertTrue(player.isPlaying());
        Music.onPause(true);
        assertFalse(player.isPlaying());
        int stoppedAt = player.getCurrentPosition();
        assertTrue(stoppedAt >= 5_000);

        Music.onResume();
        // Idling the main looper runs anything onResume queued before the player is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        // Equal positions show that playback continued from the paused point rather than starting
        // again from 0.
        assertEquals(stoppedAt, player.getCurrentPosition());
        service.destroy();
    }

    /**
     * Reads the service's private player field by reflection, so the test sees the exact
     * MediaPlayer the service drives.
     */
    private static MediaPlayer player(Music music) throws Exception {
        Field field = Music.class.getDeclaredField("player");
        field.setAccessible(true);
        return (MediaPlayer) field.get(music);
    }
}
