/*
 * Shows the closing screen of the game's last chapter, where the player picks one of two answers
 * and then returns to the main menu. onCreate reads the "Save" preferences to choose a dark or
 * light layout, restore an already revealed photo and replay any answer stored under lev_select,
 * then wires the buttons. Each answer handler fills in the outcome text, records end3 and the
 * choice, and locks both answers through counterLine. The side buttons, Next and back all clear
 * stopService before leaving, so onPause hands false to Music on those paths. polaroid runs the
 * one-time photo reveal with an optional sound, and onDestroy frees its player.
 */
package soldazo.game.timemachine;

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

import soldazo.game.timemachine.adsv2.AdsHelper;
import soldazo.game.timemachine.adsv2.AdsManager;

public class Level_end extends LocalizationActivity {
    /**
     * Set once either answer is handled; both answer handlers do nothing while it is true, so a
     * second tap or the replay cannot apply two answers.
     */
    public boolean counterLine = false;
    /**
     * Starts true and is cleared by each path that leaves for another screen; onPause passes it to
     * Music.onPause, so it is true there only when the screen pauses without one of those
     * navigations.
     */
    public boolean stopService = true;
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    /**
     * Created only by polaroid on its first reveal and released in onDestroy; it stays null if the
     * reveal never runs in this instance.
     */
    MediaPlayer polaroid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }


        SharedPreferences sPref = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor edit = sPref.edit();
        // Picks the dark or light variant of the layout and button icons; it is true when never
        // saved.
        final boolean back = sPref.getBoolean("back", true);
        final boolean polaroidShow = sPref.getBoolean("polaroid_show", false);
        int historyData = sPref.getInt("history_data", 0);

        // The level marker is set to 8 each time this screen is created; ButtonNext later resets
        // it to 1.
        edit.putInt("level", 8);
        // Read now so the stored answer can be replayed once the answer listeners exist.
        int levSelect = sPref.getInt("lev_select", 0);
        edit.apply();


        if (back) {
            setContentView(R.layout.level_with_polaroid);
        } else {
            setContentView(R.layout.level_with_polaroid_white);
        }

        ImageView photo = findViewById(R.id.imageView4);
        photo.setImageResource(R.drawable.level_15);
        // When the photo was already revealed, its end state is restored at the default animation
        // duration, without the sound or slide that polaroid plays.
        if (polaroidShow) {
            ImageView photoWhite = findViewById(R.id.imageView);
            photoWhite.animate().alpha(0);
            findViewById(R.id.imageView2).animate().alpha(1);
        }

        final TextView Task1 = findViewById(R.id.textView1);
        final TextView Task2 = findViewById(R.id.textView2);
        final TextView Task3 = findViewById(R.id.textView3);
        final TextView Task4 = findViewById(R.id.textView4);
        final TextView Task5 = findViewById(R.id.textView5);
        final TextView TimeFact = findViewById(R.id.textView6);


        final Button ButtonNext = findViewById(R.id.ButtonNext);

        final Button Task2_1 = findViewById(R.id.Button2_1);
        final Button Task2_2 = findViewById(R.id.Button2_2);
        final Button Task2_3 = findViewById(R.id.Button2_3);

        final Button Button_photo = findViewById(R.id.Button_photo);
        final Button Button_history = findViewById(R.id.Button_history);
        final Button Button_film = findViewById(R.id.Button_film);

        // A history_data value of 3 or more marks the film button with a star.
        if (historyData > 2) {
            Button_film.setText("★");
        }

        Task1.setText(R.string.chapter_12_2);
        Task2.setText(R.string.Lev15_1);
        Task3.setText(R.string.Lev15_2);
        // Only the question shows at first; the outcome lines and Next appear after an answer.
        // Task2_2 is hidden, so just two answers are offered.
        Task4.setVisibility(View.GONE);
        Task5.setVisibility(View.GONE);
        ButtonNext.setVisibility(View.INVISIBLE);
        Task2_1.setText(R.string.Button_1);
        Task2_3.setText(R.string.Button_2);
        Task2_2.setVisibility(View.GONE);
        TimeFact.setVisibility(View.GONE);

        ButtonNext.setText(R.string.Button_Next);

        AdsManager.showInterstitial(this);

        Button_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (back) {
                        Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_photo, 0, 0, 0);
                    } else {
                        Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_photo, 0, 0, 0);
                    }
                    // The pressed side button gets the theme flag before the screen is replaced.
                    colorsButtonSet.setBackgrC(back, Button_photo);

                    // Cleared before leaving so the pause that follows passes false to Music.
                    stopService = false;
                    Intent i = new Intent(Level_end.this, Part_photo.class);
                    startActivity(i);
                    finish();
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
                    Intent i = new Intent(Level_end.this, Part_history.class);
                    startActivity(i);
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
                    Intent i = new Intent(Level_end.this, Part_film.class);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        Task2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!counterLine) {
                        // The chosen button gets the theme flag and the others its opposite: with
                        // back true the flags are true, false, false; with back false they are
                        // false, true, true.
                        if (back) {
                            colorsButtonSet.setBackgrC(true, Task2_1);
                            colorsButtonSet.setBackgrC(false, Task2_2);
                            colorsButtonSet.setBackgrC(false, Task2_3);
                        } else {
                            colorsButtonSet.setBackgrC(false, Task2_1);
                            colorsButtonSet.setBackgrC(true, Task2_2);
                            colorsButtonSet.setBackgrC(true, Task2_3);
                        }
                        Task2_1.setText("✓ 1");
                        Task2_1.setEnabled(false);
                        Task2_2.setEnabled(false);
                        Task2_3.setEnabled(false);
                        Task4.setText(R.string.Lev15_3_1);
                        Task5.setText(R.string.Lev15_4);
                        // end3 is written only when not yet set, so a replay leaves it unchanged.
                        if (!sPref.getBoolean("end3", false)) {
                            edit.putBoolean("end3", true);
                            edit.apply();
                        }
                        Task5.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        Task4.setVisibility(View.VISIBLE);
                        // This saves the answer for the replay below. Task2_1 stores 1, which the
                        // replay maps back to Task2_1.
                        edit.putInt("lev_select", 1);
                        edit.apply();
                        counterLine = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Task2_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!counterLine) {
                        if (back) {
                            colorsButtonSet.setBackgrC(false, Task2_1);
                            colorsButtonSet.setBackgrC(false, Task2_2);
                            colorsButtonSet.setBackgrC(true, Task2_3);
                        } else {
                            colorsButtonSet.setBackgrC(true, Task2_1);
                            colorsButtonSet.setBackgrC(true, Task2_2);
                            colorsButtonSet.setBackgrC(false, Task2_3);
                        }
                        counterLine = true;
                        Task2_3.setText("✓ 2");
                        Task2_1.setEnabled(false);
                        Task2_2.setEnabled(false);
                        Task2_3.setEnabled(false);
                        if (!sPref.getBoolean("end3", false)) {
                            edit.putBoolean("end3", true);
                            edit.apply();
                        }
                        Task4.setText(R.string.Lev15_3_2);
                        Task5.setText(R.string.Lev15_4);
                        Task5.setVisibility(View.VISIBLE);
                        // Stored as 2, which the replay below maps back to Task2_3.
                        edit.putInt("lev_select", 2);
                        edit.apply();
                        ButtonNext.setVisibility(View.VISIBLE);
                        Task4.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Replays the saved answer through the same handlers, so the screen reopens in its
        // answered state. A stored 2 or 3 clicks Task2_3, whose handler then writes 2 to
        // lev_select; 0 or any other value leaves the question open.
        if (levSelect == 1) {
            Task2_1.performClick();
        } else if (levSelect == 2) {
            Task2_3.performClick();
        } else if (levSelect == 3) {
            Task2_3.performClick();
        }


        // Set after the replay; the replay only makes this button visible, so the late listener is
        // enough.
        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    colorsButtonSet.setBackgrC(back, ButtonNext);


                    stopService = false;
                    SharedPreferences sPref = getSharedPreferences("Save", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sPref.edit();
                    // data_count is written as data_count_6 plus one; with no data_count_6 saved
                    // this stores 1.
                    edit.putInt("data_count", sPref.getInt("data_count_6", 0) + 1);
                    // Clearing lev_select and polaroid_show makes the next visit start unanswered
                    // with the photo hidden.
                    edit.putInt("lev_select", 0);
                    edit.putBoolean("polaroid_show", false);
                    edit.putInt("level", 1);
                    edit.apply();

                    Intent i = new Intent(Level_end.this, MainActivity.class);
                    startActivity(i);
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
        // Back returns to MainActivity without clearing lev_select or polaroid_show, so a later
        // visit replays the saved answer and the revealed photo.
        try {
            stopService = false;
            final Intent i = new Intent(Level_end.this, MainActivity.class);
            startActivity(i);
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();
    }

    public void polaroid(View ve) {
        // Length in milliseconds of both the fades and the slide.
        int TIME_LOADING = 4500;

        SharedPreferences sPref = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor edit = sPref.edit();
        boolean show = sPref.getBoolean("polaroid_show", false);
        // polaroid_show lets the reveal run once until ButtonNext clears it; later calls do
        // nothing, which also keeps a second player from being created.
        if (!show) {
            edit.putBoolean("photo_level_14", true);
            edit.apply();
            edit.putBoolean("polaroid_show", true);
            edit.apply();
            ImageView photo = findViewById(R.id.imageView);
            ImageView photo2 = findViewById(R.id.imageView2);
            ImageView photo3 = findViewById(R.id.imageView4);
            // Blocks the calling thread for 250 ms before the player is created and the animations
            // start.
            SystemClock.sleep(250);
            polaroid = MediaPlayer.create(this, R.raw.polaroid);
            photo.animate().alpha(0).setDuration(TIME_LOADING);
            // The sound plays only if sound_button is true, which it is when never saved.
            if (sPref.getBoolean("sound_button", true)) polaroid.start();
            // Moves the views 25 pixels down; setFillAfter keeps them there when it ends, and this
            // one animation object drives all three views.
            TranslateAnimation trans = new TranslateAnimation(0, 0, 0, 25);
            trans.setDuration(TIME_LOADING);
            trans.setFillAfter(true);
            photo.startAnimation(trans);
            photo2.startAnimation(trans);
            photo3.startAnimation(trans);
            photo2.animate().alpha(1).setDuration(TIME_LOADING);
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
        // Receives stopService as it stands at pause time, false only after one of the navigation
        // paths ran.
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
