/*
 * Base for the Robolectric screen tests. Each test gets a media info provider before it runs and a
 * reset after it. Static helpers read the "Save" preferences, open activities, read text and
 * drawables, and report which activity a screen started. The subclasses open a screen, tap it,
 * then call started to see the next one.
 */
package soldazo.game.timemachine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Shared host set-up for the screen tests: media info so that sounds get a player, the game's
 * "Save" preferences, and the screen a tap started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    @Before
    public void registerMedia() {
        // Without a provider, ShadowMediaPlayer has no info for a data source. This one reports
        // 200 ms of media with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @After
    public void resetMedia() {
        // Clears the static provider, so one test's own provider, such as Level1Test's sound
        // counter, does not carry into the next test.
        ShadowMediaPlayer.resetStaticState();
    }

    static SharedPreferences save() {
        // This is the same "Save" file and mode the game uses, so tests can seed and read the
        // game's state.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Save", Context.MODE_PRIVATE);
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start, resume and visible before returning
        // it.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    /** The drawable resource an ImageView shows. */
    static int image(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    static int image(Activity screen, int id) {
        return image(screen.findViewById(id));
    }

    /** The screen the activity started last, or null. */
    static Class<?> started(Activity activity) {
        // Idles the main looper first so posted work runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so a later call sees the next
        // intent or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return null;
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An unknown class name turns into a test failure.
            throw new AssertionError(e);
        }
    }
}
