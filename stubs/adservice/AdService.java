/*
 * Stand-in for the ad network's SDK, which is not rebuilt here. It is ready at once, and its
 * interstitial is a plain full-screen placeholder marked as an ad, with a close button.
 */
package adservice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdService {

    public static void initialize(Context context, Runnable onReady) {
        onReady.run();
    }

    public static void showInterstitial(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(activity);
        label.setText("Advertisement");
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(label);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.show();
    }
}
