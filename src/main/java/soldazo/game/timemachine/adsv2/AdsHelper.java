package soldazo.game.timemachine.adsv2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import soldazo.game.timemachine.R;

public class AdsHelper {
    private static final String ADS_ENABLED = "ads_enabled";

    /**
     * Ads stay on until the remove-ads product is bought.
     */
    public static boolean isAdsEnabled(Context context) {
        return context.getSharedPreferences("Save", Context.MODE_PRIVATE).getBoolean(ADS_ENABLED, true);
    }

    public static void setAdsEnabled(Context context, boolean enabled) {
        context.getSharedPreferences("Save", Context.MODE_PRIVATE).edit().putBoolean(ADS_ENABLED, enabled).apply();
    }

    /**
     * Without a network connection, tells the player the game needs the internet; the one button
     * closes the game.
     */
    public static void showExitDialogIfOffline(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network != null && network.isConnected()) return;
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(R.string.offline_message)
                .setPositiveButton(R.string.offline_exit, (dialog, which) -> activity.finishAffinity())
                .show();
    }
}
