/*
 * Runs one story screen with three answer buttons: picking one locks all three, marks it with a
 * tick, reveals follow-up text and a Next button, and saves the pick under lev_select so that
 * reopening the screen replays the same click. Values in the shared "Save" preferences choose the
 * light or dark layout, restore the developed polaroid and decide whether the film button shows a
 * star. The photo, history and film buttons, the back key and Next each clear stopService before
 * leaving, and onPause hands that flag to Music. Next also resets the saved choice and the
 * polaroid state before moving to the end screen.
 */
package soldazo.game.timemachine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import soldazo.game.timemachine.adsv2.AdsHelper;

public class Level_7 extends LocalizationActivity {
    /**
     * Guards the three answer handlers so only the first pick takes effect; each handler sets it
     * to true, and nothing clears it while the screen lives.
     */
    public boolean counterLine = false;
    /**
     * Starts true and is set false only on the paths that open another screen of the game, so
     * onPause passes true when the screen is left any other way.
     */
    public boolean stopService = true;
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    MediaPlayer polaroid;
    MediaPlayer mPlayer2;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPlayer2 = MediaPlayer.create(Level_7.this, R.raw.hammer);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if(getSupportActionBar()!=null)getSupportActionBar().hide();// скрываем ActionBar
        // Reads the saved state and records 7 as the current level; apply writes the level before
        // any listener below edits the same preferences.
        SharedPreferences sPref = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        // The default of true picks layout level_6 and the light icon set; false picks
        // level_6_white and the dark icons.
        final boolean back = sPref.getBoolean("back",true);
        final boolean polaroidShow =sPref.getBoolean("polaroid_show",false);
        int historyData = sPref.getInt("history_data",0);
        ed.putInt("level",7);
        int levSelect = sPref.getInt("lev_select", 0);
        ed.apply();
        if(back)setContentView(R.layout.level_6);else setContentView(R.layout.level_6_white);
        @SuppressLint("CutPasteId") final ImageView imageView4 =  findViewById(R.id.imageView4);
        // The polaroid was already developed on an earlier visit, so this shows its end state at
        // once: imageView hidden and imageView2 shown, as polaroid() leaves them.
        if(polaroidShow){
            final ImageView imageView =  findViewById(R.id.imageView);
            imageView.animate().alpha(0);
            findViewById(R.id.imageView2).animate().alpha(1);
        }
        TextView textView1 =  findViewById(R.id.textView1);
        final TextView textView2 =  findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);
        final TextView textView4 = findViewById(R.id.textView4);
        final TextView textView5 =  findViewById(R.id.textView5);
        final Button ButtonNext =findViewById(R.id.ButtonNext);
        final Button Button2_1 =  findViewById(R.id.Button2_1);
        final Button Button2_2 =  findViewById(R.id.Button2_2);
        final Button Button2_3 =  findViewById(R.id.Button2_3);
        final Button Button_photo =  findViewById(R.id.Button_photo);
        final Button Button_history = findViewById(R.id.Button_history);
        final Button Button_film = findViewById(R.id.Button_film);
        // Only a saved history_data of 3 or more stars the film button; 2 leaves its text as it
        // is.
        if (historyData>2)Button_film.setText("★");
        // The answer text, second line and Next button stay hidden until one answer is picked.
        textView4.setVisibility(View.GONE);
        textView5.setVisibility(View.GONE);
        ButtonNext.setVisibility(View.INVISIBLE);
        Button2_1.setText(R.string.Button_1);
        Button2_2.setText(R.string.Button_2);
        Button2_3.setText(R.string.Button_3);
        final FrameLayout frameLayout = findViewById(R.id.frameLayout);
        // Only the third answer shows this frame.
        frameLayout.setVisibility(View.GONE);
        textView1.setText(R.string.chapter_12_1);
        textView2.setText(R.string.Lev14_1);
        textView3.setText(R.string.Lev14_2);
        ButtonNext.setText(R.string.Button_Next);
        // Swaps in the photo icon matching the light or dark theme, then opens Part_photo and
        // finishes this screen, so returning rebuilds it from the saved preferences.
        Button_photo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                try {
                    if (back)
                        Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_photo, 0, 0, 0);
                    else Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_photo, 0, 0, 0);
                    colorsButtonSet.setBackgrC(back, Button_photo);
                    stopService = false;
                    Intent SetPhoto = new Intent(Level_7.this, Part_photo.class);
                    startActivity(SetPhoto);
                    finish();
                    overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        // Same pattern as the photo button, but opens Part_history with the calendar icon.
        Button_history.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                try {
                    if (back)
                        Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_calendar, 0, 0, 0);
                    else
                        Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_calendar, 0, 0, 0);
                    colorsButtonSet.setBackgrC(back, Button_history);
                    stopService = false;
                    Intent intent = new Intent(Level_7.this, Part_history.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        });
        // Same pattern again, opening Part_film with the film icon.
        Button_film.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                try {

                    if (back)
                        Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_film, 0, 0, 0);
                    else
                        Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_film, 0, 0, 0);
                    colorsButtonSet.setBackgrC(back, Button_film);
                    stopService = false;
                    Intent intent = new Intent(Level_7.this, Part_film.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // On light layouts the chosen button is given true and the other two false; on dark
        // layouts the values are inverted. The pick is then saved as 1, so it can be replayed
        // later.
        Button2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                        Button2_1.setEnabled(false);
                        Button2_2.setEnabled(false);
                        Button2_3.setEnabled(false);
                        textView4.setText(R.string.Lev14_3_1);
                        textView5.setText(R.string.Lev14_4);
                        textView5.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        textView4.setVisibility(View.VISIBLE);
                        ed.putInt("lev_select", 1);
                        ed.apply();
                        counterLine = true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Same as the first answer, with 2 saved; setting counterLine before the view changes has
        // the same effect, because the click handler runs to the end without re-entry.
        Button2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if(!counterLine) {
                        if (back) {
                            colorsButtonSet.setBackgrC(false, Button2_1);
                            colorsButtonSet.setBackgrC(true, Button2_2);
                            colorsButtonSet.setBackgrC(false, Button2_3);
                        } else {
                            colorsButtonSet.setBackgrC(true, Button2_1);
                            colorsButtonSet.setBackgrC(false, Button2_2);
                            colorsButtonSet.setBackgrC(true, Button2_3);
                        }
                        counterLine = true;
                        Button2_2.setText("✓ 2");
                        Button2_1.setEnabled(false);
                        Button2_2.setEnabled(false);
                        Button2_3.setEnabled(false);
                        textView4.setText(R.string.Lev14_3_2);
                        textView5.setText(R.string.Lev14_4);
                        textView5.setVisibility(View.VISIBLE);
                        ed.putInt("lev_select", 2);
                        ed.apply();
                        ButtonNext.setVisibility(View.VISIBLE);
                        textView4.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Besides the shared steps, shows the frame with the level_14 image in imageView4, and
        // saves 3.
        Button2_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if(!counterLine) {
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
                        textView4.setText(R.string.Lev14_3_3);
                        textView5.setText(R.string.Lev14_4);
                        textView5.setVisibility(View.VISIBLE);
                        imageView4.setImageResource(R.drawable.level_14);
                        frameLayout.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        textView4.setVisibility(View.VISIBLE);
                        ed.putInt("lev_select", 3);
                        ed.apply();
                        counterLine = true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Replays a pick saved on an earlier visit: for example, lev_select 3 clicks the third
        // button, which ticks it, disables all three and shows the frame, exactly as a user tap
        // would. counterLine is still false here, so the handler runs, and it writes the same
        // value back.
        if (levSelect==1)Button2_1.performClick();
        else if(levSelect==2){
            Button2_2.performClick();
        }
        else if(levSelect==3) Button2_3.performClick();


        ButtonNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    colorsButtonSet.setBackgrC(back, ButtonNext);
                    stopService =false;
                    SharedPreferences sPref = getSharedPreferences("Save", MODE_PRIVATE);
                    SharedPreferences.Editor ed = sPref.edit();
                    // Stores data_count as data_count_6 plus one, so a saved 4 gives 5.
                    ed.putInt("data_count", sPref.getInt("data_count_6",0)+1);
                    // Clearing lev_select and polaroid_show means the next visit starts with no
                    // pick and an undeveloped polaroid.
                    ed.putInt("lev_select",0);
                    ed.putBoolean("polaroid_show",false);
                    ed.apply();
                    Intent intent = new Intent(Level_7.this, Level_end.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }
    /**
     * Returns to MainActivity with its own slide animation instead of the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        try {
            stopService = false;
            startActivity(new Intent(this, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }catch (Exception e){
            e.printStackTrace();
        }
        finish();
    }
    /**
     * Develops the polaroid once: imageView fades out and imageView2 fades in over 4500 ms while
     * the images slide down. The View argument is not read.
     */
    public void polaroid(@SuppressWarnings("UnusedParameters") View view) {
        SharedPreferences sPref = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        final boolean polaroidShow =sPref.getBoolean("polaroid_show",false);
        // After the first run polaroid_show is true, so later calls do nothing, and the animation
        // and sound play just once until Next resets the flag.
        if(!polaroidShow) {
            boolean sound_button = sPref.getBoolean("sound_button",true);
            // Saves photo_level_13 and polaroid_show, so onCreate can show the developed state on
            // the next visit.
            ed.putBoolean("photo_level_13", true);
            ed.apply();
            ed.putBoolean("polaroid_show", true);
            ed.apply();
            ImageView imageView =  findViewById(R.id.imageView);
            ImageView imageView2 = findViewById(R.id.imageView2);
            ImageView imageView4 =  findViewById(R.id.imageView4);
            // The sound plays only when sound_button is set; its default is true.
            if (sound_button) {
                polaroid = MediaPlayer.create(this, R.raw.polaroid);
                polaroid.start();
            }
            imageView.animate().alpha(0).setDuration(4500);
            // Moves from y 0 to y 25 pixels with no horizontal shift; setFillAfter keeps the views
            // at the end position after the 4500 ms run.
            final TranslateAnimation ta = new TranslateAnimation(0, 0, 0, 25);
            ta.setDuration(4500);
            ta.setFillAfter(true);
            imageView.startAnimation(ta);
            // One animation object drives all three images, so they move together.
            imageView2.startAnimation(ta);
            imageView4.startAnimation(ta);
            imageView2.animate().alpha(1).setDuration(4500);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Lets Music resume alongside the screen; the ads helper is then called with this activity
        // on every resume.
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }
    @Override
    protected void onPause() {
        // Passes stopService before super.onPause, so Music receives false when the app is only
        // moving to another of its own screens.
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
