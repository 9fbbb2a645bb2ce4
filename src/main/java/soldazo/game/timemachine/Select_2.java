/*
 * Runs a one-time choice among three lines of text built from the three digit characters stored
 * under "select_2" in the "Save" preferences. Each digit picks one of two string resources at
 * random for its line. Pressing one of the three choice buttons locks all three, records the
 * button number in "lev_select" and a reordered copy of the digits in "choose_2", then reveals the
 * Next button. On creation, a saved "lev_select" of 1 to 3 replays that click so the screen
 * reopens in its chosen state. Next clears "lev_select" and opens Level_5, while the photo,
 * history and film buttons open their own screens; each of these exits clears stopService, which
 * onPause hands to Music.onPause.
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

import java.util.Random;

import soldazo.game.timemachine.adsv2.AdsHelper;

// Втрой выбор ради получения фотографии.

public class Select_2 extends LocalizationActivity {
    /**
     * Player for the polaroid sound. polaroid() frees it and makes a new instance on every call.
     */
    MediaPlayer polaroid;

    /**
     * Becomes true on the first choice and is never reset, so each choice handler runs its body at
     * most once per screen instance. A click replayed from the saved "lev_select" therefore also
     * blocks later presses.
     */
    public boolean counterLine = false;

    /**
     * Passed to Music.onPause from onPause. The photo, history, film and Next handlers set it to
     * false before starting another screen; onBackPressed leaves it as it is.
     */
    public boolean stopService = true;

    /**
     * One instance is shared by every click handler below.
     */
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //сделать его полноэкранным и убрать комбар
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The action bar is hidden only when one exists, so a theme without one causes no call on
        // null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        //add values to save
        final SharedPreferences prefs = getSharedPreferences("Save", MODE_PRIVATE);
        final SharedPreferences.Editor prefsEditor = prefs.edit();

        // "back" defaults to true. It picks both the layout and which icon set the side buttons
        // switch to when pressed.
        final boolean back = prefs.getBoolean("back", true);
        // "lev_select" holds the number of the button already chosen (1 to 3), or 0 when none. It
        // is read here, before any handler can write it.
        int lev_sel = prefs.getInt("lev_select", 0);
        int history_count = prefs.getInt("history_data", 0);

        // These two keys are overwritten with fixed values on every creation of this screen,
        // before the layout is set.
        prefsEditor.putInt("level", 888);
        prefsEditor.putInt("i", 0);
        prefsEditor.apply();
            // The generated default is used only when "select_2" is absent, and it is not written
            // back here, so in that case every recreation gets a new value. The loop below reads
            // characters 0 to 2, so the string must hold at least three characters.
            String word = prefs.getString("select_2", Generate_Trinity.generateRandomTrinity());
            if (back) {
                setContentView(R.layout.select);
            } else {
                setContentView(R.layout.select_white);
            }

            final TextView table_choice = findViewById(R.id.textView1);
            final TextView table_select = findViewById(R.id.textView2);
            final TextView textLine1 = findViewById(R.id.textView3);
            final TextView textLine2 = findViewById(R.id.textView4);
            final TextView textLine3 = findViewById(R.id.textView5);

            final TextView textLine4 = findViewById(R.id.textView6);

            final Button ButtonNext = findViewById(R.id.ButtonNext);

            final Button Button2_1 = findViewById(R.id.Button2_1);
            final Button Button2_2 = findViewById(R.id.Button2_2);
            final Button Button2_3 = findViewById(R.id.Button2_3);

            final Button Button_photo = findViewById(R.id.Button_photo);
            final Button history = findViewById(R.id.Button_history);
            final Button film = findViewById(R.id.Button_film);

            // More than two "history_data" entries replace the film button's label with a star.
            if (history_count > 2) {
                film.setText("★");
            }

            table_choice.setText(R.string.Select2);
            table_select.setText(R.string.Select2_1);

            textLine4.setText(R.string.Select2_4);

            // The closing line and the Next button stay hidden until a choice is made; every
            // choice handler makes both visible.
            textLine4.setVisibility(View.INVISIBLE);
            ButtonNext.setVisibility(View.INVISIBLE);

            Button2_1.setText(R.string.Button_1);
            Button2_2.setText(R.string.Button_2);
            Button2_3.setText(R.string.Button_3);

            ButtonNext.setText(R.string.Button_Next);

            // line keeps its value between iterations. A digit outside 1 to 3 matches no case and
            // repeats the previous line, or the empty string when it is the first.
            String line = "";
            Random generator = new Random();

            // Each of the first three characters becomes a numeric value; for example '2' gives 2,
            // which selects case 2 below.
            for (int j = 0; j <= 2; j++) {
                // Взять текущее значение
                char original = word.charAt(j);
                // Преобразовать в необходимый целочисленный тип
                int intValue = Character.getNumericValue(original);

                // nextInt(2) + 1 is 1 or 2 with equal odds, and a == 1 swaps in the alternate
                // string. Case 1 starts from Select2_1_2 and may switch to Select2_1_1, while
                // cases 2 and 3 start from their _1 string and may switch to _2.
                switch (intValue) {
                    case 1:
                        try {
                            int a = generator.nextInt(2) + 1;
                            line = getString(R.string.Select2_1_2);
                            if (a == 1) {
                                line = getString(R.string.Select2_1_1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            int a = generator.nextInt(2) + 1;
                            line = getString(R.string.Select2_2_1);
                            if (a == 1) {
                                line = getString(R.string.Select2_2_2);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            int a = generator.nextInt(2) + 1;
                            line = getString(R.string.Select2_3_1);
                            if (a == 1) {
                                line = getString(R.string.Select2_3_2);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // Position j decides the target view and its prefix: j = 0 fills textLine1 with
                // "1: ", j = 1 fills textLine2 with "2: ", and j = 2 fills textLine3 with "3: ".
                if (j == 0) {
                    textLine1.setText("1: " + line);
                } else if (j == 1) {
                    textLine2.setText("2: " + line);
                } else {
                    textLine3.setText("3: " + line);
                }
            }



            // Switches the pressed button's icon to the set matching "back", clears stopService,
            // then replaces this screen with Part_photo. The history and film handlers below
            // follow the same steps with their own icon and target screen.
            Button_photo.setOnClickListener(new View.OnClickListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onClick(View v) {
                    try {
                        if (back) {
                            Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_photo, 0, 0, 0);
                        } else {
                            Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_photo, 0, 0, 0);
                        }
                        colorsButtonSet.setBackgrC(back, Button_photo);
                        stopService = false;

                        // finish() removes this screen from the back stack, and
                        // overridePendingTransition after startActivity and finish applies its
                        // animation pair to this switch.
                        Intent mIntent = new Intent(Select_2.this, Part_photo.class);
                        startActivity(mIntent);
                        finish();
                        overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            history.setOnClickListener(new View.OnClickListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onClick(View v) {
                    try {
                        if (back) {
                            history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_calendar, 0, 0, 0);
                        } else {
                            history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_calendar, 0, 0, 0);
                        }
                        colorsButtonSet.setBackgrC(back, history);
                        stopService = false;

                        Intent mIntent = new Intent(Select_2.this, Part_history.class);
                        startActivity(mIntent);
                        finish();
                        overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            film.setOnClickListener(new View.OnClickListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onClick(View v) {
                    try {
                        if (back) {
                            film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_film, 0, 0, 0);
                        } else {
                            film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_film, 0, 0, 0);
                        }
                        colorsButtonSet.setBackgrC(back, film);
                        stopService = false;

                        Intent mIntent = new Intent(Select_2.this, Part_film.class);
                        startActivity(mIntent);
                        finish();
                        overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            Button2_1.setOnClickListener(new View.OnClickListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onClick(View v) {
                    try {
                        // setBackgrC receives back for the chosen button and !back for the other
                        // two, so the pair of values flips with the layout.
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
                            textLine4.setVisibility(View.VISIBLE);
                            prefsEditor.putInt("lev_select", 1);
                            // Choice 1 keeps the digits in their order: with a word of "213",
                            // "choose_2" becomes "213". In every choice handler, the digit at the
                            // chosen position goes first.
                            prefsEditor.putString("choose_2", word.substring(0, 1) + word.substring(1, 2) + word.substring(2, 3));
                            prefsEditor.apply();
                            Button2_1.setText("✓ 1");
                            // All three buttons are disabled as well as guarded by counterLine, so
                            // a choice cannot be changed on this screen.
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
                @SuppressWarnings("deprecation")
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
                            counterLine = true;
                            Button2_2.setText("✓ 2");
                            Button2_1.setEnabled(false);
                            Button2_2.setEnabled(false);
                            Button2_3.setEnabled(false);
                            ButtonNext.setVisibility(View.VISIBLE);
                            textLine4.setVisibility(View.VISIBLE);

                            // The second digit moves to the front: "213" is stored as "123".
                            prefsEditor.putString("choose_2", word.substring(1, 2) + word.substring(0, 1) + word.substring(2, 3));
                            prefsEditor.putInt("lev_select", 2);
                            prefsEditor.apply();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            Button2_3.setOnClickListener(new View.OnClickListener() {
                @SuppressWarnings("deprecation")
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
                            ButtonNext.setVisibility(View.VISIBLE);
                            textLine4.setVisibility(View.VISIBLE);

                            // The third digit moves to the front and the first two follow: "213"
                            // is stored as "321".
                            prefsEditor.putString("choose_2", word.substring(2, 3) + word.substring(0, 1) + word.substring(1, 2));
                            prefsEditor.putInt("lev_select", 3);
                            prefsEditor.apply();

                            counterLine = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The replay must come after the three listeners are set, since performClick runs only
            // a listener already attached. It rebuilds the highlights, label and visibility of the
            // saved choice and writes the same keys again.
            if (lev_sel == 1) {
                Button2_1.performClick();
            } else if (lev_sel == 2) {
                Button2_2.performClick();
            } else if (lev_sel == 3) {
                Button2_3.performClick();
            }
            // Clears "lev_select" so the next visit starts with no choice. It then writes
            // "polaroid_show" as false and "titanic" as 1, and replaces this screen with Level_5.
            ButtonNext.setOnClickListener(new View.OnClickListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onClick(View v) {
                    try {
                        colorsButtonSet.setBackgrC(back, ButtonNext);
                        stopService = false;

                        prefsEditor.putInt("lev_select", 0);
                        prefsEditor.putBoolean("polaroid_show", false);
                        prefsEditor.putInt("titanic", 1);
                        prefsEditor.apply();

                        Intent mIntent = new Intent(Select_2.this, Level_5.class);
                        startActivity(mIntent);
                        finish();
                        overridePendingTransition(R.anim.enter, R.anim.exit);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    }


    /**
     * The final finish() closes this screen even when starting MainActivity throws.
     */
    @Override
    public void onBackPressed() {
        // If the user hits back here,
        try {
            // go back with the slide animation.
            startActivity(new Intent(this, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * image1 fades out while image2 fades in, and all three images slide 25 pixels down over 4.5
     * seconds. The sound plays only if "sound_button" is true, which is also its default.
     */
    public void polaroid(View view) {
        ImageView image1 = findViewById(R.id.imageView);
        ImageView image2 = findViewById(R.id.imageView2);
        ImageView image3 = findViewById(R.id.imageView4);

        // Blocks the calling thread for 250 ms before anything starts. Called from a click, that
        // is the UI thread, so the screen does not respond during the pause.
        SystemClock.sleep(250);

        if (polaroid != null) polaroid.release();
        polaroid = MediaPlayer.create(Select_2.this, R.raw.polaroid);

        image1.animate().alpha(0.f).setDuration(4500);

        if (getSharedPreferences("Save", MODE_PRIVATE).getBoolean("sound_button", true)) polaroid.start();

        //сдвинуть изображение при появлении
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 25);
        animation.setDuration(4500);
        animation.setFillAfter(true);
        // The same TranslateAnimation object drives all three views, so they move in step.
        // setFillAfter keeps them at the 25-pixel offset after the animation ends.
        image1.startAnimation(animation);
        image2.startAnimation(animation);
        image3.startAnimation(animation);

        image2.animate().alpha(1.f).setDuration(4500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Music.onResume();//стартовать музыку
        AdsHelper.showExitDialogIfOffline(this);//проверить интернет
    }

    @Override
    protected void onPause() {
        // stopService is true here unless a navigation handler cleared it first.
        Music.onPause(stopService);//паузнуть
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The sound player is freed with the screen; if it is still playing, it stops here.
        if (polaroid != null) polaroid.release();
        super.onDestroy();
    }
}
