package soldazo.game.timemachine.adsv2;

import yellow.house.Madhouse.adsv2.billing.DataWrappers;

/**
 * Told by PurchasesManager of each product the player buys now or already owns.
 */
public interface IPurchasesListener {
    void onPurchased(DataWrappers.PurchaseInfo purchaseInfo);

    void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo);
}
