/*
 * Builds the about screen. It picks the layout from the "back" preference, fills the headings,
 * description, author line and photo license credits from string resources, and attaches
 * LinkMovementMethod to several text views so links in their text can be tapped. The stars button
 * opens the app's store page through a market: intent, while the menu button and back return to
 * MainActivity. stopService is cleared on the two paths back to MainActivity but not on the stars
 * path, and onPause passes it to Music.onPause.
 */
package soldazo.game.timemachine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import soldazo.game.timemachine.adsv2.AdsHelper;

public class Title extends LocalizationActivity {
    public boolean stopService = true;

    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //сделать его полноэкранным и убрать комбар
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //убрать строку поддержки
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
//загрузка сохраненной настройки
        SharedPreferences prefs = getSharedPreferences("Save", MODE_PRIVATE);
//загрузить значение звука для указателей и загрузка галочки
        final boolean back = prefs.getBoolean("back", true);


        // "back" picks the layout, and it is also the argument every setBackgrC call below
        // receives.
        if (back) {
            setContentView(R.layout.title);
        } else {
            setContentView(R.layout.title_white);
        }
        final TextView textBuy = findViewById(R.id.textBuy);
        textBuy.setText(R.string.title_buy);

        //кнопка
        final Button Button_Next = findViewById(R.id.ButtonSettingsSave);
        Button_Next.setText(R.string.Button_to_menu);
        //глобальные заголовки
        final TextView but_title = findViewById(R.id.textView1);
        but_title.setText(R.string.Button_Title);

        //mess
        final TextView but_mess = findViewById(R.id.textViewMess);
        but_mess.setText(R.string.title_mess);

        //описание_1
        final TextView text_s_1 = findViewById(R.id.textView2);
        text_s_1.setText(R.string.title);

        //описание_2
        final TextView text_s_2 = findViewById(R.id.textView3);
        text_s_2.setText(R.string.title_author);

        // move ссылка
        text_s_2.setMovementMethod(LinkMovementMethod.getInstance());

        //установка звезд
        final ImageView stars = findViewById(R.id.stars);
        stars.setImageResource(R.drawable.stars);

        // License блок_1 //
        // license name
        final TextView l_1_1 = findViewById(R.id.licenses_name);
        l_1_1.setText(R.string.license_photo_name);

        // License blocks one to five all show the same three string resources.
        final TextView name1 = findViewById(R.id.name1);
        name1.setText(R.string.License_Photo_Name);

        final TextView author1 = findViewById(R.id.author1);
        author1.setText(R.string.License_Author);

        final TextView license1 = findViewById(R.id.license1);
        license1.setText(R.string.License_Name);

        // License блок_2
        final TextView name2 = findViewById(R.id.name2);
        name2.setText(R.string.License_Photo_Name);

        final TextView author2 = findViewById(R.id.author2);
        author2.setText(R.string.License_Author);

        final TextView license2 = findViewById(R.id.license2);
        license2.setText(R.string.License_Name);

        // License блок_3
        final TextView name3 = findViewById(R.id.name3);
        name3.setText(R.string.License_Photo_Name);

        final TextView author3 = findViewById(R.id.author3);
        author3.setText(R.string.License_Author);

        final TextView license3 = findViewById(R.id.license3);
        license3.setText(R.string.License_Name);


        // License блок_4
        final TextView name4 = findViewById(R.id.name4);
        name4.setText(R.string.License_Photo_Name);

        final TextView author4 = findViewById(R.id.author4);
        author4.setText(R.string.License_Author);

        final TextView license4 = findViewById(R.id.license4);
        license4.setText(R.string.License_Name);

        // License блок_5
        final TextView name5 = findViewById(R.id.name5);
        name5.setText(R.string.License_Photo_Name);

        final TextView author5 = findViewById(R.id.author5);
        author5.setText(R.string.License_Author);

        final TextView license5 = findViewById(R.id.license5);
        license5.setText(R.string.License_Name);

        // License блок_6
        final TextView name = findViewById(R.id.name_hd_6);
        name.setText(R.string.license_photo_hist_6_name);

        final TextView author = findViewById(R.id.author_hd_6);
        author.setText(R.string.license_photo_hist_6_author);
        // move ссылка
        author.setMovementMethod(LinkMovementMethod.getInstance());

        // This view gets no text here; only link handling is attached, so it shows whatever text
        // the layout gives it. The same holds for license_hd_13, license_hd_19, license_hd_23 and
        // license_hd_29.
        final TextView license = findViewById(R.id.license_hd_6);
        // move ссылка
        license.setMovementMethod(LinkMovementMethod.getInstance());

        // License блок_13
        final TextView name_hd_13 = findViewById(R.id.name_hd_13);
        name_hd_13.setText(R.string.license_photo_hist_13_name);

        final TextView author_hd_13 = findViewById(R.id.author_hd_13);
        author_hd_13.setText(R.string.license_photo_hist_13_author);

        final TextView license_hd_13 = findViewById(R.id.license_hd_13);
        // move ссылка
        license_hd_13.setMovementMethod(LinkMovementMethod.getInstance());

        // License блок_19
        final TextView name_hd_19 = findViewById(R.id.name_hd_19);
        name_hd_19.setText(R.string.license_photo_hist_19_name);

        final TextView author_hd_19 = findViewById(R.id.author_hd_19);
        author_hd_19.setText(R.string.license_photo_hist_19_author);
        // move ссылка
        author_hd_19.setMovementMethod(LinkMovementMethod.getInstance());

        final TextView license_hd_19 = findViewById(R.id.license_hd_19);
        // move ссылка
        license_hd_19.setMovementMethod(LinkMovementMethod.getInstance());

        // License блок_23
        final TextView name_hd_23 = findViewById(R.id.name_hd_23);
        name_hd_23.setText(R.string.license_photo_hist_23_name);

        final TextView author_hd_23 = findViewById(R.id.author_hd_23);
        author_hd_23.setText(R.string.license_photo_hist_23_author);

        final TextView license_hd_23 = findViewById(R.id.license_hd_23);
        // move ссылка
        license_hd_23.setMovementMethod(LinkMovementMethod.getInstance());

        // License блок_29
        final TextView name_hd_29 = findViewById(R.id.name_hd_29);
        name_hd_29.setText(R.string.license_photo_hist_29_name);

        final TextView author_hd_29 = findViewById(R.id.author_hd_29);
        author_hd_29.setText(R.string.license_photo_hist_29_author);
        /* Установить ссылку */
        final TextView license_hd_29 = findViewById(R.id.license_hd_29);
        // move ссылка
        license_hd_29.setMovementMethod(LinkMovementMethod.getInstance());

        //button for stars
        final Button ButtonStars = findViewById(R.id.ButtonStars);
        ButtonStars.setText(R.string.Button_Stars);

        ButtonStars.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // открыть окно
                    colorsButtonSet.setBackgrC(back, ButtonStars);

                    // Opens the store page for the package id through ACTION_VIEW. If no installed
                    // app handles the market: scheme, startActivity throws, the catch prints it
                    // and finish() is skipped, so the screen stays. stopService is not cleared
                    // here, so a pause from this path passes true.
                    Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "market://details?id=soldazo.game.timemachine"));
                    startActivity(rate);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Button_Next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cleared before the try, so it is false even if starting MainActivity throws.
                stopService = false;
                try {
                    // Go to My Activity
                    colorsButtonSet.setBackgrC(back, Button_Next);

                    Intent mIntent = new Intent(Title.this, MainActivity.class);
                    startActivity(mIntent);

                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public void onBackPressed() {
        // If the user hits back here,
        try {
            // Set first, so the pause that follows leaving the screen passes false.
            stopService = false;

            // go back to the main menu.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closes the screen whether or not starting MainActivity succeeded.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music.onResume runs on every return to this screen, paired with the Music.onPause call
        // in onPause.
        Music.onResume();//стартовать музыку
        AdsHelper.showExitDialogIfOffline(this);//проверить интернет
    }

    @Override
    protected void onPause() {
        // Receives false after the menu button or back, and true after the stars button or any
        // other way of leaving.
        Music.onPause(stopService);
        super.onPause();
    }
}
