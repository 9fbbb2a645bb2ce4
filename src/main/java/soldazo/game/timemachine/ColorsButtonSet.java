/*
 * Sets a Button's look from a boolean flag, always pairing a background with a contrasting text
 * color; it keeps no state, so one instance can serve any button.
 */
package soldazo.game.timemachine;

import android.graphics.Color;
import android.widget.Button;

public  class ColorsButtonSet {

    /**
     * True gives the clicked drawable with black text, false the plain one with white text.
     */
    public void setBackgrC(boolean back, Button Button1) {
        if (back) {
            Button1.setBackgroundResource(R.drawable.buttons_white_click);
            Button1.setTextColor(Color.BLACK);
        } else {
            Button1.setBackgroundResource(R.drawable.buttons_white);
            Button1.setTextColor(Color.WHITE);
        }
    }

    /**
     * Flat colors instead of drawables: true means a black background with white text.
     */
    public void setBackgrCSelectNo(boolean back, Button Button1) {
        if (back) {
            Button1.setBackgroundColor(Color.BLACK);
            Button1.setTextColor(Color.WHITE);
        } else {
            Button1.setBackgroundColor(Color.WHITE);
            Button1.setTextColor(Color.BLACK);
        }
    }

}
