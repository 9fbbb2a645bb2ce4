/*
 * Stand-in for the app store's billing service, which is not rebuilt here. It answers unpaid:
 * the player owns nothing and a purchase never completes.
 */
package appstore;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public class AppStore {

    /** A session with the store. */
    public interface Connection {
        List<String> ownedProducts();

        /** Asks for the product; onCompleted runs only when the purchase goes through. */
        void purchase(Activity activity, String sku, Runnable onCompleted);

        void close();
    }

    /** Opens connections. Tests alone may put another one here. */
    public static Connector connector = context -> new Connection() {
        @Override
        public List<String> ownedProducts() {
            return Collections.emptyList();
        }

        @Override
        public void purchase(Activity activity, String sku, Runnable onCompleted) {
        }

        @Override
        public void close() {
        }
    };

    public interface Connector {
        Connection connect(Context context);
    }

    public static Connection connect(Context context) {
        return connector.connect(context);
    }
}
