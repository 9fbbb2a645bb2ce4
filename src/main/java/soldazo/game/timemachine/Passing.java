/*
 * Shows a completion screen built from the "Save" preferences. It counts found photos, history
 * entries, films and endings, and shows each as found/total. From the same flags it unlocks up to
 * three lasting artifacts and shows their icons. Once all three are open, it offers a narration
 * track, picked by language, with start and pause buttons. Buttons lead to the photo, history and
 * film sections, and a reset dialog clears the progress keys and reopens this screen. The
 * stopService field is set before the screen is left on purpose and is passed to Music.onPause,
 * while the lifecycle methods pause, stop and release the narration player.
 */
package soldazo.game.timemachine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import soldazo.game.timemachine.adsv2.AdsHelper;

/**
 * All lasting progress lives in the "Save" preferences. The fields below only hold counts derived
 * from them during onCreate, plus the narration player and the flag passed to Music.
 */
public class Passing extends LocalizationActivity {
    /**
     * Each counter starts at 0 and is raised by one for each true flag in onCreate. Byte is wide
     * enough, since the largest total is 30. Each ++ unboxes the value, adds one and boxes it
     * again.
     */
    Byte polaroid=0;
    Byte history_data=0;
    Byte all_ends=0;
    Byte film_all=0;
    /**
     * Number of stored passing_film flags that are true, from 0 to 3. Only the value 3 shows the
     * audio buttons and creates the player.
     */
    Byte artifacts=0;
    MediaPlayer player ;
    /**
     * Passed to Music.onPause on every pause. It starts true, and the navigation, reset and back
     * handlers set it to false before they leave the screen. Any other way out, such as the home
     * key, passes true.
     */
    public boolean stopService = true;

    /**
     * Used only to recolour a pressed button through setBackgrC, together with the current theme
     * flag.
     */
    ColorsButtonSet colorsButtonSet=new ColorsButtonSet();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window goes fullscreen and the action bar is hidden before any layout is set, so the
        // layout chosen below fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportActionBar().hide();

        // Every progress key is read once here with false as its default, so a fresh install shows
        // every count as zero. The two display keys, "back" and "sound_button", default to true
        // instead.
        SharedPreferences Game=getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor editor = Game.edit();
        // These two are captured once here and used by the click handlers below. A change to
        // either preference while this screen is open is not seen until it is created again.
        boolean white_back_im=Game.getBoolean("back", true);
        boolean white_sound_button=Game.getBoolean("sound_button", true);

        boolean history_1 = Game.getBoolean("history1", false);
        boolean history_2 = Game.getBoolean("history2", false);
        boolean history_3 = Game.getBoolean("history3", false);
        boolean history_4 = Game.getBoolean("history4", false);
        boolean history_5 = Game.getBoolean("history5", false);
        boolean history_6 = Game.getBoolean("history6", false);
        boolean history_7 = Game.getBoolean("history7", false);
        boolean history_8 = Game.getBoolean("history8", false);
        boolean history_9 = Game.getBoolean("history9", false);
        boolean history_10 = Game.getBoolean("history10", false);
        boolean history_11 = Game.getBoolean("history11", false);
        boolean history_12 = Game.getBoolean("history12", false);
        boolean history_13 = Game.getBoolean("history13", false);
        boolean history_14 = Game.getBoolean("history14", false);
        boolean history_15 = Game.getBoolean("history15", false);
        boolean history_16 = Game.getBoolean("history16", false);
        boolean history_17 = Game.getBoolean("history17", false);
        boolean history_18 = Game.getBoolean("history18", false);
        boolean history_19 = Game.getBoolean("history19", false);
        boolean history_20 = Game.getBoolean("history20", false);
        boolean history_21 = Game.getBoolean("history21", false);
        boolean history_22 = Game.getBoolean("history22", false);
        boolean history_23 = Game.getBoolean("history23", false);
        boolean history_24 = Game.getBoolean("history24", false);
        boolean history_25 = Game.getBoolean("history25", false);
        boolean history_26 = Game.getBoolean("history26", false);
        boolean history_27 = Game.getBoolean("history27", false);
        boolean history_28 = Game.getBoolean("history28", false);
        boolean history_29 = Game.getBoolean("history29", false);
        boolean history_30 = Game.getBoolean("history30", false);

        // These three flags matter only together: all three must be true to unlock the first
        // artifact.
        boolean pas_t1 = Game.getBoolean("passing_toast_1", false);
        boolean pas_t2 = Game.getBoolean("passing_toast_2", false);
        boolean pas_t3 = Game.getBoolean("passing_toast_3", false);

        // The fourteen photo flags feed both the photo counter and the third artifact, which needs
        // every one of them.
        boolean ph_1 =  Game.getBoolean("photo_level_1", false);
        boolean ph_2 =  Game.getBoolean("photo_level_2", false);
        boolean ph_3 =  Game.getBoolean("photo_level_3", false);
        boolean ph_4 =  Game.getBoolean("photo_level_4", false);
        boolean ph_5 =  Game.getBoolean("photo_level_5", false);
        boolean ph_6 =  Game.getBoolean("photo_level_6", false);
        boolean ph_7 =  Game.getBoolean("photo_level_7", false);
        boolean ph_8 =  Game.getBoolean("photo_level_8", false);
        boolean ph_9 =  Game.getBoolean("photo_level_9", false);
        boolean ph_10 =  Game.getBoolean("photo_level_10", false);
        boolean ph_11 =  Game.getBoolean("photo_level_11", false);
        boolean ph_12 =  Game.getBoolean("photo_level_12", false);
        boolean ph_13 =  Game.getBoolean("photo_level_13", false);
        boolean ph_14 =  Game.getBoolean("photo_level_14", false);

        boolean film_1 =  Game.getBoolean("film_1", false);
        boolean film_2 =  Game.getBoolean("film_2", false);
        boolean film_3 =  Game.getBoolean("film_3", false);
        boolean film_4 =  Game.getBoolean("film_4", false);
        boolean film_5 =  Game.getBoolean("film_5", false);
        boolean film_6 =  Game.getBoolean("film_6", false);
        boolean film_7 =  Game.getBoolean("film_7", false);
        boolean film_8 =  Game.getBoolean("film_8", false);
        boolean film_9 =  Game.getBoolean("film_9", false);
        boolean film_10 =  Game.getBoolean("film_10", false);

        boolean end_1 = Game.getBoolean("end1", false);
        boolean end_2 = Game.getBoolean("end2", false);
        boolean end_3 = Game.getBoolean("end3", false);
        boolean end_4 = Game.getBoolean("end4", false);

        // These three flags must all be true to unlock the second artifact.
        boolean pas_e1 = Game.getBoolean("passing_eat_1", false);
        boolean pas_e2 = Game.getBoolean("passing_eat_2", false);
        boolean pas_e3 = Game.getBoolean("passing_eat_3", false);

        editor.apply();

        // A "back" value of true selects the passing layout, and false selects passing_white.
        if (white_back_im) {
            setContentView(R.layout.passing);
        }
        else {
            setContentView(R.layout.passing_white);
        }

        // Each true flag adds one. For example, if only photos 1, 4 and 9 are found, polaroid ends
        // at 3 and the label reads " 3/14".
        if (ph_1){polaroid++;}
        if (ph_2){polaroid++;}
        if (ph_3){polaroid++;}
        if (ph_4){polaroid++;}
        if (ph_5){polaroid++;}
        if (ph_6){polaroid++;}
        if (ph_7){polaroid++;}
        if (ph_8){polaroid++;}
        if (ph_9){polaroid++;}
        if (ph_10){polaroid++;}
        if (ph_11){polaroid++;}
        if (ph_12){polaroid++;}
        if (ph_13){polaroid++;}
        if (ph_14){polaroid++;}

        // This counts the thirty history flags. It is a separate value from the int preference
        // that is also named "history_data", which is read further down.
        if (history_1){history_data++;}
        if (history_2){history_data++;}
        if (history_3){history_data++;}
        if (history_4){history_data++;}
        if (history_5){history_data++;}
        if (history_6){history_data++;}
        if (history_7){history_data++;}
        if (history_8){history_data++;}
        if (history_9){history_data++;}
        if (history_10){history_data++;}
        if (history_11){history_data++;}
        if (history_12){history_data++;}
        if (history_13){history_data++;}
        if (history_14){history_data++;}
        if (history_15){history_data++;}
        if (history_16){history_data++;}
        if (history_17){history_data++;}
        if (history_18){history_data++;}
        if (history_19){history_data++;}
        if (history_20){history_data++;}
        if (history_21){history_data++;}
        if (history_22){history_data++;}
        if (history_23){history_data++;}
        if (history_24){history_data++;}
        if (history_25){history_data++;}
        if (history_26){history_data++;}
        if (history_27){history_data++;}
        if (history_28){history_data++;}
        if (history_29){history_data++;}
        if (history_30){history_data++;}

        if (end_1){all_ends++;}
        if (end_2){all_ends++;}
        if (end_3){all_ends++;}
        if (end_4){all_ends++;}

        if (film_1){film_all++;}
        if (film_2){film_all++;}
        if (film_3){film_all++;}
        if (film_4){film_all++;}
        if (film_5){film_all++;}
        if (film_6){film_all++;}
        if (film_7){film_all++;}
        if (film_8){film_all++;}
        if (film_9){film_all++;}
        if (film_10){film_all++;}

        // Both layouts must define every one of these ids, because the views are used without null
        // checks and a missing id would throw when its text is set.
        TextView title = findViewById(R.id.textView1);
        TextView photos_passing = findViewById(R.id.textView2_1);
        TextView photos_count = findViewById(R.id.textView2_2);
        TextView film_title = findViewById(R.id.filmView_1);
        TextView film_count = findViewById(R.id.filmView_2);
        TextView history_title = findViewById(R.id.textView3_1);
        TextView history_count = findViewById(R.id.textView3_2);
        TextView endings_title = findViewById(R.id.textView4_1);
        TextView endings_count = findViewById(R.id.textView4_2);
        TextView bonus_count=findViewById(R.id.textView_bonus);
        TextView artifacts_title=findViewById(R.id.artifactView_1);
        TextView artifacts_count=findViewById(R.id.artifactView_2);
        Button restart=findViewById(R.id.ButtonRestart);
        title.setText(R.string.Passing);
        photos_passing.setText(R.string.Passing_pol);
        // Each count is shown with a leading space as found/total, and the totals are fixed
        // numbers that match the flag counts above.
        photos_count.setText(" "+polaroid+"/14");
        history_title.setText(R.string.Passing_his);
        history_count.setText(" "+history_data+"/30");
        film_title.setText(R.string.Passing_Film);
        film_count.setText(" "+film_all+"/10");
        endings_title.setText(R.string.Passing_End);
        endings_count.setText(" "+all_ends+"/4");
        restart.setText(R.string.Button_Delete);
        // The bonus line starts as "not open" and is replaced only when all three artifacts are
        // unlocked.
        bonus_count.setText(R.string.passing_bonus_not_open);

        final ImageView icon_1=findViewById(R.id.icon1);
        final ImageView icon_2=findViewById(R.id.icon2);
        final ImageView icon_3=findViewById(R.id.icon3);

        final Button Button_photo=findViewById(R.id.Button_photo);
        final Button Button_history=findViewById(R.id.Button_history);
        final Button Button_film= findViewById(R.id.Button_film);

        // This reads the stored int "history_data", not the Byte field. When it is above 2, the
        // film button shows a star in place of its text, and a reset sets the int back to 0.
        if (Game.getInt("history_data",0)>2){Button_film.setText("★");}

        // The unlock is lasting: once passing_film_1 is stored as true, it is never re-checked
        // against the three toast flags, and only the reset dialog clears it. apply updates the
        // in-memory preferences at once, so the read just after it already sees the new value.
        if (!Game.getBoolean("passing_film_1", false))
        {if (pas_t1 && pas_t2 && pas_t3) {
            editor.putBoolean("passing_film_1",true); editor.apply(); }}
        boolean passing_film_1 = Game.getBoolean("passing_film_1", false);
        // The icon and counter depend on the stored flag, not on the current trio of flags, so an
        // artifact unlocked in an earlier session still counts.
        if (passing_film_1) {icon_1.setImageResource(R.drawable.lock_1);
            artifacts++; }

        // Same lasting unlock as the first artifact, driven here by the three eat flags.
        if (!Game.getBoolean("passing_film_2", false))
        { if (pas_e1&&pas_e2&&pas_e3)
        {
            editor.putBoolean("passing_film_2",true); editor.apply(); }}
        boolean passing_film_2 = Game.getBoolean("passing_film_2", false);
        if (passing_film_2) {icon_2.setImageResource(R.drawable.lock_2);
            artifacts++; }

        // The third artifact needs all fourteen photo flags, which is the same as polaroid
        // reaching 14.
        if (!Game.getBoolean("passing_film_3", false))
        { if (ph_1&&ph_2&&ph_3&&ph_4&&ph_5&&ph_6&&ph_7&&ph_8&&ph_9&&ph_10&&ph_11&&ph_12&&ph_13&&ph_14)
        {editor.putBoolean("passing_film_3",true); editor.apply(); }}
        boolean passing_film_3 = Game.getBoolean("passing_film_3", false);
        if (passing_film_3) {icon_3.setImageResource(R.drawable.lock_3);
            artifacts++; }


        // This checks the three stored flags, so it agrees with artifacts reaching 3.
        if (passing_film_1&&passing_film_2&&passing_film_3){bonus_count.setText(R.string.passing_bonus_open);}


        artifacts_title.setText(R.string.artifact_opens);
        // For example, with two artifacts unlocked the label reads " 2/3".
        artifacts_count.setText(" "+ artifacts +"/3");

        final Button audio_start=findViewById(R.id.ButtonAudioStart);
        final Button audio_pause=findViewById(R.id.ButtonAudioStop);

//////////
// Audio button
//////////
        audio_start.setVisibility(View.GONE);
        // Both audio buttons start hidden, so a player with fewer than three artifacts never sees
        // them.
        audio_pause.setVisibility(View.GONE);

        // artifacts is a Byte and unboxes for this comparison. The player is created only inside
        // this branch, so it stays null unless all three artifacts are unlocked. That is why
        // onBackPressed, onResume, onPause and onDestroy check for null.
        if (artifacts==3){
            audio_start.setVisibility(View.VISIBLE);
            audio_pause.setVisibility(View.VISIBLE);

            audio_pause.setText(R.string.Button_Audio_Pause);
            audio_start.setText(R.string.Button_Audio_Start);

            // The language code picks the track: "ru" gives text1_ru, "uk" gives text1_ua, and any
            // other code, such as "de", falls back to text1_en.
            String lang =getResources().getConfiguration().locale.getLanguage();
            if(lang.equals("ru")){
                player=MediaPlayer.create(Passing.this,R.raw.text1_ru);
            }else if(lang.equals("uk")){
                player=MediaPlayer.create(Passing.this,R.raw.text1_ua);
            }else {
                player=MediaPlayer.create(Passing.this,R.raw.text1_en);}

            audio_pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pausing keeps the playback position, so the start button continues from the
                    // same point. Any exception is printed and not rethrown.
                    try{player.pause(); }catch (Exception ex){ex.printStackTrace();}}});
            audio_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // Here stopService is the Context method, not the boolean field. The Music
                        // service is stopped only when "sound_button" was true at onCreate, so the
                        // background music does not play over the narration.
                        if (white_sound_button) {stopService(new Intent( Passing.this, Music.class));}
                        player.start();}
                    catch (Exception ex){ex.printStackTrace();}}});
        }

// artifacts

        icon_1.setOnClickListener(new View.OnClickListener() {
            // Each icon opens its detail dialog whether it is locked or not. The Film methods read
            // their own flag again when they open.
            public void onClick(View v) {Film_1();}});
        icon_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {Film_2();}});
        icon_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {Film_3();}});

        Button_photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The button's left icon follows the theme flag: the white drawable for true,
                    // the black drawable for false.
                    if (white_back_im){Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_photo,0,0,0);}
                    else {Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_photo,0,0,0);}
                    colorsButtonSet.setBackgrC(white_back_im,Button_photo);
                    // This is set to false before finish, so the onPause that follows passes false
                    // to Music.onPause during this move inside the app.
                    stopService = false;
                    // The "passing" flag is stored before the section opens. It is written here
                    // but not read in this file.
                    editor.putBoolean("passing",true);
                    editor.apply();
                    // The new activity is started before this one finishes, and
                    // overridePendingTransition comes right after finish so the slide animation
                    // applies to this switch.
                    Intent intent= new Intent(Passing.this, Part_photo.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.down_to_up,R.anim.up_to_down);
                }
                catch (Exception ex){ex.printStackTrace();}}});
        // The same steps as the photo button, with the calendar icon and Part_history as the
        // target.
        Button_history.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (white_back_im) {
                        Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_calendar, 0, 0, 0);
                    }
                    else {
                        Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_calendar, 0, 0, 0);
                    }
                    colorsButtonSet.setBackgrC(white_back_im,Button_history);
                    stopService = false;
                    editor.putBoolean("passing",true); editor.apply();
                    Intent intent= new Intent(Passing.this, Part_history.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.down_to_up,R.anim.up_to_down);
                }
                catch (Exception ex){ex.printStackTrace();}}});
        // The same steps again, with the film icon and Part_film as the target.
        Button_film.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (white_back_im){Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_film,0,0,0);}
                    else {Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_film,0,0,0);}
                    colorsButtonSet.setBackgrC(white_back_im,Button_film);
                    stopService = false;
                    editor.putBoolean("passing",true); editor.apply();
                    Intent intent= new Intent(Passing.this, Part_film.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.down_to_up,R.anim.up_to_down);
                }
                catch (Exception ex){ex.printStackTrace();}}});
        // This is a lambda, so `this` below is the activity itself. The anonymous listeners need
        // Passing.this for the same reference.
        restart.setOnClickListener(view -> {
            try {
                colorsButtonSet.setBackgrC(white_back_im,restart);
                // This is set to false because both dialog buttons end by relaunching this screen.
                // The cancel listener below sets it back to true.
                stopService = false;
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(R.string.Passing_Delete);
                alertDialog.setMessage(getString(R.string.Delete_Progress));
                // The confirm button clears every progress key this screen reads, plus some it
                // does not read. It then reopens the screen so all counts start from zero.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.Confirm),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // This is a fresh editor that shadows the one from onCreate. Only
                                // the keys it puts are changed, so "back", "sound_button" and
                                // "passing" keep their values.
                                SharedPreferences prefs = getSharedPreferences("Save", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();

                                editor.putBoolean("photo_level_1", false);
                                editor.putBoolean("photo_level_2", false);
                                editor.putBoolean("photo_level_3", false);
                                editor.putBoolean("photo_level_4", false);
                                editor.putBoolean("photo_level_5", false);
                                editor.putBoolean("photo_level_6", false);
                                editor.putBoolean("photo_level_7", false);
                                editor.putBoolean("photo_level_8", false);
                                editor.putBoolean("photo_level_9", false);
                                editor.putBoolean("photo_level_10", false);
                                editor.putBoolean("photo_level_11", false);
                                editor.putBoolean("photo_level_12", false);
                                editor.putBoolean("photo_level_13", false);
                                editor.putBoolean("photo_level_14", false);

                                editor.putBoolean("history1", false);
                                editor.putBoolean("history2", false);
                                editor.putBoolean("history3", false);
                                editor.putBoolean("history4", false);
                                editor.putBoolean("history5", false);
                                editor.putBoolean("history6", false);
                                editor.putBoolean("history7", false);
                                editor.putBoolean("history8", false);
                                editor.putBoolean("history9", false);
                                editor.putBoolean("history10", false);
                                editor.putBoolean("history11", false);
                                editor.putBoolean("history12", false);
                                editor.putBoolean("history13", false);
                                editor.putBoolean("history14", false);
                                editor.putBoolean("history15", false);
                                editor.putBoolean("history16", false);
                                editor.putBoolean("history17", false);
                                editor.putBoolean("history18", false);
                                editor.putBoolean("history19", false);
                                editor.putBoolean("history20", false);
                                editor.putBoolean("history21", false);
                                editor.putBoolean("history22", false);
                                editor.putBoolean("history23", false);
                                editor.putBoolean("history24", false);
                                editor.putBoolean("history25", false);
                                editor.putBoolean("history26", false);
                                editor.putBoolean("history27", false);
                                editor.putBoolean("history28", false);
                                editor.putBoolean("history29", false);
                                editor.putBoolean("history30", false);

                                // These history_open keys are not read on this screen, but they
                                // are reset together with the history flags.
                                editor.putBoolean("history_open_1", false);
                                editor.putBoolean("history_open_2", false);
                                editor.putBoolean("history_open_3", false);
                                editor.putBoolean("history_open_4", false);
                                editor.putBoolean("history_open_5", false);
                                editor.putBoolean("history_open_6", false);
                                editor.putBoolean("history_open_7", false);
                                editor.putBoolean("history_open_8", false);
                                editor.putBoolean("history_open_9", false);
                                editor.putBoolean("history_open_10", false);
                                editor.putBoolean("history_open_11", false);
                                editor.putBoolean("history_open_12", false);
                                editor.putBoolean("history_open_13", false);
                                editor.putBoolean("history_open_14", false);
                                editor.putBoolean("history_open_15", false);
                                editor.putBoolean("history_open_16", false);
                                editor.putBoolean("history_open_17", false);
                                editor.putBoolean("history_open_18", false);
                                editor.putBoolean("history_open_19", false);
                                editor.putBoolean("history_open_20", false);
                                editor.putBoolean("history_open_21", false);
                                editor.putBoolean("history_open_22", false);
                                editor.putBoolean("history_open_23", false);
                                editor.putBoolean("history_open_24", false);
                                editor.putBoolean("history_open_25", false);
                                editor.putBoolean("history_open_26", false);
                                editor.putBoolean("history_open_27", false);
                                editor.putBoolean("history_open_28", false);
                                editor.putBoolean("history_open_29", false);
                                editor.putBoolean("history_open_30", false);

                                // Setting this to 0 removes the star from the film button when the
                                // screen is reopened.
                                editor.putInt("history_data", 0);

                                editor.putBoolean("film_1", false);
                                editor.putBoolean("film_2", false);
                                editor.putBoolean("film_3", false);
                                editor.putBoolean("film_4", false);
                                editor.putBoolean("film_5", false);
                                editor.putBoolean("film_6", false);
                                editor.putBoolean("film_7", false);
                                editor.putBoolean("film_8", false);
                                editor.putBoolean("film_9", false);
                                editor.putBoolean("film_10", false);

                                // The level is set to 1, not 0, unlike the other values, which are
                                // all cleared.
                                editor.putInt("level", 1);

                                editor.putBoolean("end1", false);
                                editor.putBoolean("end2", false);
                                editor.putBoolean("end3", false);
                                editor.putBoolean("end4", false);

                                editor.putBoolean("passing_toast_1", false);
                                editor.putBoolean("passing_toast_2", false);
                                editor.putBoolean("passing_toast_3", false);

                                editor.putBoolean("passing_eat_1", false);
                                editor.putBoolean("passing_eat_2", false);
                                editor.putBoolean("passing_eat_3", false);

                                // Clearing these three keys is the only way the lasting artifact
                                // unlocks go back to locked.
                                editor.putBoolean("passing_film_1", false);
                                editor.putBoolean("passing_film_2", false);
                                editor.putBoolean("passing_film_3", false);

                                // apply updates the in-memory values at once, so the new instance
                                // started next reads the cleared flags in its onCreate.
                                editor.apply();

                                // A new instance is launched instead of refreshing the views, so
                                // the counters are rebuilt from zero rather than from this
                                // instance's Byte fields.
                                Intent intent= new Intent(Passing.this, Passing.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.Сancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel also relaunches the screen rather than only closing the
                                // dialog. This fits the stopService value of false set before the
                                // dialog was shown.
                                Intent intent= new Intent(Passing.this, Passing.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                // A dialog dismissed without an answer leaves the player here, so leaving the
                // app afterwards pauses the music again.
                alertDialog.setOnCancelListener(dialog -> stopService = true);
                alertDialog.show();
                // The buttons are looked up only after show, because AlertDialog creates its
                // buttons when it is shown and getButton returns null before that.
                Button cancel_button=  alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                cancel_button.setBackgroundColor(Color.WHITE);
                cancel_button.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                Button delete_button=  alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                delete_button.setBackgroundColor(Color.WHITE);
                delete_button.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            }
            catch (Exception ex){ex.printStackTrace();}});
    }

    /**
     * Opens the detail dialog for the first artifact, with a layout and colours matching the
     * theme. Film_2 and Film_3 repeat these steps with their own flag, image and strings.
     */
    public void Film_1() {
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        SharedPreferences Game=getSharedPreferences("Save", MODE_PRIVATE);
        // "back" is read again here rather than taken from onCreate. True selects the
        // ico_passing_film_white layout and, after show, a dark window background.
        boolean white_back=Game.getBoolean("back", true);
        if (white_back){MyDialog.setContentView(R.layout.ico_passing_film_white);}
        else {MyDialog.setContentView(R.layout.ico_passing_film);}
        final ImageView image = MyDialog.findViewById(R.id.imageView);
        final TextView name= MyDialog.findViewById(R.id.film_name);
        final TextView con= MyDialog.findViewById(R.id.film_pass);
        final TextView art= MyDialog.findViewById(R.id.film_artifact);
        final TextView cit= MyDialog.findViewById(R.id.film_cit);
        final TextView passing= MyDialog.findViewById(R.id.passing_name);
        final Button close = MyDialog.findViewById(R.id.close);
        // The flag is read when the dialog opens, so it reflects the latest stored value.
        boolean passing_film=  Game.getBoolean("passing_film_1", false);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closing cancels the dialog. It is a new Dialog each time, so nothing is reused
                // between opens.
                MyDialog.cancel();}
        });
        // The way and name lines are filled in every case, so a locked artifact still shows how it
        // is earned.
        con.setText(R.string.passing_way_1);
        passing.setText(R.string.passing_name_1);
        if (passing_film){
            image.setImageResource(R.drawable.lock_1);
            name.setText(R.string.passing_film_1);
            art.setText(R.string.passing_artifact_1);
            cit.setText(R.string.passing_citation_1);
        }
        else {
            // When the artifact is locked, the generic lock image and the shared "close" strings
            // take the place of the artifact's own content.
            image.setImageResource(R.drawable.ico_lock);
            name.setText(R.string.passing_film_close);
            art.setText(R.string.passing_artifact_close);
            cit.setText(R.string.passing_citation_close);
        }
        MyDialog.show();
        // The window background is set after show and follows the same theme flag: dark for true,
        // white for false.
        if (white_back){MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.background_dark);}
        else {MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);}
    }
    /**
     * Same steps as Film_1, driven by passing_film_2 and the lock_2 image.
     */
    public void Film_2() {
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        SharedPreferences Game=getSharedPreferences("Save", MODE_PRIVATE);
        boolean white_back=Game.getBoolean("back", true);
        if (white_back){MyDialog.setContentView(R.layout.ico_passing_film_white);}
        else {MyDialog.setContentView(R.layout.ico_passing_film);}
        final ImageView image = MyDialog.findViewById(R.id.imageView);
        final TextView name= MyDialog.findViewById(R.id.film_name);
        final TextView con= MyDialog.findViewById(R.id.film_pass);
        final TextView art= MyDialog.findViewById(R.id.film_artifact);
        final TextView cit= MyDialog.findViewById(R.id.film_cit);
        final TextView passing= MyDialog.findViewById(R.id.passing_name);
        final Button close = MyDialog.findViewById(R.id.close);
        // The stored flag is read when this dialog opens and decides between the second artifact's
        // content and the locked placeholders.
        boolean passing_film=  Game.getBoolean("passing_film_2", false);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyDialog.cancel();}
        });
        con.setText(R.string.passing_way_2);
        passing.setText(R.string.passing_name_2);
        if (passing_film){
            image.setImageResource(R.drawable.lock_2);
            name.setText(R.string.passing_film_2);
            art.setText(R.string.passing_artifact_2);
            cit.setText(R.string.passing_citation_2);
        }
        else {
            image.setImageResource(R.drawable.ico_lock);
            name.setText(R.string.passing_film_close);
            art.setText(R.string.passing_artifact_close);
            cit.setText(R.string.passing_citation_close);}
        MyDialog.show();
        if (white_back){MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.background_dark);}
        else {MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);}
    }
    /**
     * Same steps as Film_1, driven by passing_film_3 and the lock_3 image.
     */
    public void Film_3() {
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        SharedPreferences Game=getSharedPreferences("Save", MODE_PRIVATE);
        boolean white_back=Game.getBoolean("back", true);
        if (white_back){MyDialog.setContentView(R.layout.ico_passing_film_white);}
        else {MyDialog.setContentView(R.layout.ico_passing_film);}
        final ImageView image = MyDialog.findViewById(R.id.imageView);
        final TextView name= MyDialog.findViewById(R.id.film_name);
        final TextView con= MyDialog.findViewById(R.id.film_pass);
        final TextView art= MyDialog.findViewById(R.id.film_artifact);
        final TextView cit= MyDialog.findViewById(R.id.film_cit);
        final TextView passing= MyDialog.findViewById(R.id.passing_name);
        final Button close = MyDialog.findViewById(R.id.close);
        // This flag is set only when all fourteen photo flags were true at an onCreate, or it is
        // already stored.
        boolean passing_film=  Game.getBoolean("passing_film_3", false);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyDialog.cancel();}
        });
        con.setText(R.string.passing_way_3);
        passing.setText(R.string.passing_name_3);
        if (passing_film){
            image.setImageResource(R.drawable.lock_3);
            name.setText(R.string.passing_film_3);
            art.setText(R.string.passing_artifact_3);
            cit.setText(R.string.passing_citation_3);}
        else {
            image.setImageResource(R.drawable.ico_lock);
            name.setText(R.string.passing_film_close);
            art.setText(R.string.passing_artifact_close);
            cit.setText(R.string.passing_citation_close);
        }
        MyDialog.show();
        if (white_back){MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.background_dark);}
        else {MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);}
    }

    @Override
    public void onBackPressed() {
        try{
            // This is set to false because the user moves on to MainActivity inside the app.
            // Narration that is still playing is stopped before the switch.
            stopService = false;
            if (player!=null && player.isPlaying()) {player.stop();}
            Intent intent=new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        catch (Exception ex){ex.printStackTrace();}
        // This second finish runs even when the try block throws, so the screen still closes on
        // that path.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music.onResume runs first on every resume, and the narration check follows it.
        Music.onResume();
        // Since onPause already pauses playing narration, isPlaying is usually false here. This
        // stop acts only if playback is still running when the screen resumes.
        if (player!=null && player.isPlaying()) {player.stop();}
        // This helper is called with this activity on every resume, including the first one after
        // onCreate.
        AdsHelper.showExitDialogIfOffline(this);
    }
    @Override
    protected void onPause() {
        // The narration pauses before the Music hook runs, and both happen before super.onPause.
        // Pausing, not stopping, lets the start button play it on from there later.
        if (player!=null && player.isPlaying()) {player.pause();}
        // Music.onPause receives true unless a navigation handler, the reset button or the back
        // press has set the flag to false.
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The narration player is freed with the screen.
        if (player != null) player.release();
        // The player is released before super.onDestroy. It stays null, and nothing is released,
        // when fewer than three artifacts were unlocked.
        super.onDestroy();
    }
}
