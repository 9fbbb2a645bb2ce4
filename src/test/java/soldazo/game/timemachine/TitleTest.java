/*
 * Tests the Title credits screen. Its texts come from string resources, each listed licence line
 * holds exactly one clickable link, and the rate button launches a view intent to the game's store
 * page. Both the menu button and the back key lead to MainActivity.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;

public class TitleTest extends GameTest {

    @Test
    public void creditsShowWithClickableLicenceLinks() {
        Title title = open(Title.class);

        assertEquals(title.getString(R.string.title), text(title, R.id.textView2));
        assertEquals(title.getString(R.string.License_Name), text(title, R.id.license1));
        assertEquals(title.getString(R.string.license_photo_hist_29_name), text(title, R.id.name_hd_29));
        for (int id : new int[]{R.id.license_hd_6, R.id.license_hd_13, R.id.license_hd_19,
                R.id.license_hd_23, R.id.license_hd_29}) {
            TextView licence = title.findViewById(id);
            // LinkMovementMethod is what makes a URLSpan respond to taps; without it the link
            // would show but not open.
            assertTrue(licence.getMovementMethod() instanceof LinkMovementMethod);
            Spanned linked = (Spanned) licence.getText();
            assertEquals(1, linked.getSpans(0, linked.length(), URLSpan.class).length);
        }
    }

    @Test
    public void rateOpensTheStorePage() {
        Title title = open(Title.class);
        title.findViewById(R.id.ButtonStars).performClick();

        Intent rate = shadowOf(title).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The intent data names the game's own package on the store.
        assertEquals("market://details?id=soldazo.game.timemachine", rate.getDataString());
    }

    @Test
    public void menuButtonAndBackReturnToTheMenu() {
        Title title = open(Title.class);
        // On this screen the menu button uses the ButtonSettingsSave id.
        title.findViewById(R.id.ButtonSettingsSave).performClick();
        assertEquals(MainActivity.class, started(title));

        title = open(Title.class);
        title.onBackPressed();
        assertEquals(MainActivity.class, started(title));
    }
}
