/*
 * Shows one story scene and its three-way choice, keeping progress in the "Save" preferences.
 * onCreate reads the theme flag, chapter index "i" and branch string "choose_2", picks texts and a
 * picture from the digit of choose_2 at that chapter, and wires the buttons. Choosing an answer
 * reveals its text and the Next button and stores the choice under "lev_select", so a later visit
 * replays the same click. Next clears the choice, advances "i" and moves on. polaroid runs once
 * per scene, recording the branch's photo flag and animating the second picture in. Every exit
 * this class starts first sets stopService to false before onPause hands it to Music.
 */
package soldazo.game.timemachine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import soldazo.game.timemachine.adsv2.AdsHelper;
import soldazo.game.timemachine.adsv2.AdsManager;

public class Level_5 extends LocalizationActivity {


    /**
     * counterLine turns true after the first answer, so every later tap on an answer button is
     * ignored. stopService starts true and is only set to false by this class's own navigation,
     * just before it leaves the screen.
     */
    public boolean counterLine = false, stopService = true;

    MediaPlayer mPlayer2, polaroid;
    /**
     * setBackgrC is called with the theme flag for the highlighted button and its inverse for the
     * others.
     */
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //убрали ActionBar
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        //загружаем или сохраняем данные
        final SharedPreferences preferences = getSharedPreferences("Save", MODE_PRIVATE);
        // All click listeners below share this one editor, and each change is applied at once with
        // apply().
        final SharedPreferences.Editor editor = preferences.edit();

        // When true, this selects the level_with_polaroid layout and the white icon set; otherwise
        // it selects the white layout and the black icons.
        final boolean back = preferences.getBoolean("back", true);
        // choose_2 must hold at least chapter + 1 characters, because the character at index
        // chapter is read in both onCreate and polaroid.
        final String choose_2 = preferences.getString("choose_2", "");
        boolean polaroid_boolean = preferences.getBoolean("polaroid_show", false);
        int data = preferences.getInt("history_data", 0);
        // The chapter comes from "i" and picks both the digit of choose_2 and the hint text.
        final int chapter = preferences.getInt("i", 0);
        // The level number is staged here and written together with the read below by the apply
        // call.
        editor.putInt("level", 5);

        // A value of 0 means no answer was chosen yet; 1 to 3 name the button to replay.
        final int lev_select = preferences.getInt("lev_select", 0);
        editor.apply();

        //цвет выбранного уровня
        if (back) {
            setContentView(R.layout.level_with_polaroid);
        } else {
            setContentView(R.layout.level_with_polaroid_white);
        }

        final TextView textView1 = findViewById(R.id.textView1), textView2 = findViewById(R.id.textView2),
                textView3 = findViewById(R.id.textView3), textView4 = findViewById(R.id.textView4),
                textView5 = findViewById(R.id.textView5), textView6 = findViewById(R.id.textView6),
                textView7 = findViewById(R.id.textView7);

        final Button ButtonNext = findViewById(R.id.ButtonNext);
        final Button Button2_1 = findViewById(R.id.Button2_1), Button2_2 = findViewById(R.id.Button2_2),
                Button2_3 = findViewById(R.id.Button2_3), Button_photo = findViewById(R.id.Button_photo),
                Button_history = findViewById(R.id.Button_history), Button_film = findViewById(R.id.Button_film);

        // Once history_data is 3 or more, the film button shows a star instead of its layout text.
        if (data > 2) {
            Button_film.setText("★");
        }

        final ImageView photo = findViewById(R.id.imageView4);

        //чисто убираем
        textView4.setVisibility(View.GONE);
        textView5.setVisibility(View.GONE);
        textView6.setVisibility(View.GONE);
        // Next uses INVISIBLE, not GONE, so it keeps its place in the layout until an answer is
        // chosen.
        ButtonNext.setVisibility(View.INVISIBLE);

        //Раздаем текста
        switch (Character.getNumericValue(choose_2.charAt(chapter))) {
            case 1:
                try {
                    textView2.setText(R.string.Lev8_1);
                    textView3.setText(R.string.Lev8_2);
                    textView4.setText(R.string.Lev8_3_1);
                    textView5.setText(R.string.Lev8_3_2);
                    textView6.setText(R.string.Lev8_3_3);
                    textView7.setText(R.string.Lev8_4);
                    photo.setImageResource(R.drawable.level_7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    textView2.setText(R.string.Lev9_1);
                    textView3.setText(R.string.Lev9_2);
                    textView4.setText(R.string.Lev9_3_1);
                    textView5.setText(R.string.Lev9_3_2);
                    textView6.setText(R.string.Lev9_3_3);
                    textView7.setText(R.string.Lev9_4);
                    AdsManager.showInterstitial(this);
                    photo.setImageResource(R.drawable.level_8);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Branch 3 has no choice: the question text, the answer row and its buttons are
            // hidden, and Next is shown at once.
            case 3:
                try {
                    textView2.setText(R.string.Lev10_1);
                    textView3.setVisibility(View.GONE);
                    LinearLayout linearLayout = findViewById(R.id.linearLayoutButton2);
                    linearLayout.setVisibility(View.GONE);
                    Button2_1.setVisibility(View.GONE);
                    Button2_2.setVisibility(View.GONE);
                    Button2_3.setVisibility(View.GONE);
                    ButtonNext.setVisibility(View.VISIBLE);
                    photo.setImageResource(R.drawable.level_9);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        //есть ли полароид
        if (polaroid_boolean) {
            final ImageView polaroid_1 = findViewById(R.id.imageView);
            polaroid_1.animate().alpha(0);
            findViewById(R.id.imageView2).animate().alpha(1f);
        }

        //раздаем подсказку по времени
        if (chapter == 0)
            textView1.setText(R.string.chapter_6);
        else if (chapter == 1)
            textView1.setText(R.string.chapter_7);
        else if (chapter == 2)
            textView1.setText(R.string.chapter_8);

        Button2_1.setText(R.string.Button_1);
        Button2_2.setText(R.string.Button_2);
        Button2_3.setText(R.string.Button_3);
        ButtonNext.setText(R.string.Button_Next);

        //при нажатии:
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
                        Intent intent = new Intent(Level_5.this, Part_photo.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Works like the photo button, but opens the history screen.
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
                        Intent intent = new Intent(Level_5.this, Part_history.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Works like the photo button, but opens the film screen.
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
                        Intent intent = new Intent(Level_5.this, Part_film.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Marks answer 1. The chosen button gets the theme colour and the other two get the
            // opposite one, and all three are disabled. The answer's text and the shared closing
            // text are then shown along with Next.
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
                            Button2_1.setEnabled(false);
                            Button2_2.setEnabled(false);
                            Button2_3.setEnabled(false);

                            // Storing the choice lets the replay below restore it after leaving
                            // and returning.
                            editor.putInt("lev_select", 1);
                            editor.apply();
                            textView4.setVisibility(View.VISIBLE);
                            textView7.setVisibility(View.VISIBLE);
                            ButtonNext.setVisibility(View.VISIBLE);
                            counterLine = true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Works like answer 1, but reveals textView5 and stores 2.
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
                            counterLine = true;
                            Button2_2.setText("✓ 2");
                            Button2_1.setEnabled(false);
                            Button2_2.setEnabled(false);
                            Button2_3.setEnabled(false);
                            textView5.setVisibility(View.VISIBLE);
                            textView7.setVisibility(View.VISIBLE);
                            editor.putInt("lev_select", 2);
                            editor.apply();
                            ButtonNext.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Works like answer 1, but reveals textView6 and stores 3.
            Button2_3.setOnClickListener(new View.OnClickListener() {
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
                            textView6.setVisibility(View.VISIBLE);
                            textView7.setVisibility(View.VISIBLE);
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

            // The replay must come after the three listeners are set, because performClick only
            // runs a listener that is already attached. It restores the colours, texts and Next
            // button of the stored answer. It also writes the same lev_select value again, which
            // changes nothing.
            if (lev_select == 1) {
                Button2_1.performClick();
            } else if (lev_select == 2) {
                Button2_2.performClick();
            } else if (lev_select == 3) {
                Button2_3.performClick();
            }

            // Next recolours itself and resets lev_select to 0, so the following scene starts with
            // no answer. It advances "i" and clears polaroid_show so the next scene can reveal its
            // own photo. For example, with chapter 2 it writes i = 3 and opens Data_history_2;
            // with chapter 3 it writes 4 and returns to MainActivity.
            ButtonNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        colorsButtonSet.setBackgrC(back, ButtonNext);
                        stopService = false;
                        editor.putInt("lev_select", 0);
                        editor.putInt("i", chapter + 1);
                        editor.putBoolean("polaroid_show", false);
                        editor.apply();

                        if (chapter < 3) {
                            Intent intent = new Intent(Level_5.this, Data_history_2.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(Level_5.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    @Override
    public void onBackPressed() {
        try {
            stopService = false;
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Runs only while polaroid_show is false. Because that flag is written straight away and only
     * Next clears it, the reveal happens at most once per scene, even across visits.
     */
    public void polaroid(View view) {
        SharedPreferences sharedPreferences = getSharedPreferences("Save", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        boolean flag = sharedPreferences.getBoolean("polaroid_show", false);

        if (!flag) {

            //проверка на звуковой эффект
            boolean sound = sharedPreferences.getBoolean("sound_button", true);

            editor.putBoolean("polaroid_show", true);
            editor.apply();
            final int chapter = sharedPreferences.getInt("i", 0);
            final String choose_2 = sharedPreferences.getString("choose_2", "");

            // This uses the same digit lookup as onCreate, so branch 1 records photo_level_6,
            // branch 2 photo_level_7 and branch 3 photo_level_8. Only branch 1 adds an extra
            // track, and only when sound is on.
            switch (Character.getNumericValue(choose_2.charAt(chapter))) {
                case 1:
                    try {
                        editor.putBoolean("photo_level_6", true);
                        editor.apply();
                        if (sound) {
                            // The player is kept in a field so that onDestroy can release it.
                            mPlayer2 = MediaPlayer.create(this, R.raw.beatles);
                            mPlayer2.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        editor.putBoolean("photo_level_7", true);
                        editor.apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        editor.putBoolean("photo_level_8", true);
                        editor.apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

            final ImageView imageView_1, imageView_2, photo;

            imageView_1 = findViewById(R.id.imageView);
            imageView_2 = findViewById(R.id.imageView2);
            photo = findViewById(R.id.imageView4);
            //звуковой эффект на полароид по нажатию
            if (sound) {
                // The shutter sound plays on every reveal for any branch when sound is on, after
                // any branch track has started.
                polaroid = MediaPlayer.create(this, R.raw.polaroid);
                polaroid.start();
            }

            // Over 4.5 seconds the first picture fades out and the second fades in, which is the
            // same end state that onCreate sets up when the flag is already saved.
            imageView_1.animate().alpha(0).setDuration(4500);

            // With this constructor the values are in pixels, so the move goes 25 px straight
            // down.
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 25); // говорим анимации, куда надо двигаться

            animation.setDuration(4500);
            // setFillAfter keeps the views at their moved position when the animation ends,
            // instead of letting them jump back.
            animation.setFillAfter(true);

            // One animation object drives all three views, so the picture and both frames move in
            // step.
            imageView_1.startAnimation(animation);
            imageView_2.startAnimation(animation);
            photo.startAnimation(animation);

            imageView_2.animate().alpha(1).setDuration(4500);


        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the shared music when the screen comes back.
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }

    @Override
    protected void onPause() {
        // stopService is still true unless this class started a navigation, so Home or other
        // outside interruptions pass true while in-game moves pass false.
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
