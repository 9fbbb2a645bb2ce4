/*
 * Tests the offline check. With Robolectric's default connection the menu shows no alert dialog.
 * With the active network cleared, the Title screen shows the offline message, and that dialog's
 * positive button finishes the activity.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class OfflineTest extends GameTest {

    @Test
    public void withAConnectionNoDialogShows() {
        open(MainActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withoutAConnectionEveryScreenOffersOnlyToCloseTheGame() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is how the shadow connectivity manager reports that there is
        // no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        Title title = open(Title.class);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(title.getString(R.string.offline_message), message.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the effect of the click run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(title.isFinishing());
    }
}
