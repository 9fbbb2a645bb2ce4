/*
 * Shows one of three history quiz pages, chosen by the stored data_count (1 to 3), each with a
 * heading, three answer labels and three answer buttons. onCreate reads everything from the "Save"
 * preferences, fills the texts and wires the listeners, then replays a previously chosen answer by
 * clicking its button. Choosing an answer locks the three buttons, reveals that entry's image and
 * result texts, marks the entry as opened, raises the history_data counter once per entry, and
 * stores the choice in lev_select. The Next button advances data_count and opens Level_6, or after
 * the third page resets it and opens Level_7. The bottom buttons, the back key and the
 * pause/resume hooks handle leaving the screen and the Music state.
 */
package soldazo.game.timemachine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import soldazo.game.timemachine.adsv2.AdsHelper;

public class Data_history_3 extends LocalizationActivity {
    /**
     * Set once an answer has been applied. Every answer listener returns at once while it is true,
     * so only one choice takes effect per visit, including the replayed one.
     */
    public boolean counterLine = false;
    /**
     * Stays true unless one of the navigations below clears it just before leaving. Its value is
     * passed to Music.onPause when the activity pauses.
     */
    public boolean stopService = true;
    /**
     * Shared by all listeners to restyle pressed buttons according to back.
     */
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // All state lives in the private "Save" file. This one editor is captured by every
        // listener below, which call apply after each batch; apply updates the in-memory values at
        // once, so a getX right after an apply sees the new value.
        SharedPreferences sharedPref = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // back chooses between the two layouts and the colour scheme handed to every setBackgrC
        // call. It defaults to true.
        boolean back = sharedPref.getBoolean("back", true);
        // Written here and committed by the apply below, before any view is built.
        editor.putInt("level", 7777);
        // 0 means no answer yet. 1 to 3 names the answer button that is clicked programmatically
        // at the end of onCreate.
        int lev_select = sharedPref.getInt("lev_select", 0);
        int history_data = sharedPref.getInt("history_data", 0);
        // These are snapshots taken once, before the replay click. The listeners test them, so an
        // entry opened on an earlier visit is not counted again when its answer is replayed.
        boolean history_open_22 = sharedPref.getBoolean("history_open_22", false);
        boolean history_open_23 = sharedPref.getBoolean("history_open_23", false);
        boolean history_open_24 = sharedPref.getBoolean("history_open_24", false);
        boolean history_open_25 = sharedPref.getBoolean("history_open_25", false);
        boolean history_open_26 = sharedPref.getBoolean("history_open_26", false);
        boolean history_open_27 = sharedPref.getBoolean("history_open_27", false);
        boolean history_open_28 = sharedPref.getBoolean("history_open_28", false);
        boolean history_open_29 = sharedPref.getBoolean("history_open_29", false);
        boolean history_open_30 = sharedPref.getBoolean("history_open_30", false);

        editor.apply();

        // The layout must be set before any findViewById below, because all the views come from
        // it.
        if(back) setContentView(R.layout.data_history);
        else setContentView(R.layout.data_history_white);
        // By their use below, textView2 holds the page heading, textView3 to textView5 the three
        // answer labels, and textView6 to textView8 the three result lines shown after a choice.
        TextView Data = findViewById(R.id.textView1);
        TextView MM = findViewById(R.id.textView2);
        TextView DD1 = findViewById(R.id.textView3);
        TextView DD2 = findViewById(R.id.textView4);
        TextView DD3 = findViewById(R.id.textView5);
        TextView land1 = findViewById(R.id.textView6);
        TextView land2 = findViewById(R.id.textView7);
        TextView land3 = findViewById(R.id.textView8);
        Button ButtonNext = findViewById(R.id.ButtonNext);
        ImageView imageView = findViewById(R.id.imageView);
        TextView license_info = findViewById(R.id.textLicensesInfo);
        // Hidden by default. Only the second answer on pages 1 and 3 makes it visible.
        license_info.setVisibility(View.GONE);
        // Button2_1 to Button2_3 are the three answers, and each listener below handles one of
        // them.
        Button Button2_1 = findViewById(R.id.Button2_1);
        Button Button2_2 = findViewById(R.id.Button2_2);
        Button Button2_3 = findViewById(R.id.Button2_3);
        Button Button_photo = findViewById(R.id.Button_photo);
        Button Button_history = findViewById(R.id.Button_history);
        Button Button_film = findViewById(R.id.Button_film);

        // Three or more opened entries put a star on the film button. Each answer listener repeats
        // this check after raising the counter.
        if (history_data>2)
            Button_film.setText("★");

        Data.setText(R.string.history_data);

        // A data_count_6 of 1 forces this screen back to page 1. Because apply updates memory
        // immediately, the read on the next line already sees 1.
        int data_count_6 = sharedPref.getInt("data_count_6", 0);
        if(data_count_6 ==1) {
            editor.putInt("data_count", 1);
            editor.apply();
        }
        // This is the page index, and it starts at 1 when nothing is stored. Any value other than
        // 1 to 3 matches no case. The heading and answer labels then keep their layout text, and
        // an answer click changes only visibility and lev_select.
        int data_count = sharedPref.getInt("data_count", 1);
        // Page n shows heading history_data_(7+n) and answers 19+3n to 21+3n. For example, page 2
        // uses history_data_9 and answers 25, 26 and 27.
        switch (data_count) {
            case 1:
                try {
                    MM.setText(R.string.history_data_8);
                    DD1.setText(R.string.history_data_22_2);
                    DD2.setText(R.string.history_data_23_2);
                    DD3.setText(R.string.history_data_24_2);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    MM.setText(R.string.history_data_9);
                    DD1.setText(R.string.history_data_25_2);
                    DD2.setText(R.string.history_data_26_2);
                    DD3.setText(R.string.history_data_27_2);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    MM.setText(R.string.history_data_10);
                    DD1.setText(R.string.history_data_28_2);
                    DD2.setText(R.string.history_data_29_2);
                    DD3.setText(R.string.history_data_30_2);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        // The result lines and Next stay hidden until an answer has been chosen.
        land1.setVisibility(View.INVISIBLE);
        land2.setVisibility(View.INVISIBLE);
        land3.setVisibility(View.INVISIBLE);
        ButtonNext.setVisibility(View.INVISIBLE);
        Button2_1.setText(R.string.Button_1);
        Button2_2.setText(R.string.Button_2);
        Button2_3.setText(R.string.Button_3);
        ButtonNext.setText(R.string.Button_Next);

        // Each bottom button swaps its icon and background as feedback. It then clears
        // stopService, so onPause hands false to Music, opens its section and finishes this
        // screen.
        Button_photo.setOnClickListener(view -> {
            try {
                if(back) Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_photo, 0, 0, 0);
                else Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_photo, 0, 0, 0);
                colorsButtonSet.setBackgrC(back, Button_photo);
                stopService = false;
                startActivity(new Intent(Data_history_3.this, Part_photo.class));
                // Finishing removes this screen, so backing out of the section does not return
                // here.
                finish();
                overridePendingTransition(R.anim.down_to_up,R.anim.up_to_down);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Same sequence as the photo button, opening Part_history.
        Button_history.setOnClickListener(view -> {
            try {
                if(back) Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_calendar, 0, 0, 0);
                else Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_calendar, 0, 0, 0);
                colorsButtonSet.setBackgrC(back, Button_history);
                stopService = false;
                startActivity(new Intent(Data_history_3.this, Part_history.class));
                finish();
                overridePendingTransition(R.anim.down_to_up,R.anim.up_to_down);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Same sequence as the photo button, opening Part_film.
        Button_film.setOnClickListener(view -> {
            try {
                if(back) Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_film, 0, 0, 0);
                else Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_film, 0, 0, 0);
                colorsButtonSet.setBackgrC(back, Button_film);
                stopService = false;
                startActivity(new Intent(Data_history_3.this, Part_film.class));
                finish();
                overridePendingTransition(R.anim.down_to_up,R.anim.up_to_down);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Handles the first answer. On page 1, 2 or 3 it shows entry 22, 25 or 28.
        View.OnClickListener listener_1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Ignores taps after a choice, and also the replayed click if an answer was
                    // already applied.
                    if (counterLine) return;
                    // The chosen button gets the colour for back and the other two get the
                    // opposite one. Swapping the layout therefore swaps all three.
                    if(back) {
                        colorsButtonSet.setBackgrC(true, Button2_1);
                        colorsButtonSet.setBackgrC(false, Button2_2);
                        colorsButtonSet.setBackgrC(false, Button2_3);
                    }
                    else {
                        colorsButtonSet.setBackgrC(false, Button2_1);
                        colorsButtonSet.setBackgrC(true, Button2_2);
                        colorsButtonSet.setBackgrC(true, Button2_3);
                    }
                    // All three buttons are disabled so the choice cannot change until the screen
                    // is rebuilt.
                    Button2_1.setText("✓ 1");
                    Button2_1.setEnabled(false);
                    Button2_2.setEnabled(false);
                    Button2_3.setEnabled(false);

                    switch (data_count) {
                        case 1:
                            try {
                                imageView.setImageResource(R.drawable.history_data_22_new);
                                land1.setText(R.string.history_data_22_3);
                                land2.setText(R.string.history_data_22_4);
                                land3.setText(R.string.history_data_22_5);

                                // The flag is applied first, so the getBoolean below is always
                                // true and the test rests on the history_open_22 snapshot. On the
                                // first ever choice the counter goes, say, from 2 to 3 and the
                                // entry is marked opened. On later visits the snapshot is true and
                                // nothing is added.
                                editor.putBoolean("history22", true);
                                editor.apply();

                                int history_data = sharedPref.getInt("history_data", 0);
                                if(sharedPref.getBoolean("history22",false) && !history_open_22) {
                                    editor.putBoolean("history_open_22", true);
                                    editor.putInt("history_data", history_data+1);
                                    editor.apply();
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            try {
                                imageView.setImageResource(R.drawable.history_data_25_new);
                                land1.setText(R.string.history_data_25_3);
                                land2.setText(R.string.history_data_25_4);
                                land3.setText(R.string.history_data_25_5);

                                // Same once-per-entry counting, keyed on entry 25.
                                editor.putBoolean("history25", true);
                                editor.apply();

                                int history_data = sharedPref.getInt("history_data", 0);
                                if(sharedPref.getBoolean("history25",false) && !history_open_25) {
                                    editor.putBoolean("history_open_25", true);
                                    editor.putInt("history_data", history_data+1);
                                    editor.apply();
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            try {
                                imageView.setImageResource(R.drawable.history_data_28_new);
                                land1.setText(R.string.history_data_28_3);
                                land2.setText(R.string.history_data_28_4);
                                land3.setText(R.string.history_data_28_5);

                                // Same once-per-entry counting, keyed on entry 28.
                                editor.putBoolean("history28", true);
                                editor.apply();

                                int history_data = sharedPref.getInt("history_data", 0);
                                if(sharedPref.getBoolean("history28",false) && !history_open_28) {
                                    editor.putBoolean("history_open_28", true);
                                    editor.putInt("history_data", history_data+1);
                                    editor.apply();
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                    // The results are revealed after the switch, so they appear even when no page
                    // case matched.
                    land1.setVisibility(View.VISIBLE);
                    land2.setVisibility(View.VISIBLE);
                    land3.setVisibility(View.VISIBLE);
                    ButtonNext.setVisibility(View.VISIBLE);
                    // Storing the answer lets a later onCreate replay it through performClick.
                    editor.putInt("lev_select", 1);
                    editor.apply();

                    // Re-checked against the counter just raised, so the star appears in the same
                    // visit that reaches three entries.
                    if (sharedPref.getInt("history_data", 0)>2)
                        Button_film.setText("★");

                    // For this answer the flag is set last, after every other step has run.
                    counterLine = true;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Button2_1.setOnClickListener(listener_1);

        // Handles the second answer, showing entry 23, 26 or 29. Pages 1 and 3 also reveal the
        // licence note.
        View.OnClickListener listener_2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (counterLine) return;
                    if(back) {
                        colorsButtonSet.setBackgrC(false, Button2_1);
                        colorsButtonSet.setBackgrC(true, Button2_2);
                        colorsButtonSet.setBackgrC(false, Button2_3);
                    }
                    else {
                        colorsButtonSet.setBackgrC(true, Button2_1);
                        colorsButtonSet.setBackgrC(false, Button2_2);
                        colorsButtonSet.setBackgrC(true, Button2_3);
                    }
                    // Set before the content is filled in, so further taps are ignored even if a
                    // later step throws.
                    counterLine = true;
                    Button2_2.setText("✓ 2");
                    Button2_1.setEnabled(false);
                    Button2_2.setEnabled(false);
                    Button2_3.setEnabled(false);

                    switch (data_count) {
                        case 1:
                            try {
                                // Shown only for entries 23 and 29.
                                license_info.setVisibility(View.VISIBLE);
                                license_info.setText(R.string.license_info);
                                imageView.setImageResource(R.drawable.history_data_23_new);
                                land1.setText(R.string.history_data_23_3);
                                land2.setText(R.string.history_data_23_4);
                                land3.setText(R.string.history_data_23_5);

                                editor.putBoolean("history23", true);
                                editor.apply();

                                // Same once-per-entry counting as the first answer, keyed on entry
                                // 23.
                                int history_data = sharedPref.getInt("history_data", 0);
                                if(sharedPref.getBoolean("history23",false) && !history_open_23) {
                                    editor.putBoolean("history_open_23", true);
                                    editor.putInt("history_data", history_data+1);
                                    editor.apply();
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            try {
                                imageView.setImageResource(R.drawable.history_data_26_new);
                                land1.setText(R.string.history_data_26_3);
                                land2.setText(R.string.history_data_26_4);
                                land3.setText(R.string.history_data_26_5);

                                editor.putBoolean("history26", true);
                                editor.apply();

                                int history_data = sharedPref.getInt("history_data", 0);
                                // Keyed on entry 26.
                                if(sharedPref.getBoolean("history26",false) && !history_open_26) {
                                    editor.putBoolean("history_open_26", true);
                                    editor.putInt("history_data", history_data+1);
                                    editor.apply();
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            try {
                                license_info.setVisibility(View.VISIBLE);
                                license_info.setText(R.string.license_info);
                                imageView.setImageResource(R.drawable.history_data_29_new);
                                land1.setText(R.string.history_data_29_3);
                                land2.setText(R.string.history_data_29_4);
                                land3.setText(R.string.history_data_29_5);

                                editor.putBoolean("history29", true);
                                editor.apply();

                                int history_data = sharedPref.getInt("history_data", 0);
                                // Keyed on entry 29.
                                if(sharedPref.getBoolean("history29",false) && !history_open_29) {
                                    editor.putBoolean("history_open_29", true);
                                    editor.putInt("history_data", history_data+1);
                                    editor.apply();
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                    land1.setVisibility(View.VISIBLE);
                    land2.setVisibility(View.VISIBLE);
                    land3.setVisibility(View.VISIBLE);
                    ButtonNext.setVisibility(View.VISIBLE);
                    // Records answer 2 for replay on the next visit.
                    editor.putInt("lev_select", 2);
                    editor.apply();

                    if (sharedPref.getInt("history_data", 0)>2)
                        Button_film.setText("★");

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Button2_2.setOnClickListener(listener_2);

        // Handles the third answer, showing entry 24, 27 or 30 with the same locking, counting and
        // reveal as the first.
        View.OnClickListener listener_3 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (counterLine) return;
                    if(back) {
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


                    switch (data_count) {
                        case 1:
                            try {
                                imageView.setImageResource(R.drawable.history_data_24_new);
                                land1.setText(R.string.history_data_24_3);
                                land2.setText(R.string.history_data_24_4);
                                land3.setText(R.string.history_data_24_5);

                                editor.putBoolean("history24", true);
                                editor.apply();

                                int history_data = sharedPref.getInt("history_data", 0);
                                // Keyed on entry 24. Only the first choice of this entry ever
                                // raises history_data.
                                if(sharedPref.getBoolean("history24",false) && !history_open_24) {
                                    editor.putBoolean("history_open_24", true);
                                    editor.putInt("history_data", history_data+1);
                                    editor.apply();
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            try {
                                imageView.setImageResource(R.drawable.history_data_27_new);
                                land1.setText(R.string.history_data_27_3);
                                land2.setText(R.string.history_data_27_4);
                                land3.setText(R.string.history_data_27_5);

                                editor.putBoolean("history27", true);
                                editor.apply();

                                int history_data = sharedPref.getInt("history_data", 0);
                                // Keyed on entry 27.
                                if(sharedPref.getBoolean("history27",false) && !history_open_27) {
                                    editor.putBoolean("history_open_27", true);
                                    editor.putInt("history_data", history_data+1);
                                    editor.apply();
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            try {
                                imageView.setImageResource(R.drawable.history_data_30_new);
                                land1.setText(R.string.history_data_30_3);
                                land2.setText(R.string.history_data_30_4);
                                land3.setText(R.string.history_data_30_5);

                                editor.putBoolean("history30", true);
                                editor.apply();

                                int history_data = sharedPref.getInt("history_data", 0);
                                // Keyed on entry 30.
                                if(sharedPref.getBoolean("history30",false) && !history_open_30) {
                                    editor.putBoolean("history_open_30", true);
                                    editor.putInt("history_data", history_data+1);
                                    editor.apply();
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }

                    editor.apply();
                    land1.setVisibility(View.VISIBLE);
                    land2.setVisibility(View.VISIBLE);
                    land3.setVisibility(View.VISIBLE);
                    ButtonNext.setVisibility(View.VISIBLE);
                    // Records answer 3 for replay on the next visit.
                    editor.putInt("lev_select", 3);
                    editor.apply();

                    if (sharedPref.getInt("history_data", 0)>2)
                        Button_film.setText("★");

                    counterLine = true;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Button2_3.setOnClickListener(listener_3);

        // Restore the answer chosen before the activity was left
        if(lev_select==1) Button2_1.performClick();
        else if(lev_select==2) Button2_2.performClick();
        else if(lev_select==3) Button2_3.performClick();

        // Next clears lev_select so the following page starts unanswered, then moves on to the
        // next page.
        ButtonNext.setOnClickListener(view -> {
            try {
                colorsButtonSet.setBackgrC(back, ButtonNext);
                stopService = false;
                editor.putInt("lev_select", 0);
                // For example, on page 2 it stores 3 and opens Level_6. On page 3 it stores 4,
                // which the else branch overwrites with 1 before opening Level_7.
                editor.putInt("data_count", data_count+1);
                editor.apply();

                if (data_count<3) {
                    startActivity(new Intent(Data_history_3.this, Level_6.class));
                }
                else {
                    // Wraps the cycle so the next pass through these pages starts at page 1.
                    editor.putInt("data_count", 1);
                    editor.apply();
                    startActivity(new Intent(Data_history_3.this, Level_7.class));
                }

                finish();
                // The enter and exit animations set the transition to the next level.
                overridePendingTransition(R.anim.enter,R.anim.exit);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Back goes to MainActivity instead of the previous activity, with a left-right transition.
     */
    @Override
    public void onBackPressed() {
        try {
            stopService = false;
            startActivity(new Intent(Data_history_3.this, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the try block throws before its own finish, so back always ends this
        // screen.
        finish();
    }

    /**
     * On each resume, Music is resumed and AdsHelper.showExitDialogIfOffline is called with this
     * activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }

    /**
     * stopService is true unless a navigation above cleared it. It is passed to Music.onPause
     * before the superclass call.
     */
    @Override
    protected void onPause() {
        Music.onPause(stopService);
        super.onPause();
    }

}
