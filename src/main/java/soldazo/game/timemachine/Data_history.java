/*
 * Shows one history screen in the game's sequence and records which of three answer buttons the
 * player picks, with texts and a picture taken from the Save preferences. onCreate reads
 * data_count and the choose_1 digit string to decide which group of three items is shown. It then
 * wires the navigation buttons, the three answer listeners and the Next button, and replays any
 * answer already stored in lev_select by clicking that button. Each answer marks one item as seen,
 * adds to the history_data counter once per item and reveals the hidden result views. stopService
 * is shared with onPause, which hands it to Music.
 */
package soldazo.game.timemachine;

import android.content.Context;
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

/**
 * The activity holds no state of its own beyond the two flags below; everything that must survive
 * the screen goes through the Save preferences.
 */
public class Data_history extends LocalizationActivity {
    /**
     * counterLine becomes true once an answer has been handled, so a second answer click does
     * nothing. stopService starts true and is passed to Music.onPause; every navigation path in
     * this class sets it to false before leaving.
     */
    public boolean  counterLine=false, stopService = true;
    /**
     * Used to tint the answer, navigation and Next buttons through setBackgrC with a boolean flag
     * and the button.
     */
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made full screen before setContentView, and the action bar is hidden when
        // there is one.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        // The same preferences object and editor are captured by every listener below, so all
        // reads and writes in this screen go through this one Save store.
        final SharedPreferences save = getSharedPreferences("Save", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = save.edit();
        // Defaults to true when never set; true selects the data_history layout and the white icon
        // drawables, false selects data_history_white and the black icons.
        final boolean back  = save.getBoolean("back", true);
        // Stores the fixed value 77 under "level"; it is only written out by the apply call after
        // the reads.
        editor.putInt("level", 77);
        // A string of digits indexed by finalData_taras below; each digit that is 1, 2 or 3 picks
        // one of three item groups. With the empty default, no character can be read, so the later
        // positions depend on earlier screens having filled it.
        final String choose_1 = save.getString("choose_1", "");
        // Last answer chosen here: 1, 2 or 3. It is reset to 0 only by Next, so it survives
        // leaving through the navigation buttons or Back.
        int lev_select = save.getInt("lev_select", 0);
        // Step counter for this screen, starting at 1 and raised by one each time Next is pressed.
        final int data_count = save.getInt("data_count", 1);
        // Count of items opened so far; every item adds one the first time it is chosen, so it
        // counts up to twelve.
        final int history_data = save.getInt("history_data", 0);
        // Snapshot of the twelve per-item "opened" flags as they were when the screen started. The
        // answer handlers test these snapshots, not the stored values, before raising
        // history_data.
        boolean history_open_1 = save.getBoolean("history_open_1", false);
        boolean history_open_4 = save.getBoolean("history_open_4", false);
        boolean history_open_7 = save.getBoolean("history_open_7", false);
        boolean history_open_10 = save.getBoolean("history_open_10", false);
        boolean history_open_2 = save.getBoolean("history_open_2", false);
        boolean history_open_5 = save.getBoolean("history_open_5", false);
        boolean history_open_8 = save.getBoolean("history_open_8", false);
        boolean history_open_11 = save.getBoolean("history_open_11", false);
        boolean history_open_3 = save.getBoolean("history_open_3", false);
        boolean history_open_6 = save.getBoolean("history_open_6", false);
        boolean history_open_9 = save.getBoolean("history_open_9", false);
        boolean history_open_12 = save.getBoolean("history_open_12", false);

        // Commits the level write; the values read above are unaffected because they were already
        // taken from the preferences.
        editor.apply();
        // The layout must be set before any findViewById call below, and both layouts must carry
        // the same view ids.
        if (back){setContentView(R.layout.data_history);}
        else{setContentView(R.layout.data_history_white);}
        final TextView textView1 = findViewById(R.id.textView1);
        final TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);
        final TextView textView4 = findViewById(R.id.textView4);
        final TextView textView5 = findViewById(R.id.textView5);
        final TextView textView6 = findViewById(R.id.textView6);
        final TextView textView7 = findViewById(R.id.textView7);
        final TextView textView8 = findViewById(R.id.textView8);
        final Button ButtonNext = findViewById(R.id.ButtonNext);
        final TextView textLicensesInfo = findViewById(R.id.textLicensesInfo);
        // The licence line stays hidden unless the third answer of the first choose_1 group is
        // picked.
        textLicensesInfo.setVisibility(View.GONE);
        final ImageView imageView = findViewById(R.id.imageView);
        final Button Button2_1 = findViewById(R.id.Button2_1);
        final Button Button2_2 = findViewById(R.id.Button2_2);
        final Button Button2_3 = findViewById(R.id.Button2_3);
        final Button Button_photo = findViewById(R.id.Button_photo);
        Button Button_history = findViewById(R.id.Button_history);
        Button Button_film = findViewById(R.id.Button_film);
        // The film button shows a star once more than two items have been opened; the answer
        // handlers repeat this test after updating the counter.
        if (history_data>2) {
            Button_film.setText("★");
        }
        textView1.setText(R.string.history_data);
        // Maps data_count to a position in choose_1: 2→0, 3→1, 4→2, and 5 is clamped to 2 as well
        // (5−3). Example: data_count 3 reads choose_1.charAt(1). data_count 1 never reaches
        // charAt.
        int finalData_taras;
        if (data_count==5) finalData_taras=data_count-3;
        else finalData_taras=data_count-2;
        // On the first step the fixed group (items 1–3) is shown. Otherwise the digit at
        // finalData_taras picks the group: digit 1 gives items 4–6, digit 2 gives items 7–9 and
        // digit 3 gives items 10–12. A digit outside 1–3 matches no case and leaves the layout's
        // own texts in place.
        if (data_count==1){
            textView2.setText(R.string.history_data_1);
            textView3.setText(R.string.history_data_1_2);
            textView4.setText(R.string.history_data_2_2);
            textView5.setText(R.string.history_data_3_2);
        }
        else
        switch (Character.getNumericValue(choose_1.charAt(finalData_taras))) {
            case 1:
                try {
                    textView2.setText(R.string.history_data_2);
                    textView3.setText(R.string.history_data_4_2);
                    textView4.setText(R.string.history_data_5_2);
                    textView5.setText(R.string.history_data_6_2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    textView2.setText(R.string.history_data_3);
                    textView3.setText(R.string.history_data_7_2);
                    textView4.setText(R.string.history_data_8_2);
                    textView5.setText(R.string.history_data_9_2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    textView2.setText(R.string.history_data_4);
                    textView3.setText(R.string.history_data_10_2);
                    textView4.setText(R.string.history_data_11_2);
                    textView5.setText(R.string.history_data_12_2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // The result texts and the Next button start invisible and are revealed only by an answer
        // handler, so Next cannot be pressed before an answer is chosen.
        textView6.setVisibility(View.INVISIBLE);
        textView7.setVisibility(View.INVISIBLE);
        textView8.setVisibility(View.INVISIBLE);
        ButtonNext.setVisibility(View.INVISIBLE);

        Button2_1.setText(R.string.Button_1);
        Button2_2.setText(R.string.Button_2);
        Button2_3.setText(R.string.Button_3);
        ButtonNext.setText(R.string.Button_Next);

        // Each navigation button swaps in the icon matching the theme, tints itself, clears
        // stopService so onPause passes false to Music, and replaces this screen with its target
        // activity. lev_select and data_count are left untouched, so coming back restores the same
        // step and answer.
        Button_photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    if (back){Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_photo, 0, 0, 0);
                    }else {Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_photo, 0, 0, 0);}
                    colorsButtonSet.setBackgrC(back, Button_photo);
                    stopService = false;
                    Intent photo = new Intent(Data_history.this, Part_photo.class);
                    startActivity(photo);
                    finish();
                    overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same pattern as the photo button, opening Part_history.
        Button_history.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    if (back){Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_calendar, 0, 0, 0);
                    }else {Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_calendar, 0, 0, 0);}
                    colorsButtonSet.setBackgrC(back, Button_history);
                    stopService = false;
                    Intent history = new Intent(Data_history.this, Part_history.class);
                    startActivity(history);
                    finish();
                    overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same pattern, opening Part_film; this button also carries the star text set when
        // history_data exceeds two.
        Button_film.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    if (back){Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_film, 0, 0, 0);
                    }else {Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_film, 0, 0, 0);}
                    colorsButtonSet.setBackgrC(back, Button_film);

                    stopService = false;
                    Intent film = new Intent(Data_history.this, Part_film.class);
                    startActivity(film);
                    finish();
                    overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The answer handlers share one scheme: button k in group d opens item 3·d + k, where d is
        // 0 on the first step and otherwise the choose_1 digit. Example: digit 2 and the first
        // button open item 7 (3·2 + 1).
        View.OnClickListener Button2_1_click = new View.OnClickListener() {//нажата 1 кнопка

            public void onClick(View v) {
                try {
                    // Guards against handling a second answer on this screen, for example a
                    // replayed click arriving after a manual one.
                    if (!counterLine) {
                        // The chosen button gets setBackgrC(back) and the other two get the
                        // opposite value. The white theme therefore inverts the pattern the dark
                        // theme uses.
                        if (back) {
                            colorsButtonSet.setBackgrC(true, Button2_1);
                            colorsButtonSet.setBackgrC(false, Button2_2);
                            colorsButtonSet.setBackgrC(false, Button2_3);
                        } else {
                            colorsButtonSet.setBackgrC(false, Button2_1);
                            colorsButtonSet.setBackgrC(true, Button2_2);
                            colorsButtonSet.setBackgrC(true, Button2_3);
                        }
                        // All three buttons are disabled after one is chosen; the check mark shows
                        // which answer was taken.
                        Button2_1.setText("✓ 1");
                        Button2_1.setEnabled(false);
                        Button2_2.setEnabled(false);
                        Button2_3.setEnabled(false);
                        if (data_count == 1) {
                            imageView.setImageResource(R.drawable.history_data_1_new);
                            textView6.setText(R.string.history_data_1_3);
                            textView7.setText(R.string.history_data_1_4);
                            textView8.setText(R.string.history_data_1_5);
                            // The item's seen flag is written and applied first, so the read just
                            // after it returns true and the inner test reduces to the snapshot
                            // check on history_open_1.
                            editor.putBoolean("history1", true);
                            editor.apply();
                            // history_data is read again here, not taken from the onCreate value,
                            // because an earlier write may have changed it since the screen
                            // opened.
                            int history_data1 = save.getInt("history_data", 0);
                            // The counter goes up only when the snapshot says the item was not yet
                            // opened. A replayed click after the screen is recreated reads
                            // history_open_1 as true and does not count the item twice.
                            if ((save.getBoolean("history1", false)) && !history_open_1) {
                                editor.putBoolean("history_open_1", true);
                                editor.putInt("history_data", history_data1 + 1);
                                editor.apply();
                            }
                        } else {
                            // Same digit lookup as in onCreate. Each case is wrapped in its own
                            // try, so a failure inside one case still lets the views below be
                            // revealed.
                            switch (Character.getNumericValue(choose_1.charAt(finalData_taras))) {
                                case 1:
                                    try {
                                        imageView.setImageResource(R.drawable.history_data_4_new);
                                        textView6.setText(R.string.history_data_4_3);
                                        textView7.setText(R.string.history_data_4_4);
                                        textView8.setText(R.string.history_data_4_5);
                                        // Item 4: the first answer when the choose_1 digit is 1.
                                        editor.putBoolean("history4", true);
                                        editor.apply();
                                        int history_data1 = save.getInt("history_data", 0);
                                        if ((save.getBoolean("history4", false)) && !history_open_4) {
                                            editor.putBoolean("history_open_4", true);
                                            editor.putInt("history_data", history_data1 + 1);
                                            editor.apply();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 2:
                                    try {
                                        // Item 7: the first answer when the digit is 2.
                                        imageView.setImageResource(R.drawable.history_data_7_new);
                                        textView6.setText(R.string.history_data_7_3);
                                        textView7.setText(R.string.history_data_7_4);
                                        textView8.setText(R.string.history_data_7_5);
                                        editor.putBoolean("history7", true);
                                        editor.apply();

                                        int history_data1 = save.getInt("history_data", 0);
                                        if ((save.getBoolean("history7", false)) && !history_open_7) {
                                            editor.putBoolean("history_open_7", true);
                                            editor.putInt("history_data", history_data1 + 1);
                                            editor.apply();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 3:
                                    try {
                                        // Item 10: the first answer when the digit is 3.
                                        imageView.setImageResource(R.drawable.history_data_10_new);
                                        textView6.setText(R.string.history_data_10_3);
                                        textView7.setText(R.string.history_data_10_4);
                                        textView8.setText(R.string.history_data_10_5);
                                        editor.putBoolean("history10", true);
                                        editor.apply();

                                        int history_data1 = save.getInt("history_data", 0);
                                        if ((save.getBoolean("history10", false)) && !history_open_10) {
                                            editor.putBoolean("history_open_10", true);
                                            editor.putInt("history_data", history_data1 + 1);
                                            editor.apply();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                        // Reveals the result texts and Next whichever branch ran, including when
                        // no case matched.
                        textView6.setVisibility(View.VISIBLE);
                        textView7.setVisibility(View.VISIBLE);
                        textView8.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        // Remembers this answer so that reopening the screen replays it through
                        // performClick.
                        editor.putInt("lev_select", 1);
                        editor.apply();
                        // Reads the counter after the possible increment, so the star appears on
                        // the click that opens the third item.
                        if (save.getInt("history_data", 0)>2) Button_film.setText("★");

                        // Set last in this handler; because the buttons were already disabled, no
                        // second click can arrive before it.
                        counterLine = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Button2_1.setOnClickListener(Button2_1_click);

        // Second answer: items 2, 5, 8 and 11, with the same flag, counter and reveal steps as the
        // first.
        View.OnClickListener Button2_2_click = new View.OnClickListener() {//нажата 2 кнопка

            public void onClick(View v) {
                try {if (!counterLine) {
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
                    // Set before the content is chosen here, unlike the first and third handlers;
                    // the disabled buttons make the order make no visible difference.
                    counterLine=true;
                    Button2_2.setText("✓ 2");
                    Button2_1.setEnabled(false);
                    Button2_2.setEnabled(false);
                    Button2_3.setEnabled(false);
                // First step: item 2, counted only if history_open_2 was false when the screen
                // opened.
                if (data_count==1) {
                    imageView.setImageResource(R.drawable.history_data_2_new);
                    textView6.setText(R.string.history_data_2_3);
                    textView7.setText(R.string.history_data_2_4);
                    textView8.setText(R.string.history_data_2_5);
                    editor.putBoolean("history2", true);
                    editor.apply();
                    int history_data1 = save.getInt("history_data", 0);
                    if ((save.getBoolean("history2", false))&&!history_open_2) {
                        editor.putBoolean("history_open_2", true);
                        editor.putInt("history_data", history_data1+1);
                        editor.apply();
                    }
                }
                else switch (Character.getNumericValue(choose_1.charAt(finalData_taras))){
                    case 1:try {
                        // Item 5: digit 1, second answer.
                        imageView.setImageResource(R.drawable.history_data_5_new);
                        textView6.setText(R.string.history_data_5_3);
                        textView7.setText(R.string.history_data_5_4);
                        textView8.setText(R.string.history_data_5_5);
                        editor.putBoolean("history5", true);
                            editor.apply();
                            int history_data1 = save.getInt("history_data", 0);
                            if ((save.getBoolean("history5", false))&&!history_open_5) {
                                editor.putBoolean("history_open_5", true);
                                editor.putInt("history_data", history_data1+1);
                                editor.apply();
                            }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                        break;
                    case 2:try {
                        // Item 8: digit 2, second answer.
                        imageView.setImageResource(R.drawable.history_data_8_new);
                        textView6.setText(R.string.history_data_8_3);
                        textView7.setText(R.string.history_data_8_4);
                        textView8.setText(R.string.history_data_8_5);
                        editor.putBoolean("history8", true);
                            editor.apply();
                            int history_data1 = save.getInt("history_data", 0);
                            if ((save.getBoolean("history8", false))&&!history_open_8) {
                                editor.putBoolean("history_open_8", true);
                                editor.putInt("history_data", history_data1+1);
                                editor.apply();
                            }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                        break;
                    case 3:try {
                        // Item 11: digit 3, second answer.
                        imageView.setImageResource(R.drawable.history_data_11_new);
                        textView6.setText(R.string.history_data_11_3);
                        textView7.setText(R.string.history_data_11_4);
                        textView8.setText(R.string.history_data_11_5);
                        editor.putBoolean("history11", true);
                            editor.apply();
                            int history_data1 = save.getInt("history_data", 0);
                            if ((save.getBoolean("history11", false))&&!history_open_11) {
                                editor.putBoolean("history_open_11", true);
                                editor.putInt("history_data", history_data1+1);
                                editor.apply();
                            }

                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                        break;
                }
                textView6.setVisibility(View.VISIBLE);
                textView7.setVisibility(View.VISIBLE);
                textView8.setVisibility(View.VISIBLE);
                ButtonNext.setVisibility(View.VISIBLE);
                    // Stores 2 so the second answer is replayed when the screen is shown again.
                    editor.putInt("lev_select", 2);
                    editor.apply();
                    if (save.getInt("history_data", 0)>2) Button_film.setText("★");

                }} catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Button2_2.setOnClickListener(Button2_2_click);

        // Third answer: items 3, 6, 9 and 12, following the same steps.
        View.OnClickListener Button2_3_click = new View.OnClickListener() {//нажата 3 кнопка

            public void onClick(View v) {
                try {if (!counterLine) {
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
                if (data_count==1) {
                    // First step: item 3.
                    imageView.setImageResource(R.drawable.history_data_3_new);
                    textView6.setText(R.string.history_data_3_3);
                    textView7.setText(R.string.history_data_3_4);
                    textView8.setText(R.string.history_data_3_5);
                    editor.putBoolean("history3", true);
                    editor.apply();
                    int history_data1 = save.getInt("history_data", 0);
                    if ((save.getBoolean("history3", false))&&!history_open_3) {
                        editor.putBoolean("history_open_3", true);
                        editor.putInt("history_data", history_data1+1);
                        editor.apply();
                    }
                }
                else switch (Character.getNumericValue(choose_1.charAt(finalData_taras))){
                    case 1:try {
                        // Item 6 is the only item that also shows the licence text hidden in
                        // onCreate.
                        textLicensesInfo.setVisibility(View.VISIBLE);
                        textLicensesInfo.setText(R.string.license_info);
                        imageView.setImageResource(R.drawable.history_data_6_new);
                        textView6.setText(R.string.history_data_6_3);
                        textView7.setText(R.string.history_data_6_4);
                        textView8.setText(R.string.history_data_6_5);
                        editor.putBoolean("history6", true);
                            editor.apply();
                            int history_data1 = save.getInt("history_data", 0);
                            if ((save.getBoolean("history6", false))&&!history_open_6) {
                                editor.putBoolean("history_open_6", true);
                                editor.putInt("history_data", history_data1+1);
                                editor.apply();
                            }


                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                        break;
                    case 2:try {
                        // Item 9: digit 2, third answer.
                        imageView.setImageResource(R.drawable.history_data_9_new);
                        textView6.setText(R.string.history_data_9_3);
                        textView7.setText(R.string.history_data_9_4);
                        textView8.setText(R.string.history_data_9_5);
                        editor.putBoolean("history9", true);
                            editor.apply();
                            int history_data1 = save.getInt("history_data", 0);
                            if ((save.getBoolean("history9", false))&&!history_open_9) {
                                editor.putBoolean("history_open_9", true);
                                editor.putInt("history_data", history_data1+1);
                                editor.apply();
                            }



                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                        break;
                    case 3:try {
                        // Item 12: digit 3, third answer.
                        imageView.setImageResource(R.drawable.history_data_12_new);
                        textView6.setText(R.string.history_data_12_3);
                        textView7.setText(R.string.history_data_12_4);
                        textView8.setText(R.string.history_data_12_5);
                        editor.putBoolean("history12", true);
                            editor.apply();
                            int history_data1 = save.getInt("history_data", 0);
                            if ((save.getBoolean("history12", false))&&!history_open_12) {
                                editor.putBoolean("history_open_12", true);
                                editor.putInt("history_data", history_data1+1);
                                editor.apply();
                            }


                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                        break;
                }
                    // No edit is pending at this point, so this apply only repeats the work of the
                    // ones before it.
                    editor.apply();
                    textView6.setVisibility(View.VISIBLE);
                    textView7.setVisibility(View.VISIBLE);
                    textView8.setVisibility(View.VISIBLE);
                    ButtonNext.setVisibility(View.VISIBLE);
                    // Stores 3, the value the replay code below maps back to this button.
                    editor.putInt("lev_select", 3);
                    editor.apply();

                    if (save.getInt("history_data", 0)>2) Button_film.setText("★");

                    // Set last, matching the first handler.
                    counterLine=true;
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Button2_3.setOnClickListener(Button2_3_click);
        // Replays a stored answer so the screen comes back as it was left. It must run after the
        // three answer listeners are registered; a click on a button with no listener would do
        // nothing.
        if (lev_select==1) Button2_1.performClick();
        else if (lev_select==2) Button2_2.performClick();
        else if (lev_select==3) Button2_3.performClick();


        // Next uses the data_count read in onCreate, not a fresh read. It clears lev_select so the
        // following screen starts with no answer, then stores data_count + 1.
        ButtonNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try
                {
                    colorsButtonSet.setBackgrC(back, ButtonNext);
                    stopService = false;
                    editor.putInt("lev_select", 0);
                    editor.putInt("data_count", data_count+1);
                    editor.apply();
                    // Routing by the old step: 1 opens Select_1, 2 and 3 open Level_3, and 4 or
                    // more open Level_4. Example: data_count 3 stores 4 and opens Level_3.
                    if (data_count==1) {
                        Intent next = new Intent(Data_history.this, Select_1.class);
                        startActivity(next);
                        finish();
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                    else if (data_count<4) {
                        Intent next = new Intent(Data_history.this, Level_3.class);
                        startActivity(next);
                        finish();
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                    else {
                        Intent next = new Intent(Data_history.this, Level_4.class);
                        startActivity(next);
                        finish();
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Back always goes to MainActivity instead of the previous activity; stopService is cleared
     * first so onPause hands false to Music.
     */
    public void onBackPressed() {
        try
        {
            stopService = false;
            Intent main = new Intent(Data_history.this, MainActivity.class);
            startActivity(main);
            finish();
            this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the block above threw, so the screen still closes.
        finish();
    }
    /**
     * Music is resumed on every return to this screen. AdsHelper is then given the activity to
     * decide whether to show its offline exit dialog.
     */
    protected void onResume(){
        super.onResume();
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }
    protected void onPause(){
        // Music receives the current stopService value: true when the screen is left in any way
        // other than the navigation paths above, false after them.
        Music.onPause(stopService);
        super.onPause();
    }
}
