/*
 * Tests the history album, where a saved historyN flag reveals card N. A group label takes its
 * unlocked text when a card in its group is set. Locked icons show a placeholder and ignore taps,
 * while an unlocked icon opens a dialog with its picture and three texts.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PartHistoryTest extends GameTest {

    @Test
    public void unlockedCardRenamesItsGroupAndOpensLockedOnesShowNoneAndStayShut() {
        // Only cards 2 and 30 are set. With thirty cards under ten labels, card 2 renames the
        // first label and card 30 the tenth, while the second label has no unlocked card and keeps
        // the locked text.
        save().edit().putBoolean("history2", true).putBoolean("history30", true).apply();
        Part_history album = open(Part_history.class);

        assertEquals(album.getString(R.string.history_data_1), text(album.findViewById(R.id.textView01)));
        assertEquals(album.getString(R.string.history_data_no_open), text(album.findViewById(R.id.textView02)));
        assertEquals(album.getString(R.string.history_data_10), text(album.findViewById(R.id.textView10)));
        assertEquals(R.drawable.history_data_2_new, image(album.findViewById(R.id.icon2)));
        assertEquals(R.drawable.history_none, image(album.findViewById(R.id.icon1)));
        assertEquals(R.drawable.history_none, image(album.findViewById(R.id.icon29)));

        // Comparing the latest dialog before and after the tap proves that tapping a locked card
        // creates no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        album.findViewById(R.id.icon1).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());

        album.findViewById(R.id.icon30).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals(R.drawable.history_data_30_new, image(card.findViewById(R.id.imageView)));
        assertEquals(album.getString(R.string.history_short_30), text(card.findViewById(R.id.history_short)));
        assertEquals(album.getString(R.string.history_data_30_3), text(card.findViewById(R.id.history_data)));
        assertEquals(album.getString(R.string.history_data_30_4), text(card.findViewById(R.id.history_place)));
    }
}
