/*
 * Runs a collection screen of ten film cards that the player unlocks by spending an integer
 * counter kept under "history_data" in the "Save" preferences. onCreate reads the theme flag
 * "back" and the ten "film_N" flags, paints each icon as either its film image or a placeholder,
 * and turns the unlocked count into a percentage for the progress bar. Tapping a locked icon with
 * a counter of at least 3 stores its flag and calls Minus_history_data, which takes 3 off the
 * counter and redraws the progress. Tapping an unlocked icon opens the matching Photo_N dialog. A
 * full collection reveals a bonus button, and the back key picks the next screen from several
 * stored values.
 */
package soldazo.game.timemachine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import java.util.Random;

import soldazo.game.timemachine.adsv2.AdsHelper;
import soldazo.game.timemachine.adsv2.AdsManager;

public class Part_film extends LocalizationActivity {

    /**
     * Assigned in onCreate and written again by Minus_history_data, so Minus_history_data depends
     * on onCreate having run first; both fields are filled before any click listener can fire.
     */
    ProgressBar pbHorizontal;
    TextView tvProgressHorizontal;

    /**
     * In-memory "unlocked during this visit" markers, one per film. The click listeners test the
     * film_N locals captured in onCreate, and those never change after onCreate. These fields are
     * what let a second tap on a just-unlocked icon open its dialog. They are not saved; a new
     * instance of the screen starts with all ten false and relies on the stored film_N flags
     * instead.
     */
    Boolean film_1_was_open = false;
    Boolean film_2_was_open = false;
    Boolean film_3_was_open = false;
    Boolean film_4_was_open = false;
    Boolean film_5_was_open = false;
    Boolean film_6_was_open = false;
    Boolean film_7_was_open = false;
    Boolean film_8_was_open = false;
    Boolean film_9_was_open = false;
    Boolean film_10_was_open = false;

    /**
     * Completion percentage, 10 points per unlocked film, so it runs from 0 to 100. onCreate adds
     * to the initial 0, and Minus_history_data resets it to 0 before summing again.
     */
    int progress = 0;


    /**
     * Handed to Music.onPause on every pause. It stays true unless the screen is being left
     * through the bonus button or the back key, which clear it just before starting the next
     * activity.
     */
    public boolean stopService = true;

    //COLORS
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();


    /**
     * Builds the whole screen in one pass: theme choice, text, random interstitial, progress from
     * the stored flags, one listener per icon, then the initial icon images. Every listener shares
     * the preferences object and editor created here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The window is made fullscreen before the layout is inflated below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Some themes supply no action bar, so the null check keeps hide() from being called on
        // null.
        if (getSupportActionBar() != null)

            getSupportActionBar().hide();

        // The same "Save" file is read by Minus_history_data, every Photo_N method and
        // onBackPressed, so all of them see the values written here.
        SharedPreferences save = getSharedPreferences("Save",
                MODE_PRIVATE);

        // One editor is shared by all ten click listeners; each unlock writes one key through it
        // and applies right away.
        SharedPreferences.Editor editor = save.edit();

        // Theme flag used across the screen: true (also the default when the key is missing)
        // selects the dark layouts and backgrounds, false selects the white ones.
        boolean back = save.getBoolean("back", true);

        // A missing key reads as false, so on a fresh install every film counts as locked and the
        // progress starts at 0 %.
        boolean film_1 = save.getBoolean("film_1", false);
        boolean film_2 = save.getBoolean("film_2", false);
        boolean film_3 = save.getBoolean("film_3", false);
        boolean film_4 = save.getBoolean("film_4", false);
        boolean film_5 = save.getBoolean("film_5", false);
        boolean film_6 = save.getBoolean("film_6", false);
        boolean film_7 = save.getBoolean("film_7", false);
        boolean film_8 = save.getBoolean("film_8", false);
        boolean film_9 = save.getBoolean("film_9", false);
        boolean film_10 = save.getBoolean("film_10", false);

        // Both layouts must contain every view id looked up below, or findViewById returns null
        // and the first setText or listener call fails.
        if (back) {

            setContentView(R.layout.part_film);

        } else {

            setContentView(R.layout.part_film_white);
        }

        // T2_1 and T2_2 hold the counter caption and its " n/3" value. They are hidden once the
        // collection is complete.
        TextView T0 = findViewById(R.id.textView0);
        TextView T1 = findViewById(R.id.textView1);
        TextView T1_1 = findViewById(R.id.textView1_1);
        TextView T2_1 = findViewById(R.id.textView2);
        TextView T2_2 = findViewById(R.id.textView2_2);

        // Declared final because each icon's anonymous listener captures its own ImageView and
        // swaps its image on unlock.
        final ImageView Icon_1 = findViewById(R.id.icon1);
        final ImageView Icon_2 = findViewById(R.id.icon2);
        final ImageView Icon_3 = findViewById(R.id.icon3);
        final ImageView Icon_4 = findViewById(R.id.icon4);
        final ImageView Icon_5 = findViewById(R.id.icon5);

        final ImageView Icon_6 = findViewById(R.id.icon6);
        final ImageView Icon_7 = findViewById(R.id.icon7);
        final ImageView Icon_8 = findViewById(R.id.icon8);
        final ImageView Icon_9 = findViewById(R.id.icon9);
        final ImageView Icon_10 = findViewById(R.id.icon10);

        final Button Button_bonus = findViewById(R.id.button_bonus);

        // nextInt(3) gives 0, 1 or 2, so i is 1, 2 or 3, and the interstitial is requested on
        // about one entry in three (only when i is 3).
        Random r = new Random();
        int i = r.nextInt(3) + 1;

        if(i == 3) {
            AdsManager.showInterstitial(this);
        }

        Button_bonus.setText(R.string.Button_Bonus);

        // Hidden until the progress check below finds all ten films unlocked.
        Button_bonus.setVisibility(View.GONE);


        T0.setText(R.string.film_data);

        T1.setText(R.string.film_data_1);

        T1_1.setText(R.string.film_data_1_1);



        tvProgressHorizontal = findViewById(R.id.tv_progress_horizontal);
        pbHorizontal = findViewById(R.id.pb_horizontal);

        // Ten independent checks, each worth 10; for example, films 1, 4 and 9 unlocked give 30.
        if(film_1) {

            progress = progress + 10;


        }

        if(film_2) {

            progress = progress + 10;


        }

        if(film_3) {

            progress = progress + 10;

        }

        if(film_4) {

            progress = progress + 10;


        }

        if(film_5) {

            progress = progress + 10;


        }

        if(film_6) {

            progress = progress + 10;

        }

        if(film_7) {

            progress = progress + 10;


        }

        if(film_8) {

            progress = progress + 10;


        }

        if(film_9) {

            progress = progress + 10;


        }

        if(film_10) {

            progress = progress + 10;


        }


        // Below 100 the counter is shown; for example, a stored history_data of 5 is displayed as
        // " 5/3" next to the caption. At 100, reachable only with all ten flags set, the counter
        // is hidden and the bonus button appears.
        if(progress < 100) {

            int history_data = save.getInt("history_data", 0);

            T2_1.setText(R.string.film_data_2);

            T2_2.setText(" " + history_data + "/3");

        } else {

            T2_1.setVisibility(View.GONE);
            T2_2.setVisibility(View.GONE);

            Button_bonus.setVisibility(View.VISIBLE);

        }

        // Label text such as "30 %" for a progress of 30, matching the bar value set next.
        String progress_bar = String.valueOf(progress) + " %";

        pbHorizontal.setProgress(progress);

        tvProgressHorizontal.setText(progress_bar);

        // Reachable only when the button is visible, that is, with the whole collection unlocked.
        Button_bonus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the inverted theme flag along with the button to
                // ColorsButtonSet.setBackgrC before navigating.
                colorsButtonSet.setBackgrC(!back, Button_bonus);
                // The left icon picked here follows the same theme flag: the black icon when back
                // is true, the white one otherwise.
                if(back) {

                    Button_bonus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_smile, 0, 0, 0);

                } else {

                    Button_bonus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_smile, 0, 0, 0);

                }

                // Cleared before starting Level_bonus so the onPause triggered by leaving passes
                // false to Music.onPause; finish() then drops this screen from the back stack.
                stopService = false;
                Intent intent = new Intent(Part_film.this, Level_bonus.class);
                startActivity(intent);
                finish();

            }
        });

        // Icon 1 either shows its card or tries to buy it. The same flow is repeated for each of
        // the other nine icons with its own keys.
        Icon_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                 // film_1 is the value read in onCreate, and film_1_was_open covers an unlock made
                 // during this visit. Either one means the film is owned, so the dialog opens.
                 if (film_1 || film_1_was_open) {

                    Photo_1();

                } else {

                    // Read fresh on each tap, because earlier unlocks in this visit have already
                    // lowered the stored counter.
                    int history_data = save.getInt("history_data", 0);

                    // An unlock costs 3. With a counter of 0 to 2 the tap does nothing at all: no
                    // message, no vibration.
                    if(history_data >= 3) {


                        // Replaces the film_none placeholder right away, without rebuilding the
                        // screen.
                        Icon_1.setImageResource(R.drawable.film_1);

                        //VIBRATE
                        Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                        // Vibration length in milliseconds passed to vibrate.
                        int time = 500;
                        vibrator.vibrate(time);

                        // Applied before Minus_history_data runs. apply() updates the in-memory
                        // preferences at once, so that method's re-read already counts this film.
                        // Example: counter 5 and four films owned; after the tap the counter is 2
                        // and the bar reads 50 %.
                        editor.putBoolean("film_1", true);
                        editor.apply();

                        Minus_history_data();

                        // Makes the next tap on this icon open Photo_1 instead of trying to buy
                        // the film again.
                        film_1_was_open = true;

                    }

                }
            }
        });

        // Unlock-or-view flow for film 2: if film_2 was owned at onCreate or was bought during
        // this visit it opens Photo_2, otherwise it spends 3 from the counter.
        Icon_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (film_2 || film_2_was_open) {

                    Photo_2();

                }  else {

                    int history_data = save.getInt("history_data", 0);

                    // Same cost threshold of 3 as every icon; the stored counter is compared, not
                    // a cached copy.
                    if(history_data >= 3) {


                        Icon_2.setImageResource(R.drawable.film_2);

                        //VIBRATE
                        Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                        int time = 500;
                        vibrator.vibrate(time);

                        // The flag must be applied before Minus_history_data so that film 2 is
                        // included when progress is recomputed.
                        editor.putBoolean("film_2", true);
                        editor.apply();

                        Minus_history_data();

                        film_2_was_open = true;

                    }

                }
            }
        });

        // Unlock-or-view flow for film 3, using key "film_3", drawable film_3 and dialog Photo_3.
        Icon_3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (film_3 || film_3_was_open) {

                    Photo_3();

                }  else {

                    int history_data = save.getInt("history_data", 0);

                    if(history_data >= 3) {


                        Icon_3.setImageResource(R.drawable.film_3);

                        //VIBRATE
                        Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                        int time = 500;
                        vibrator.vibrate(time);

                        // Writing the key makes the unlock permanent; the next onCreate reads it
                        // back as film_3 == true.
                        editor.putBoolean("film_3", true);
                        editor.apply();

                        Minus_history_data();

                        film_3_was_open = true;

                    }


                }
            }
        });

        // Unlock-or-view flow for film 4, with the same 3-point cost and 500 ms vibration as the
        // other icons.
        Icon_4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (film_4 || film_4_was_open) {

                    Photo_4();

                }  else {

                    int history_data = save.getInt("history_data", 0);

                    if(history_data >= 3) {


                        Icon_4.setImageResource(R.drawable.film_4);

                        //VIBRATE
                        Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                        int time = 500;
                        vibrator.vibrate(time);

                        // Stored before the counter is lowered, so Minus_history_data counts film
                        // 4 in its total.
                        editor.putBoolean("film_4", true);
                        editor.apply();

                        Minus_history_data();

                        film_4_was_open = true;

                    }

                }
            }
        });

        // Unlock-or-view flow for film 5, using key "film_5" and dialog Photo_5.
        Icon_5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (film_5 || film_5_was_open) {

                    Photo_5();

                }  else {

                    int history_data = save.getInt("history_data", 0);

                    if(history_data >= 3) {


                        Icon_5.setImageResource(R.drawable.film_5);

                        //VIBRATE
                        Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                        int time = 500;
                        vibrator.vibrate(time);

                        editor.putBoolean("film_5", true);
                        editor.apply();

                        // Takes 3 off the stored counter and refreshes the counter text, bar and
                        // bonus button visibility.
                        Minus_history_data();

                        film_5_was_open = true;

                    }

                }
            }
        });

        // Unlock-or-view flow for film 6, using key "film_6" and dialog Photo_6.
        Icon_6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (film_6 || film_6_was_open) {

                    Photo_6();

                }  else {

                    int history_data = save.getInt("history_data", 0);

                    if(history_data >= 3) {


                        Icon_6.setImageResource(R.drawable.film_6);

                        //VIBRATE
                        Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                        int time = 500;
                        vibrator.vibrate(time);

                        editor.putBoolean("film_6", true);
                        editor.apply();

                        Minus_history_data();

                        // Without this, film_6 (captured once in onCreate) would stay false, and
                        // the next tap would charge 3 again instead of showing the card.
                        film_6_was_open = true;

                    }

                }
            }
        });

        // Unlock-or-view flow for film 7, using key "film_7" and dialog Photo_7.
        Icon_7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (film_7 || film_7_was_open) {

                    Photo_7();

                }  else {

                    int history_data = save.getInt("history_data", 0);

                    if(history_data >= 3) {


                        Icon_7.setImageResource(R.drawable.film_7);

                        //VIBRATE
                        Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                        int time = 500;
                        vibrator.vibrate(time);

                        // Persists the unlock for this and any later visit to the screen.
                        editor.putBoolean("film_7", true);
                        editor.apply();

                        Minus_history_data();

                        film_7_was_open = true;

                    }


                }
            }
        });

        // Unlock-or-view flow for film 8, using key "film_8" and dialog Photo_8.
        Icon_8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (film_8 || film_8_was_open) {

                    Photo_8();

                }  else {

                    int history_data = save.getInt("history_data", 0);

                    if(history_data >= 3) {


                        Icon_8.setImageResource(R.drawable.film_8);

                        //VIBRATE
                        Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                        int time = 500;
                        vibrator.vibrate(time);

                        editor.putBoolean("film_8", true);
                        editor.apply();

                        // This call also reveals the bonus button if film 8 was the last locked
                        // one.
                        Minus_history_data();

                        film_8_was_open = true;

                    }

                }
            }
        });

        // Unlock-or-view flow for film 9, using key "film_9" and dialog Photo_9.
        Icon_9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (film_9 || film_9_was_open) {

                    Photo_9();

                }  else {

                    int history_data = save.getInt("history_data", 0);

                    if(history_data >= 3) {


                        Icon_9.setImageResource(R.drawable.film_9);

                        //VIBRATE
                        Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                        int time = 500;
                        vibrator.vibrate(time);

                        // Applied through the editor shared by all listeners; each apply writes
                        // only the keys put since the previous one.
                        editor.putBoolean("film_9", true);
                        editor.apply();

                        Minus_history_data();

                        film_9_was_open = true;

                    }

                }
            }
        });

        // Unlock-or-view flow for film 10, using key "film_10" and dialog Photo_10.
        Icon_10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (film_10 || film_10_was_open) {

                    Photo_10();

                }  else {

                    int history_data = save.getInt("history_data", 0);

                    if(history_data >= 3) {


                        Icon_10.setImageResource(R.drawable.film_10);

                        //VIBRATE
                        Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                        int time = 500;
                        vibrator.vibrate(time);

                        // Last of the ten flags; when all ten are set, progress reaches 100 in
                        // Minus_history_data.
                        editor.putBoolean("film_10", true);
                        editor.apply();

                        Minus_history_data();

                        film_10_was_open = true;

                    }

                }
            }
        });

        // The starting image of each icon follows the stored flags. Running after the listeners
        // are registered has no effect on them, because they only run on later taps.
        if(film_1) {

            Icon_1.setImageResource(R.drawable.film_1);

        } else {

            Icon_1.setImageResource(R.drawable.film_none);

        }
        if(film_2) {

            Icon_2.setImageResource(R.drawable.film_2);

        } else {

            Icon_2.setImageResource(R.drawable.film_none);

        }
        if(film_3) {

            Icon_3.setImageResource(R.drawable.film_3);

        } else {

            Icon_3.setImageResource(R.drawable.film_none);

        }
        if(film_4) {

            Icon_4.setImageResource(R.drawable.film_4);

        } else {

            Icon_4.setImageResource(R.drawable.film_none);

        }

        if(film_5) {

            Icon_5.setImageResource(R.drawable.film_5);

        } else {

            Icon_5.setImageResource(R.drawable.film_none);

        }

        if(film_6) {

            Icon_6.setImageResource(R.drawable.film_6);

        } else {

            Icon_6.setImageResource(R.drawable.film_none);

        }
        if(film_7) {

            Icon_7.setImageResource(R.drawable.film_7);

        } else {

            Icon_7.setImageResource(R.drawable.film_none);

        }
        if(film_8) {

            Icon_8.setImageResource(R.drawable.film_8);

        } else {

            Icon_8.setImageResource(R.drawable.film_none);

        }
        if(film_9) {

            Icon_9.setImageResource(R.drawable.film_9);

        } else {

            Icon_9.setImageResource(R.drawable.film_none);

        }
        if(film_10) {

            Icon_10.setImageResource(R.drawable.film_10);

        } else {

            Icon_10.setImageResource(R.drawable.film_none);

        }

    }

    /**
     * Charges one unlock and refreshes the progress display. It takes 3 from the stored counter,
     * re-reads it for the label, and recomputes progress from the stored film flags. It performs
     * no check of its own; each caller has already confirmed a counter of at least 3 and applied
     * the new film flag, so the counter stays non-negative on these paths.
     */
    public void Minus_history_data() {
        SharedPreferences save = getSharedPreferences("Save",
                MODE_PRIVATE);
        final SharedPreferences.Editor editor = save.edit();

        // Read from preferences rather than from fields, so they include the flag the caller
        // applied just before this call.
        boolean film_1 = save.getBoolean("film_1", false);
        boolean film_2 = save.getBoolean("film_2", false);
        boolean film_3 = save.getBoolean("film_3", false);
        boolean film_4 = save.getBoolean("film_4", false);
        boolean film_5 = save.getBoolean("film_5", false);
        boolean film_6 = save.getBoolean("film_6", false);
        boolean film_7 = save.getBoolean("film_7", false);
        boolean film_8 = save.getBoolean("film_8", false);
        boolean film_9 = save.getBoolean("film_9", false);
        boolean film_10 = save.getBoolean("film_10", false);

        // Looked up again because onCreate kept the button only in a local variable.
        final Button Button_bonus = findViewById(R.id.button_bonus);

        int history_data = save.getInt("history_data", 0);

        // Example: a stored value of 7 becomes 4.
        editor.putInt("history_data", history_data - 3);
        editor.apply();

        // apply() has already updated the in-memory preferences, so this read returns the
        // decremented value (4 in the example above) even though the disk write may still be
        // pending.
        history_data = save.getInt("history_data", 0);

        // Only T2_2 receives new text here; T2_1 is needed so it can be hidden at 100 %.
        TextView T2_1 = findViewById(R.id.textView2);
        TextView T2_2 = findViewById(R.id.textView2_2);
        // Shows the remaining counter over the unlock cost, for example " 4/3".
        T2_2.setText(" " + history_data + "/3");

        // Reset so the ten checks below count each film once instead of adding to the total from
        // onCreate.
        progress = 0;

        if(film_1) {

            progress = progress + 10;

        }

        if(film_2) {

            progress = progress + 10;


        }

        if(film_3) {

            progress = progress + 10;

        }

        if(film_4) {

            progress = progress + 10;


        }

        if(film_5) {

            progress = progress + 10;


        }

        if(film_6) {

            progress = progress + 10;

        }

        if(film_7) {

            progress = progress + 10;


        }

        if(film_8) {

            progress = progress + 10;


        }

        if(film_9) {

            progress = progress + 10;


        }

        if(film_10) {

            progress = progress + 10;


        }

        // With ten flags worth 10 each, 100 is the maximum, so equality means every film is owned.
        // Below 100 the visibility set by onCreate is left unchanged.
        if (progress == 100) {

            T2_1.setVisibility(View.GONE);

            T2_2.setVisibility(View.GONE);

            Button_bonus.setVisibility(View.VISIBLE);

        }

        // Same "NN %" format onCreate uses for the label.
        String progress_bar = String.valueOf(progress) + " %";

        pbHorizontal.setProgress(progress);

        tvProgressHorizontal.setText(progress_bar);

    }

    /**
     * Opens a new detail dialog for film 1 on each call; nothing keeps a reference to it once it
     * is closed. Photo_2 to Photo_10 build the same dialog with their own resources.
     */
    public void Photo_1() {

        final Dialog MyDialog = new Dialog(this);

        SharedPreferences save = getSharedPreferences("Save",
                MODE_PRIVATE);

        // Read again on each call, so the dialog follows the current stored theme.
        boolean back = save.getBoolean("back",true);

        // Called before setContentView, because a window feature has to be requested before
        // content is added.
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if(back){

            MyDialog.setContentView(R.layout.ico_film_black);

        } else {

            MyDialog.setContentView(R.layout.ico_film_white);

        }

        // Every view id used below must exist in both themed dialog layouts.
        ImageView img = MyDialog.findViewById(R.id.imageView);

        TextView name = MyDialog.findViewById(R.id.film_name);
        TextView year = MyDialog.findViewById(R.id.film_year);
        TextView country = MyDialog.findViewById(R.id.film_country);
        TextView type = MyDialog.findViewById(R.id.film_type);
        TextView text = MyDialog.findViewById(R.id.film_text);
        TextView cit = MyDialog.findViewById(R.id.film_cit);
        Button btn = MyDialog.findViewById(R.id.close);
        // Close button enabled here; its click cancels the dialog.
        btn.setEnabled(true);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MyDialog.cancel();

            }
        });

        // Fills the card with the drawable and the six text resources numbered 1.
        img.setImageResource(R.drawable.film_1);

        name.setText(R.string.film_name_1);
        year.setText(R.string.film_year_1);
        country.setText(R.string.film_country_1);
        type.setText(R.string.film_type_1);
        text.setText(R.string.film_text_1);
        cit.setText(R.string.film_cit_1);

        MyDialog.show();

        // The window background is set after show(), using the same theme flag as the layout: a
        // dark system color for the dark theme, white otherwise.
        if(back){

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.background_dark);

        } else {

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

        }

    }

    /**
     * Detail dialog for film 2, built the same way as Photo_1 with resources numbered 2.
     */
    public void  Photo_2() {

        final Dialog MyDialog = new Dialog(this);

        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        SharedPreferences save = getSharedPreferences("Save",
                MODE_PRIVATE);

        boolean back = save.getBoolean("back",true);

        MyDialog.setContentView(R.layout.ico_film);

        // The themed layout chosen here is the one the dialog keeps, since each setContentView
        // replaces the previous content.
        if(back){

            MyDialog.setContentView(R.layout.ico_film_black);

        } else {

            MyDialog.setContentView(R.layout.ico_film_white);

        }

        ImageView img = MyDialog.findViewById(R.id.imageView);
        TextView name = MyDialog.findViewById(R.id.film_name);
        TextView year = MyDialog.findViewById(R.id.film_year);
        TextView country = MyDialog.findViewById(R.id.film_country);
        TextView type = MyDialog.findViewById(R.id.film_type);
        TextView text = MyDialog.findViewById(R.id.film_text);
        TextView cit = MyDialog.findViewById(R.id.film_cit);
        Button btn = MyDialog.findViewById(R.id.close);
        btn.setEnabled(true);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MyDialog.cancel();

            }
        });

        // Drawable and texts for film 2.
        img.setImageResource(R.drawable.film_2);
        name.setText(R.string.film_name_2);
        year.setText(R.string.film_year_2);
        country.setText(R.string.film_country_2);
        type.setText(R.string.film_type_2);
        text.setText(R.string.film_text_2);
        cit.setText(R.string.film_cit_2);
        MyDialog.show();

        // Window background follows the stored theme flag, set once the dialog is showing.
        if(back){

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.background_dark);

        } else {

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

        }

    }

    /**
     * Detail dialog for film 3, built like Photo_1: no title bar, themed layout, close button,
     * resources numbered 3.
     */
    public void  Photo_3() {

        final Dialog MyDialog = new Dialog(this);

        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        SharedPreferences save = getSharedPreferences("Save",
                MODE_PRIVATE);

        boolean back = save.getBoolean("back",true);

        if(back){

            MyDialog.setContentView(R.layout.ico_film_black);

        } else {

            MyDialog.setContentView(R.layout.ico_film_white);

        }

        ImageView img = MyDialog.findViewById(R.id.imageView);
        TextView name = MyDialog.findViewById(R.id.film_name);
        TextView year = MyDialog.findViewById(R.id.film_year);
        TextView country = MyDialog.findViewById(R.id.film_country);
        TextView type = MyDialog.findViewById(R.id.film_type);
        TextView text = MyDialog.findViewById(R.id.film_text);
        TextView cit = MyDialog.findViewById(R.id.film_cit);
        Button btn = MyDialog.findViewById(R.id.close);
        btn.setEnabled(true);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MyDialog.cancel();

            }
        });

        // Drawable and texts for film 3.
        img.setImageResource(R.drawable.film_3);
        name.setText(R.string.film_name_3);
        year.setText(R.string.film_year_3);
        country.setText(R.string.film_country_3);
        type.setText(R.string.film_type_3);
        text.setText(R.string.film_text_3);
        cit.setText(R.string.film_cit_3);
        MyDialog.show();

        if(back){

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.background_dark);

        } else {

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

        }

    }

    /**
     * Detail dialog for film 4, built like Photo_1 with resources numbered 4.
     */
    public void  Photo_4() {

        final Dialog MyDialog = new Dialog(this);

        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        SharedPreferences save = getSharedPreferences("Save",
                MODE_PRIVATE);

        boolean back = save.getBoolean("back",true);

        if(back){

            MyDialog.setContentView(R.layout.ico_film_black);

        } else {

            MyDialog.setContentView(R.layout.ico_film_white);

        }

        ImageView img = MyDialog.findViewById(R.id.imageView);
        TextView name = MyDialog.findViewById(R.id.film_name);
        TextView year = MyDialog.findViewById(R.id.film_year);
        TextView country = MyDialog.findViewById(R.id.film_country);
        TextView type = MyDialog.findViewById(R.id.film_type);
        TextView text = MyDialog.findViewById(R.id.film_text);
        TextView cit = MyDialog.findViewById(R.id.film_cit);
        Button btn = MyDialog.findViewById(R.id.close);
        btn.setEnabled(true);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MyDialog.cancel();

            }
        });

        // Drawable and texts for film 4.
        img.setImageResource(R.drawable.film_4);
        name.setText(R.string.film_name_4);
        year.setText(R.string.film_year_4);
        country.setText(R.string.film_country_4);
        type.setText(R.string.film_type_4);
        text.setText(R.string.film_text_4);
        cit.setText(R.string.film_cit_4);
        MyDialog.show();

        if(back){

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.background_dark);

        } else {

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

        }

    }

    /**
     * Detail dialog for film 5, built like Photo_1 with resources numbered 5.
     */
    public void  Photo_5() {

        final Dialog MyDialog = new Dialog(this);

        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        SharedPreferences save = getSharedPreferences("Save",
                MODE_PRIVATE);

        boolean back = save.getBoolean("back",true);

        if(back){

            MyDialog.setContentView(R.layout.ico_film_black);

        } else {

            MyDialog.setContentView(R.layout.ico_film_white);

        }

        ImageView img = MyDialog.findViewById(R.id.imageView);
        TextView name = MyDialog.findViewById(R.id.film_name);
        TextView year = MyDialog.findViewById(R.id.film_year);
        TextView country = MyDialog.findViewById(R.id.film_country);
        TextView type = MyDialog.findViewById(R.id.film_type);
        TextView text = MyDialog.findViewById(R.id.film_text);
        TextView cit = MyDialog.findViewById(R.id.film_cit);
        Button btn = MyDialog.findViewById(R.id.close);
        btn.setEnabled(true);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MyDialog.cancel();

            }
        });

        // Drawable and texts for film 5.
        img.setImageResource(R.drawable.film_5);
        name.setText(R.string.film_name_5);
        year.setText(R.string.film_year_5);
        country.setText(R.string.film_country_5);
        type.setText(R.string.film_type_5);
        text.setText(R.string.film_text_5);
        cit.setText(R.string.film_cit_5);
        MyDialog.show();

        if(back){

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.background_dark);

        } else {

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

        }

    }

    /**
     * Detail dialog for film 6, built like Photo_1 with resources numbered 6.
     */
    public void  Photo_6() {

        final Dialog MyDialog = new Dialog(this);

        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        SharedPreferences save = getSharedPreferences("Save",
                MODE_PRIVATE);

        boolean back = save.getBoolean("back",true);

        if(back){

            MyDialog.setContentView(R.layout.ico_film_black);

        } else {

            MyDialog.setContentView(R.layout.ico_film_white);

        }

        ImageView img = MyDialog.findViewById(R.id.imageView);
        TextView name = MyDialog.findViewById(R.id.film_name);
        TextView year = MyDialog.findViewById(R.id.film_year);
        TextView country = MyDialog.findViewById(R.id.film_country);
        TextView type = MyDialog.findViewById(R.id.film_type);
        TextView text = MyDialog.findViewById(R.id.film_text);
        TextView cit = MyDialog.findViewById(R.id.film_cit);
        Button btn = MyDialog.findViewById(R.id.close);
        btn.setEnabled(true);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MyDialog.cancel();

            }
        });

        // Drawable and texts for film 6.
        img.setImageResource(R.drawable.film_6);
        name.setText(R.string.film_name_6);
        year.setText(R.string.film_year_6);
        country.setText(R.string.film_country_6);
        type.setText(R.string.film_type_6);
        text.setText(R.string.film_text_6);
        cit.setText(R.string.film_cit_6);
        MyDialog.show();

        if(back){

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.background_dark);

        } else {

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

        }

    }

    /**
     * Detail dialog for film 7, built like Photo_1 with resources numbered 7.
     */
    public void  Photo_7() {

        final Dialog MyDialog = new Dialog(this);

        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        SharedPreferences save = getSharedPreferences("Save",
                MODE_PRIVATE);

        boolean back = save.getBoolean("back",true);

        if(back){

            MyDialog.setContentView(R.layout.ico_film_black);

        } else {

            MyDialog.setContentView(R.layout.ico_film_white);

        }

        ImageView img = MyDialog.findViewById(R.id.imageView);
        TextView name = MyDialog.findViewById(R.id.film_name);
        TextView year = MyDialog.findViewById(R.id.film_year);
        TextView country = MyDialog.findViewById(R.id.film_country);
        TextView type = MyDialog.findViewById(R.id.film_type);
        TextView text = MyDialog.findViewById(R.id.film_text);
        TextView cit = MyDialog.findViewById(R.id.film_cit);
        Button btn = MyDialog.findViewById(R.id.close);
        btn.setEnabled(true);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MyDialog.cancel();

            }
        });

        // Drawable and texts for film 7.
        img.setImageResource(R.drawable.film_7);
        name.setText(R.string.film_name_7);
        year.setText(R.string.film_year_7);
        country.setText(R.string.film_country_7);
        type.setText(R.string.film_type_7);
        text.setText(R.string.film_text_7);
        cit.setText(R.string.film_cit_7);
        MyDialog.show();

        if(back){

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.background_dark);

        } else {

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

        }

    }

    /**
     * Detail dialog for film 8, built like Photo_1 with resources numbered 8.
     */
    public void  Photo_8() {

        final Dialog MyDialog = new Dialog(this);

        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        SharedPreferences save = getSharedPreferences("Save",
                MODE_PRIVATE);

        boolean back = save.getBoolean("back",true);

        if(back){

            MyDialog.setContentView(R.layout.ico_film_black);

        } else {

            MyDialog.setContentView(R.layout.ico_film_white);

        }

        ImageView img = MyDialog.findViewById(R.id.imageView);
        TextView name = MyDialog.findViewById(R.id.film_name);
        TextView year = MyDialog.findViewById(R.id.film_year);
        TextView country = MyDialog.findViewById(R.id.film_country);
        TextView type = MyDialog.findViewById(R.id.film_type);
        TextView text = MyDialog.findViewById(R.id.film_text);
        TextView cit = MyDialog.findViewById(R.id.film_cit);
        Button btn = MyDialog.findViewById(R.id.close);
        btn.setEnabled(true);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MyDialog.cancel();

            }
        });

        // Drawable and texts for film 8.
        img.setImageResource(R.drawable.film_8);
        name.setText(R.string.film_name_8);
        year.setText(R.string.film_year_8);
        country.setText(R.string.film_country_8);
        type.setText(R.string.film_type_8);
        text.setText(R.string.film_text_8);
        cit.setText(R.string.film_cit_8);
        MyDialog.show();

        if(back){

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.background_dark);

        } else {

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

        }

    }

    /**
     * Detail dialog for film 9, built like Photo_1 with resources numbered 9.
     */
    public void  Photo_9() {

        final Dialog MyDialog = new Dialog(this);

        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        SharedPreferences save = getSharedPreferences("Save",
                MODE_PRIVATE);

        boolean back = save.getBoolean("back",true);

        if(back){

            MyDialog.setContentView(R.layout.ico_film_black);

        } else {

            MyDialog.setContentView(R.layout.ico_film_white);

        }

        ImageView img = MyDialog.findViewById(R.id.imageView);
        TextView name = MyDialog.findViewById(R.id.film_name);
        TextView year = MyDialog.findViewById(R.id.film_year);
        TextView country = MyDialog.findViewById(R.id.film_country);
        TextView type = MyDialog.findViewById(R.id.film_type);
        TextView text = MyDialog.findViewById(R.id.film_text);
        TextView cit = MyDialog.findViewById(R.id.film_cit);
        Button btn = MyDialog.findViewById(R.id.close);
        btn.setEnabled(true);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MyDialog.cancel();

            }
        });

        // Drawable and texts for film 9.
        img.setImageResource(R.drawable.film_9);
        name.setText(R.string.film_name_9);
        year.setText(R.string.film_year_9);
        country.setText(R.string.film_country_9);
        type.setText(R.string.film_type_9);
        text.setText(R.string.film_text_9);
        cit.setText(R.string.film_cit_9);
        MyDialog.show();

        if(back){

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.background_dark);

        } else {

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

        }

    }

    /**
     * Detail dialog for film 10, built like Photo_1 with resources numbered 10.
     */
    public void  Photo_10() {

        final Dialog MyDialog = new Dialog(this);

        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        SharedPreferences save = getSharedPreferences("Save",
                MODE_PRIVATE);

        boolean back = save.getBoolean("back",true);

        if(back){

            MyDialog.setContentView(R.layout.ico_film_black);

        } else {

            MyDialog.setContentView(R.layout.ico_film_white);

        }

        ImageView img = MyDialog.findViewById(R.id.imageView);
        TextView name = MyDialog.findViewById(R.id.film_name);
        TextView year = MyDialog.findViewById(R.id.film_year);
        TextView country = MyDialog.findViewById(R.id.film_country);
        TextView type = MyDialog.findViewById(R.id.film_type);
        TextView text = MyDialog.findViewById(R.id.film_text);
        TextView cit = MyDialog.findViewById(R.id.film_cit);
        Button btn = MyDialog.findViewById(R.id.close);
        btn.setEnabled(true);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MyDialog.cancel();

            }
        });

        // Drawable and texts for film 10.
        img.setImageResource(R.drawable.film_10);
        name.setText(R.string.film_name_10);
        year.setText(R.string.film_year_10);
        country.setText(R.string.film_country_10);
        type.setText(R.string.film_type_10);
        text.setText(R.string.film_text_10);
        cit.setText(R.string.film_cit_10);
        MyDialog.show();

        if(back){

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.background_dark);

        } else {

            MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

        }

    }

    /**
     * Passes every menu item straight to the parent class; this screen handles none itself.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the default back action with a jump to a screen chosen from stored values:
     * "passing" first, then "level" and, for some levels, "lev_select" or "titanic". The system
     * default is never invoked.
     */
    @Override

    public void onBackPressed() {

        // Cleared first, so the pause caused by switching screens hands false to Music.onPause
        // whichever branch runs.
        stopService = false;

        SharedPreferences out = getSharedPreferences("Save",
                MODE_PRIVATE);

        // Defaults when the keys are missing: level 1, lev_select 0, passing false. A fresh
        // install therefore takes the level-1 branch and, with lev_select 0, returns to
        // MainActivity.
        int level = out.getInt("level", 1);

        int lev_select = out.getInt("lev_select", 0);

        boolean passing = out.getBoolean("passing", false);

        try {

            // passing takes priority: when true, the level value is not consulted at all.
            if(passing){

                startActivity(new Intent(Part_film.this, Passing.class)

                );
                finish();
                overridePendingTransition(R.anim.enter_up, R.anim.exit_down);


            } else {

                // Only the listed values start an activity: 1 to 8, 77, 88, 777, 888 and 7777. Any
                // other value falls to the empty default, and the finish() at the end still closes
                // this screen.
                switch (level) {
                    case 1:
                        try {

                            // Level 1 goes to Level_1 only when lev_select is positive; 0 or a
                            // negative value sends the player to MainActivity.
                            if (lev_select > 0) {

                                startActivity(new Intent(Part_film.this, Level_1.class)
                                );
                                finish();
                                overridePendingTransition(R.anim.enter_up, R.anim.exit_down);

                            } else {

                                startActivity(new Intent(Part_film.this, MainActivity.class)
                                );
                                finish();
                                overridePendingTransition(R.anim.enter_up, R.anim.exit_down);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 2:
                        try {

                            startActivity(new Intent(Part_film.this, Level_2.class));
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:

                        try {

                            // Defaults to 1, so a missing key leads to Level_3. Only values above
                            // 2 (3 and up) select Level_3_titanic_3.
                            int titanic_value = out.getInt("titanic", 1);

                            if(titanic_value>2) {
                                startActivity(new Intent(Part_film.this, Level_3_titanic_3.class)

                                );
                                finish();
                            } else {
                                startActivity(new Intent(Part_film.this, Level_3.class)

                                );
                                finish();
                            }

                            // Applied after either branch, so both targets use the same up/down
                            // transition.
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);

                        } catch (Exception e) {

                            e.printStackTrace();

                        }
                        break;

                    case 4:

                        try {

                            startActivity(new Intent(Part_film.this, Level_4.class)
                            );
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 5:
                        try {

                            startActivity(new Intent(Part_film.this, Level_5.class)
                            );
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 6:
                        try {

                            startActivity(new Intent(Part_film.this, Level_6.class)
                            );
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 7:
                        try {

                            startActivity(new Intent(Part_film.this, Level_7.class)
                            );
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 8:
                        try {

                            startActivity(new Intent(Part_film.this, Level_end.class)
                            );
                            finish();
                            // The only branch that uses the enter/exit animation pair instead of
                            // enter_up/exit_down.
                            overridePendingTransition(R.anim.enter, R.anim.exit);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Each case from here on launches its own screen with the same up/down
                    // transition used for the numbered levels.
                    case 77:
                        try {

                            startActivity(new Intent(Part_film.this, Data_history.class)
                            );
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 88:
                        try {

                            startActivity(new Intent(Part_film.this, Select_1.class)
                            );
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 777:
                        try {

                            startActivity(new Intent(Part_film.this, Data_history_2.class)
                            );
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 888:
                        try {

                            startActivity(new Intent(Part_film.this, Select_2.class)
                            );
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Like every case, any exception is printed and swallowed, and execution
                        // continues to the finish() below.
                        break;

                    case 7777:
                        try {

                            startActivity(new Intent(Part_film.this, Data_history_3.class)
                            );
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after every path, so the screen also closes when no case matched or when starting
        // the next activity threw an exception.
        finish();

    }

    /**
     * Runs on first display and on each return to the foreground, after the parent's onResume: it
     * calls Music.onResume and then AdsHelper.showExitDialogIfOffline with this activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }

    /**
     * Hands the current stopService value to Music.onPause before the parent's onPause runs; it is
     * true unless a navigation path has just cleared it.
     */
    @Override
    protected void onPause() {
        Music.onPause(stopService);
        super.onPause();
    }

}
