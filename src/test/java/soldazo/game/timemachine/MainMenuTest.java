package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class MainMenuTest extends GameTest {

    @Test
    public void freshSaveOpensMenuWithStartOnlyAndHidesLoadingOnceAdsAreReady() {
        MainActivity menu = open(MainActivity.class);

        assertEquals(View.VISIBLE, menu.findViewById(R.id.ButtonStart).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.ButtonGo).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.ButtonNew).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.loading_view).getVisibility());
    }
}
