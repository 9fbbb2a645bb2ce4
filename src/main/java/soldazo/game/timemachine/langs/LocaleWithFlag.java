/*
 * Pairs a Locale with the drawable resource id of its flag; both are set once in the constructor
 * and only read afterwards.
 */
package soldazo.game.timemachine.langs;

import java.util.Locale;

public class LocaleWithFlag {

    private Locale locale;
    private int flagRes;

    public LocaleWithFlag(Locale locale, int flagRes){
        this.locale = locale;
        this.flagRes = flagRes;
    }

    public Locale getLocale() {
        return locale;
    }

    public int getFlagRes() {
        return flagRes;
    }
}
