/*
 * Tests the photo album. It shows a level picture for each saved photo_level flag and a blank
 * polaroid otherwise, and opens a closable card for developed photos. On back it returns to the
 * saved level screen or, when passing is set, to Passing.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PartPhotoTest extends GameTest {

    @Test
    public void developedPhotosShowAndOpenLockedOnesStayWhiteAndBackReturnsByLevelOrToPassing() {
        save().edit().putBoolean("photo_level_1", true).putBoolean("photo_level_14", true)
                .putInt("level", 5).apply();
        Part_photo album = open(Part_photo.class);

        assertEquals(R.drawable.level_1, image(album.findViewById(R.id.icon1)));
        // Icon 14 maps to the level_15 picture, not to level_14.
        assertEquals(R.drawable.level_15, image(album.findViewById(R.id.icon14)));
        assertEquals(R.drawable.white_pol, image(album.findViewById(R.id.icon2)));

        Dialog before = ShadowDialog.getLatestDialog();
        album.findViewById(R.id.icon2).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());

        album.findViewById(R.id.icon14).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals(R.drawable.level_15, image(card.findViewById(R.id.imageView)));
        card.findViewById(R.id.close).performClick();
        assertFalse(card.isShowing());

        // With level 5 saved and passing unset, back starts Level_5 and finishes the album.
        album.onBackPressed();
        assertEquals(Level_5.class, started(album));
        assertTrue(album.isFinishing());

        // Setting passing switches the back target, so the album is reopened to read the new
        // value.
        save().edit().putBoolean("passing", true).apply();
        album = open(Part_photo.class);
        album.onBackPressed();
        assertEquals(Passing.class, started(album));
    }
}
