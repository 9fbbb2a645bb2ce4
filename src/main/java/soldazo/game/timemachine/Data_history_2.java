/*
 * Shows a three-option history question in the second data round, with the topic chosen by saved
 * progress and the revealed answer saved back to preferences. onCreate reads the "Save"
 * preferences once, fills the header texts for the current topic and wires three option handlers
 * that share the captured editor, flags and views. Each option shows an image plus three
 * paragraphs and marks that entry as seen. The first time an entry is seen, the history_data
 * counter goes up by one. A saved lev_select value replays the earlier choice through
 * performClick, and Next advances data_count to move on to Level_5 or Level_6. The stopService
 * field is cleared before every in-app navigation and handed to Music.onPause.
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

public class Data_history_2 extends LocalizationActivity {

        /**
         * Set once an option's content has been revealed. The first and second handlers return
         * early while it is true, so a second tap or a replay cannot restyle the buttons or re-run
         * their content.
         */
        public boolean counterLine = false;
        /**
         * Starts true and is cleared just before each in-app navigation. onPause passes it to
         * Music.onPause, so leaving through the app's own buttons and other pauses reach Music
         * with different values.
         */
        public boolean stopService = true;
        /**
         * Used throughout to set a button's background from a boolean, with the theme flag back or
         * its inverse passed in.
         */
        ColorsButtonSet colorsButtonSet = new ColorsButtonSet();

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // The action bar may be absent depending on the theme, so it is hidden only when present.
    if(getSupportActionBar()!=null) {getSupportActionBar().hide();}

        // All progress for this screen lives in the private "Save" preferences. The single editor
        // created here is captured by every listener below, so all writes go through it.
        SharedPreferences save = getSharedPreferences(
        "Save", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = save.edit();
    // Theme flag: true selects the data_history layout and white icons, false selects the white
    // layout and black icons. It also decides which background each button gets.
    boolean back = save.getBoolean("back", true);

        // This value is committed by the apply below, together with nothing else from this block.
        editor.putInt("level", 777);
        String choose_2 = save.getString("choose_2", "");
        int levSelect = save.getInt("lev_select", 0); int data_count = save.getInt("data_count",1);
        // Count of distinct history entries seen so far. Every handler reads it again after
        // updating it, because the value captured here goes stale once an entry is counted.
        int historyData = save.getInt("history_data", 0);
        // The history_open_N flags are read only here, at creation. The handlers test these
        // captured copies, not the live preference values, when deciding whether to add to
        // history_data.
        boolean history_open_13 = save.getBoolean("history_open_13", false); boolean history_open_14 = save.getBoolean("history_open_14", false);
        boolean history_open_15 = save.getBoolean("history_open_15", false); boolean history_open_16 = save.getBoolean("history_open_16", false);
        boolean history_open_17 = save.getBoolean("history_open_17", false); boolean history_open_18 = save.getBoolean("history_open_18", false);
        boolean history_open_19 = save.getBoolean("history_open_19", false); boolean history_open_20 = save.getBoolean("history_open_20", false);
        boolean history_open_21 = save.getBoolean("history_open_21", false);
        editor.apply();

        // Picks the layout before any findViewById call, because both layouts must supply the same
        // view ids.
        if(back) setContentView(R.layout.data_history);
        else setContentView(R.layout.data_history_white);

        TextView textView1 = findViewById(R.id.textView1);
        TextView textView2 = findViewById(R.id.textView2);
        TextView textView3 = findViewById(R.id.textView3);
        TextView textView4 = findViewById(R.id.textView4);
        TextView textView5 = findViewById(R.id.textView5);
        TextView textView6 = findViewById(R.id.textView6);
        TextView textView7 = findViewById(R.id.textView7);
        TextView textView8 = findViewById(R.id.textView8);
        final Button ButtonNext = findViewById(R.id.ButtonNext);
        final ImageView imageView = findViewById(R.id.imageView);
        final TextView textLicensesInfo = findViewById(R.id.textLicensesInfo);
        // The license line is hidden by default. Only cases 1 and 3 of the first option make it
        // visible again.
        textLicensesInfo.setVisibility(View.GONE);

        final Button Button2_1 =  findViewById(R.id.Button2_1);
        final Button Button2_2 =  findViewById(R.id.Button2_2);
        final Button Button2_3 =  findViewById(R.id.Button2_3);

        Button buttonPhoto = findViewById(R.id.Button_photo);  Button buttonHistory = findViewById(R.id.Button_history);  Button button_film = findViewById(R.id.Button_film);
        // Once more than two entries have been seen, the film button's text becomes a star. For
        // example, history_data equal to 3 shows ★ and 2 does not.
        if(historyData>2) {button_film.setText("★");}

        textView1.setText(R.string.history_data);
        // The digit of choose_2 at position data_count selects which history set is shown
        int numericValue=Character.getNumericValue(choose_2.charAt(data_count));
        // For example, choose_2 "0213" with data_count 1 reads '2' and shows set 2, entries 16 to
        // 18. A non-digit gives -1 and falls to default, which leaves the layout's own text.
        switch (numericValue) {
                case 1:
                try {textView2.setText(R.string.history_data_5);
                        textView3.setText(R.string.history_data_13_2);
                        textView4.setText(R.string.history_data_14_2);
                        textView5.setText(R.string.history_data_15_2);  }
                catch (Exception e) {e.printStackTrace();}
                        break;

                case 2:
                try {textView2.setText(R.string.history_data_6);
                        textView3.setText(R.string.history_data_16_2);
                        textView4.setText(R.string.history_data_17_2);
                        textView5.setText(R.string.history_data_18_2);  }
                catch (Exception e) {e.printStackTrace();}
                        break;

                case 3:
                try { textView2.setText(R.string.history_data_7);
                        textView3.setText(R.string.history_data_19_2);
                        textView4.setText(R.string.history_data_20_2);
                        textView5.setText(R.string.history_data_21_2);  }
                catch (Exception e) {e.printStackTrace();}
                        break;

        default: break;}

        // The answer area and Next stay hidden until one option is revealed, and each handler
        // makes them visible again.
        textView6.setVisibility(View.INVISIBLE); textView7.setVisibility(View.INVISIBLE); textView8.setVisibility(View.INVISIBLE);
        ButtonNext.setVisibility(View.INVISIBLE);
        Button2_1.setText(R.string.Button_1); Button2_2.setText(R.string.Button_2);
        Button2_3.setText(R.string.Button_3);
        ButtonNext.setText(R.string.Button_Next);

        // The icon is swapped to match the theme. stopService is cleared, and this activity
        // finishes after Part_photo starts, so it is not kept on the back stack.
        buttonPhoto.setOnClickListener(v -> {try {
                if (back) buttonPhoto.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_photo, 0, 0, 0);
                else buttonPhoto.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_photo, 0, 0, 0);
                colorsButtonSet.setBackgrC(back, buttonPhoto); stopService = false;
                Intent photoMainActivity = new Intent(Data_history_2.this, Part_photo.class);
                startActivity(photoMainActivity);
                finish();
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down); }
        catch (Exception e) {e.printStackTrace();}});

        buttonHistory.setOnClickListener(v -> { try {
                if (back) buttonHistory.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_calendar, 0, 0, 0);
                else buttonHistory.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_calendar, 0, 0, 0);
                colorsButtonSet.setBackgrC(back, buttonHistory); stopService = false;
                Intent historyMainActivity = new Intent(Data_history_2.this, Part_history.class);
                startActivity(historyMainActivity);
                finish();
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);}
        catch (Exception e) {e.printStackTrace();}});

        button_film.setOnClickListener(v -> { try {
                if (back) button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_film, 0, 0, 0);
                else button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_film, 0, 0, 0);
                colorsButtonSet.setBackgrC(back, button_film); stopService = false;
                Intent filmMainActivity = new Intent(Data_history_2.this, Part_film.class);
                startActivity(filmMainActivity);
                finish();
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down); }
        catch (Exception e) {e.printStackTrace();}});

        // Option 1 handler. The chosen button gets the theme flag as its background and the other
        // two get the opposite, which gives the chosen one a contrasting look in either theme.
        final View.OnClickListener firstButton=new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        try {
        if(counterLine)return;
        if (back) {colorsButtonSet.setBackgrC(true, Button2_1);
        colorsButtonSet.setBackgrC(false, Button2_2);
        colorsButtonSet.setBackgrC(false, Button2_3);}
        else {colorsButtonSet.setBackgrC(false, Button2_1);
        colorsButtonSet.setBackgrC(true, Button2_2);
        colorsButtonSet.setBackgrC(true, Button2_3);}
        // Marks the chosen option and disables all three, so only one answer can be given per
        // visit.
        Button2_1.setText("✓ 1");
        Button2_1.setEnabled(false);
        Button2_2.setEnabled(false);
        Button2_3.setEnabled(false);

                // Re-derives the same topic digit as onCreate, from the captured choose_2 and
                // data_count, so the answer always matches the header texts.
                int numericValue=Character.getNumericValue(choose_2.charAt(data_count));
                switch (numericValue) {
                case 1:
                try {
                        textLicensesInfo.setVisibility(View.VISIBLE);
                        textLicensesInfo.setText(R.string.license_info);
                        imageView.setImageResource(R.drawable.history_data_13_new);
                        textView6.setText(R.string.history_data_13_3);textView7.setText(R.string.history_data_13_4);textView8.setText(R.string.history_data_13_5);
                        // apply updates the in-memory preferences at once, so the getBoolean below
                        // already sees true. The test then turns on the captured history_open_13
                        // alone. For example, history_data 2 with history_open_13 false becomes 3
                        // and sets history_open_13.
                        editor.putBoolean("history13", true); editor.apply();
                        int historyData = save.getInt("history_data",0);
                        if(save.getBoolean("history13", false)&&!history_open_13){
                        editor.putBoolean("history_open_13", true);
                        editor.putInt("history_data",historyData+1);
                        editor.apply();}
                }catch (Exception e){e.printStackTrace();}
                break;

                case 2:
                try {imageView.setImageResource(R.drawable.history_data_16_new);
                        textView6.setText(R.string.history_data_16_3);textView7.setText(R.string.history_data_16_4);textView8.setText(R.string.history_data_16_5);
                        editor.putBoolean("history16", true); editor.apply();
                        int historyData = save.getInt("history_data",0);
                        if(save.getBoolean("history16", false)&&!history_open_16){
                        editor.putBoolean("history_open_16", true);
                        editor.putInt("history_data",historyData+1); editor.apply();}
                }catch (Exception e){e.printStackTrace();}
                break;

                case 3:
                try {textLicensesInfo.setVisibility(View.VISIBLE);
                        textLicensesInfo.setText(R.string.license_info);
                        imageView.setImageResource(R.drawable.history_data_19_new);
                        textView6.setText(R.string.history_data_19_3);textView7.setText(R.string.history_data_19_4);textView8.setText(R.string.history_data_19_5);
                        editor.putBoolean("history19", true); editor.apply();
                        int historyData = save.getInt("history_data",0);
                        if(save.getBoolean("history19", false)&&!history_open_19){
                        editor.putBoolean("history_open_19", true);
                        editor.putInt("history_data",historyData+1); editor.apply();}
                }catch (Exception e){e.printStackTrace();}
                break;

                default: break;}

        textView6.setVisibility(View.VISIBLE);textView7.setVisibility(View.VISIBLE);textView8.setVisibility(View.VISIBLE);
        ButtonNext.setVisibility(View.VISIBLE);
        // Stores which option was chosen, so reopening this screen replays it through the
        // performClick calls near the end of onCreate.
        editor.putInt("lev_select", 1);  editor.apply();

        // history_data is read again because the switch may have just added to it, so the star can
        // appear on the same tap that pushes the count past two.
        int historyData = save.getInt("history_data",0);
        if(historyData>2) {button_film.setText("★");} counterLine = true;

        }catch (Exception e){e.printStackTrace();}
        }};

        Button2_1.setOnClickListener(firstButton);

        // Option 2 handler, in the same shape as option 1 but for entries 14, 17 and 20, with
        // lev_select 2. Here counterLine is set before the content is filled, not after.
        final View.OnClickListener SecondButton=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        try {
        if(counterLine)return;
        if (back) {colorsButtonSet.setBackgrC(false, Button2_1);
        colorsButtonSet.setBackgrC(true, Button2_2);
        colorsButtonSet.setBackgrC(false, Button2_3);}
        else {colorsButtonSet.setBackgrC(true, Button2_1);
        colorsButtonSet.setBackgrC(false, Button2_2);
        colorsButtonSet.setBackgrC(true, Button2_3);}
        counterLine = true;
        Button2_2.setText("✓ 2");
        Button2_1.setEnabled(false);
        Button2_2.setEnabled(false);
        Button2_3.setEnabled(false);

        int numericValue=Character.getNumericValue(choose_2.charAt(data_count));
        switch (numericValue) {
        case 1:
        try {imageView.setImageResource(R.drawable.history_data_14_new);
                textView6.setText(R.string.history_data_14_3);textView7.setText(R.string.history_data_14_4);textView8.setText(R.string.history_data_14_5);
                editor.putBoolean("history14", true); editor.apply();
                int historyData = save.getInt("history_data",0);
                // As with option 1, the history14 flag was just applied, so only the
                // history_open_14 value captured at creation decides whether the count goes up by
                // one.
                if(save.getBoolean("history14", false)&&!history_open_14){
                editor.putBoolean("history_open_14", true);
                editor.putInt("history_data",historyData+1);  editor.apply();}
        }catch (Exception e){e.printStackTrace();}
        break;

        case 2:
        try {imageView.setImageResource(R.drawable.history_data_17_new);
                textView6.setText(R.string.history_data_17_3);textView7.setText(R.string.history_data_17_4);textView8.setText(R.string.history_data_17_5);
                editor.putBoolean("history17", true); editor.apply();
                int historyData = save.getInt("history_data",0);
                if(save.getBoolean("history17", false)&&!history_open_17){
                editor.putBoolean("history_open_17", true);
                editor.putInt("history_data",historyData+1);  editor.apply();}
        }catch (Exception e){e.printStackTrace();}
        break;

        case 3:
        try {imageView.setImageResource(R.drawable.history_data_20_new);
                textView6.setText(R.string.history_data_20_3);textView7.setText(R.string.history_data_20_4);textView8.setText(R.string.history_data_20_5);
                editor.putBoolean("history20", true); editor.apply();
                int historyData = save.getInt("history_data",0);
                if(save.getBoolean("history20", false)&&!history_open_20){
                editor.putBoolean("history_open_20", true);
                editor.putInt("history_data",historyData+1);  editor.apply();}
        }catch (Exception e){e.printStackTrace();}
        break;

        default: break;}

                textView6.setVisibility(View.VISIBLE); textView7.setVisibility(View.VISIBLE);textView8.setVisibility(View.VISIBLE);
        ButtonNext.setVisibility(View.VISIBLE);
        // Persists option 2 as the saved choice for replay, and Next resets it to 0.
        editor.putInt("lev_select", 2); editor.apply();

        int historyData = save.getInt("history_data",0);
        if(historyData>2) {button_film.setText("★");}

        }catch (Exception e){e.printStackTrace();}
        }};

        Button2_2.setOnClickListener(SecondButton);

        // Option 3 handler, for entries 15, 18 and 21. Unlike the other two, counterLine only
        // gates the styling and disabling block. The content switch, the saved lev_select and the
        // star check still run when it is already true.
        final View.OnClickListener ThirdButton=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        try {
                // Styling, the check mark and disabling happen only if nothing has been revealed
                // yet in this activity instance.
                if (!counterLine) {
                if (back) {
                colorsButtonSet.setBackgrC(false, Button2_1);
                colorsButtonSet.setBackgrC(false, Button2_2);
                colorsButtonSet.setBackgrC(true, Button2_3);}
                else {
                colorsButtonSet.setBackgrC(true, Button2_1);
                colorsButtonSet.setBackgrC(true, Button2_2);
                colorsButtonSet.setBackgrC(false, Button2_3);}
                Button2_3.setText("✓ 3");
                Button2_1.setEnabled(false);
                Button2_2.setEnabled(false);
                Button2_3.setEnabled(false);
                }

        int numericValue=Character.getNumericValue(choose_2.charAt(data_count));
        switch (numericValue) {
        case 1:
        try {imageView.setImageResource(R.drawable.history_data_15_new);
                textView6.setText(R.string.history_data_15_3);textView7.setText(R.string.history_data_15_4);textView8.setText(R.string.history_data_15_5);
                editor.putBoolean("history15", true); editor.apply();
                int historyData = save.getInt("history_data",0);
                // history15 was just applied, so the increment turns on the captured
                // history_open_15 alone.
                if(save.getBoolean("history15", false)&&!history_open_15){
                editor.putBoolean("history_open_15", true);
                editor.putInt("history_data",historyData+1);  editor.apply();}
        }catch (Exception e){e.printStackTrace();}
        break;

        case 2:
        try {imageView.setImageResource(R.drawable.history_data_18_new);
                textView6.setText(R.string.history_data_18_3);textView7.setText(R.string.history_data_18_4);textView8.setText(R.string.history_data_18_5);
                editor.putBoolean("history18", true); editor.apply();
                int historyData = save.getInt("history_data",0);
                if(save.getBoolean("history18", false)&&!history_open_18){
                editor.putBoolean("history_open_18", true);
                editor.putInt("history_data",historyData+1);  editor.apply();}
        }catch (Exception e){e.printStackTrace();}
        break;

        case 3:
        try {imageView.setImageResource(R.drawable.history_data_21_new);
                textView6.setText(R.string.history_data_21_3);textView7.setText(R.string.history_data_21_4);textView8.setText(R.string.history_data_21_5);
                editor.putBoolean("history21", true); editor.apply();
                int historyData = save.getInt("history_data",0);
                if(save.getBoolean("history21", false)&&!history_open_21){
                editor.putBoolean("history_open_21", true);
                editor.putInt("history_data",historyData+1);  editor.apply();}
        }catch (Exception e){e.printStackTrace();}
        break;

        default: break;}

                editor.apply();
        textView6.setVisibility(View.VISIBLE);textView7.setVisibility(View.VISIBLE);textView8.setVisibility(View.VISIBLE);
        ButtonNext.setVisibility(View.VISIBLE);
        // Option 3 saves lev_select 3 for replay and then sets counterLine at the end of the
        // handler.
        editor.putInt("lev_select", 3);  editor.apply();

        int historyData = save.getInt("history_data",0);
        if(historyData>2) {button_film.setText("★");} counterLine = true;

        }catch (Exception e){e.printStackTrace();}
        }};

        Button2_3.setOnClickListener(ThirdButton);

        // Runs after all three listeners are attached, because performClick calls the listener at
        // once. A replay re-shows the saved answer. history_data is only raised again when that
        // entry's history_open flag was still false at creation.
        if(levSelect==1){Button2_1.performClick();}
        else if(levSelect==2){Button2_2.performClick();}
        else if(levSelect==3){Button2_3.performClick();}

        // Next clears lev_select so the following screen does not replay a choice, and it stores
        // data_count + 1. The branch tests the data_count captured at creation: 1 (or 0) goes to
        // Level_5, and 2 or more goes to Level_6 after setting data_count_6 to 0.
        ButtonNext.setOnClickListener(v -> { try { stopService = false;
                colorsButtonSet.setBackgrC(back, ButtonNext);
                editor.putInt("lev_select", 0);
                editor.putInt("data_count",data_count+1); editor.apply();
                if(data_count<2){
                Intent next = new Intent(Data_history_2.this, Level_5.class);
                startActivity(next);}
                else {editor.putInt("data_count_6",0);
                editor.apply();
                Intent next = new Intent(Data_history_2.this, Level_6.class);
                startActivity(next);}
                finish();
                overridePendingTransition(R.anim.enter, R.anim.exit); }
        catch (Exception e) {e.printStackTrace();}});
}

/**
 * Back leaves for MainActivity with the left-right animation instead of the previous screen, and
 * it clears stopService first like every other in-app navigation.
 */
@Override
public void onBackPressed() {
        try {
                stopService = false;
                Intent levmainactivity = new Intent(Data_history_2.this, MainActivity.class);
                startActivity(levmainactivity);
                finish();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left); }
        catch (Exception e) {e.printStackTrace();}
        finish();
        }

@Override
protected void onResume() {
        // Music.onResume is called on every resume, and AdsHelper.showExitDialogIfOffline gets
        // this activity, both after the superclass call.
        super.onResume();
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(this);
        }

@Override
protected void onPause()
        {
        // Hands the current stopService value to Music before the superclass pause runs, so the
        // value set by whichever navigation happened last is the one passed.
        Music.onPause(stopService);
        super.onPause();
        }
        }
