/*
 * Tests the remove-ads purchase through AppStore.connector. The first test keeps the default
 * connector, which owns nothing and never completes a purchase, so the button and the ads stay.
 * The second swaps in PaidStore, whose purchase records the SKU, owns it and runs the callback at
 * once. As a result the button hides and Level_end shows no dialog. After the saved preferences
 * are cleared, ownership is read back from the store.
 */
package soldazo.game.timemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import appstore.AppStore;
import soldazo.game.timemachine.adsv2.AdsHelper;

public class RemoveAdsTest extends GameTest {
    /**
     * Captured before any test changes it, so restoreStore can put it back. AppStore.connector is
     * static and would otherwise carry PaidStore into later tests.
     */
    private final AppStore.Connector unpaid = AppStore.connector;

    /** A store account that pays: test code only. */
    private static class PaidStore implements AppStore.Connector {
        /**
         * owned is what ownedProducts reports; asked records every SKU requested, in order.
         */
        final List<String> owned = new ArrayList<>();
        final List<String> asked = new ArrayList<>();

        @Override
        public AppStore.Connection connect(Context context) {
            return new AppStore.Connection() {
                @Override
                public List<String> ownedProducts() {
                    // Returns a copy, so callers cannot change owned through the list.
                    return new ArrayList<>(owned);
                }

                @Override
                public void purchase(Activity activity, String sku, Runnable onCompleted) {
                    asked.add(sku);
                    owned.add(sku);
                    // The callback runs synchronously, so the screen has updated before
                    // performClick returns.
                    onCompleted.run();
                }

                @Override
                public void close() {
                }
            };
        }
    }

    @After
    public void restoreStore() {
        // Runs after every test, including failed ones, to undo the swap made in the paid test.
        AppStore.connector = unpaid;
    }

    @Test
    public void unpaidStoreBuysNothingAndAdsStay() {
        MainActivity menu = open(MainActivity.class);
        View removeAds = menu.findViewById(R.id.ButtonBuyRemoveAds);
        assertEquals(View.VISIBLE, removeAds.getVisibility());

        removeAds.performClick();

        assertEquals(View.VISIBLE, removeAds.getVisibility());
        assertTrue(AdsHelper.isAdsEnabled(menu));
        open(Level_end.class);
        // A dialog on Level_end is taken as the ad being shown.
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void paidPurchaseRemovesAdsAndComesBackOnTheNextStart() {
        PaidStore store = new PaidStore();
        AppStore.connector = store;
        MainActivity menu = open(MainActivity.class);
        View removeAds = menu.findViewById(R.id.ButtonBuyRemoveAds);

        removeAds.performClick();

        // Exactly one purchase was asked for, with the remove-ads SKU.
        assertEquals("[reclam]", store.asked.toString());
        assertEquals(View.GONE, removeAds.getVisibility());
        assertFalse(AdsHelper.isAdsEnabled(menu));
        open(Level_end.class);
        assertNull(ShadowDialog.getLatestDialog());

        // Clearing the saved preferences leaves only the store's owned list. A hidden button on
        // the next start therefore shows that ownership is read back from the store.
        save().edit().clear().apply();
        menu = open(MainActivity.class);
        assertEquals(View.GONE, menu.findViewById(R.id.ButtonBuyRemoveAds).getVisibility());
        assertFalse(AdsHelper.isAdsEnabled(menu));
    }
}
