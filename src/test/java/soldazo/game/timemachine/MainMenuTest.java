package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void freshSaveOpensMenuWithStartOnlyAndHidesLoadingOnceAdsAreReady() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(View.VISIBLE, menu.findViewById(R.id.ButtonStart).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.ButtonGo).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.ButtonNew).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.loading_view).getVisibility());
    }
}
