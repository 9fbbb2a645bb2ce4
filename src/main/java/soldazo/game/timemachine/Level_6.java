/*
 * Runs one chapter screen of the game, driven by values in the "Save" preferences. On open,
 * onCreate picks the theme layout and one of three story pages from data_count_6, then wires the
 * navigation buttons, the three choice buttons and the Next button. A choice is written to
 * lev_select and replayed through performClick when the screen is rebuilt. Next advances
 * data_count_6 and clears the per-page state. polaroid() reveals a second picture and records
 * photo unlocks. The stopService flag is set before each self-started navigation and is passed to
 * Music in onPause.
 */
package soldazo.game.timemachine;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import soldazo.game.timemachine.adsv2.AdsHelper;
import soldazo.game.timemachine.adsv2.AdsManager;

public class Level_6 extends LocalizationActivity {

    /**
     * Guards the three choice listeners so that only the first choice per screen instance takes
     * effect, whether it comes from a tap or a replayed performClick.
     */
    public boolean counterLine = false;
    /**
     * Created only when polaroid() runs with sound on, so it stays null otherwise; onDestroy
     * checks for that.
     */
    MediaPlayer polaroid;
    /**
     * Stays true unless this screen starts another screen itself; onPause hands the value to
     * Music.onPause.
     */
    public boolean stopService = true;
    /**
     * setBackgrC gets a theme boolean and a button; in the choice listeners the chosen button gets
     * the opposite value from the other two.
     */
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // All state lives in the "Save" file and is shared with the listeners below, which reopen
        // the same file or reuse this editor.
        final SharedPreferences pref = getSharedPreferences("Save", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // true selects the default layout and the white icon set, false selects the white layout
        // and the black icons.
        boolean back = pref.getBoolean("back",true);
        boolean polaroid_show = pref.getBoolean("polaroid_show",false);
        final int history_data = pref.getInt("history_data",0);
        // Records that the player is on level 6, queued together with nothing else before the
        // apply below.
        editor.putInt("level",6);
        // Which of the three pages to show: 0, 1 or 2; Next increments it, so the value also
        // counts completed pages.
        final int data_count_6 =pref.getInt("data_count_6",0);
        // The choice already made on this page (1 to 3), or 0 if none; used further down to replay
        // the choice.
        final int lev_select =pref.getInt("lev_select",0);
        editor.apply();
        if (back){
            setContentView(R.layout.level_6);
        }else{setContentView(R.layout.level_6_white);
        }

        ImageView imageView4 = findViewById(R.id.imageView4);

        // The photo was already revealed on an earlier visit, so the end state of polaroid() is
        // set at once, without its 4500 ms timing.
        if (polaroid_show){
            ImageView imageView = findViewById(R.id.imageView);
            imageView.animate().alpha(0);
            findViewById(R.id.imageView2).animate().alpha(1);
        }

        TextView textView1 = findViewById(R.id.textView1);
        final TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 =findViewById(R.id.textView3);
        final TextView textView4 =findViewById(R.id.textView4);
        final TextView textView5 =findViewById(R.id.textView5);
        final Button ButtonNext =findViewById(R.id.ButtonNext);
        final Button Button2_1 = findViewById(R.id.Button2_1);
        final Button Button2_2 = findViewById(R.id.Button2_2);
        final Button Button2_3 = findViewById(R.id.Button2_3);
        final Button Button_photo = findViewById(R.id.Button_photo);
        final Button Button_history = findViewById(R.id.Button_history);
        final Button Button_film = findViewById(R.id.Button_film);

        // More than two history entries (for example 3) turn the film button's label into a star.
        if (history_data > 2){
            Button_film.setText("★");
        }
        // The outcome texts, Next and the outcome frame start hidden; the choice listeners reveal
        // them.
        textView4.setVisibility(View.GONE);
        textView5.setVisibility(View.GONE);
        ButtonNext.setVisibility(View.INVISIBLE);
        Button2_1.setText(R.string.Button_1);
        Button2_2.setText(R.string.Button_2);
        Button2_3.setText(R.string.Button_3);
        final FrameLayout frameLayout = findViewById(R.id.frameLayout);
        frameLayout.setVisibility(View.GONE);

        // 0 and 2 are choice pages; 1 is a plain text page with Next already visible and no choice
        // buttons. A stored value above 2 matches no branch and leaves the layout's own texts.
        if (data_count_6==0){
            textView1.setText(R.string.chapter_9);
            textView2.setText(R.string.Lev11_1);
            textView3.setText(R.string.Lev11_2);
            imageView4.setImageResource(R.drawable.level_10);
        } else if (data_count_6==1) {
            textView1.setText(R.string.chapter_10);
            textView2.setText(R.string.Lev12_1);
            ButtonNext.setVisibility(View.VISIBLE);
            textView3.setVisibility(View.GONE);
            Button2_1.setVisibility(View.GONE);
            Button2_2.setVisibility(View.GONE);
            Button2_3.setVisibility(View.GONE);
            // The interstitial is requested only on the middle page, once per onCreate.
            AdsManager.showInterstitial(this);
            frameLayout.setVisibility(View.GONE);
            LinearLayout linearLayout2 = findViewById(R.id.frameLayout2);
            linearLayout2.setVisibility(View.GONE);
        } else if (data_count_6==2) {
            textView1.setText(R.string.chapter_11);
            textView2.setText(R.string.Lev13_1);
            textView3.setText(R.string.Lev13_2);
            ImageView imageView = findViewById(R.id.imageView1);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.level_13_1);
        }
        ButtonNext.setText(R.string.Button_Next);
        // The three navigation listeners share one pattern: recolor the icon for the theme, clear
        // stopService so Music.onPause sees false, open the target screen, close this one, then
        // slide it in.
        Button_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (back) {
                        Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_photo, 0, 0, 0);
                    }
                    else {
                        Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_photo, 0, 0, 0);
                    }
                    colorsButtonSet.setBackgrC(back,Button_photo);
                    stopService = false;
                    Intent intent = new Intent(Level_6.this, Part_photo.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Button_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (back) {
                        Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_calendar, 0, 0, 0);}
                    else {Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_calendar, 0, 0, 0);
                    }
                    colorsButtonSet.setBackgrC(back,Button_history);
                    stopService = false;
                    Intent intent = new Intent(Level_6.this, Part_history.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Button_film.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (back) {
                        Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_film, 0, 0, 0);}
                    else {
                        Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_film, 0, 0, 0);
                    }
                    colorsButtonSet.setBackgrC(back,Button_film);
                    stopService = false;
                    Intent intent = new Intent(Level_6.this, Part_film.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Choice 1; also run by performClick when lev_select is 1. It disables all three buttons,
        // so later taps cannot reach the other listeners.
        Button2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    if (!counterLine){
                        // With the default theme the chosen button gets true and the others false;
                        // the white theme inverts this.
                        if (back) {colorsButtonSet.setBackgrC(true,Button2_1);
                            colorsButtonSet.setBackgrC(false,Button2_2);
                            colorsButtonSet.setBackgrC(false,Button2_3);
                        } else {colorsButtonSet.setBackgrC(false,Button2_1);
                            colorsButtonSet.setBackgrC(true,Button2_2);
                            colorsButtonSet.setBackgrC(true,Button2_3);
                        }
                        Button2_1.setText("✓ 1");
                        Button2_1.setEnabled(false);
                        Button2_2.setEnabled(false);
                        Button2_3.setEnabled(false);
                        textView4.setText(R.string.Lev11_3_1);
                        textView5.setText(R.string.Lev11_4);
                        textView5.setVisibility(View.VISIBLE);
                        // On the third page the outcome uses different picture and text, and the
                        // shared follow-up line is hidden again.
                        if (data_count_6==2){
                            ImageView imageView4 = findViewById(R.id.imageView4);
                            imageView4.setImageResource(R.drawable.level_11);
                            textView4.setText(R.string.Lev13_3_1);
                            textView5.setVisibility(View.GONE);
                        }
                        ButtonNext.setVisibility(View.VISIBLE);
                        frameLayout.setVisibility(View.VISIBLE);
                        textView4.setVisibility(View.VISIBLE);
                        SharedPreferences pref = getSharedPreferences("Save", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        // Persists the choice so a rebuilt screen replays it instead of offering
                        // the choice again.
                        editor.putInt("lev_select",1);
                        editor.apply();
                        counterLine = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Choice 2, same shape as choice 1 but with its own strings, picture and stored value 2.
        View.OnClickListener onClickListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (!counterLine){
                        if (back) { colorsButtonSet.setBackgrC(false,Button2_1);
                            colorsButtonSet.setBackgrC(true,Button2_2);
                            colorsButtonSet.setBackgrC(false,Button2_3);
                        } else {colorsButtonSet.setBackgrC(true,Button2_1);
                            colorsButtonSet.setBackgrC(false,Button2_2);
                            colorsButtonSet.setBackgrC(true,Button2_3);
                        }
                        counterLine = true;
                        Button2_2.setText("✓ 2");
                        Button2_1.setEnabled(false);
                        Button2_2.setEnabled(false);
                        Button2_3.setEnabled(false);
                        textView4.setText(R.string.Lev11_3_2);
                        textView5.setText(R.string.Lev11_4);
                        textView5.setVisibility(View.VISIBLE);
                        if (data_count_6==2){
                            ImageView imageView4 = findViewById(R.id.imageView4);
                            imageView4.setImageResource(R.drawable.level_12);
                            textView4.setText(R.string.Lev13_3_2);
                            textView5.setVisibility(View.GONE);
                        }
                        frameLayout.setVisibility(View.VISIBLE);
                        SharedPreferences pref = getSharedPreferences("Save", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("lev_select",2);
                        editor.apply();
                        ButtonNext.setVisibility(View.VISIBLE);
                        textView4.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Button2_2.setOnClickListener(onClickListener2);

        // Choice 3; unlike the others it reuses the editor from onCreate and may show a toast.
        View.OnClickListener onClickListener3 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (!counterLine){
                        if (back) {
                            colorsButtonSet.setBackgrC(false,Button2_1);
                            colorsButtonSet.setBackgrC(false,Button2_2);
                            colorsButtonSet.setBackgrC(true,Button2_3);
                        } else {
                            colorsButtonSet.setBackgrC(true,Button2_1);
                            colorsButtonSet.setBackgrC(true,Button2_2);
                            colorsButtonSet.setBackgrC(false,Button2_3);
                        }
                        Button2_3.setText("✓ 3");
                        Button2_1.setEnabled(false);
                        Button2_2.setEnabled(false);
                        Button2_3.setEnabled(false);
                        textView4.setText(R.string.Lev11_3_3);
                        textView5.setText(R.string.Lev11_4);
                        textView5.setVisibility(View.VISIBLE);

                        boolean passing_toast_1 =pref.getBoolean("passing_toast_1",false);
                        boolean passing_toast_2 =pref.getBoolean("passing_toast_2",false);
                        boolean passing_toast_3 =pref.getBoolean("passing_toast_3",false);
                        // Only on the first page, and only the first time choice 3 is taken there:
                        // passing_toast_3 is set and is never cleared in this screen, so a later
                        // replay skips this block.
                        if (data_count_6==0 & !passing_toast_3){
                            editor.putBoolean("passing_toast_3",true);
                            // The toast and a 500 ms vibration appear only when both other passing
                            // flags were already set, for example by other levels, making this the
                            // last of the three.
                            if (passing_toast_1 && passing_toast_2){
                                Toast toast = Toast.makeText(getApplicationContext(),R.string.passing_open_1,Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.BOTTOM,0,0);
                                toast.show();
                                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                vibrator.vibrate(500);
                            }
                        }

                        if (data_count_6==2){
                            ImageView imageView4 = findViewById(R.id.imageView4);
                            imageView4.setImageResource(R.drawable.level_13);
                            textView4.setText(R.string.Lev13_3_3);
                            textView5.setVisibility(View.GONE);
                        }
                        frameLayout.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        textView4.setVisibility(View.VISIBLE);
                        // Both the passing flag (if queued) and the choice value are written by
                        // this single apply.
                        editor.putInt("lev_select",3);
                        editor.apply();
                        counterLine = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Button2_3.setOnClickListener(onClickListener3);

        // Must run after the three listeners are set, or performClick would find no listener. For
        // example, lev_select 2 restores choice 2's colors, texts and disabled buttons without a
        // tap.
        if (lev_select==1){
            Button2_1.performClick();
        }else if (lev_select==2){
            Button2_2.performClick();
        }else if (lev_select==3){
            Button2_3.performClick();
        }

        // Next is reached on page 1 directly, or on pages 0 and 2 after a choice is made.
        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    colorsButtonSet.setBackgrC(back,ButtonNext);
                    stopService = false;
                    SharedPreferences pref = getSharedPreferences("Save", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    // Re-reads the stored count instead of the final copy, then adds one: page 0
                    // becomes 1, so the next visit shows the middle page.
                    editor.putInt("data_count_6",pref.getInt("data_count_6",0)+1);
                    // Clears the choice and the photo reveal so the next page starts fresh.
                    editor.putInt("lev_select",0);
                    editor.putBoolean("polaroid_show",false);
                    editor.apply();
                    Intent intent = new Intent(Level_6.this, Data_history_3.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.enter, R.anim.exit);}
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        }

    @Override
    public void onBackPressed() {
        // Clearing stopService marks the back move as a navigation started by this screen.
        try{stopService = false;
            Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);}
        catch (Exception e) {
            e.printStackTrace();}
        // Also runs when the try block throws, so the screen closes either way.
        finish();
    }

    /**
     * Runs the photo reveal at most once per page: after polaroid_show is set, further calls do
     * nothing until Next clears it. The View argument is not read.
     */
    public void polaroid(View view){
        SharedPreferences pref = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        boolean polaroid_show = pref.getBoolean("polaroid_show",false);
        if (!polaroid_show){
            // Sound defaults to on when the setting was never saved.
            boolean sound = pref.getBoolean("sound_button",true);

            int data_count_6 = pref.getInt("data_count_6",0);
            // Each reveal unlocks one photo: page 0 unlocks photo_level_9; page 2 unlocks photo
            // 10, 11 or 12 by the stored choice; page 1 unlocks none.
            if (data_count_6==0){
                editor.putBoolean("photo_level_9",true);
                editor.apply();
            }else if (data_count_6==2){
                // With no choice saved yet (0), no photo flag is written on page 2.
                int select = pref.getInt("lev_select",0);
                if (select==1){
                    editor.putBoolean("photo_level_10",true);
                    editor.apply();
                }else if (select==2){
                    editor.putBoolean("photo_level_11",true);
                    editor.apply();
                }else if (select==3){
                    editor.putBoolean("photo_level_12",true);
                    editor.apply();
                }
            }

            // Saved before the animation starts, so reopening the screen shows the revealed state
            // even if the animation is cut short.
            editor.putBoolean("polaroid_show",true);
            editor.apply();
            ImageView imageView = findViewById(R.id.imageView);
            ImageView imageView2 = findViewById(R.id.imageView2);
            ImageView imageView4 = findViewById(R.id.imageView4);
            if (sound){
                polaroid = MediaPlayer.create(this, R.raw.polaroid);
                polaroid.start();
            }
            // Over 4500 ms the first picture fades out and the second fades in, while all three
            // pictures slide 25 pixels down and stay there because of setFillAfter.
            imageView.animate().alpha(0).setDuration(4500);
            TranslateAnimation transAnim =  new TranslateAnimation(0, 0, 0, 25);
            transAnim.setDuration(4500);
            transAnim.setFillAfter(true);
            imageView.startAnimation(transAnim);
            imageView2.startAnimation(transAnim);
            imageView4.startAnimation(transAnim);
            imageView2.animate().alpha(1).setDuration(4500);
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Music is resumed every time the screen comes back to the foreground.
        Music.onResume();
        // Runs on every resume, not only the first.
        AdsHelper.showExitDialogIfOffline(this);
    }
    @Override
    protected void onPause(){
        // Called before super.onPause with false after a self-started navigation, and true for any
        // other pause such as leaving the app.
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
