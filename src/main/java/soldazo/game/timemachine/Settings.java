/*
 * Shows the sound, music and background checkboxes loaded from the "Save" preferences, each
 * defaulting to true. onCheckboxClicked writes a changed box straight back to its key. Toggling
 * the background box restarts this screen so the other layout is loaded. Every exit path in this
 * code, including a checkbox toggle, clears stopService before onPause hands it to Music.onPause.
 */
package soldazo.game.timemachine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import soldazo.game.timemachine.adsv2.AdsHelper;

public class Settings extends LocalizationActivity {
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
//значение звука для указателей и загрузка галочки
        final boolean sound = prefs.getBoolean("sound_button", true);
        final boolean music = prefs.getBoolean("music_button", true);
        final boolean back = prefs.getBoolean("back", true);

        // "back" picks the layout before any view lookup, since the checkboxes below are found in
        // whichever layout was set.
        if (back) {
            setContentView(R.layout.settings);
        } else {
            setContentView(R.layout.settings_white);
        }


        // Each checkbox starts from its saved value, so an untouched box matches the preferences.
        if (back) {
            ((CheckBox) findViewById(R.id.back)).setChecked(true);
        } else {
            ((CheckBox) findViewById(R.id.back)).setChecked(false);
        }

        if (sound) {
            ((CheckBox) findViewById(R.id.sound)).setChecked(true);
        } else {
            ((CheckBox) findViewById(R.id.sound)).setChecked(false);
        }

        if (music) {
            ((CheckBox) findViewById(R.id.music)).setChecked(true);
        } else {
            ((CheckBox) findViewById(R.id.music)).setChecked(false);
        }

        final Button ButtonSettingsSave = findViewById(R.id.ButtonSettingsSave);
        ButtonSettingsSave.setText(R.string.Button_Save);

        // Nothing is saved here. Each box already wrote its key when clicked, so this handler only
        // returns to MainActivity.
        ButtonSettingsSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                colorsButtonSet.setBackgrC(back, ButtonSettingsSave);
                stopService = false;

                try {
                    // to move to another Activity.
                    Intent mIntent = new Intent(Settings.this, MainActivity.class);
                    startActivity(mIntent);
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * The view is cast to CheckBox, so this must be called with one. Its checked state is read
     * after the click has toggled it, and the view id picks which key to write.
     */
    public void onCheckboxClicked(View view) {
        // Cleared on every toggle, so the pause caused by the restart below passes false to
        // Music.onPause.
        stopService = false;

        SharedPreferences prefs = getSharedPreferences("Save", MODE_PRIVATE);
        final SharedPreferences.Editor prefsEditor = prefs.edit();

        boolean checked = ((CheckBox) view).isChecked();

        // Check which checkbox was clicked
        int id = view.getId();
        if (id == R.id.sound) {//блок звук
            if (checked) {//звук включен
                prefsEditor.putBoolean("sound_button", true);
            } else if (!checked) {
                prefsEditor.putBoolean("sound_button", false);
            }
        } else if (id == R.id.music) {
            if (checked) {//музыка включена
                prefsEditor.putBoolean("music_button", true);
            } else if (!checked) {
                prefsEditor.putBoolean("music_button", false);
            }
        } else if (id == R.id.back) {
            if (checked) {//фон 1
                prefsEditor.putBoolean("back", true);
            } else if (!checked) {//фон 2
                prefsEditor.putBoolean("back", false);
            }

            //тупо закрыть активность и обратно открылась.
            startActivity(new Intent(this, Settings.class));
            finish();
        }
        //работа с другими изменениями
        prefsEditor.apply();

    }

    @Override
    public void onBackPressed() {
        // If the user hits back here,
        try {

            // Cleared before leaving, so onPause passes false to Music.onPause.
            stopService = false;

            // go back to the main menu.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closes the screen even if starting MainActivity threw.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Music.onResume();//стартовать музыку
        AdsHelper.showExitDialogIfOffline(this);//проверить интернет
    }

    @Override
    protected void onPause() {
        Music.onPause(stopService);
        super.onPause();
    }
}
