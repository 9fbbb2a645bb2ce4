/*
 * Shows a grid of fourteen photo slots whose unlocked state is read from the private "Save"
 * preferences, and sends the player back to the screen those same preferences point at when Back
 * is pressed. onCreate picks one of two layouts and paints every slot with the blank white_pol
 * image. It then gives each unlocked slot its picture and a tap that calls the matching Photo_N
 * method, which opens a title-less polaroid dialog showing that picture enlarged. onBackPressed
 * reads the "passing", "level", "lev_select" and "titanic" keys to choose the next activity, and
 * finishes this one on every path. The stopService field is the only state shared between methods:
 * onBackPressed clears it, so the onPause that follows hands false to Music.onPause, while any
 * pause before that hands it true.
 */
package soldazo.game.timemachine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import java.util.Random;

import soldazo.game.timemachine.adsv2.AdsHelper;
import soldazo.game.timemachine.adsv2.AdsManager;

/**
 * Apart from stopService, every value this activity acts on comes from the "Save"
 * SharedPreferences file. That file is read afresh in onCreate and again in onBackPressed, so each
 * read sees whatever was stored at that moment.
 */
public class Part_photo extends LocalizationActivity {

    /**
     * Starts true and is set to false only in onBackPressed, just before navigating away. onPause
     * passes its current value to Music.onPause, so a pause caused by Back and a pause from
     * anything else (such as pressing Home) reach Music with different values.
     */
    public boolean stopService = true;

    /**
     * Builds the gallery in order: window setup, layout choice, reading the fourteen unlock flags,
     * drawing every slot blank, a possible interstitial, then revealing the unlocked slots.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar; together with hiding the action bar below, the gallery fills the
        // whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // getSupportActionBar returns null when the theme provides no action bar, so the check
        // avoids calling hide on null in that case.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // The preferences are read once here; values changed later while this screen stays open
        // are not picked up until onCreate runs again.
        SharedPreferences shared = getSharedPreferences("Save", Context.MODE_PRIVATE);
        // A missing "back" key reads as true, so without a saved choice the part_photo layout is
        // used; only an explicit false selects part_photo_white.
        boolean back = shared.getBoolean("back", true);

        if (back) {
            setContentView(R.layout.part_photo);
        } else {
            setContentView(R.layout.part_photo_white);
        }

        ImageView icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9, icon10;
        ImageView icon11, icon12, icon13, icon14;

        // Whichever layout was chosen, it must contain icon1 through icon14, because every one of
        // these views has setImageResource called on it below without a null check.
        icon1 = findViewById(R.id.icon1);
        icon2 = findViewById(R.id.icon2);
        icon3 = findViewById(R.id.icon3);
        icon4 = findViewById(R.id.icon4);
        icon5 = findViewById(R.id.icon5);
        icon6 = findViewById(R.id.icon6);
        icon7 = findViewById(R.id.icon7);
        icon8 = findViewById(R.id.icon8);
        icon9 = findViewById(R.id.icon9);
        icon10 = findViewById(R.id.icon10);
        icon11 = findViewById(R.id.icon11);
        icon12 = findViewById(R.id.icon12);
        icon13 = findViewById(R.id.icon13);
        icon14 = findViewById(R.id.icon14);

        final boolean photo_level, photo_level2, photo_level3, photo_level4, photo_level5, photo_level6;
        final boolean photo_level7, photo_level8, photo_level9, photo_level10, photo_level11, photo_level12;
        final boolean photo_level13, photo_level14;

        // Key photo_level_N unlocks slot N. A missing key reads as false, so with no saved
        // progress every slot stays locked.
        photo_level = shared.getBoolean("photo_level_1", false);
        photo_level2 = shared.getBoolean("photo_level_2", false);
        photo_level3 = shared.getBoolean("photo_level_3", false);
        photo_level4 = shared.getBoolean("photo_level_4", false);
        photo_level5 = shared.getBoolean("photo_level_5", false);
        photo_level6 = shared.getBoolean("photo_level_6", false);
        photo_level7 = shared.getBoolean("photo_level_7", false);
        photo_level8 = shared.getBoolean("photo_level_8", false);
        photo_level9 = shared.getBoolean("photo_level_9", false);
        photo_level10 = shared.getBoolean("photo_level_10", false);
        photo_level11 = shared.getBoolean("photo_level_11", false);
        photo_level12 = shared.getBoolean("photo_level_12", false);
        photo_level13 = shared.getBoolean("photo_level_13", false);
        photo_level14 = shared.getBoolean("photo_level_14", false);



        // Every slot first gets the blank white_pol image, and only unlocked slots are overwritten
        // below. A locked slot keeps the blank image and never receives a click listener, so
        // tapping it does nothing.
        icon1.setImageResource(R.drawable.white_pol);
        icon2.setImageResource(R.drawable.white_pol);
        icon3.setImageResource(R.drawable.white_pol);
        icon4.setImageResource(R.drawable.white_pol);
        icon5.setImageResource(R.drawable.white_pol);
        icon6.setImageResource(R.drawable.white_pol);
        icon7.setImageResource(R.drawable.white_pol);
        icon8.setImageResource(R.drawable.white_pol);
        icon9.setImageResource(R.drawable.white_pol);
        icon10.setImageResource(R.drawable.white_pol);
        icon11.setImageResource(R.drawable.white_pol);
        icon12.setImageResource(R.drawable.white_pol);
        icon13.setImageResource(R.drawable.white_pol);
        icon14.setImageResource(R.drawable.white_pol);

        // nextInt(3) returns 0, 1 or 2, so rand equals 3 only when it returns 2. That gives one
        // chance in three, each time onCreate runs, that AdsManager.showInterstitial is called,
        // regardless of how many photos are unlocked.
        Random ran = new Random();
        final int rand = ran.nextInt(3) + 1; // 1 - 3
        if(rand == 3) {
            AdsManager.showInterstitial(Part_photo.this);
        }

        // Each block pairs one slot with one drawable and one Photo_N method. Slots 1 and 2 show
        // level_1 and level_2, and from slot 3 onward slot N shows level_(N+1): slot 3 shows
        // level_4 and slot 14 shows level_15.
        if (photo_level) {
            icon1.setImageResource(R.drawable.level_1);
            // The listener is attached only inside the unlocked branch, and the Photo_N method it
            // calls shows the same drawable as the thumbnail, so the enlarged view matches the
            // tapped slot.
            icon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Photo_1();
                }
            });
        }
        if (photo_level2) {
            icon2.setImageResource(R.drawable.level_2);
            icon2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Photo_2();
                }
            });
        }
        if (photo_level3) {
            // The drawable number jumps here from 2 to 4, which is where the one-step offset
            // between slot and picture begins; Photo_3 uses level_4 as well.
            icon3.setImageResource(R.drawable.level_4);
            icon3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Photo_3();
                }
            });
        }
        if (photo_level4) {
            icon4.setImageResource(R.drawable.level_5);
            icon4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Photo_4();
                }
            });
        }
        if (photo_level5) {
            icon5.setImageResource(R.drawable.level_6);
            icon5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Photo_5();
                }
            });
        }
        if (photo_level6) {
            icon6.setImageResource(R.drawable.level_7);
            icon6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Photo_6();
                }
            });
        }
        if (photo_level7) {
            icon7.setImageResource(R.drawable.level_8);
            icon7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Photo_7();
                }
            });
        }
        if (photo_level8) {
            icon8.setImageResource(R.drawable.level_9);
            icon8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Photo_8();
                }
            });
        }
        if (photo_level9) {
            icon9.setImageResource(R.drawable.level_10);
            icon9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Photo_9();
                }
            });
        }
        if (photo_level10) {
            icon10.setImageResource(R.drawable.level_11);
            icon10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Photo_10();
                }
            });
        }
        if (photo_level11) {
            icon11.setImageResource(R.drawable.level_12);
            icon11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Photo_11();
                }
            });
        }
        if (photo_level12) {
            icon12.setImageResource(R.drawable.level_13);
            icon12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Photo_12();
                }
            });
        }
        if (photo_level13) {
            icon13.setImageResource(R.drawable.level_14);
            icon13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Photo_13();
                }
            });
        }
        if (photo_level14) {
            // Slot 14 shows level_15, the highest drawable any slot uses.
            icon14.setImageResource(R.drawable.level_15);
            icon14.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Photo_14();
                }
            });
        }
    }


    /**
     * Opens a modal polaroid dialog with the level_1 picture, reached by tapping slot 1. The order
     * matters: requestWindowFeature must come before setContentView, because Android rejects
     * window features once content has been set. The close button and image view are then looked
     * up in the dialog's own ico_polaroid layout, not in the activity's layout.
     */
    public void Photo_1() {
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //убираем заголовок
        MyDialog.setContentView(R.layout.ico_polaroid); //Задаем нужный layout для нашего Dialog
        Button close = MyDialog.findViewById(R.id.close);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() { //Даем кнопке возможность выполнять действия и закрывать наш dialog
            public void onClick(View v) {
                // cancel closes the dialog and would also fire a cancel listener; none is set on
                // this dialog, so the effect is just closing it.
                MyDialog.cancel();
            }
        });

        ImageView img = MyDialog.findViewById(R.id.imageView);
        img.setImageResource(R.drawable.level_1);

        MyDialog.show(); //Отображаем наш Dialog
        // getWindow is called after show; replacing the window background with a transparent
        // colour leaves only the ico_polaroid layout's own contents visible.
        MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Same steps as Photo_1, showing level_2 for slot 2.
     */
    public void Photo_2() {
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //убираем заголовок
        MyDialog.setContentView(R.layout.ico_polaroid); //Задаем нужный layout для нашего Dialog
        Button close = MyDialog.findViewById(R.id.close);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() { //Даем кнопке возможность выполнять действия и закрывать наш dialog
            public void onClick(View v) {
                MyDialog.cancel();
            }
        });

        ImageView img = MyDialog.findViewById(R.id.imageView);
        img.setImageResource(R.drawable.level_2);

        MyDialog.show(); //Отображаем наш Dialog
        MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Same steps as Photo_1, but it shows level_4, matching the thumbnail onCreate puts on slot 3.
     */
    public void Photo_3() {
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //убираем заголовок
        MyDialog.setContentView(R.layout.ico_polaroid); //Задаем нужный layout для нашего Dialog
        Button close = MyDialog.findViewById(R.id.close);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() { //Даем кнопке возможность выполнять действия и закрывать наш dialog
            public void onClick(View v) {
                MyDialog.cancel();
            }
        });

        ImageView img = MyDialog.findViewById(R.id.imageView);
        img.setImageResource(R.drawable.level_4);

        MyDialog.show(); //Отображаем наш Dialog
        MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Same steps as Photo_1, showing level_5 to match slot 4.
     */
    public void Photo_4() {
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //убираем заголовок
        MyDialog.setContentView(R.layout.ico_polaroid); //Задаем нужный layout для нашего Dialog
        Button close = MyDialog.findViewById(R.id.close);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() { //Даем кнопке возможность выполнять действия и закрывать наш dialog
            public void onClick(View v) {
                MyDialog.cancel();
            }
        });

        ImageView img = MyDialog.findViewById(R.id.imageView);
        img.setImageResource(R.drawable.level_5);

        MyDialog.show(); //Отображаем наш Dialog
        MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Same steps as Photo_1, showing level_6 to match slot 5.
     */
    public void Photo_5() {
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //убираем заголовок
        MyDialog.setContentView(R.layout.ico_polaroid); //Задаем нужный layout для нашего Dialog
        Button close = MyDialog.findViewById(R.id.close);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() { //Даем кнопке возможность выполнять действия и закрывать наш dialog
            public void onClick(View v) {
                MyDialog.cancel();
            }
        });

        ImageView img = MyDialog.findViewById(R.id.imageView);
        img.setImageResource(R.drawable.level_6);

        MyDialog.show(); //Отображаем наш Dialog
        MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Same steps as Photo_1, showing level_7 to match slot 6.
     */
    public void Photo_6() {
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //убираем заголовок
        MyDialog.setContentView(R.layout.ico_polaroid); //Задаем нужный layout для нашего Dialog
        Button close = MyDialog.findViewById(R.id.close);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() { //Даем кнопке возможность выполнять действия и закрывать наш dialog
            public void onClick(View v) {
                MyDialog.cancel();
            }
        });

        ImageView img = MyDialog.findViewById(R.id.imageView);
        img.setImageResource(R.drawable.level_7);

        MyDialog.show(); //Отображаем наш Dialog
        MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Same steps as Photo_1, showing level_8 to match slot 7.
     */
    public void Photo_7() {
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //убираем заголовок
        MyDialog.setContentView(R.layout.ico_polaroid); //Задаем нужный layout для нашего Dialog
        Button close = MyDialog.findViewById(R.id.close);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() { //Даем кнопке возможность выполнять действия и закрывать наш dialog
            public void onClick(View v) {
                MyDialog.cancel();
            }
        });

        ImageView img = MyDialog.findViewById(R.id.imageView);
        img.setImageResource(R.drawable.level_8);

        MyDialog.show(); //Отображаем наш Dialog
        MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Same steps as Photo_1, showing level_9 to match slot 8.
     */
    public void Photo_8() {
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //убираем заголовок
        MyDialog.setContentView(R.layout.ico_polaroid); //Задаем нужный layout для нашего Dialog
        Button close = MyDialog.findViewById(R.id.close);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() { //Даем кнопке возможность выполнять действия и закрывать наш dialog
            public void onClick(View v) {
                MyDialog.cancel();
            }
        });

        ImageView img = MyDialog.findViewById(R.id.imageView);
        img.setImageResource(R.drawable.level_9);

        MyDialog.show(); //Отображаем наш Dialog
        MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Same steps as Photo_1, showing level_10 to match slot 9.
     */
    public void Photo_9() {
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //убираем заголовок
        MyDialog.setContentView(R.layout.ico_polaroid); //Задаем нужный layout для нашего Dialog
        Button close = MyDialog.findViewById(R.id.close);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() { //Даем кнопке возможность выполнять действия и закрывать наш dialog
            public void onClick(View v) {
                MyDialog.cancel();
            }
        });

        ImageView img = MyDialog.findViewById(R.id.imageView);
        img.setImageResource(R.drawable.level_10);

        MyDialog.show(); //Отображаем наш Dialog
        MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Same steps as Photo_1, showing level_11 to match slot 10.
     */
    public void Photo_10() {
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //убираем заголовок
        MyDialog.setContentView(R.layout.ico_polaroid); //Задаем нужный layout для нашего Dialog
        Button close = MyDialog.findViewById(R.id.close);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() { //Даем кнопке возможность выполнять действия и закрывать наш dialog
            public void onClick(View v) {
                MyDialog.cancel();
            }
        });

        ImageView img = MyDialog.findViewById(R.id.imageView);
        img.setImageResource(R.drawable.level_11);

        MyDialog.show(); //Отображаем наш Dialog
        MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Same steps as Photo_1, showing level_12 to match slot 11.
     */
    public void Photo_11() {
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //убираем заголовок
        MyDialog.setContentView(R.layout.ico_polaroid); //Задаем нужный layout для нашего Dialog
        Button close = MyDialog.findViewById(R.id.close);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() { //Даем кнопке возможность выполнять действия и закрывать наш dialog
            public void onClick(View v) {
                MyDialog.cancel();
            }
        });

        ImageView img = MyDialog.findViewById(R.id.imageView);
        img.setImageResource(R.drawable.level_12);

        MyDialog.show(); //Отображаем наш Dialog
        MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Same steps as Photo_1, showing level_13 to match slot 12.
     */
    public void Photo_12() {
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //убираем заголовок
        MyDialog.setContentView(R.layout.ico_polaroid); //Задаем нужный layout для нашего Dialog
        Button close = MyDialog.findViewById(R.id.close);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() { //Даем кнопке возможность выполнять действия и закрывать наш dialog
            public void onClick(View v) {
                MyDialog.cancel();
            }
        });

        ImageView img = MyDialog.findViewById(R.id.imageView);
        img.setImageResource(R.drawable.level_13);

        MyDialog.show(); //Отображаем наш Dialog
        MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Same steps as Photo_1, showing level_14 to match slot 13.
     */
    public void Photo_13() {
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //убираем заголовок
        MyDialog.setContentView(R.layout.ico_polaroid); //Задаем нужный layout для нашего Dialog
        Button close = MyDialog.findViewById(R.id.close);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() { //Даем кнопке возможность выполнять действия и закрывать наш dialog
            public void onClick(View v) {
                MyDialog.cancel();
            }
        });

        ImageView img = MyDialog.findViewById(R.id.imageView);
        img.setImageResource(R.drawable.level_14);

        MyDialog.show(); //Отображаем наш Dialog
        MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Same steps as Photo_1, showing level_15 to match slot 14.
     */
    public void Photo_14() {
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //убираем заголовок
        MyDialog.setContentView(R.layout.ico_polaroid); //Задаем нужный layout для нашего Dialog
        Button close = MyDialog.findViewById(R.id.close);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() { //Даем кнопке возможность выполнять действия и закрывать наш dialog
            public void onClick(View v) {
                MyDialog.cancel();
            }
        });

        ImageView img = MyDialog.findViewById(R.id.imageView);
        img.setImageResource(R.drawable.level_15);

        MyDialog.show(); //Отображаем наш Dialog
        MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Builds the same polaroid dialog as the Photo_N methods, but show_data picks the picture,
     * using the same offset as the slots. Values 1 and 2 map to level_1 and level_2, and any N
     * from 3 to 12 maps to level_(N+1); for example, 5 gives level_6.
     */
    public void Photo_show(byte show_data) { // показать фото
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //убираем заголовок
        MyDialog.setContentView(R.layout.ico_polaroid); //Задаем нужный layout для нашего Dialog
        Button close = MyDialog.findViewById(R.id.close);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyDialog.cancel(); //Даем кнопке возможность выполнять действия и закрывать наш dialog
            }
        });

        ImageView img = MyDialog.findViewById(R.id.imageView); //находим наш imagewiew и даем команду отобразить выбранное

        // Values outside 1 to 12 match no branch, so setImageResource is never called and the
        // dialog shows whatever imageView already holds from ico_polaroid.
        if (show_data == 1) {
            img.setImageResource(R.drawable.level_1);
        } else if (show_data == 2) {
            img.setImageResource(R.drawable.level_2);
        } else if (show_data == 3) {
            img.setImageResource(R.drawable.level_4);
        } else if (show_data == 4) {
            img.setImageResource(R.drawable.level_5);
        } else if (show_data == 5) {
            img.setImageResource(R.drawable.level_6);
        } else if (show_data == 6) {
            img.setImageResource(R.drawable.level_7);
        } else if (show_data == 7) {
            img.setImageResource(R.drawable.level_8);
        } else if (show_data == 8) {
            img.setImageResource(R.drawable.level_9);
        } else if (show_data == 9) {
            img.setImageResource(R.drawable.level_10);
        } else if (show_data == 10) {
            img.setImageResource(R.drawable.level_11);
        } else if (show_data == 11) {
            img.setImageResource(R.drawable.level_12);
        } else if (show_data == 12) {
            img.setImageResource(R.drawable.level_13);
        }

        MyDialog.show(); //Отображаем наш Dialog
        MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Adds no handling of its own; every menu item goes straight to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the default Back behaviour with a lookup, in the same preferences file onCreate
     * uses, of which screen to open next. When "passing" is true, the level key is not consulted
     * at all.
     */
    @Override
    public void onBackPressed() {
        // Cleared before any navigation, so the onPause triggered by leaving this screen passes
        // false to Music.onPause.
        stopService = false;
        SharedPreferences shared = getSharedPreferences("Save", Context.MODE_PRIVATE);
        // A missing lev_select reads as 0; only the level 1 case reads this value.
        int lev_select = shared.getInt("lev_select", 0);

        try {
            boolean passing = shared.getBoolean("passing", false);

            if (passing) {
                Intent intent = new Intent(this, Passing.class);
                startActivity(intent);
                finish();
                // overridePendingTransition applies to the transition just requested by
                // startActivity and finish, so it has to be called after them.
                overridePendingTransition(R.anim.enter_up, R.anim.exit_down);

            } else {
                // A missing "level" key reads as 1, so without saved progress Back leads to
                // Level_1 or MainActivity, depending on lev_select.
                int level = shared.getInt("level", 1);

                // The level codes are not contiguous: 1 to 8 are plain levels, while 77, 777,
                // 7777, 88 and 888 open the Data_history and Select screens. A value matching no
                // case starts nothing, and the finish after the outer try still closes this
                // screen.
                switch (level){
                    case 1 :
                        try {
                            // Example: level 1 with lev_select 2 goes to Level_1, while level 1
                            // with lev_select 0 or missing goes to MainActivity.
                            if (lev_select > 0) {
                                Intent intent = new Intent(this, Level_1.class);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
                            } else {
                                Intent intent = new Intent(this, MainActivity.class);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
                            }

                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 2 :
                        try {
                            Intent intent = new Intent(this, Level_2.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 3 :
                        try {
                            // A missing "titanic" key reads as 1. Values of 3 or more send Back to
                            // Level_3_titanic_3; 1 and 2 send it to Level_3.
                            int titanic  = shared.getInt("titanic", 1);

                            if (titanic>2) {
                                Intent intent = new Intent(this, Level_3_titanic_3.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(this, Level_3.class);
                                startActivity(intent);
                                finish();
                            }
                            // Placed after the if/else so both targets get the same transition.
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);

                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 4 :
                        try {
                            Intent intent = new Intent(this, Level_4.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 5 :
                        try {
                            Intent intent = new Intent(this, Level_5.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 6 :
                        try {
                            Intent intent = new Intent(this, Level_6.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 7 :
                        try {
                            Intent intent = new Intent(this, Level_7.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 8 :
                        try {
                            Intent intent = new Intent(this, Level_end.class);
                            startActivity(intent);
                            finish();
                            // Level 8 is the only case that uses the enter/exit animation pair
                            // instead of enter_up/exit_down.
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Codes 77, 777 and 7777 map to Data_history, Data_history_2 and
                    // Data_history_3 respectively.
                    case 77: // история
                        try {
                            Intent intent2 = new Intent(this, Data_history.class);
                            startActivity(intent2);
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Codes 88 and 888 map to Select_1 and Select_2 respectively.
                    case 88:
                        try {
                            Intent intent2 = new Intent(this, Select_1.class);
                            startActivity(intent2);
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 777 : //история 2
                        try {
                            Intent intent2 = new Intent(this, Data_history_2.class);
                            startActivity(intent2);
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 7777 : //история 3
                        try {
                            Intent intent2 = new Intent(this, Data_history_3.class);
                            startActivity(intent2);
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 888 :
                        try {
                            Intent intent = new Intent(this, Select_2.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                }

            }
        } catch (Exception e) {
            // Any exception from reading preferences or starting an activity is printed rather
            // than propagated, and the finish below still runs.
            e.printStackTrace();
        }
        // Runs on every path, including unmatched level values and caught exceptions, so Back
        // always closes this screen even when no new activity was started.
        finish();

    }

    /**
     * After super.onResume, Music.onResume is called, then AdsHelper.showExitDialogIfOffline with
     * this activity. This happens on every return to the foreground, including the first one right
     * after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }

    /**
     * Music.onPause receives stopService before super.onPause runs: true for an ordinary pause,
     * false once onBackPressed has begun navigation. Nothing sets the field back to true, so any
     * later pause of this same instance also passes false.
     */
    @Override
    protected void onPause() {
        Music.onPause(stopService);
        super.onPause();
    }
}
