/*
 * Launches the launcher activity under Robolectric, draws its window into a bitmap saved as a PNG,
 * and prints the labels of the visible buttons. The activity class comes from the package
 * manager's launch intent, so it follows the manifest. NATIVE graphics mode lets draw produce real
 * pixels.
 */
package soldazo.game.timemachine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The game's start: no emulator exists here, so Robolectric hosts the launcher activity named by
 * the manifest, writes target/screenshots/main_menu.png and prints the buttons on screen.
 * Run with: mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent's component names the launcher activity class, which is then loaded by
        // reflection and checked to be an Activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so the decor view has a laid-out size
        // before the bitmap is sized from it.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View screen = activity.getWindow().getDecorView();
        // ARGB_8888 keeps the alpha channel; PNG is lossless, so the quality argument of 100 below
        // has no effect.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/main_menu.png");
        // Creates target/screenshots, and any missing parents, before the file stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main menu: " + file.getAbsolutePath());
        printButtons(screen);
    }

    private static void printButtons(View view) {
        // Skips invisible and gone views together with their whole subtrees; only visible Buttons
        // inside visible groups are printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof Button) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printButtons(group.getChildAt(i));
        }
    }
}
