package soldazo.game.timemachine.adsv2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adservice.AdService;

/**
 * Starts the ad service and shows its full-screen ads while ads are enabled.
 */
public class AdsManager {
    private static boolean initialized;

    /**
     * Runs onReady on the main thread once the ad service is ready.
     */
    public static void init(Activity activity, Runnable onReady) {
        AdService.initialize(activity.getApplicationContext(), () -> {
            initialized = true;
            new Handler(Looper.getMainLooper()).post(onReady);
        });
    }

    public static boolean isAdsInitialized() {
        return initialized;
    }

    /**
     * Shows a full-screen ad only when the service is ready and the player has not removed ads.
     */
    public static void showInterstitial(Activity activity) {
        if (initialized && AdsHelper.isAdsEnabled(activity)) {
            AdService.showInterstitial(activity);
        }
    }
}
