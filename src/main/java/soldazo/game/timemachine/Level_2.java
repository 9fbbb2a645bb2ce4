/*
 * Runs level 2 of the story: it shows the level text and three answer buttons, stores progress in
 * the "Save" preferences, and opens the next screen. onCreate reads the saved settings, writes the
 * level markers, fills the views and attaches listeners. It then replays any earlier answer with
 * performClick, so each answer listener also serves as the restore path. The Next listener reads
 * lev_select again to pick the next screen and then clears it. The stopService field is shared by
 * every exit path and onPause, and polaroid(View) runs a one-time photo reveal guarded by
 * polaroid_show.
 */
package soldazo.game.timemachine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import java.util.Random;

import soldazo.game.timemachine.adsv2.AdsHelper;

public class Level_2 extends LocalizationActivity{

    /**
     * Set true by whichever answer is taken first; every answer listener checks it, so later
     * clicks, including the restore click, do nothing.
     */
    public boolean counterLine = false;
    /**
     * Set true only when answer 2 is being restored, so the hammer sound and vibration play just
     * on a real first pick.
     */
    public boolean was_sound = false;
    /**
     * Starts true and is set false on each path where this screen starts another one itself;
     * onPause hands it to Music.onPause.
     */
    public boolean stopService = true;
    /**
     * Both players are kept in fields so onDestroy can release them.
     */
    MediaPlayer mPlayer2;
    MediaPlayer polaroid;

    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }

        // One editor is created here and reused by all the listeners below; each apply() saves
        // whatever has been put on it so far.
        final SharedPreferences sp = getSharedPreferences("Save", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        // Defaults to true and picks the dark or white layout, plus the icon and colour flags
        // passed to ColorsButtonSet throughout.
        final boolean back = sp.getBoolean("back", true);
        String random_trinity = Generate_Trinity.generateRandomTrinity();
        editor.putString("select_1", random_trinity);
        final boolean polaroid_write = sp.getBoolean("polaroid_show", false);

        // A value above 2 (for example 3) puts a star on the film button.
        final int HIST_DATA = sp.getInt("history_data", 0);
        final boolean sound_button = sp.getBoolean("sound_button", true);

        // The level markers are written on every entry to the screen; lev_select is not touched
        // here, so the read below still sees the earlier answer.
        editor.putInt("level", 2);
        editor.putInt("titanic", 1);
        editor.putInt("i", 1);
        editor.putInt("data_count", 1);

        // The answer saved on an earlier visit: 0 means none, and 1 to 3 name the button. It
        // drives the restore block and keeps answer 2 on its continuing branch.
        final int lev_select_write = sp.getInt("lev_select", 0);

        editor.apply();

        if (back) {
            setContentView(R.layout.level_with_polaroid);
        } else {
            setContentView(R.layout.level_with_polaroid_white);
        }
        /**level image**/
        final ImageView png = findViewById(R.id.imageView4);
        png.setImageResource(R.drawable.level_2);
        // If the photo was revealed on an earlier visit, its end state is shown at once instead of
        // replaying the animation.
        if (polaroid_write) {
            ImageView backImage = findViewById(R.id.imageView);
            backImage.animate().alpha(0f);
            findViewById(R.id.imageView2).animate().alpha(1f);
        }

        final TextView textView1 = findViewById(R.id.textView1);
        final TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);
        final TextView textView4 = findViewById(R.id.textView4);
        final TextView textView5 = findViewById(R.id.textView5);
        final TextView textView6 = findViewById(R.id.textView6);

        final Button ButtonNext = findViewById(R.id.ButtonNext);
        final Button Button2_1 = findViewById(R.id.Button2_1);
        final Button Button2_2 = findViewById(R.id.Button2_2);
        final Button Button2_3 = findViewById(R.id.Button2_3);

        final Button Button_photo = findViewById(R.id.Button_photo);
        final Button Button_history = findViewById(R.id.Button_history);
        final Button Button_film = findViewById(R.id.Button_film);

        if (HIST_DATA > 2) {
            Button_film.setText("★");
        }
        textView1.setText(R.string.Lev2_1);
        textView2.setText(R.string.Lev2_2);
        textView3.setText(R.string.Lev2_3);
        textView4.setText(R.string.Lev2_4_1);

        final Random rand_text = new Random();
        // nextInt(2) + 1 gives 1 or 2 with equal odds. A value of 1 leads to the continuing text,
        // and 2 leads to the ending text, unless an earlier answer 2 forces the continuing one.
        // Example: nb_t = 2 and lev_select_write = 0 gives Lev2_4_2_2.
        final int nb_t = rand_text.nextInt(2) + 1;

        ButtonNext.setText(R.string.Button_Next);
        if (nb_t == 1 || lev_select_write == 2) {
            textView5.setText(R.string.Lev2_4_2_1);
        }
        else {
            textView5.setText(R.string.Lev2_4_2_2);
        }
        textView6.setText(R.string.Lev2_4_3);
        // The reaction texts and Next stay hidden until an answer is chosen; GONE also frees their
        // layout space.
        textView4.setVisibility(View.GONE);
        textView5.setVisibility(View.GONE);
        textView6.setVisibility(View.GONE);
        ButtonNext.setVisibility(View.INVISIBLE);

        Button2_1.setText(R.string.Button_1);
        Button2_2.setText(R.string.Button_2);
        Button2_3.setText(R.string.Button_3);

        // Each of the three navigation buttons follows the same steps: swap its icon for the
        // current theme, recolour it, clear stopService, then replace this screen with the target.
        // Failures are only logged.
        Button_photo.setOnClickListener(v -> {
            try {
                if (back) {Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_photo, 0, 0, 0);}
                else {Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_photo, 0, 0, 0);}

                colorsButtonSet.setBackgrC(back, Button_photo);
                stopService = false;
                Intent intent = new Intent(this, Part_photo.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        Button_history.setOnClickListener(v -> {
            try {
                if (back) {Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_calendar, 0, 0, 0);}
                else {Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_calendar, 0, 0, 0);}

                colorsButtonSet.setBackgrC(back, Button_history);
                stopService = false;
                Intent intent = new Intent(this, Part_history.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        Button_film.setOnClickListener(v -> {
            try {
                if (back) {Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_film, 0, 0, 0);}
                else {Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_film, 0, 0, 0);}

                colorsButtonSet.setBackgrC(back, Button_film);
                stopService = false;
                Intent intent = new Intent(this, Part_film.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });


        Button2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The chosen button gets the back flag and the other two get its opposite. On
                    // the white layout that means false for the choice and true for the rest.
                    if (!counterLine) {
                        if (back) {
                            colorsButtonSet.setBackgrC(true, Button2_1);
                            colorsButtonSet.setBackgrC(false, Button2_2);
                            colorsButtonSet.setBackgrC(false, Button2_3);

                        }
                        else {
                            colorsButtonSet.setBackgrC(false, Button2_1);
                            colorsButtonSet.setBackgrC(true, Button2_2);
                            colorsButtonSet.setBackgrC(true, Button2_3);

                        }
                        Button2_1.setText("✓ 1");
                        Button2_1.setEnabled(false);
                        Button2_2.setEnabled(false);
                        Button2_3.setEnabled(false);
                        ButtonNext.setVisibility(View.VISIBLE);
                        textView4.setVisibility(View.VISIBLE);
                        // Saving 1 now means a return to this screen restores answer 1, and Next
                        // sends the player to Data_history.
                        editor.putInt("lev_select", 1);

                        editor.apply();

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

                        }
                        else {
                            colorsButtonSet.setBackgrC(true, Button2_1);
                            colorsButtonSet.setBackgrC(false, Button2_2);
                            colorsButtonSet.setBackgrC(true, Button2_3);

                        }
                        counterLine = true;
                        Button2_2.setText("✓ 2");
                        Button2_1.setEnabled(false);
                        Button2_2.setEnabled(false);
                        Button2_3.setEnabled(false);

                        // The sound depends on the sound setting, but the vibration happens
                        // whenever this is a real pick, whatever that setting is.
                        if (!was_sound) {
                            if (sound_button) {
                                mPlayer2 = MediaPlayer.create(Level_2.this, R.raw.hammer);
                                mPlayer2.start();
                            }
                            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(400);
                        }

                        // This uses the same condition that chose textView5's text, so the text
                        // shown and the saved outcome always agree. The continuing branch stores
                        // 2; the ending sets end1, resets level to 1, stores 0 and relabels Next,
                        // so Next leads to MainActivity.
                        if (nb_t == 1 || lev_select_write == 2) {

                            editor.putInt("lev_select", 2);

                            editor.apply();
                        } else {
                            editor.putBoolean("end1", true);
                            editor.putInt("level", 1);
                            editor.putInt("lev_select", 0);

                            editor.apply();

                            ButtonNext.setText(R.string.Button_to_menu);

                        }
                        ButtonNext.setVisibility(View.VISIBLE);
                        textView5.setVisibility(View.VISIBLE);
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

                        }
                        else {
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
                        editor.putInt("lev_select", 3);
                        editor.apply();

                        counterLine = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Restore the answer chosen before, without replaying sound and vibration
        if (lev_select_write == 1) {
            Button2_1.performClick();
        }
        else if (lev_select_write == 2) {
            // This flag has to be set before the click, because the listener reads it
            // synchronously during performClick.
            was_sound = true;
            Button2_2.performClick();
        }
        else if (lev_select_write == 3) {
            Button2_3.performClick();
        }

        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    colorsButtonSet.setBackgrC(back, ButtonNext);

                    stopService = false;

                    // Reading lev_select back through sp relies on the apply() in the answer
                    // listener having already updated the in-memory preferences.
                    int lev_select_s = sp.getInt("lev_select", 0);

                    // lev_select is read again here rather than taken from onCreate, because an
                    // answer click may have written it after the screen was built. Answers 1 and 3
                    // always go to Data_history. Answer 2 stores 2 only when it continues (the
                    // ending stores 0), so 2 goes there too; anything else goes to MainActivity.
                    if (lev_select_s == 2 || lev_select_s == 1 || lev_select_s == 3) {

                        Intent intent = new Intent(Level_2.this, Data_history.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    } else {
                        Intent intent = new Intent(Level_2.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

                    }

                    // Clearing lev_select and polaroid_show after leaving means a later visit
                    // starts fresh, with no restored answer and the photo hidden.
                    editor.putInt("lev_select", 0);
                    editor.putBoolean("polaroid_show", false);

                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Goes to MainActivity without clearing lev_select, so the chosen answer is restored the next
     * time the level opens.
     */
    @Override
    public void onBackPressed() {
        try {
            stopService = false;
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Runs only while polaroid_show is false, and sets it right away, so repeated calls do
     * nothing. It also records photo_level_2. The background then fades out and the photo fades in
     * over 4500 ms while all three images slide down.
     */
    public void polaroid(View focus) {

        SharedPreferences sp = getSharedPreferences("Save", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();

        final boolean polaroid_write = sp.getBoolean("polaroid_show", false);
        if (!polaroid_write) {
            // The sound setting is read fresh here rather than shared with onCreate, because this
            // method builds its own preferences handle.
            final boolean sound_button = sp.getBoolean("sound_button", true);

            editor.putBoolean("polaroid_show", true);
            editor.putBoolean("photo_level_2", true);

            editor.apply();

            ImageView backImage = findViewById(R.id.imageView);
            ImageView polaroida = findViewById(R.id.imageView2);
            ImageView png = findViewById(R.id.imageView4);

            if (sound_button) {
                polaroid = MediaPlayer.create(this, R.raw.polaroid);
                polaroid.start();
            }
            backImage.animate().alpha(0f).setDuration(4500);

            // There is no horizontal movement; the vertical offset goes from 0 to 25 pixels, and
            // setFillAfter keeps the views at the shifted spot once it ends.
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 25);
            animation.setDuration(4500);
            animation.setFillAfter(true);
            backImage.startAnimation(animation);
            // One animation object drives all three views, so they move together with the same
            // timing.
            polaroida.startAnimation(animation);
            png.startAnimation(animation);

            // This fade runs at the same time as the background fade-out, so the two images
            // cross-fade.
            polaroida.animate().alpha(1f).setDuration(4500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Music.onResume();

        AdsHelper.showExitDialogIfOffline(this);

    }

    @Override
    protected void onPause() {
        // stopService is false only when this screen itself started the next one; any other pause,
        // such as leaving the app, passes true.
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The sound players are freed with the screen; one still playing stops here.
        if (mPlayer2 != null) mPlayer2.release();
        if (polaroid != null) polaroid.release();
        super.onDestroy();
    }
}
