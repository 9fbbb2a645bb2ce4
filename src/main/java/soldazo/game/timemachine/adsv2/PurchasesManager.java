package soldazo.game.timemachine.adsv2;

import android.app.Activity;

import appstore.AppStore;
import yellow.house.Madhouse.adsv2.billing.DataWrappers;

/**
 * The game's link to the app store: reports owned and newly bought products to one listener.
 */
public class PurchasesManager {
    private static AppStore.Connection connection;
    private static IPurchasesListener listener;

    /**
     * Connects to the store and reports each product already owned through onProductRestored.
     */
    public static void init(Activity activity, IPurchasesListener purchasesListener) {
        listener = purchasesListener;
        connection = AppStore.connect(activity);
        for (String sku : connection.ownedProducts()) {
            listener.onProductRestored(new DataWrappers.PurchaseInfo(sku));
        }
    }

    /**
     * Asks the store for the product; a completed purchase is reported through onPurchased.
     */
    public static void buy(Activity activity, String sku) {
        if (connection == null) return;
        final IPurchasesListener buyer = listener;
        connection.purchase(activity, sku, () -> buyer.onPurchased(new DataWrappers.PurchaseInfo(sku)));
    }

    public static void release() {
        if (connection != null) connection.close();
        connection = null;
        listener = null;
    }
}
