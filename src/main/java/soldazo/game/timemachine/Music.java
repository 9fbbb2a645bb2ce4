/*
 * Plays one looping background track, picked at random when the service is created, and shows its
 * title in a centered toast. The static instance lets activities call onPause and onResume to
 * pause and continue playback without binding. Each startService call reaches onStartCommand,
 * which starts the player.
 */
package soldazo.game.timemachine;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.view.Gravity;
import android.widget.Toast;

public class Music extends Service{
    private MediaPlayer player;

    private int position;

    private static Music instance;

    public void onCreate() {
        // This gives 0 to 3: 0 picks the first track, 1 the second, and both 2 and 3 the third, so
        // the third track plays half the time.
        int random = (int) (Math.random() * 4);
        String title;

        if (random == 0) {
            player = MediaPlayer.create(this, R.raw.hopeful_freedom_asher_fulero);
            title = "Hopefulf Freedom-Asher Fulero";
        }
        else
            if (random == 1) {
            player = MediaPlayer.create(this, R.raw.sweetly_my_heart_asher_fulero);
            title = "Sweetly My Heart - Asher Fulero";
            } else {
                player = MediaPlayer.create(this, R.raw.wandering_soul_asher_fulero);
                title = "Wandering Soul - Asher Fulero";
            }

        final Toast toast = Toast.makeText(getApplicationContext(), title, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        player.setLooping(true);
        instance = this;

    }

    public void onDestroy() {
        stopSelf();
        player.stop();
        player.release();
        instance = null;

        super.onDestroy();
    }

    /**
     * This does nothing when no service exists. Otherwise it restarts the player and seeks to the
     * position saved by the last pause, which starts at 0.
     */
    public static void onResume() {
        if (instance == null) return;

        if (!instance.player.isPlaying()) {
            instance.player.start();
            instance.player.seekTo(instance.position);
        }
    }

    /**
     * The current position is saved before pausing so that onResume can seek back to it.
     */
    public static void onPause(boolean stopService) {
        if (instance != null && stopService) {
            instance.position = instance.player.getCurrentPosition();
            instance.player.pause();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        player.start();
        return START_NOT_STICKY;
    }
}
