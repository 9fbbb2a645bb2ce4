/*
 * Runs one story screen of the Titanic chapter: it reads saved progress from the "Save"
 * preferences, shows a chapter heading and a chain of choice buttons, and moves on to other
 * screens. Each choice handler locks its group with a boolean flag, writes the pick to preferences
 * and reveals the next texts. Two handlers roll a random number that either continues the story or
 * ends the run with a sound and a route back to the main menu. Saved picks (lev_select,
 * lev_select_2, live_3) are replayed with performClick when the screen opens, so a reopened screen
 * shows the same state. Each of its navigation paths clears stopService before leaving, and
 * onPause hands that flag to Music.onPause.
 */
package soldazo.game.timemachine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import java.util.Random;

import soldazo.game.timemachine.adsv2.AdsHelper;
import soldazo.game.timemachine.adsv2.AdsManager;

public class Level_3_titanic_3 extends LocalizationActivity {
    /**
     * Player for the gun sound. It is created only in the losing branches and only when
     * sound_button is on, so it may stay null.
     */
    MediaPlayer mPlayer;

    /**
     * One-shot locks for the three choice groups: Button2_x checks counterLine, Button3_x checks
     * counterLine2 and Button4 checks counterLine3. A handler does nothing once its flag is true,
     * so the startup replay and a later tap cannot apply the same group twice.
     */
    public boolean counterLine = false;
    public boolean counterLine2 = false;
    public boolean counterLine3 = false;

    /**
     * Set by either losing roll. ButtonNext then routes to MainActivity instead of the next
     * chapter.
     */
    public boolean end_2_this = false;
    /**
     * Stays true unless the user leaves through one of this screen's own buttons or Back. Its
     * value is passed to Music.onPause, so a pause with any other cause passes true.
     */
    public boolean stopService = true;
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Заиметь настройки
        final SharedPreferences save = getSharedPreferences("Save", MODE_PRIVATE);
        // One editor is shared by every handler below. The puts of titanic=3 and level=3 are only
        // staged in it and reach storage when a later apply() on this editor runs, such as the
        // first choice click or the startup replay.
        final SharedPreferences.Editor editor = save.edit();

        // back picks between the two layouts and between the white and black icon sets. When the
        // key is missing, the first layout is used.
        final boolean back = save.getBoolean("back", true);
        int history_data = save.getInt("history_data", 0);
        final boolean sound_button = save.getBoolean("sound_button", true);

        editor.putInt("titanic", 3);

        // chapter is the saved "i" value. 0, 1 and 2 each choose a heading below, and 3 makes
        // ButtonNext end the story. Any other value keeps the heading that the layout holds.
        final int chapter = save.getInt("i", 0);
        editor.putInt("level", 3);
        // Picks saved on an earlier visit, replayed near the end of onCreate.
        int levSelect = save.getInt("lev_select", 0);
        int lev_select_2 = save.getInt("lev_select_2", 0);

        if (back) {
            setContentView(R.layout.level_3_titanic_3);
        } else {
            setContentView(R.layout.level_3_titanic_3_white);
        }

        // Заавить значение
        final TextView textView1 = findViewById(R.id.textView1);
        final TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);
        final TextView textView4 = findViewById(R.id.textView4);
        final TextView textView5 = findViewById(R.id.textView5);
        final TextView textView6 = findViewById(R.id.textView6);
        final TextView textView7 = findViewById(R.id.textView7);
        final TextView textView8 = findViewById(R.id.textView8);
        final Button ButtonNext = findViewById(R.id.ButtonNext);
        final Button Button2_1 = findViewById(R.id.Button2_1);
        final Button Button2_2 = findViewById(R.id.Button2_2);
        final Button Button2_3 = findViewById(R.id.Button2_3);
        final Button Button3_1 = findViewById(R.id.Button3_1);
        final Button Button3_2 = findViewById(R.id.Button3_2);
        final Button Button4 = findViewById(R.id.Button4);
        final Button Button_photo = findViewById(R.id.Button_photo);
        final Button Button_history = findViewById(R.id.Button_history);
        final Button Button_film = findViewById(R.id.Button_film);

        // Read once here. Button4's roll uses this snapshot, while Button3_2 reads live_2 again at
        // click time.
        final boolean live_3 = save.getBoolean("live_3", false);

        // Показ рекламы
        AdsManager.showInterstitial(Level_3_titanic_3.this);

        // A history_data above 2, that is 3 or more, marks the film button with a star.
        if (history_data > 2) {
            Button_film.setText("★");
        }

        // Установить значение
        if (chapter == 0) { textView1.setText(R.string.chapter_2_3); }
        else if (chapter == 1) { textView1.setText(R.string.chapter_3_3); }
        else if (chapter == 2) { textView1.setText(R.string.chapter_4_3); }
        textView2.setText(R.string.Lev4_6);
        textView3.setText(R.string.Lev4_7);
        Button2_1.setText(R.string.Button_1);
        Button2_2.setText(R.string.Button_2);
        Button2_3.setText(R.string.Button_3);
        Button3_1.setText(R.string.Button_1);
        Button3_2.setText(R.string.Button_2);
        // Hidden until a choice reaches an outcome that either continues or ends the run.
        ButtonNext.setVisibility(View.GONE);
        Button4.setText(R.string.Button_show_photo);
        ButtonNext.setText(R.string.Button_Next);

        // Настроить кнопки
        Button_photo.setOnClickListener(new View.OnClickListener() {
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
                    Intent intent=new Intent(Level_3_titanic_3.this, Part_photo.class);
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
            public void onClick(View v) {
                try {
                    if (back) {
                        Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_calendar, 0, 0, 0);
                    } else {
                        Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_calendar, 0, 0, 0);
                    }
                    colorsButtonSet.setBackgrC(back, Button_history);
                    stopService = false;
                    Intent intent=new Intent(Level_3_titanic_3.this, Part_history.class);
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
            public void onClick(View v) {
                try {
                    if (back) {
                        Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_film, 0, 0, 0);
                    } else {
                        Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_film, 0, 0, 0);
                    }
                    colorsButtonSet.setBackgrC(back, Button_film);
                    stopService = false;
                    Intent intent=new Intent(Level_3_titanic_3.this, Part_film.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // First choice group. The picked button gets setBackgrC with the value of back and the
        // other two get the opposite value: with back true the pick gets true and the rest false,
        // otherwise the reverse. All three are disabled and the pick is saved as lev_select 1, 2
        // or 3.
        Button2_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (! counterLine) {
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
                        editor.putInt("lev_select", 1);
                        // Applied at once so Button3_1, which reads lev_select back from storage,
                        // sees this pick. It also writes any titanic and level values still
                        // staged.
                        editor.apply();
                        textView4.setText(R.string.Lev4_8_1);
                        textView4.setVisibility(View.VISIBLE);
                        // Picks 1 and 2 reveal the LinerButton2 container. Pick 3 skips it and
                        // shows ButtonNext directly.
                        final LinearLayout LinerButton2 = findViewById(R.id.LinerButton2);
                        LinerButton2.setVisibility(View.VISIBLE);
                        textView5.setText(R.string.Lev4_7_1);
                        textView5.setVisibility(View.VISIBLE);
                        counterLine = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Button2_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (! counterLine) {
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
                        textView4.setText(R.string.Lev4_8_2);
                        textView4.setVisibility(View.VISIBLE);
                        editor.putInt("lev_select", 2);
                        editor.apply();
                        final LinearLayout LinerButton2 = findViewById(R.id.LinerButton2);
                        LinerButton2.setVisibility(View.VISIBLE);
                        textView5.setText(R.string.Lev4_7_2);
                        textView5.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Button2_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (! counterLine) {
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
                        textView4.setText(R.string.Lev4_8_3);
                        textView4.setVisibility(View.VISIBLE);
                        textView5.setText(R.string.Lev4_8_3_1);
                        textView5.setVisibility(View.VISIBLE);
                        // Pick 3 goes straight to ButtonNext, with no second choice.
                        ButtonNext.setVisibility(View.VISIBLE);
                        editor.putInt("lev_select", 3);
                        editor.apply();
                        counterLine = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Second group, pick 1, with no random roll. The text of textView6 depends on the stored
        // first pick: 2 gives Lev4_8_1 and 1 gives Lev4_8_1_2, and any other value keeps its
        // current text. It also reveals Button4, the next roll.
        Button3_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (! counterLine2) {
                        if (back) {
                            colorsButtonSet.setBackgrC(true, Button3_1);
                            colorsButtonSet.setBackgrC(false, Button3_2);
                        } else {
                            colorsButtonSet.setBackgrC(false, Button3_1);
                            colorsButtonSet.setBackgrC(true, Button3_2);
                        }
                        Button3_1.setText("✓ 1");
                        Button3_1.setEnabled(false);
                        Button3_2.setEnabled(false);
                        textView6.setVisibility(View.VISIBLE);
                        // Read from storage rather than from a local, so the first group's apply()
                        // must already have run. The startup replay keeps that order by clicking
                        // the first group before this one.
                        int selected = save.getInt("lev_select", 0);
                        if (selected == 2) {
                            textView6.setText(R.string.Lev4_8_1);
                        }
                        if (selected == 1) {
                            textView6.setText(R.string.Lev4_8_1_2);
                        }
                        Button4.setVisibility(View.VISIBLE);
                        textView7.setText(R.string.Lev4_8_3);
                        textView7.setVisibility(View.VISIBLE);
                        editor.putInt("lev_select_2", 1);
                        editor.apply();
                        counterLine2 = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Second group, pick 2, which rolls for survival.
        Button3_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (! counterLine2) {
                        if (back) {
                            colorsButtonSet.setBackgrC(true, Button3_2);
                            colorsButtonSet.setBackgrC(false, Button3_1);
                        } else {
                            colorsButtonSet.setBackgrC(false, Button3_2);
                            colorsButtonSet.setBackgrC(true, Button3_1);
                        }
                        counterLine = true;
                        Button3_2.setText("✓ 2");
                        Button3_1.setEnabled(false);
                        Button3_2.setEnabled(false);
                        textView6.setText(R.string.Lev4_8_3);
                        textView6.setVisibility(View.VISIBLE);
                        Random rand = new Random();
                        // n is 1 to 4 with equal odds, and 1, 2 and 3 continue, so 3 in 4 rolls
                        // continue. For example, n = 2 continues and n = 4 ends the run. Once
                        // live_2 is stored as true, every later roll continues.
                        int n = rand.nextInt(4) + 1;
                        boolean live_2 = save.getBoolean("live_2", false);
                        if ((n > 0 && n < 4) || live_2) {
                            textView7.setText(R.string.Lev4_8_3_1);
                            // Written by the apply() after the branch, so a reopened screen that
                            // replays this pick always takes this path.
                            editor.putBoolean("live_2", true);
                        } else {
                            // Losing branch: ButtonNext now leads to the menu, end2 is set, and
                            // level goes back to 1. That level also makes onBackPressed clear the
                            // saved picks.
                            ButtonNext.setText(R.string.Button_to_menu);
                            textView7.setText(R.string.Lev4_8_3_2);
                            end_2_this = true;
                            editor.putBoolean("end2", true);
                            editor.putInt("level", 1);
                            editor.apply();
                            if (sound_button) {
                                // If create returns null, start() throws and the catch below ends
                                // the handler before textView7 and ButtonNext are shown.
                                mPlayer = MediaPlayer.create(Level_3_titanic_3.this, R.raw.gun);
                                mPlayer.start();
                            }
                        }
                        textView7.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        // Stored whatever the roll was, so reopening replays this pick and rolls
                        // again unless live_2 is already true.
                        editor.putInt("lev_select_2", 2);
                        editor.apply();
                        counterLine2 = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Third roll. It is shown after Button3_1, and it is also run by the startup replay when
        // live_3 is set.
        Button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (! counterLine3) {
                        colorsButtonSet.setBackgrC(back, Button4);
                        counterLine = true;
                        Button4.setText("✓");
                        Button4.setEnabled(false);
                        Random rand = new Random();
                        // The same 1 to 4 roll, but only 1 and 2 continue, an even chance. n = 3
                        // or 4 ends the run unless the live_3 snapshot is true.
                        int n = rand.nextInt(4) + 1;
                        if ((n > 0 && n < 3) || live_3) {
                            textView8.setText(R.string.Lev4_8_3_1);
                            editor.putBoolean("live_3", true);
                        } else {
                            ButtonNext.setText(R.string.Button_to_menu);
                            textView8.setText(R.string.Lev4_8_3_2);
                            end_2_this = true;
                            editor.putBoolean("end2", true);
                            editor.putInt("level", 1);
                            if (sound_button) {
                                mPlayer = MediaPlayer.create(Level_3_titanic_3.this, R.raw.gun);
                                mPlayer.start();
                            }
                        }
                        // One apply() covers both branches, storing either live_3 or the ending
                        // flags.
                        editor.apply();
                        textView8.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        counterLine3 = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Restores the saved picks in order: the first group, then the second, then Button4.
        // performClick runs each listener directly, so the handlers repaint, disable and persist
        // just as for a tap. This has to come after the listeners are attached. ButtonNext's
        // listener is attached later, because no replayed handler clicks it.
        if (levSelect == 1) {
            Button2_1.performClick();
        } else if (levSelect == 2) {
            Button2_2.performClick();
        } else if (levSelect == 3) {
            Button2_3.performClick();
        }
        if (lev_select_2 == 1) {
            Button3_1.performClick();
        } else if (lev_select_2 == 2) {
            Button3_2.performClick();
        }
        // Only a saved survival replays Button4. A lost Button4 roll stores nothing that brings it
        // back.
        if (live_3) {
            Button4.performClick();
        }

        // Always clears lev_select and polaroid_show first. lev_select_2 keeps its value.
        ButtonNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    colorsButtonSet.setBackgrC(back, ButtonNext);
                    stopService = false;
                    editor.putInt("lev_select", 0);
                    editor.putBoolean("polaroid_show", false);
                    editor.apply();
                    // An ending on this screen, or chapter 3, returns to the menu with level 1.
                    // Otherwise the story moves on: titanic becomes 1 and i becomes chapter + 1,
                    // so chapter 1 becomes 2, and Data_history opens.
                    if (end_2_this || chapter == 3) {
                        editor.putInt("level", 1);
                        editor.apply();
                        Intent intent = new Intent(Level_3_titanic_3.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    } else {
                        editor.putInt("titanic", 1);
                        editor.putInt("i", chapter + 1);
                        editor.apply();
                        Intent intent = new Intent(Level_3_titanic_3.this, Data_history.class);
                        startActivity(intent);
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
     * Back returns to MainActivity. When the stored level is 1, or missing and so defaulting to 1,
     * both saved picks are cleared and the next visit starts fresh. While level is still 3 they
     * are kept and replayed when the screen reopens. It uses a fresh editor, so values only staged
     * on onCreate's editor are not written here.
     */
    @Override
    public void onBackPressed() {
        try {
            stopService = false;
            SharedPreferences save = getSharedPreferences("Save", MODE_PRIVATE);
            SharedPreferences.Editor editor = save.edit();
            if (save.getInt("level", 1) == 1) {
                editor.putInt("lev_select", 0);
                editor.putInt("lev_select_2", 0);
                editor.apply();
            }
            startActivity(new Intent(Level_3_titanic_3.this, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if the try block threw before its own finish(), so Back always closes this
        // screen.
        finish();
    }

    /**
     * Calls Music.onResume and then AdsHelper.showExitDialogIfOffline with this activity each time
     * the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(Level_3_titanic_3.this);
    }

    /**
     * Hands stopService to Music.onPause before the superclass call. The value is false only after
     * one of this screen's own navigation paths has run.
     */
    @Override
    protected void onPause() {
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The sound player is freed with the screen; if it is still playing, it stops here.
        if (mPlayer != null) mPlayer.release();
        super.onDestroy();
    }
}
