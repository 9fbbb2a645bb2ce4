/*
 * Runs a choice screen. It reads saved settings from the "Save" preferences and shows three
 * sentences chosen from a three-character code. The player locks in one of three options and then
 * moves on to Level_3. The chosen option is saved as "lev_select" and as a reordered code under
 * "choose_1", and onCreate replays a saved "lev_select" by clicking the matching button, so a
 * recreated screen comes back already locked. Side buttons open the photo, history and film
 * screens, and back opens MainActivity; each of these exits clears stopService, so the music call
 * in onPause receives false.
 */
package soldazo.game.timemachine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import java.util.Random;

import soldazo.game.timemachine.adsv2.AdsHelper;

public class Select_1 extends LocalizationActivity {
    /**
     * Set by whichever option handler runs first; once true, all three option handlers skip their
     * work, so only one choice is recorded per screen instance.
     */
    public boolean counterLine = false;
    /**
     * Handed to Music.onPause in onPause. The screen changes to photo, history, film, the next level
     * and back clear it first.
     */
    public boolean stopService = true;
    /**
     * Shared by every click handler to restyle a button; each call pairs a button with a boolean
     * that the option handlers flip between the chosen button and the other two.
     */
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    /**
     * Null until polaroid first runs; polaroid replaces it on each call and onDestroy releases it.
     */
    MediaPlayer polaroid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  //скрывает верхнюю строку
        if (getSupportActionBar() != null) getSupportActionBar().hide(); //скрывает верхнюю строку заголовка

        // The editor is kept for the whole method because the click handlers below write through
        // it long after onCreate returns.
        SharedPreferences sharedPreferences = getSharedPreferences("Save", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Theme flag, default true: it picks the layout here and the icon and colour variants in
        // every handler.
        final boolean back          = sharedPreferences.getBoolean("back", true);
        // Three-character code read one character at a time below; if nothing is saved, a newly
        // generated code is used, and this class does not write it back under "select_1".
        final String select_1       = sharedPreferences.getString("select_1", Generate_Trinity.generateRandomTrinity());
        // 0 means no option picked yet; 1 to 3 name the option button to replay further down.
        final int levSelect         = sharedPreferences.getInt("lev_select", 0);
        final int historyData       = sharedPreferences.getInt("history_data", 0);

        // Written on every creation, overwriting whatever these keys held before.
        editor.putInt("level", 88);
        editor.putInt("i", 0);
        editor.apply();

        if (back) {
            setContentView(R.layout.select);
        } else {
            setContentView(R.layout.select_white);
        }

        TextView  textView1         = findViewById(R.id.textView1);
        TextView  textView2         = findViewById(R.id.textView2);
        final TextView  textView3   = findViewById(R.id.textView3);
        final TextView  textView4   = findViewById(R.id.textView4);
        final TextView  textView5   = findViewById(R.id.textView5);
        final TextView  textView6   = findViewById(R.id.textView6);

        final Button ButtonNext     = findViewById(R.id.ButtonNext);
        final Button Button2_1      = findViewById(R.id.Button2_1);
        final Button Button2_2      = findViewById(R.id.Button2_2);
        final Button Button2_3      = findViewById(R.id.Button2_3);
        final Button Button_photo   = findViewById(R.id.Button_photo);
        final Button Button_history = findViewById(R.id.Button_history);
        final Button Button_film    = findViewById(R.id.Button_film);

        // A "history_data" value of 3 or more puts a star on the film button; 0 to 2 keep its
        // layout text.
        if (historyData > 2) {
            Button_film.setText("★");
        }

        textView1.setText(getString(R.string.Select));
        textView2.setText(getString(R.string.Select_1));
        textView6.setText(getString(R.string.Select1_4));

        // Both stay hidden until an option handler makes them visible.
        textView6.setVisibility(View.INVISIBLE);
        ButtonNext.setVisibility(View.INVISIBLE);
        Button2_1.setText(getString(R.string.Button_1));
        Button2_2.setText(getString(R.string.Button_2));
        Button2_3.setText(getString(R.string.Button_3));

        ButtonNext.setText(getString(R.string.Button_Next));
        //region choose sentences
        Random rand = new Random();
        int val;
        String Mess = "";

        for(int i=0;i<=2;i++) {

            char a = select_1.charAt(i);

            // A character other than '1', '2' or '3' matches no case, so Mess keeps the previous
            // line's text, or stays empty on the first pass and shows just "1: ".
            int val1 = Character.getNumericValue(a);
            switch (val1) {
                case 1:
                    try {
                        // nextInt(2)+1 yields 1 or 2 with equal odds, so each of the two strings
                        // in a pair is shown about half the time; a new pick is made on every
                        // creation.
                        val = rand.nextInt(2) + 1;
                        Mess = getString(R.string.Select1_1_2);
                        if (val == 1) {
                            Mess = getString(R.string.Select1_1_1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        val = rand.nextInt(2) + 1;
                        Mess = getString(R.string.Select1_2_1);
                        if (val == 1) {
                            Mess = getString(R.string.Select1_2_2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        val = rand.nextInt(2) + 1;
                        Mess = getString(R.string.Select1_3_1);
                        if (val == 1) {
                            Mess = getString(R.string.Select1_3_2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // The index, not the digit, decides which text view receives the line and its label.
            if (i == 0) {
                textView3.setText("1: " + Mess);
            } else if (i == 1) {
                textView4.setText("2: " + Mess);
            } else {
                textView5.setText("3: " + Mess);
            }
        }

        // The photo, history and film handlers share one pattern: swap to the theme's icon,
        // restyle, clear stopService, open the next screen and close this one.
        Button_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (back) {
                        Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_photo, 0, 0, 0);
                    } else {
                        Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_photo, 0, 0, 0);
                    }
                    colorsButtonSet.setBackgrC(back, Button_photo);
                    // Close activity
                    stopService = false;
                    Intent myIntent = new Intent(Select_1.this, Part_photo.class);
                    Select_1.this.startActivity(myIntent);
                    finish();
                    // Called right after startActivity and finish so this animation pair applies
                    // to that change.
                    overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Button_history.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (back) {
                        Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_calendar, 0, 0, 0);
                    } else {
                        Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_calendar, 0, 0, 0);
                    }

                    colorsButtonSet.setBackgrC(back, Button_history);
                    stopService = false;
                    // Close activity
                    Intent myIntent = new Intent(Select_1.this, Part_history.class);
                    Select_1.this.startActivity(myIntent);
                    finish();
                    overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Button_film.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (back) {
                        Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_film, 0, 0, 0);
                    } else {
                        Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_film, 0, 0, 0);
                    }

                    colorsButtonSet.setBackgrC(back, Button_film);
                    stopService = false;
                    // Close activity
                    Intent myIntent = new Intent(Select_1.this, Part_film.class);
                    Select_1.this.startActivity(myIntent);
                    finish();
                    overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        // Restyles the chosen button with the theme flag's value and the other two with its
        // opposite; with back true, Button2_1 gets true while 2_2 and 2_3 get false.
        Button2_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (!counterLine) {
                        if (back) {
                            colorsButtonSet.setBackgrC(true, Button2_1);
                            colorsButtonSet.setBackgrC(false, Button2_2);
                            colorsButtonSet.setBackgrC(false, Button2_3);
                        } else{
                            colorsButtonSet.setBackgrC(false, Button2_1);
                            colorsButtonSet.setBackgrC(true, Button2_2);
                            colorsButtonSet.setBackgrC(true, Button2_3);
                        }
                        textView6.setVisibility(View.VISIBLE);
                        // Button 1 keeps the code in place, so "213" is saved as "213".
                        editor.putInt("lev_select",1);
                        editor.putString("choose_1", select_1.substring(0, 1) + select_1.substring(1,  2) + select_1.substring(2,  3));
                        editor.apply();
                        Button2_1.setText("✓ 1");
                        // All three are disabled so the choice cannot change; counterLine also
                        // blocks the handlers if they are called by code.
                        Button2_1.setEnabled(false);
                        Button2_2.setEnabled(false);
                        Button2_3.setEnabled(false);
                        ButtonNext.setVisibility(View.VISIBLE);
                        counterLine = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Button2_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (!counterLine) {
                        if (back) {
                            colorsButtonSet.setBackgrC(false, Button2_1);
                            colorsButtonSet.setBackgrC(true, Button2_2);
                            colorsButtonSet.setBackgrC(false, Button2_3);
                        } else{
                            colorsButtonSet.setBackgrC(true, Button2_1);
                            colorsButtonSet.setBackgrC(false, Button2_2);
                            colorsButtonSet.setBackgrC(true, Button2_3);
                        }
                        counterLine = true;
                        // Only the chosen button gets the check mark; the other two keep their
                        // label text.
                        Button2_2.setText("✓ 2");
                        Button2_1.setEnabled(false);
                        Button2_2.setEnabled(false);
                        Button2_3.setEnabled(false);
                        ButtonNext.setVisibility(View.VISIBLE);
                        textView6.setVisibility(View.VISIBLE);
                        // The second character moves to the front and the others keep their order,
                        // so "213" is saved as "123".
                        editor.putString("choose_1", select_1.substring(1, 2) + select_1.substring(0, 1) + select_1.substring(2,  3));
                        editor.putInt("lev_select", 2);
                        editor.apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Button2_3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (!counterLine) {
                        if (back) {
                            colorsButtonSet.setBackgrC(false, Button2_1);
                            colorsButtonSet.setBackgrC(false, Button2_2);
                            colorsButtonSet.setBackgrC(true, Button2_3);
                        } else{
                            colorsButtonSet.setBackgrC(true, Button2_1);
                            colorsButtonSet.setBackgrC(true, Button2_2);
                            colorsButtonSet.setBackgrC(false, Button2_3);
                        }
                        Button2_3.setText("✓ 3");
                        Button2_1.setEnabled(false);
                        Button2_2.setEnabled(false);
                        Button2_3.setEnabled(false);
                        ButtonNext.setVisibility(View.VISIBLE);
                        textView6.setVisibility(View.VISIBLE);
                        // The third character moves to the front, so "213" is saved as "321".
                        editor.putString("choose_1", select_1.substring(2, 3) + select_1.substring(0,  1) + select_1.substring(1,  2));
                        editor.putInt("lev_select", 3);
                        editor.apply();
                        counterLine = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Replays a saved choice through the normal handler, restoring the locked look and writing
        // the same keys again; any other value leaves the options open.
        if (levSelect == 1)  {
            Button2_1.performClick();
        } else if (levSelect == 2)  {
            Button2_2.performClick();
        } else if (levSelect == 3)  {
            Button2_3.performClick();
        }
        //endregion

        ButtonNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Leaving for the next level resets "lev_select" to 0, so a later visit starts
                    // with the options unlocked.
                    colorsButtonSet.setBackgrC(back, ButtonNext);
                    stopService = false;
                    editor.putInt("lev_select", 0);
                    // These two keys are only written here and are not read by this class.
                    editor.putBoolean("polaroid_show", false);
                    editor.putInt("titanic", 1);
                    editor.apply();
                    Intent myIntent = new Intent(Select_1.this, Level_3.class);
                    Select_1.this.startActivity(myIntent);
                    finish();
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
    @Override
    public void onBackPressed() {
        // Leads to MainActivity instead of the previous screen, clearing stopService first for the
        // same reason as the other exits.
        try {
            stopService = false;
            Intent myIntent = new Intent(this, MainActivity.class);
            startActivity(myIntent);
            finish();
            this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the try block throws, so the screen still closes if starting MainActivity
        // fails.
        this.finish();
    }
    /**
     * Plays the polaroid effect for the view it is handed; the argument itself is not used.
     */
    public void polaroid(View view) {
        ImageView imageView = findViewById(R.id.imageView);
        ImageView imageView2 = findViewById(R.id.imageView2);
        ImageView imageView4 = findViewById(R.id.imageView4);

        // Blocks the calling thread for 250 ms before any sound or animation starts.
        SystemClock.sleep(250);
        // Each call creates a new player and stores it in the field, freeing the one before.
        if (polaroid != null) polaroid.release();
        polaroid = MediaPlayer.create(this, R.raw.polaroid);
        // imageView fades out while imageView2 fades in further down; both fades run for 4.5 s,
        // the same length as the move.
        imageView.animate().alpha(0f).setDuration(4500);
        // The sound plays only when "sound_button" is true (default true), but the animations run
        // either way.
        if (getSharedPreferences("Save", MODE_PRIVATE).getBoolean("sound_button", true)) polaroid.start();

        // Moves 25 pixels straight down from the view's own place; fillAfter keeps the views at
        // the end position instead of snapping back.
        TranslateAnimation move = new TranslateAnimation(0, 0, 0, 25);
        move.setDuration(4500);
        move.setFillAfter(true);

        // One animation object is shared by all three views, so they move together on the same
        // timing.
        imageView.startAnimation(move);
        imageView2.startAnimation(move);
        imageView4.startAnimation(move);

        imageView2.animate().alpha(1f).setDuration(4500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the front, including after creation.
        Music.onResume();
        // Called on every resume, after the music call.
        AdsHelper.showExitDialogIfOffline(this);
    }
    @Override
    protected void onPause() {
        // Runs before super.onPause, with the stopService value set by the handler that is
        // leaving, or true if nothing cleared it.
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The sound player is freed with the screen; if it is still playing, it stops here.
        if (polaroid != null) polaroid.release();
        super.onDestroy();
    }
}
