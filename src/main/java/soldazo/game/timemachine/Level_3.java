/*
 * One screen of a branching story: it reads saved progress to pick which scene to show, takes
 * exactly one of three answers, and moves to the next screen. The onCreate method loads the "Save"
 * preferences, fills the texts for the story digit at position i of choose_1, and wires the
 * buttons. The answer buttons, the restore step and the Next button all share the counterLine and
 * plus_1 fields. The saved lev_select key lets a rebuilt screen replay the earlier choice. The
 * polaroid handler fades in a second picture once per scene and records that the photo was seen.
 */
package soldazo.game.timemachine;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import soldazo.game.timemachine.adsv2.AdsHelper;

public class Level_3 extends LocalizationActivity {
    /**
     * Sets a button's background from a boolean. The answer handlers pass back to the chosen
     * button and !back to the other two, so the pick stands out in either theme.
     */
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    /**
     * counterLine becomes true after the first answer and blocks any later one. plus_1 is set by
     * the scene switch and read by Next: true advances the chapter index i, false advances the
     * titanic counter instead.
     */
    public boolean counterLine, plus_1;
    /**
     * Created only in polaroid when sound is on, so either one may still be null when onDestroy
     * runs.
     */
    MediaPlayer polaroid, mPlayer2;
    /**
     * Passed to Music.onPause. Every in-app navigation sets it to false first, so only leaving the
     * screen some other way passes the default true.
     */
    public boolean stopService = true;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen with the action bar hidden, so the layout fills the whole display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }
        // All progress lives in the "Save" preferences. i is the position in choose_1, titanic
        // counts passes through the digit-1 scene, and lev_select is the answer already given on
        // this screen, with 0 meaning none.
        final SharedPreferences prefs = getSharedPreferences("Save", MODE_PRIVATE);
        final SharedPreferences.Editor prefsEditor = prefs.edit();
        final boolean back = prefs.getBoolean("back", true);
        final String choose_1 = prefs.getString("choose_1", "");
        boolean polaroid_show = prefs.getBoolean("polaroid_show", false);
        final int history_data = prefs.getInt("history_data", 0);
        final boolean sound_button = prefs.getBoolean("sound_button", true);
        final int i = prefs.getInt("i", 0);
        // Stores a fresh value under select_2 on every creation, so recreating the screen also
        // replaces it. The edit is written by the apply a few lines below.
        prefsEditor.putString("select_2", Generate_Trinity.generateRandomTrinity());
        prefsEditor.putInt("level", 3);
        final int lev_select = prefs.getInt("lev_select", 0);
        final int titanic = prefs.getInt("titanic", 1);
        prefsEditor.apply();
        // back chooses between the two layouts and, in the click handlers, between the white and
        // black icon sets.
        if (back){
            setContentView(R.layout.level_with_polaroid);
        }else {
            setContentView(R.layout.level_with_polaroid_white);
        }

        //XML TextView
        final TextView textView1 = findViewById(R.id.textView1);
        final TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);
        final TextView textView4 = findViewById(R.id.textView4);
        final TextView textView5 = findViewById(R.id.textView5);
        final TextView textView6 = findViewById(R.id.textView6);

        //XML Button
        final Button ButtonNext = findViewById(R.id.ButtonNext);
        final Button Button2_1 = findViewById(R.id.Button2_1);
        final Button Button2_2 = findViewById(R.id.Button2_2);
        final Button Button2_3 = findViewById(R.id.Button2_3);
        final Button Button_photo = findViewById(R.id.Button_photo);
        final Button Button_history = findViewById(R.id.Button_history);
        final Button Button_film = findViewById(R.id.Button_film);
        // Once history_data passes 2, for example at 3, the film button shows a star instead of
        // its layout text.
        if (history_data > 2){Button_film.setText("★");}

        //XML ImageView
        final ImageView imageView4 = findViewById(R.id.imageView4);

        //Chapter title
        if (i == 0){textView1.setText(R.string.chapter_2);}
        else if (i == 1){textView1.setText(R.string.chapter_3);}
        else if (i == 2){textView1.setText(R.string.chapter_4);}

        // The digit of choose_1 at index i picks the scene. Example: choose_1 "213" and i 0 give
        // digit 2, the Lev5 texts and plus_1 true. A character that is not a digit gives -1, so no
        // case matches and plus_1 stays false.
        switch (Character.getNumericValue(choose_1.charAt(i))) {
            case 1:
                try {
                    // A titanic value of 1 is the first visit to the digit-1 scene. Any later
                    // value shows the Lev4_4 text set and hides the picture views and their frame.
                    if (titanic == 1) {
                        if (i == 0) {textView1.setText(R.string.chapter_2_1);} else
                            if (i == 1){textView1.setText(R.string.chapter_3_1);}
                            else if (i == 2){textView1.setText(R.string.chapter_4_1);}
                        textView2.setText(R.string.Lev4_1);
                        textView3.setText(R.string.Lev4_2);
                        textView4.setText(R.string.Lev4_3_1);
                        textView5.setText(R.string.Lev4_3_2);
                        textView6.setText(R.string.Lev4_3_3);
                        // Both branches of the digit-1 scene keep plus_1 false, so Next raises
                        // titanic and does not move i.
                        plus_1 = false;
                        imageView4.setImageResource(R.drawable.level_4);
                    } else {
                        if (i == 0) {textView1.setText(R.string.chapter_2_2);} else
                        if (i == 1){textView1.setText(R.string.chapter_3_2);}
                        else if (i == 2){textView1.setText(R.string.chapter_4_2);}
                        textView2.setText(R.string.Lev4_4);
                        textView3.setText(R.string.Lev4_5);
                        textView4.setText(R.string.Lev4_5_1);
                        textView5.setText(R.string.Lev4_5_2);
                        textView6.setText(R.string.Lev4_5_3);
                        plus_1 = false;
                        final ImageView imageView = findViewById(R.id.imageView);
                        final ImageView imageView3 = findViewById(R.id.imageView3);
                        imageView.setVisibility(View.GONE);
                        imageView4.setVisibility(View.GONE);
                        imageView3.setVisibility(View.GONE);
                        final FrameLayout frameLayout = findViewById(R.id.frameLayout);
                        frameLayout.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 2:
                try{
                    textView2.setText(R.string.Lev5_1);
                    textView3.setText(R.string.Lev5_2);
                    textView4.setText(R.string.Lev5_3_1);
                    textView5.setText(R.string.Lev5_3_2);
                    textView6.setText(R.string.Lev5_3_3);
                    plus_1 = true;
                    imageView4.setImageResource(R.drawable.level_5);
                }catch (Exception e){e.printStackTrace();}
                break;
            case 3:
                try{
                    textView2.setText(R.string.Lev6_1);
                    textView3.setText(R.string.Lev6_2);
                    textView4.setText(R.string.Lev6_3_1);
                    textView5.setText(R.string.Lev6_3_2);
                    textView6.setText(R.string.Lev6_3_3);
                    plus_1 = true;
                    imageView4.setImageResource(R.drawable.level_6);
                }catch (Exception e){e.printStackTrace();}
                break;
            }

        // If the photo was already revealed before the screen was rebuilt, this jumps straight to
        // the end state of the fade. Unlike polaroid, it applies no downward shift.
        if (polaroid_show) {
            final ImageView imageView = findViewById(R.id.imageView);
            imageView.animate().alpha(0f);
            findViewById(R.id.imageView2).animate().alpha(1f);
        }

        // The three result texts stay hidden until an answer is chosen: answer 1 shows textView4,
        // answer 2 shows textView5 and answer 3 shows textView6. Next stays invisible until then.
        textView4.setVisibility(View.GONE);
        textView5.setVisibility(View.GONE);
        textView6.setVisibility(View.GONE);
        ButtonNext.setVisibility(View.INVISIBLE);
        Button2_1.setText(R.string.Button_1);
        Button2_2.setText(R.string.Button_2);
        Button2_3.setText(R.string.Button_3);
        ButtonNext.setText(R.string.Button_Next);

        // The photo, history and film handlers all do the same thing. They switch the icon to the
        // set that matches the theme, recolour the button, clear stopService, and replace this
        // screen with the target screen using a vertical transition.
        Button_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if (back){Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_photo,0,0,0); }
                    else {Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_photo, 0, 0, 0);}
                    colorsButtonSet.setBackgrC(back,Button_photo);
                    stopService = false;
                    Intent intent1 = new Intent(Level_3.this,Part_photo.class);
                    startActivity(intent1);
                    finish();
                    overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        Button_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if (back){Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_calendar,0,0,0); }
                    else {Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_calendar,0,0,0);}
                    colorsButtonSet.setBackgrC(back,Button_history);
                    stopService = false;
                    Intent intent1 = new Intent(Level_3.this,Part_history.class);
                    startActivity(intent1);
                    finish();
                    overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        Button_film.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if (back){Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_film,0,0,0);}
                    else {Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_film,0,0,0);}
                    colorsButtonSet.setBackgrC(back,Button_film);
                    stopService = false;
                    Intent intent1 = new Intent(Level_3.this,Part_film.class);
                    startActivity(intent1);
                    finish();
                    overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                }catch (Exception e){e.printStackTrace();}
            }
        });

        Button2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // counterLine plus disabling all three buttons ensures only one answer is
                    // taken per screen, including when the restore step calls performClick.
                    if (!counterLine) {
                        if (back){
                            colorsButtonSet.setBackgrC(true, Button2_1);
                            colorsButtonSet.setBackgrC(false, Button2_2);
                            colorsButtonSet.setBackgrC(false, Button2_3);
                        }
                        else{
                            colorsButtonSet.setBackgrC(false, Button2_1);
                            colorsButtonSet.setBackgrC(true, Button2_2);
                            colorsButtonSet.setBackgrC(true, Button2_3);
                        }
                        Button2_1.setText("✓ 1");
                        Button2_1.setEnabled(false);
                        Button2_2.setEnabled(false);
                        Button2_3.setEnabled(false);
                        // Saved at once so that a rebuilt screen can replay this answer.
                        prefsEditor.putInt("lev_select", 1);
                        prefsEditor.apply();

                        textView4.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);

                        counterLine = true;
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });
        Button2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if (!counterLine) {
                        if (back){
                            colorsButtonSet.setBackgrC(false, Button2_1);
                            colorsButtonSet.setBackgrC(true, Button2_2);
                            colorsButtonSet.setBackgrC(false, Button2_3);
                        }
                        else{
                            colorsButtonSet.setBackgrC(true, Button2_1);
                            colorsButtonSet.setBackgrC(false, Button2_2);
                            colorsButtonSet.setBackgrC(true, Button2_3);
                        }
                        counterLine = true;
                        Button2_2.setText("✓ 2");
                        Button2_1.setEnabled(false);
                        Button2_2.setEnabled(false);
                        Button2_3.setEnabled(false);
                        textView5.setVisibility(View.VISIBLE);

                        // Only in the first digit-1 scene does answer 2 mark passing_toast_2, and
                        // it does so only once. If passing_toast_1 and passing_toast_3 are already
                        // set, it shows the toast and vibrates for 500 ms. A replay by the restore
                        // step finds p2 already true and stays silent.
                        if ((Character.getNumericValue(choose_1.charAt(i)) == 1) && (titanic == 1)) {
                            boolean p1 = prefs.getBoolean("passing_toast_1",false);
                            boolean p2 = prefs.getBoolean("passing_toast_2",false);
                            boolean p3 = prefs.getBoolean("passing_toast_3",false);
                            if (!p2){
                                // This edit is written by the apply below, together with
                                // lev_select.
                                prefsEditor.putBoolean("passing_toast_2",true);
                                if (p1 && p3){
                                    Toast toast = Toast.makeText(getApplicationContext(),
                                            R.string.passing_open_1, Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.show();
                                    Vibrator v2 = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                                    v2.vibrate(500);
                                }
                            }
                        }
                        prefsEditor.putInt("lev_select", 2);
                        prefsEditor.apply();
                        ButtonNext.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });
        Button2_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if (!counterLine) {
                        if (back){
                            colorsButtonSet.setBackgrC(false, Button2_1);
                            colorsButtonSet.setBackgrC(false, Button2_2);
                            colorsButtonSet.setBackgrC(true, Button2_3);
                        }
                        else{
                            colorsButtonSet.setBackgrC(true, Button2_1);
                            colorsButtonSet.setBackgrC(true, Button2_2);
                            colorsButtonSet.setBackgrC(false, Button2_3);
                        }
                        Button2_3.setText("✓ 3");
                        Button2_1.setEnabled(false);
                        Button2_2.setEnabled(false);
                        Button2_3.setEnabled(false);
                        textView6.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        prefsEditor.putInt("lev_select",3);
                        prefsEditor.apply();
                        counterLine = true;
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });

        // Restore the answer chosen before the activity was recreated
        if (lev_select == 1){Button2_1.performClick();}
        else if (lev_select == 2){
            // Replaying the click runs the full handler again: colours, check mark, disabled
            // buttons and the revealed text. The saved choice and the visible state therefore
            // match.
            Button2_2.performClick();
        }
        else if (lev_select == 3){Button2_3.performClick();}

        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    colorsButtonSet.setBackgrC(back,ButtonNext);
                    stopService = false;
                    // Clears the answer for the next screen. Only one counter moves: either i or
                    // titanic. The branching below uses the values captured in onCreate, not the
                    // ones just stored.
                    prefsEditor.putInt("lev_select", 0);
                    if (plus_1) {
                        prefsEditor.putInt("i", i + 1);
                    } else{prefsEditor.putInt("titanic", titanic + 1);}
                    prefsEditor.putBoolean("polaroid_show",false);
                    prefsEditor.apply();
                    Intent intent1;
                    // With old i below 3: a titanic above 1 goes to Level_3_titanic_3, plus_1 goes
                    // to Data_history, and otherwise this screen is rebuilt. Example: digit 1 with
                    // titanic 1 stores 2 and relaunches Level_3, which then shows the second
                    // digit-1 text set. Next there stores 3 and, since 2 > 1, goes on to
                    // Level_3_titanic_3.
                    if (i < 3) {
                        if (titanic > 1){
                            // lev_select_2 is reset to 0 before opening Level_3_titanic_3.
                            prefsEditor.putInt("lev_select_2", 0);
                            prefsEditor.apply();
                            intent1 = new Intent(Level_3.this, Level_3_titanic_3.class);
                            startActivity(intent1);
                            finish();
                        }
                        else if (plus_1) {
                            intent1 = new Intent(Level_3.this, Data_history.class);
                            startActivity(intent1);
                            finish();
                        } else {
                            intent1 = new Intent(Level_3.this, Level_3.class);
                            startActivity(intent1);
                            finish();
                        }
                    } else {
                        // Once i has reached 3, the story returns to MainActivity instead of
                        // loading another scene.
                        intent1 = new Intent(Level_3.this, MainActivity.class);
                        startActivity(intent1);
                        finish();
                    }
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }catch (Exception e){e.printStackTrace();}
            }
        });
    }

    @Override
    public void onBackPressed(){
        try{
            // Back always returns to MainActivity and clears stopService, like the other in-app
            // moves.
            stopService = false;
            Intent intent1 = new Intent(this,MainActivity.class);
            startActivity(intent1);
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }catch (Exception e){e.printStackTrace();}
        finish();
    }

    //Polaroid function
    public void polaroid(View view) {
        // Reads the preferences again instead of using the values from onCreate, because Next and
        // this method change them while the screen is open.
        final SharedPreferences prefs = getSharedPreferences("Save", MODE_PRIVATE);
        final SharedPreferences.Editor prefsEditor = prefs.edit();
        boolean polaroid_show = prefs.getBoolean("polaroid_show", false);

        // polaroid_show makes the reveal happen once per scene. It is stored before the animation
        // starts, and Next clears it for the following screen.
        if (!polaroid_show) {
            final boolean sound_button = prefs.getBoolean("sound_button", true);
            prefsEditor.putBoolean("polaroid_show",true);
            prefsEditor.apply();
            final ImageView imageView1 = findViewById(R.id.imageView);
            final ImageView imageView2 = findViewById(R.id.imageView2);
            final ImageView imageView4 = findViewById(R.id.imageView4);
            final String choose_1 = prefs.getString("choose_1", "");
            final int i = prefs.getInt("i", 0);

            // Uses the same digit as onCreate: digits 1, 2 and 3 set the photo_level_3,
            // photo_level_4 and photo_level_5 flags. Only digit 3 also plays the extra sheva
            // sound.
            switch (Character.getNumericValue(choose_1.charAt(i))) {
                case 1:
                    try {
                        prefsEditor.putBoolean("photo_level_3", true);
                        prefsEditor.apply();
                    }catch (Exception e){e.printStackTrace();}
                    break;
                case 2:
                    try {
                        prefsEditor.putBoolean("photo_level_4", true);
                        prefsEditor.apply();
                    }catch (Exception e){e.printStackTrace();}
                    break;
                case 3:
                    try {
                        if (sound_button){
                            mPlayer2 = MediaPlayer.create(this, R.raw.sheva);
                            mPlayer2.start();
                        }
                        prefsEditor.putBoolean("photo_level_5", true);
                        prefsEditor.apply();
                    }catch (Exception e){e.printStackTrace();}
                    break;
            }
            // The shutter sound plays only when sound_button is on.
            if (sound_button){polaroid = MediaPlayer.create(this, R.raw.polaroid);
            polaroid.start();}
            // Over 4500 ms the first picture fades out and imageView2 fades in. All three images
            // slide down 25 pixels, and setFillAfter keeps them at the shifted position after the
            // animation ends.
            imageView1.animate().alpha(0f).setDuration(4500);

            // One TranslateAnimation object is shared by all three views, so they move in step.
            final TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 25);
            animation.setDuration(4500);
            animation.setFillAfter(true);

            imageView1.startAnimation(animation);
            imageView2.startAnimation(animation);
            imageView4.startAnimation(animation);
            imageView2.animate().alpha(1f).setDuration(4500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music and AdsHelper are static helpers. Here the music resumes and, when the device is
        // offline, the exit dialog is shown.
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }

    @Override
    protected void onPause() {
        // Called before super.onPause, using the stopService value left by whatever navigation
        // happened.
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
