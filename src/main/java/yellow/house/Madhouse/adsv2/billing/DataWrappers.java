package yellow.house.Madhouse.adsv2.billing;

/**
 * Plain values handed from the store connection to the game.
 */
public class DataWrappers {

    /**
     * A product the player owns, named by its store id.
     */
    public static class PurchaseInfo {
        private final String sku;

        public PurchaseInfo(String sku) {
            this.sku = sku;
        }

        public String getSku() {
            return sku;
        }
    }
}
