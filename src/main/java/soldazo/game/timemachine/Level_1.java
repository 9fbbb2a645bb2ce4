/*
 * Runs level one of a quiz: a question, three answer buttons, a matching explanation for each
 * answer, and a photo revealed by a tap. The chosen answer is saved as "lev_select" in the "Save"
 * preferences. When the screen is reopened, the saved answer is replayed through performClick, and
 * was_sound keeps that replay silent. The photo, history and film buttons and Next each open
 * another activity and close this one. Each of those paths, and Back, sets stopService to false
 * first, and onPause hands that flag to Music.onPause.
 */
package soldazo.game.timemachine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import soldazo.game.timemachine.adsv2.AdsHelper;

public class Level_1 extends LocalizationActivity {
    /**
     * mPlayer1 plays the sound for answer 1, mPlayer3 the sound for answer 3, and polaroid the
     * sound for the photo reveal; each is created only when its sound plays, so any of them may
     * still be null in onDestroy.
     */
    MediaPlayer mPlayer1, mPlayer3, polaroid;
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    /**
     * Turns true once an answer is handled, so each answer handler runs its body at most once per
     * screen instance.
     */
    public boolean counterLine = false;
    /**
     * Set to true just before a saved answer 1 or 3 is replayed, so restoring the screen does not
     * play that answer's sound again.
     */
    public boolean was_sound = false;
    /**
     * Stays true unless the user leaves through one of this screen's buttons or Back, so onPause
     * passes true in every other case, such as the app going to the background.
     */
    public boolean stopService = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if(getSupportActionBar() != null) getSupportActionBar().hide();
        SharedPreferences sharedPref = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPref.edit();
        // Both flags default when unset: "back" to true, which picks the first layout and the
        // white icons, and polaroid_show to false, which keeps the photo hidden.
        boolean back = sharedPref.getBoolean("back", true);
        boolean polaroid_show = sharedPref.getBoolean("polaroid_show", false);
        int history_data = sharedPref.getInt("history_data", 0);

        boolean sound_button= sharedPref.getBoolean("sound_button",true);

        // Records 1 as the current level; the edit is committed by the apply call further down,
        // together with nothing else.
        prefsEditor.putInt("level", 1);
        int lev_select = sharedPref.getInt("lev_select", 0);

        if (back) {
            setContentView(R.layout.level_with_polaroid);
        } else {
            setContentView(R.layout.level_with_polaroid_white);
        }
        final TextView textViewMess = findViewById(R.id.textViewMess);
        textViewMess.setText(R.string.message_polaroid);
        textViewMess.setVisibility(View.VISIBLE);
        ImageView imageView2 = findViewById(R.id.imageView2);
        imageView2.setImageResource(R.drawable.level_1);
        // If the photo was revealed on an earlier visit, it is shown again at once with the
        // default animation length instead of waiting for another tap.
        if(polaroid_show) {
            textViewMess.setVisibility(View.GONE);
            ImageView imageView = findViewById(R.id.imageView);
            imageView.animate().alpha(0.0f);
            imageView2.animate().alpha(1.0f);
        }
        prefsEditor.apply();
        final TextView textView1 = findViewById(R.id.textView1);
        final TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);
        final TextView textView4 = findViewById(R.id.textView4);
        final TextView textView5 = findViewById(R.id.textView5);
        final TextView textView6 = findViewById(R.id.textView6);
        final Button ButtonNext = findViewById(R.id.ButtonNext);
        final Button Button_photo = findViewById(R.id.Button_photo);
        final Button Button_history = findViewById(R.id.Button_history);
        final Button Button_film = findViewById(R.id.Button_film);
        // A saved history_data of 3 or more, for example, puts a star on the film button; 2 or
        // less leaves its label as the layout sets it.
        if (history_data > 2 ) {
            Button_film.setText("★");
        }
        final Button Button2_1 = findViewById(R.id.Button2_1);
        final Button Button2_2 = findViewById(R.id.Button2_2);
        final Button Button2_3 = findViewById(R.id.Button2_3);
        textView1.setText(R.string.Lev1_1);
        textView2.setText(R.string.Lev1_2);
        textView3.setText(R.string.Lev1_3);
        textView4.setText(R.string.Lev1_4_1);
        textView5.setText(R.string.Lev1_4_2);
        textView6.setText(R.string.Lev1_4_3);
        // The three explanations stay hidden until an answer is picked. Next uses INVISIBLE rather
        // than GONE, so it keeps its place in the layout.
        textView4.setVisibility(View.GONE);
        textView5.setVisibility(View.GONE);
        textView6.setVisibility(View.GONE);
        ButtonNext.setVisibility(View.INVISIBLE);
        Button2_1.setText(R.string.Button_1);
        Button2_2.setText(R.string.Button_2);
        Button2_3.setText(R.string.Button_3);
        ButtonNext.setText(R.string.Button_Next);

        Button_photo.setOnClickListener(v -> {
            try {
                if (back) {
                    Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_photo, 0, 0, 0);
                } else {
                    Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_photo, 0, 0, 0);
                }
                // The button is restyled for the current theme before the next screen starts.
                colorsButtonSet.setBackgrC(back, Button_photo);
                // Cleared before startActivity, so the onPause that follows passes false to Music.
                stopService = false;
                startActivity(new Intent(Level_1.this, Part_photo.class));
                finish();
                // Called after finish to set the slide-up transition for this switch.
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        Button_history.setOnClickListener(v -> {
            try {
                if (back) {
                    Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_calendar, 0, 0, 0);
                } else {
                    Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_calendar, 0, 0, 0);
                }
                colorsButtonSet.setBackgrC(back, Button_history);
                stopService = false;
                startActivity(new Intent(Level_1.this, Part_history.class));
                finish();
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        Button_film.setOnClickListener(v -> {
            try {
                if (back) {
                    Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_film, 0, 0, 0);
                } else {
                    Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_film, 0, 0, 0);
                }
                colorsButtonSet.setBackgrC(back, Button_film);
                stopService = false;
                startActivity(new Intent(Level_1.this, Part_film.class));
                finish();
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // Answer 1. With back true the chosen button gets setBackgrC(true) and the other two
        // false; with back false the flags are reversed. So the chosen button always differs from
        // the other two in the same way for either theme.
        Button2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                        if (!counterLine) {
                            if (back) {
                                colorsButtonSet.setBackgrC(true, Button2_1);
                                colorsButtonSet.setBackgrC(false, Button2_2);
                                colorsButtonSet.setBackgrC(false, Button2_3);
                            } else {
                                colorsButtonSet.setBackgrC(false, Button2_1);
                                colorsButtonSet.setBackgrC(true, Button2_2);
                                colorsButtonSet.setBackgrC(true, Button2_3);
                            }
                            Button2_1.setText("✓ 1");
                            // All three answers are disabled, which leaves a single choice per
                            // visit.
                            Button2_1.setEnabled(false);
                            Button2_2.setEnabled(false);
                            Button2_3.setEnabled(false);
                            // Sound needs both a fresh choice (not a restore) and the
                            // "sound_button" setting, which defaults to on.
                            if (!was_sound && sound_button) {
                                mPlayer1 = MediaPlayer.create(Level_1.this, R.raw.glass_toast);
                                mPlayer1.start();
                            }
                            ButtonNext.setVisibility(View.VISIBLE);
                            textView4.setVisibility(View.VISIBLE);
                            textView5.setVisibility(View.GONE);
                            textView6.setVisibility(View.GONE);
                            // Saving the choice lets onCreate replay it if this screen is reopened
                            // before Next resets it.
                            prefsEditor.putInt("lev_select", 1);
                            prefsEditor.apply();
                            counterLine = true;
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                } }
        });
        // Answer 2 follows the same pattern as answer 1 but plays no sound, which is why its
        // restore path never sets was_sound.
        Button2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!counterLine) {
                            if (back) {
                                colorsButtonSet.setBackgrC(false, Button2_1);
                                colorsButtonSet.setBackgrC(true, Button2_2);
                                colorsButtonSet.setBackgrC(false, Button2_3);
                            } else {
                                colorsButtonSet.setBackgrC(true, Button2_1);
                                colorsButtonSet.setBackgrC(false, Button2_2);
                                colorsButtonSet.setBackgrC(true, Button2_3);
                            }

                            Button2_2.setText("✓ 2");
                            Button2_1.setEnabled(false);
                            Button2_2.setEnabled(false);
                            Button2_3.setEnabled(false);
                            textView4.setVisibility(View.GONE);
                            textView5.setVisibility(View.VISIBLE);
                            textView6.setVisibility(View.GONE);
                            ButtonNext.setVisibility(View.VISIBLE);
                            prefsEditor.putInt("lev_select", 2);
                            prefsEditor.apply();
                            counterLine = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

            // Answer 3 is the only answer that updates the passing_toast flags and plays the
            // longer song.
            View.OnClickListener listener_3 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!counterLine) {
                        if (back) {
                            colorsButtonSet.setBackgrC(false, Button2_1);
                            colorsButtonSet.setBackgrC(false, Button2_2);
                            colorsButtonSet.setBackgrC(true, Button2_3);
                        } else {
                            colorsButtonSet.setBackgrC(true, Button2_1);
                            colorsButtonSet.setBackgrC(true, Button2_2);
                            colorsButtonSet.setBackgrC(false, Button2_3);
                        }
                        Button2_3.setText("✓ 3");
                        Button2_1.setEnabled(false);
                        Button2_2.setEnabled(false);
                        Button2_3.setEnabled(false);
                        if (!was_sound && sound_button) {
                            mPlayer3 = MediaPlayer.create(Level_1.this, R.raw.song_1_ua);
                            mPlayer3.start();
                        }
                        textView4.setVisibility(View.GONE);
                        textView5.setVisibility(View.GONE);
                        textView6.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        // The three passing_toast flags are read fresh from preferences on each
                        // tap, so changes made by other screens are seen.
                        boolean passing_toast_1 = sharedPref.getBoolean("passing_toast_1", false);
                        boolean passing_toast_2 = sharedPref.getBoolean("passing_toast_2", false);
                        boolean passing_toast_3 = sharedPref.getBoolean("passing_toast_3", false);
                        // The toast and vibration fire only when this flag is newly set and the
                        // other two flags are already true. For example, with flags 2 and 3 true
                        // and flag 1 false, the toast shows and the phone vibrates for 500 ms. If
                        // flag 1 is already true, nothing happens, even on a later visit.
                        if (!passing_toast_1) {
                            prefsEditor.putBoolean("passing_toast_1", true);
                            if (passing_toast_2 && passing_toast_3) {
                                Toast toast = Toast.makeText(getApplicationContext(),
                                        R.string.passing_open_1, Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.show();
                                Vibrator v2 = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                v2.vibrate(500);
                            }
                        }
                        prefsEditor.putInt("lev_select", 3);
                        prefsEditor.apply();
                        counterLine = true;
                    }
                }catch (Exception e) {
                e.printStackTrace();
                    }
                 }               };
            Button2_3.setOnClickListener(listener_3);
            // Replays the saved answer through its own listener so the colours, labels,
            // explanation and Next button come back exactly as they were. An lev_select of 0
            // replays nothing.
            if(lev_select == 1){
                was_sound = true;
                Button2_1.performClick();
            }
                else if(lev_select == 2)  Button2_2.performClick();
            else  if(lev_select == 3){
                    was_sound = true;
                    Button2_3.performClick();
                }

        // Next clears lev_select and polaroid_show, so the next visit to this level starts with no
        // answer and a hidden photo before Level_2 opens.
        ButtonNext.setOnClickListener(v -> {
            try {
                stopService=false;
                colorsButtonSet.setBackgrC(back, ButtonNext);
                // Only mPlayer3 is stopped here; the short glass sound from mPlayer1 plays on
                // until onDestroy frees it.
                if (mPlayer3 != null && mPlayer3.isPlaying()) {
                    mPlayer3.stop();
                }
                prefsEditor.putInt("lev_select", 0);
                prefsEditor.putBoolean("polaroid_show",false);
                prefsEditor.apply();
                startActivity(new Intent(Level_1.this, Level_2.class));
                finish();
                overridePendingTransition(R.anim.enter, R.anim.exit);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
    /**
     * Back returns to MainActivity but leaves lev_select and polaroid_show as they are, so a later
     * visit restores the earlier answer and photo.
     */
    @Override
    public void onBackPressed() {
        try {
            stopService=false;
            if (mPlayer3 != null && mPlayer3.isPlaying()) {
                mPlayer3.stop();
            }
            startActivity(new Intent(Level_1.this, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if the try block threw, so the screen closes either way.
        finish();
    }


    /**
     * The View parameter is not used. Everything after setting the image runs only on the first
     * reveal, while polaroid_show is false. That run stores polaroid_show and photo_level_1, so
     * the reveal is remembered by onCreate, and may play the shutter sound.
     */
    public void polaroid(View view) {
        SharedPreferences sharedPref = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPref.edit();
        boolean polaroid_show = sharedPref.getBoolean("polaroid_show", false);
        ImageView imageView = findViewById(R.id.imageView);
        ImageView imageView2 = findViewById(R.id.imageView2);
        ImageView imageView4 = findViewById(R.id.imageView4);
        imageView2.setImageResource(R.drawable.level_1);
        final TextView textViewMess = findViewById(R.id.textViewMess);
        if(!polaroid_show){
            boolean sound_button= sharedPref.getBoolean("sound_button",true);
            textViewMess.setVisibility(View.GONE);
        prefsEditor.putBoolean("polaroid_show", true);
        prefsEditor.putBoolean("photo_level_1", true);
        prefsEditor.apply();
            if(sound_button) {
                polaroid = MediaPlayer.create(Level_1.this, R.raw.polaroid);
                polaroid.start();
            }
        // Over 4500 ms the front image fades out while the photo fades in. The same translate
        // animation moves the three views 25 pixels down, and setFillAfter keeps them there
        // afterwards.
        imageView.animate().alpha(0.0f).setDuration(4500);
        TranslateAnimation translateAnimation=new TranslateAnimation(0,0,0,25);
        translateAnimation.setDuration(4500);
        translateAnimation.setFillAfter(true);
        imageView.startAnimation(translateAnimation);
        imageView2.startAnimation(translateAnimation);
        imageView4.startAnimation(translateAnimation);
        imageView2.animate().alpha(1.0f).setDuration(4500);
    }}
    @Override
    protected void onResume(){
        super.onResume();
        // Each return to this screen calls Music.onResume, then AdsHelper.showExitDialogIfOffline
        // with this activity.
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }


    @Override
    protected void onPause() {
        // The flag is handed to Music before super.onPause. It is false only when this screen's
        // own navigation caused the pause.
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The sound players are freed with the screen; one still playing stops here.
        if (mPlayer1 != null) mPlayer1.release();
        if (mPlayer3 != null) mPlayer3.release();
        if (polaroid != null) polaroid.release();
        super.onDestroy();
    }
}
