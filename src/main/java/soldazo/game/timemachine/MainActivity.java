/*
 * Shows the game's main menu and sends the player on to the saved level or to other screens, all
 * from state kept in the "Save" preferences. onCreate reads those preferences to pick the dark or
 * white layout, start or stop the Music service, choose which menu buttons appear and decide where
 * "Go" leads. Each navigation handler sets stopService to false before leaving, so that onPause
 * passes false to Music.onPause and the music keeps playing into the next screen. PurchasesManager
 * and AdsManager are set up in onCreate and report back through onPurchased, onProductRestored and
 * the ads callback, which update the remove-ads button and the loading overlay.
 */
package soldazo.game.timemachine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import java.util.ArrayList;
import java.util.Locale;

import soldazo.game.timemachine.adsv2.AdsHelper;
import soldazo.game.timemachine.adsv2.AdsManager;
import soldazo.game.timemachine.adsv2.IPurchasesListener;
import soldazo.game.timemachine.adsv2.PurchasesManager;
import soldazo.game.timemachine.langs.LangSelectorView;
import soldazo.game.timemachine.langs.LocaleWithFlag;

import yellow.house.Madhouse.adsv2.billing.DataWrappers;

public class MainActivity extends LocalizationActivity implements IPurchasesListener, LangSelectorView.ILanguageSelectListener {
    /**
     * Stays true while the player is on this screen, so leaving the app any other way lets onPause
     * pause the music; only the menu handlers clear it.
     */
    public boolean stopService = true;
    /**
     * Recolors a pressed button to suit the current theme, which is why the handlers pass it the
     * saved "back" flag.
     */
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    private Button removeAdsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and before any layout is inflated, or the
        // views would not pick it up.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        // This one editor is captured by both the Go and Start handlers, and each of them calls
        // apply after its own puts.
        SharedPreferences sprefs = getSharedPreferences("Save", MODE_PRIVATE);
        // создаем объект для данных
        SharedPreferences.Editor editor = sprefs.edit();

        // With nothing saved yet, the defaults are the dark layout, level 1, no level selection
        // and titanic 1.
        boolean back = sprefs.getBoolean("back", true);
        int lev_select = sprefs.getInt("lev_select", 0);
        final int level = sprefs.getInt("level", 1);
        final int titanic = sprefs.getInt("titanic", 1);

        // A "back" value of true gives the dark layout and false gives the white one, and the
        // handlers below pass the same flag to colorsButtonSet.
        if (back) {
            setContentView(R.layout.activity_main);
        } else {
            setContentView(R.layout.activity_main_white);
        }

        Button Go, Start, New, Title, Settings, Passing;
        Go = findViewById(R.id.ButtonGo);
        Start = findViewById(R.id.ButtonStart);
        New = findViewById(R.id.ButtonNew);
        Settings = findViewById(R.id.ButtonSettings);
        Passing = findViewById(R.id.ButtonProgress);
        Title = findViewById(R.id.ButtonTitle);

        boolean polaroid_show = sprefs.getBoolean("polaroid_show", false);



        // The service is started or stopped again on every visit to the menu, so a change to the
        // music setting takes effect here.
        boolean music = sprefs.getBoolean("music_button", true);
        if (music) {
            startService(new Intent(this, Music.class));
        } else {
            stopService(new Intent(this, Music.class));
        }

        Go.setText(R.string.Button_Go);
        Start.setText(R.string.Button_Start);
        New.setText(R.string.Button_New);
        Passing.setText(R.string.Button_Passing);
        Title.setText(R.string.Button_Title);

        // The selector offers English, Russian (RU) and Ukrainian (UA); if the current language
        // equals none of these locales exactly, lang stays null when it is passed to setup.
        LangSelectorView langSelectorView = findViewById(R.id.langSelector);
        ArrayList<LocaleWithFlag> list = new ArrayList<>();
        list.add(new LocaleWithFlag(Locale.ENGLISH, R.drawable.ic_flag_en));
        list.add(new LocaleWithFlag(new Locale("ru", "RU"), R.drawable.ic_flag_ru));
        list.add(new LocaleWithFlag(new Locale("uk", "UA"), R.drawable.ic_flag_ua));
        LocaleWithFlag lang = null;
        for (LocaleWithFlag l1 :
                list) {
            if (l1.getLocale().equals(getCurrentLanguage())) {
                lang = l1;
                break;
            }
        }
        langSelectorView.setup(lang, list, this);

        // All three buttons are hidden first, so exactly one of the two groups below ends up
        // visible.
        Start.setVisibility(View.GONE);
        Go.setVisibility(View.GONE);
        New.setVisibility(View.GONE);

        // Start appears only for a fresh game: polaroid not shown, level 1 and lev_select 0. For
        // example, level 1 with lev_select 0 but polaroid_show true shows Go and New instead. The
        // single & evaluates both sides, but on booleans the result is the same as with &&.
        if ((!polaroid_show & (level == 1)) & lev_select == 0) {
            Start.setVisibility(View.VISIBLE);
        } else  {
            Go.setVisibility(View.VISIBLE);
            New.setVisibility(View.VISIBLE);
        }

        Settings.setText(R.string.Button_Settings);


        removeAdsButton = findViewById(R.id.ButtonBuyRemoveAds);

        // This activity is registered as the purchase listener, so onPurchased and
        // onProductRestored can refresh the remove-ads button.
        PurchasesManager.init(this, this);
        AdsManager.init(this, () -> hideLoading());

        // The button is shown only while ads are still enabled, going by AdsHelper.
        checkBuyButtonVisibility();

        // Go resumes from the saved level: it clears "passing", then opens the screen that matches
        // the level value read in onCreate.
        Go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopService = false;
                colorsButtonSet.setBackgrC(back, Go);
                editor.putBoolean("passing", false);
                editor.apply();

                // Values 1 to 7 open the matching level screen and 8 opens the ending. The larger
                // codes open history or selection screens. Any other value matches no case, so the
                // click only recolors the button and saves "passing" as false.
                switch (level) {
                    case 1:
                        try {
                            Intent following = new Intent(MainActivity.this, Level_1.class);
                            startActivity(following);
                            finish();
                            overridePendingTransition(R.anim.enter,R.anim.exit);
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            Intent following = new Intent(MainActivity.this, Level_2.class);
                            startActivity(following);
                            finish();
                            overridePendingTransition(R.anim.enter,R.anim.exit);
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            // On level 3, a titanic value of 3 or more opens the later titanic
                            // screen. For example, titanic 2 still opens Level_3.
                            if (titanic > 2) {
                                Intent following = new Intent(MainActivity.this, Level_3_titanic_3.class);
                                startActivity(following);
                                finish();
                            } else {
                                Intent following = new Intent(MainActivity.this, Level_3.class);
                                startActivity(following);
                                finish();
                            }
                            overridePendingTransition(R.anim.enter,R.anim.exit);
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        try {
                            Intent following = new Intent(MainActivity.this, Level_4.class);
                            startActivity(following);
                            finish();
                            overridePendingTransition(R.anim.enter,R.anim.exit);
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 5:
                        try {
                            Intent following = new Intent(MainActivity.this, Level_5.class);
                            startActivity(following);
                            finish();
                            overridePendingTransition(R.anim.enter,R.anim.exit);
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 6:
                        try {
                            Intent following = new Intent(MainActivity.this, Level_6.class);
                            startActivity(following);
                            finish();
                            overridePendingTransition(R.anim.enter,R.anim.exit);
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 7:
                        try {
                            Intent following = new Intent(MainActivity.this, Level_7.class);
                            startActivity(following);
                            finish();
                            overridePendingTransition(R.anim.enter,R.anim.exit);
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 8:
                        try {
                            Intent following = new Intent(MainActivity.this, Level_end.class);
                            startActivity(following);
                            finish();
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 77:
                        try {
                            Intent following = new Intent(MainActivity.this, Data_history.class);
                            startActivity(following);
                            finish();
                            overridePendingTransition(R.anim.enter,R.anim.exit);
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 88:
                        try {
                            Intent following = new Intent(MainActivity.this, Select_1.class);
                            startActivity(following);
                            finish();
                            overridePendingTransition(R.anim.enter,R.anim.exit);
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 777:
                        try {
                            Intent following = new Intent(MainActivity.this, Data_history_2.class);
                            startActivity(following);
                            finish();
                            overridePendingTransition(R.anim.enter,R.anim.exit);
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 888:
                        try {
                            Intent following = new Intent(MainActivity.this, Select_2.class);
                            startActivity(following);
                            finish();
                            overridePendingTransition(R.anim.enter,R.anim.exit);
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 7777:
                        try {
                            Intent following = new Intent(MainActivity.this, Data_history_3.class);
                            startActivity(following);
                            finish();
                            overridePendingTransition(R.anim.enter,R.anim.exit);
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });

        // Start begins a new run at level 1 and clears the selection and "live" flags. It leaves
        // "level" as it is, because this button is shown only when level is already 1.
        Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    colorsButtonSet.setBackgrC(back, Start);
                    stopService = false;
                    editor.putBoolean("passing", false);
                    editor.putInt("lev_select", 0);
                    editor.putInt("lev_select_2", 0);
                    editor.putBoolean("live_2", false);
                    editor.putBoolean("live_3", false);
                    editor.apply();
                    Intent following = new Intent(MainActivity.this, Level_1.class);
                    startActivity(following);
                    finish();
                    overridePendingTransition(R.anim.enter,R.anim.exit);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // New resets everything Start does, and also sets level back to 1 and polaroid_show to
        // false, so the next visit to the menu shows Start again.
        New.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    colorsButtonSet.setBackgrC(back, New);
                    stopService = false;
                    // It opens its own preferences and editor here instead of using the shared
                    // editor from onCreate; both point at the same "Save" file.
                    SharedPreferences sprefs = getSharedPreferences("Save", MODE_PRIVATE); // создали
                    // создаем объект для данных
                    SharedPreferences.Editor editor = sprefs.edit();
                    editor.putInt("lev_select", 0);
                    editor.putInt("level", 1);
                    editor.putBoolean("polaroid_show", false);
                    editor.putBoolean("passing", false);
                    editor.putInt("lev_select_2", 0);
                    editor.putBoolean("live_2", false);
                    editor.putBoolean("live_3", false);
                    editor.apply();
                    Intent following = new Intent(MainActivity.this, Level_1.class);
                    startActivity(following);
                    finish();
                    overridePendingTransition(R.anim.enter,R.anim.exit);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Unlike the other buttons, Settings is not recolored and has no transition animation.
        Settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    stopService = false;
                    Intent following = new Intent(MainActivity.this, Settings.class);
                    startActivity(following);
                    finish();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorsButtonSet.setBackgrC(back, Title);
                try {
                    stopService = false;
                    Intent following = new Intent(MainActivity.this, Title.class);
                    startActivity(following);
                    finish();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        });


        Passing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorsButtonSet.setBackgrC(back, Passing);
                try {
                    stopService = false;
                    Intent following = new Intent(MainActivity.this, Passing.class);
                    startActivity(following);
                    finish();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // The product id "reclam" must match the one checked in checkRemoveAds, or a finished
        // purchase would never turn ads off.
        removeAdsButton.setOnClickListener(v -> {
            PurchasesManager.buy(this, "reclam");
        });
    }

    /**
     * This is called both at startup and after each purchase event, so the button disappears as
     * soon as ads are turned off.
     */
    private void checkBuyButtonVisibility() {
        int v = AdsHelper.isAdsEnabled(this) ? View.VISIBLE : View.GONE;
        removeAdsButton.setVisibility(v);
    }

    /**
     * This hides the loading overlay. It is used as the ads-initialization callback and from
     * onResume.
     */
    private void hideLoading() {
        findViewById(R.id.loading_view).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Music.onResume();
        // If initialization has already finished by the time the activity resumes, the overlay is
        // hidden here without waiting for the callback.
        if(AdsManager.isAdsInitialized())
            hideLoading();
        AdsHelper.showExitDialogIfOffline(this);
    }

    /**
     * Only a "reclam" purchase turns ads off, but the button visibility is checked again after any
     * purchase.
     */
    @Override
    public void onPurchased(DataWrappers.PurchaseInfo purchaseInfo) {
        checkRemoveAds(purchaseInfo);
        checkBuyButtonVisibility();
    }

    @Override
    public void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo) {
        checkRemoveAds(purchaseInfo);
        checkBuyButtonVisibility();
    }

    /**
     * This compares the purchased SKU with the remove-ads product and saves ads as disabled
     * through AdsHelper; any other SKU changes nothing.
     */
    private void checkRemoveAds(DataWrappers.PurchaseInfo purchaseInfo) {
        if(purchaseInfo.getSku().equals("reclam"))
            AdsHelper.setAdsEnabled(this,false);
    }

    /**
     * The purchases manager is released before the activity is torn down, to match the init call
     * in onCreate.
     */
    @Override
    protected void onDestroy() {
        PurchasesManager.release();
        super.onDestroy();
    }

    /**
     * Music pauses only when stopService is still true, meaning the player left the menu without
     * using one of its buttons.
     */
    @Override
    protected void onPause() {
        Music.onPause(stopService);
        super.onPause();
    }


    /**
     * This hands the chosen locale to LocalizationActivity's setLanguage to apply it.
     */
    @Override
    public void onLanguageSelected(Locale locale) {
        setLanguage(locale);
    }
}
