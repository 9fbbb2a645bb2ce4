/*
 * Shows a collection screen of thirty picture slots and ten captions, each revealed by boolean
 * flags history1 to history30 in the "Save" preferences, and opens a detail dialog for any
 * revealed picture. onCreate reads every flag once, then sets each slot's image and click listener
 * and fills the captions; within this class the Photo_N methods are reached only through those
 * listeners. The back key reads level, passing and lev_select from the same preferences to choose
 * the next screen, and it clears stopService so the pause that follows passes false to
 * Music.onPause. Preferences are only read here, never written.
 */
package soldazo.game.timemachine;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import java.util.Random;

import soldazo.game.timemachine.adsv2.AdsHelper;
import soldazo.game.timemachine.adsv2.AdsManager;

/**
 * Activity whose only state of its own is stopService. Everything it shows comes from the "Save"
 * preferences and resources, so recreating it rebuilds the same screen from the same saved values.
 */
public class Part_history extends LocalizationActivity {

	/**
	 * Passed to Music.onPause on every pause. It starts true and is set false only at the top of
	 * onBackPressed. A pause caused by that back navigation therefore passes false, while a pause
	 * from any other cause, such as the app going to the background, passes true. Nothing here
	 * sets it back to true, and the instance finishes right after the back handling.
	 */
	public boolean stopService = true;
	
	
	/**
	 * Builds the whole screen in one pass: choose the layout, look up views, read the flags, roll
	 * for an ad, fill the captions, then set up the thirty slots. Each flag is read only here, so
	 * a flag that changes while the screen is open shows only after the activity is created again.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The fullscreen flag is set on the window before setContentView, so this screen is laid
		// out without the status bar.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// getSupportActionBar returns null when the theme has no action bar, so the check keeps
		// hide from throwing.
		if (getSupportActionBar() != null )
			getSupportActionBar().hide();

		// This is the same "Save" file that onBackPressed reads. MODE_PRIVATE keeps it to this
		// app.
		final SharedPreferences sPref = getSharedPreferences("Save",
				MODE_PRIVATE);
	    // A missing "back" key counts as true, so a save without it gets part_history. Only an
	    // explicit false selects the white layout. Both layouts must define every id looked up
	    // below, because no lookup is checked for null before use.
	    boolean back = sPref.getBoolean("back", true);
	    if (back){
		  setContentView(R.layout.part_history);
	    }
	    else{
	    	setContentView(R.layout.part_history_white);
	    }
	    
		// icon1 to icon30 map one to one onto the flags history1 to history30 read below and onto
		// the methods Photo_1 to Photo_30.
		ImageView icon1=findViewById(R.id.icon1);
		ImageView icon2=findViewById(R.id.icon2);
		ImageView icon3=findViewById(R.id.icon3);
		ImageView icon4=findViewById(R.id.icon4);
		ImageView icon5=findViewById(R.id.icon5);
		ImageView icon6=findViewById(R.id.icon6);
		ImageView icon7=findViewById(R.id.icon7);
		ImageView icon8=findViewById(R.id.icon8);
		ImageView icon9=findViewById(R.id.icon9);
		ImageView icon10=findViewById(R.id.icon10);
		
        ImageView icon11 =findViewById(R.id.icon11);
        ImageView icon12=findViewById(R.id.icon12);
		ImageView icon13=findViewById(R.id.icon13);
		ImageView icon14=findViewById(R.id.icon14);
		ImageView icon15=findViewById(R.id.icon15);
		ImageView icon16=findViewById(R.id.icon16);
		ImageView icon17=findViewById(R.id.icon17);
		ImageView icon18=findViewById(R.id.icon18);
		ImageView icon19=findViewById(R.id.icon19);
		ImageView icon20=findViewById(R.id.icon20);
		
		ImageView icon21=findViewById(R.id.icon21);
		ImageView icon22=findViewById(R.id.icon22);
		ImageView icon23=findViewById(R.id.icon23);
		ImageView icon24=findViewById(R.id.icon24);
		ImageView icon25=findViewById(R.id.icon25);
		ImageView icon26=findViewById(R.id.icon26);
		ImageView icon27=findViewById(R.id.icon27);
		ImageView icon28=findViewById(R.id.icon28);
		ImageView icon29=findViewById(R.id.icon29);
		ImageView icon30=findViewById(R.id.icon30);
		
		// Each flag defaults to false, so a key that was never written leaves its slot locked.
		// Keys are "history" plus a number from 1 to 30 with no padding, for example "history12".
		final boolean stick_history1 = sPref.getBoolean("history1", false);
		final boolean stick_history2 = sPref.getBoolean("history2", false);
		final boolean stick_history3 = sPref.getBoolean("history3", false);
		final boolean stick_history4 = sPref.getBoolean("history4", false);
		final boolean stick_history5 = sPref.getBoolean("history5", false);
		final boolean stick_history6 = sPref.getBoolean("history6", false);
		final boolean stick_history7 = sPref.getBoolean("history7", false);
		final boolean stick_history8 = sPref.getBoolean("history8", false);
		final boolean stick_history9 = sPref.getBoolean("history9", false);
		final boolean stick_history10 = sPref.getBoolean("history10", false);
		
		final boolean stick_history11 = sPref.getBoolean("history11", false);
		final boolean stick_history12 = sPref.getBoolean("history12", false);
		final boolean stick_history13 = sPref.getBoolean("history13", false);
		final boolean stick_history14 = sPref.getBoolean("history14", false);
		final boolean stick_history15 = sPref.getBoolean("history15", false);
		final boolean stick_history16 = sPref.getBoolean("history16", false);
		final boolean stick_history17 = sPref.getBoolean("history17", false);
		final boolean stick_history18 = sPref.getBoolean("history18", false);
		final boolean stick_history19 = sPref.getBoolean("history19", false);
		final boolean stick_history20 = sPref.getBoolean("history20", false);
		
		final boolean stick_history21 = sPref.getBoolean("history21", false);
		final boolean stick_history22 = sPref.getBoolean("history22", false);
		final boolean stick_history23 = sPref.getBoolean("history23", false);
		final boolean stick_history24 = sPref.getBoolean("history24", false);
		final boolean stick_history25 = sPref.getBoolean("history25", false);
		final boolean stick_history26 = sPref.getBoolean("history26", false);
		final boolean stick_history27 = sPref.getBoolean("history27", false);
		final boolean stick_history28 = sPref.getBoolean("history28", false);
		final boolean stick_history29 = sPref.getBoolean("history29", false);
		final boolean stick_history30 = sPref.getBoolean("history30", false);

		// Caption ids are irregular: text1 binds textView0, textN binds textView0(N-1) for N from
		// 2 to 10, and text11 binds textView10. For example, text4 is textView03.
		TextView text1 = findViewById(R.id.textView0);
		TextView text2 = findViewById(R.id.textView01);
		TextView text3 = findViewById(R.id.textView02);
		TextView text4 = findViewById(R.id.textView03);
		TextView text5 = findViewById(R.id.textView04);
		TextView text6 = findViewById(R.id.textView05);
		TextView text7 = findViewById(R.id.textView06);
		TextView text8 = findViewById(R.id.textView07);
		TextView text9 = findViewById(R.id.textView08);
		TextView text10 = findViewById(R.id.textView09);
		TextView text11 = findViewById(R.id.textView10);

		// Interstitial ad with a one-in-three chance
		Random rand = new Random();
		// nextInt(3) returns 0, 1 or 2, so i is 1, 2 or 3, and only 3 shows the ad. The roll runs
		// on every onCreate, including when Android recreates the activity, and it runs before any
		// caption or slot is filled.
		int i = rand.nextInt(3) + 1;
		if (i == 3){
			// onCreate carries on with the captions and slots once this call returns.
			AdsManager.showInterstitial(this);
		}
		
		

		/////////////////////////////////////////////////////
		// НАЧАЛО СОЗДАНИЯ ТЕКСТА И КАРТИНОК
		/////////////////////////////////////////////////////

		text1.setText(R.string.history_data);
		// Captions two to eleven start as the not-open text and are overwritten below only for
		// unlocked groups. text1 is a fixed heading that no flag controls.
		text2.setText(R.string.history_data_no_open);
		text3.setText(R.string.history_data_no_open);
		text4.setText(R.string.history_data_no_open);
		text5.setText(R.string.history_data_no_open);
		text6.setText(R.string.history_data_no_open);
		text7.setText(R.string.history_data_no_open);
		text8.setText(R.string.history_data_no_open);
		text9.setText(R.string.history_data_no_open);
		text10.setText(R.string.history_data_no_open);
		text11.setText(R.string.history_data_no_open);


		// Each caption after the first covers three consecutive flags: group k uses history(3k-2)
		// to history(3k) and sets text(k+1) to history_data_k. Any one flag in the group is
		// enough. Example: with only history5 true, 5 lies in 4 to 6, which is group 2, so text3
		// shows history_data_2 and every other caption keeps the not-open text.
		if (stick_history1 || stick_history2 || stick_history3){
			text2.setText(R.string.history_data_1);
		};
		if (stick_history4 || stick_history5 || stick_history6){
			text3.setText(R.string.history_data_2);
		};
		if (stick_history7 || stick_history8 || stick_history9){
			text4.setText(R.string.history_data_3);
		};
		if (stick_history10 || stick_history11 || stick_history12){
			text5.setText(R.string.history_data_4);
		};
		if (stick_history13 || stick_history14 || stick_history15){
			text6.setText(R.string.history_data_5);
		};
		if (stick_history16 || stick_history17 || stick_history18){
			text7.setText(R.string.history_data_6);
		};
		if (stick_history19 || stick_history20 || stick_history21){
			text8.setText(R.string.history_data_7);
		};
		if (stick_history22 || stick_history23 || stick_history24){
			text9.setText(R.string.history_data_8);
		};
		if (stick_history25 || stick_history26 || stick_history27){
			text10.setText(R.string.history_data_9);
		};
		if (stick_history28 || stick_history29 || stick_history30){
			text11.setText(R.string.history_data_10);
		};


		// An unlocked slot gets its own picture and a listener that opens its detail dialog. A
		// locked slot gets the shared history_none picture, and this code gives it no listener, so
		// tapping it reaches no Photo method. Because this runs only in onCreate, a slot unlocked
		// while the screen is open still looks locked until the next creation.
		if (stick_history1){
			icon1.setImageResource(R.drawable.history_data_1_new);
		icon1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_1();
			}
		});
		}
		else {
		 // Every locked slot shows this same drawable; its own picture appears only when its flag
		 // is true at creation.
		 icon1.setImageResource(R.drawable.history_none);
		};

		if (stick_history2){
			icon2.setImageResource(R.drawable.history_data_2_new);
		icon2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_2();
			}
		});}
		else {
		 icon2.setImageResource(R.drawable.history_none);
		};
		if (stick_history3){
			icon3.setImageResource(R.drawable.history_data_3_new);
		icon3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_3();
			}
		});}
		else {
		 icon3.setImageResource(R.drawable.history_none);
		};
		// Slots 4 to 6 form caption group 2. Their pictures and listeners are set independently,
		// so any mix of the three can be unlocked.
		if (stick_history4){
			icon4.setImageResource(R.drawable.history_data_4_new);
		icon4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_4();
			}
		});}
		else {
		 icon4.setImageResource(R.drawable.history_none);
		};
		if (stick_history5){
			icon5.setImageResource(R.drawable.history_data_5_new);
		icon5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_5();
			}
		});}
		else {
		 icon5.setImageResource(R.drawable.history_none);
		};
		if (stick_history6){
			icon6.setImageResource(R.drawable.history_data_6_new);
		icon6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_6();
			}
		});}
		else {
		 icon6.setImageResource(R.drawable.history_none);
		};
		// Group 3 begins here: slots 7 to 9 share caption text4.
		if (stick_history7){
			icon7.setImageResource(R.drawable.history_data_7_new);
		icon7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_7();
			}
		});}
		else {
		 icon7.setImageResource(R.drawable.history_none);
		};
		if (stick_history8){
			icon8.setImageResource(R.drawable.history_data_8_new);
		icon8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_8();
			}
		});}
		else {
		 icon8.setImageResource(R.drawable.history_none);
		};
		if (stick_history9){
			icon9.setImageResource(R.drawable.history_data_9_new);
		icon9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_9();
			}
		});}
		else {
		 icon9.setImageResource(R.drawable.history_none);
		};
		// Slot 10 begins group 4, which covers slots 10 to 12 and uses caption text5.
		if (stick_history10){
			icon10.setImageResource(R.drawable.history_data_10_new);
			icon10.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Photo_10();
				}
			});}
		else {
			icon10.setImageResource(R.drawable.history_none);
		};
		
		
		if (stick_history11){
			icon11.setImageResource(R.drawable.history_data_11_new);
		icon11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_11();
			}
		});}
		else {
		 icon11.setImageResource(R.drawable.history_none);
		};
		if (stick_history12){
			icon12.setImageResource(R.drawable.history_data_12_new);
		icon12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_12();
			}
		});}
		else {
		 icon12.setImageResource(R.drawable.history_none);
		};
		// Slot 13 begins group 5, which uses caption text6.
		if (stick_history13){
			icon13.setImageResource(R.drawable.history_data_13_new);
		icon13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_13();
			}
		});}
		else {
		 icon13.setImageResource(R.drawable.history_none);
		};
		if (stick_history14){
			icon14.setImageResource(R.drawable.history_data_14_new);
		icon14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_14();
			}
		});}
		else {
		 icon14.setImageResource(R.drawable.history_none);
		};
		if (stick_history15){
			icon15.setImageResource(R.drawable.history_data_15_new);
		icon15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_15();
			}
		});}
		else {
		 icon15.setImageResource(R.drawable.history_none);
		};
		// Slot 16 begins group 6, which uses caption text7.
		if (stick_history16){
			icon16.setImageResource(R.drawable.history_data_16_new);
		icon16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_16();
			}
		});}
		else {
		 icon16.setImageResource(R.drawable.history_none);
		};
		if (stick_history17){
			icon17.setImageResource(R.drawable.history_data_17_new);
		icon17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_17();
			}
		});}
		else {
		 icon17.setImageResource(R.drawable.history_none);
		};
		if (stick_history18){
			icon18.setImageResource(R.drawable.history_data_18_new);
		icon18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_18();
			}
		});}
		else {
		 icon18.setImageResource(R.drawable.history_none);
		};
		// Slot 19 begins group 7, which uses caption text8. Slot 21 also belongs to this group,
		// even though it is declared with the next ten views.
		if (stick_history19){
			icon19.setImageResource(R.drawable.history_data_19_new);
		icon19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_19();
			}
		});}
		else {
		 icon19.setImageResource(R.drawable.history_none);
		};
		if (stick_history20){
			icon20.setImageResource(R.drawable.history_data_20_new);
		icon20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_20();
			}
		});}
		else {
		 icon20.setImageResource(R.drawable.history_none);
		};
		
		
		if (stick_history21){
			icon21.setImageResource(R.drawable.history_data_21_new);
		icon21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_21();
			}
		});}
		else {
		 icon21.setImageResource(R.drawable.history_none);
		};
		// Slot 22 begins group 8, which uses caption text9.
		if (stick_history22){
			icon22.setImageResource(R.drawable.history_data_22_new);
		icon22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_22();
			}
		});}
		else {
		 icon22.setImageResource(R.drawable.history_none);
		};
		if (stick_history23){
			icon23.setImageResource(R.drawable.history_data_23_new);
		icon23.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_23();
			}
		});}
		else {
		 icon23.setImageResource(R.drawable.history_none);
		};
		if (stick_history24){
			icon24.setImageResource(R.drawable.history_data_24_new);
		icon24.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_24();
			}
		});}
		else {
		 icon24.setImageResource(R.drawable.history_none);
		};
		// Slot 25 begins group 9, which uses caption text10.
		if (stick_history25){
			icon25.setImageResource(R.drawable.history_data_25_new);
		icon25.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_25();
			}
		});}
		else {
		 icon25.setImageResource(R.drawable.history_none);
		};
		if (stick_history26){
			icon26.setImageResource(R.drawable.history_data_26_new);
		icon26.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_26();
			}
		});}
		else {
		 icon26.setImageResource(R.drawable.history_none);
		};
		if (stick_history27){
			icon27.setImageResource(R.drawable.history_data_27_new);
		icon27.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_27();
			}
		});}
		else {
		 icon27.setImageResource(R.drawable.history_none);
		};
		// Slot 28 begins the last group, 10, which uses caption text11.
		if (stick_history28){
			icon28.setImageResource(R.drawable.history_data_28_new);
		icon28.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_28();
			}
		});}
		else {
		 icon28.setImageResource(R.drawable.history_none);
		};
		if (stick_history29){
			icon29.setImageResource(R.drawable.history_data_29_new);
		icon29.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_29();
			}
		});}
		else {
		 icon29.setImageResource(R.drawable.history_none);
		};
		if (stick_history30){
			icon30.setImageResource(R.drawable.history_data_30_new);
		icon30.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Photo_30();
			}
		});}
		else {
		 icon30.setImageResource(R.drawable.history_none);
		};

	}
	
	/**
	 * Builds a new Dialog on each call, so every tap makes a fresh window from the ico_history
	 * layout. Nothing keeps the dialog after the method returns except its close listener. The
	 * field mapping does not follow the variable numbering: the history_short view receives
	 * history_short_1, the history_data view receives history_data_1_3, and the history_place view
	 * receives history_data_1_4.
	 */
	public void Photo_1(){
		final Dialog dialog = new Dialog(Part_history.this);
		// The feature must be requested before setContentView; Android rejects a feature request
		// made after content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		// Enables the button explicitly, so it responds to taps even if the layout marks it
		// disabled.
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// No cancel listener is set, so cancelling here simply closes the dialog.
				dialog.cancel();
			}
		});

		// This is the same drawable icon1 shows in onCreate, so the dialog repeats the tapped
		// picture.
		image.setImageResource(R.drawable.history_data_1_new);
		text2.setText(R.string.history_data_1_3);
		text1.setText(R.string.history_short_1);
		text3.setText(R.string.history_data_1_4);

		dialog.show();
		// getWindow is called after show, and the transparent platform colour replaces the
		// window's default background so only the layout's own drawing is visible.
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}

	/**
	 * Dialog for slot 2, reached from icon2's listener when history2 was true at creation. It
	 * follows the same build order as Photo_1 and fills the short, data and place fields with
	 * history_short_2, history_data_2_3 and history_data_2_4. Slot 2 is in caption group 1, so
	 * text2 already shows history_data_1 whenever this dialog can open.
	 */
	public void Photo_2(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_2_new);
		text2.setText(R.string.history_data_2_3);
		text1.setText(R.string.history_short_2);
		text3.setText(R.string.history_data_2_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Opened only for slot 3, the last of group 1 (slots 1 to 3). The picture matches icon3's, and
	 * the fields get history_short_3, history_data_3_3 and history_data_3_4, in the same short,
	 * data and place order the other Photo methods use.
	 */
	public void Photo_3(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_3_new);
		text2.setText(R.string.history_data_3_3);
		text1.setText(R.string.history_short_3);
		text3.setText(R.string.history_data_3_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Slot 4 opens group 2 (slots 4 to 6); history4 alone is enough to set text3 to
	 * history_data_2. This dialog shows history_data_4_new with history_short_4, history_data_4_3
	 * and history_data_4_4, and it is built fresh on each tap.
	 */
	public void Photo_4(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_4_new);
		text2.setText(R.string.history_data_4_3);
		text1.setText(R.string.history_short_4);
		text3.setText(R.string.history_data_4_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Worked case from onCreate: with history5 true, icon5 shows history_data_5_new, its tap lands
	 * here, and caption text3 (textView02) reads history_data_2. The dialog fields take
	 * history_short_5, history_data_5_3 and history_data_5_4.
	 */
	public void Photo_5(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_5_new);
		text2.setText(R.string.history_data_5_3);
		text1.setText(R.string.history_short_5);
		text3.setText(R.string.history_data_5_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Closes out group 2 and uses index 6 in every resource. Each call creates a separate Dialog,
	 * and the close button cancels only the one made in that call.
	 */
	public void Photo_6(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_6_new);
		text2.setText(R.string.history_data_6_3);
		text1.setText(R.string.history_short_6);
		text3.setText(R.string.history_data_6_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * First slot of group 3 (slots 7 to 9), whose caption is text4 on textView03. The fields
	 * receive history_short_7, history_data_7_3 and history_data_7_4, and the image repeats
	 * icon7's history_data_7_new.
	 */
	public void Photo_7(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_7_new);
		text2.setText(R.string.history_data_7_3);
		text1.setText(R.string.history_short_7);
		text3.setText(R.string.history_data_7_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Slot 8, in group 3. The close listener captures the final local dialog, so each dialog
	 * closes itself and no other open Photo dialog. All resources use index 8.
	 */
	public void Photo_8(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_8_new);
		text2.setText(R.string.history_data_8_3);
		text1.setText(R.string.history_short_8);
		text3.setText(R.string.history_data_8_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Last slot of group 3. Any of history7, history8 or history9 reveals text4, but this dialog
	 * needs history9 itself, because icon9 gets its listener only when that flag is true.
	 */
	public void Photo_9(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_9_new);
		text2.setText(R.string.history_data_9_3);
		text1.setText(R.string.history_short_9);
		text3.setText(R.string.history_data_9_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Slot 10 starts group 4 (slots 10 to 12), whose caption is text5 on textView04 showing
	 * history_data_4. The index has two digits here: history_data_10_new, history_short_10,
	 * history_data_10_3 and history_data_10_4.
	 */
	public void Photo_10(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_10_new);
		text2.setText(R.string.history_data_10_3);
		text1.setText(R.string.history_short_10);
		text3.setText(R.string.history_data_10_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	
	
	
	/**
	 * Slot 11, in group 4. It requests no title and then sets ico_history, in that order, before
	 * looking up its four views and the close button; swapping the first two calls would make
	 * Android reject the feature request.
	 */
	public void Photo_11(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_11_new);
		text2.setText(R.string.history_data_11_3);
		text1.setText(R.string.history_short_11);
		text3.setText(R.string.history_data_11_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}

	/**
	 * Ends group 4 and shows the index 12 set: image history_data_12_new, short text
	 * history_short_12, data text history_data_12_3 and place text history_data_12_4.
	 */
	public void Photo_12(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_12_new);
		text2.setText(R.string.history_data_12_3);
		text1.setText(R.string.history_short_12);
		text3.setText(R.string.history_data_12_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}

	/**
	 * Slot 13 opens group 5 (slots 13 to 15), whose caption is text6 on textView05 with
	 * history_data_5. Apart from the index, the body matches Photo_1.
	 */
	public void Photo_13(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_13_new);
		text2.setText(R.string.history_data_13_3);
		text1.setText(R.string.history_short_13);
		text3.setText(R.string.history_data_13_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Slot 14, the middle of group 5. As in every Photo method, the transparent background is set
	 * only after show, on the window of the dialog made in this call.
	 */
	public void Photo_14(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_14_new);
		text2.setText(R.string.history_data_14_3);
		text1.setText(R.string.history_short_14);
		text3.setText(R.string.history_data_14_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Last slot of group 5, and it needs history15 at creation. Unlocking only 13 or 14 reveals
	 * text6 but leaves icon15 on history_none with no listener, so this method is not reached.
	 */
	public void Photo_15(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_15_new);
		text2.setText(R.string.history_data_15_3);
		text1.setText(R.string.history_short_15);
		text3.setText(R.string.history_data_15_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Slot 16 starts group 6 (slots 16 to 18), whose caption is text7 on textView06 showing
	 * history_data_6. The fields get history_short_16, history_data_16_3 and history_data_16_4.
	 */
	public void Photo_16(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_16_new);
		text2.setText(R.string.history_data_16_3);
		text1.setText(R.string.history_short_16);
		text3.setText(R.string.history_data_16_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Slot 17, in group 6. text1 holds the history_short view, while text2 receives the _3 string
	 * and text3 the _4 string, so the local names do not match the resource suffixes.
	 */
	public void Photo_17(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_17_new);
		text2.setText(R.string.history_data_17_3);
		text1.setText(R.string.history_short_17);
		text3.setText(R.string.history_data_17_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Closes group 6 and uses index 18 throughout; the image is the same drawable icon18 shows
	 * once history18 is true.
	 */
	public void Photo_18(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_18_new);
		text2.setText(R.string.history_data_18_3);
		text1.setText(R.string.history_short_18);
		text3.setText(R.string.history_data_18_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Slot 19 opens group 7 (slots 19 to 21), whose caption is text8 on textView07 with
	 * history_data_7. All dialog resources use index 19.
	 */
	public void Photo_19(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_19_new);
		text2.setText(R.string.history_data_19_3);
		text1.setText(R.string.history_short_19);
		text3.setText(R.string.history_data_19_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Slot 20, in group 7. history20 alone also reveals text8, because any one of a group's three
	 * flags is enough.
	 */
	public void Photo_20(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_20_new);
		text2.setText(R.string.history_data_20_3);
		text1.setText(R.string.history_short_20);
		text3.setText(R.string.history_data_20_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	
	
	
	/**
	 * Slot 21 is in group 7 with slots 19 and 20, not with 22 to 30. Captions group slots by
	 * threes, while the views and flags are declared in tens.
	 */
	public void Photo_21(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_21_new);
		text2.setText(R.string.history_data_21_3);
		text1.setText(R.string.history_short_21);
		text3.setText(R.string.history_data_21_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}

	/**
	 * Slot 22 starts group 8 (slots 22 to 24), whose caption is text9 on textView08 with
	 * history_data_8. The fields get history_short_22, history_data_22_3 and history_data_22_4.
	 */
	public void Photo_22(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_22_new);
		text2.setText(R.string.history_data_22_3);
		text1.setText(R.string.history_short_22);
		text3.setText(R.string.history_data_22_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}

	/**
	 * Slot 23, in group 8. Each tap makes a new Dialog with its own close listener, and nothing
	 * here keeps the dialog once this call returns.
	 */
	public void Photo_23(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_23_new);
		text2.setText(R.string.history_data_23_3);
		text1.setText(R.string.history_short_23);
		text3.setText(R.string.history_data_23_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Closes group 8. It is reached only through icon24, and only when history24 is true at
	 * creation.
	 */
	public void Photo_24(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_24_new);
		text2.setText(R.string.history_data_24_3);
		text1.setText(R.string.history_short_24);
		text3.setText(R.string.history_data_24_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Slot 25 opens group 9 (slots 25 to 27), whose caption is text10 on textView09 with
	 * history_data_9. All resources use index 25.
	 */
	public void Photo_25(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_25_new);
		text2.setText(R.string.history_data_25_3);
		text1.setText(R.string.history_short_25);
		text3.setText(R.string.history_data_25_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Slot 26, in group 9. The close button is enabled explicitly before its listener is set, as
	 * in every Photo method.
	 */
	public void Photo_26(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_26_new);
		text2.setText(R.string.history_data_26_3);
		text1.setText(R.string.history_short_26);
		text3.setText(R.string.history_data_26_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Ends group 9 with the index 27 set: history_data_27_new, history_short_27, history_data_27_3
	 * and history_data_27_4.
	 */
	public void Photo_27(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_27_new);
		text2.setText(R.string.history_data_27_3);
		text1.setText(R.string.history_short_27);
		text3.setText(R.string.history_data_27_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Slot 28 starts the last group, 10 (slots 28 to 30). Its caption is text11 on textView10, the
	 * one caption id past 09, showing history_data_10.
	 */
	public void Photo_28(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_28_new);
		text2.setText(R.string.history_data_28_3);
		text1.setText(R.string.history_short_28);
		text3.setText(R.string.history_data_28_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Slot 29, in group 10. history29 alone reveals text11 and unlocks this dialog through icon29.
	 */
	public void Photo_29(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_29_new);
		text2.setText(R.string.history_data_29_3);
		text1.setText(R.string.history_short_29);
		text3.setText(R.string.history_data_29_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	/**
	 * Highest slot. No flag past history30 is ever read, so adding a slot means adding a view, a
	 * flag read, a caption group entry and a Photo method together.
	 */
	public void Photo_30(){
		final Dialog dialog = new Dialog(Part_history.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ico_history);

		ImageView image = dialog.findViewById(R.id.imageView); 
		TextView text1 = dialog.findViewById(R.id.history_short);
		TextView text2 = dialog.findViewById(R.id.history_data);
		TextView text3 = dialog.findViewById(R.id.history_place);
		Button but1 = dialog.findViewById(R.id.close);
		but1.setEnabled(true);
		but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		image.setImageResource(R.drawable.history_data_30_new);
		text2.setText(R.string.history_data_30_3);
		text1.setText(R.string.history_short_30);
		text3.setText(R.string.history_data_30_4);

		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

	}
	
	
	/**
	 * Passes every item to the superclass; no item is handled here, and onCreate hides the action
	 * bar whenever one exists.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	    return super.onOptionsItemSelected(item);
	}
	
	
	/**
	 * Replaces the default back action and never calls super. It starts a screen chosen from saved
	 * progress and then finishes itself. The finish at the end runs on every path; for a level
	 * value that no case matches, no screen is started and this one simply closes.
	 */
	@Override
    public void onBackPressed() {
   		// Cleared before any startActivity, so the pause that follows this navigation passes false
   		// to Music.onPause, unlike a pause from leaving the app.
   		stopService = false;
		final SharedPreferences sPref = getSharedPreferences("Save", MODE_PRIVATE);
		// Defaults are level 1, passing false and lev_select 0. A save with none of these keys
		// therefore goes through case 1 with lev of zero and ends on MainActivity.
		int level = sPref.getInt("level", 1);
		boolean passing = sPref.getBoolean("passing", false);
		int lev = sPref.getInt("lev_select", 0);
		try {
		// A true passing flag overrides level entirely and goes to Passing.
		if (!passing){
			
			// Matches exact stored values only. Besides 1 to 8, the values 77, 88, 777, 888 and
			// 7777 each lead to their own screen, with no arithmetic linking them to the numbered
			// levels. Each case wraps its start in its own try, so a failure is printed and its
			// break still runs.
			switch (level) {
			case 1:
				try {
					// Only a positive lev_select resumes Level_1; zero or a negative value goes to
					// MainActivity.
					if (lev>0) {
						startActivity(new Intent(this, Level_1.class));
						finish();
						// Called right after startActivity and finish, so the enter_up/exit_down
						// pair replaces the default transition between the two screens.
						overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
					}
					else{
						startActivity(new Intent(this, MainActivity.class));
						finish();
						overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
					}
		    	} catch (Exception e) {
					// If startActivity throws, no screen is started and the error is only printed;
					// the finish at the end of the method still closes this one.
					e.printStackTrace();
	    	} break;
			case 2:
				try {
				startActivity(new Intent(this, Level_2.class));
				finish();
				overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
	    	} catch (Exception e) {
					e.printStackTrace();
		    	}
	    		break;
			case 3:
				try {
					// titanic defaults to 1. Values of 3 and above pick Level_3_titanic_3, while 1
					// or 2 pick Level_3. Example: titanic 2 gives 2 > 2 false, so Level_3 starts.
					if (sPref.getInt("titanic", 1) > 2) {
				startActivity(new Intent(this, Level_3_titanic_3.class));
						finish();	
					}
					else
					{
						startActivity(new Intent(this, Level_3.class));
						finish();
						}
				// Placed after the if/else so the same animation applies to whichever Level_3
				// screen was started.
				overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
	    	} catch (Exception e) {
					e.printStackTrace();
		    	}
				break;
			case 4:
			try {
				startActivity(new Intent(this, Level_4.class));
				finish();
				overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
	    	} catch (Exception e) {
					e.printStackTrace();
		    	}
				break;
				case 5:
					try {
						startActivity(new Intent(this, Level_5.class));
						finish();
						overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
	    	} catch (Exception e) {
					e.printStackTrace();
		    	}
					break;
					case 6:
						try {
							startActivity(new Intent(this, Level_6.class));
							finish();
							overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
				    	} catch (Exception e) {
							e.printStackTrace();
				    	}
				    	break;
						case 7:
							try {
								startActivity(new Intent(this, Level_7.class));
								finish();
								overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
				    	} catch (Exception e) {
					e.printStackTrace();
				    	}
				    	break;
							case 8:
								try {
									startActivity(new Intent(this, Level_end.class));
									finish();
									// Level 8 is the only destination that uses the enter/exit
									// pair; every other destination, Passing included, uses
									// enter_up/exit_down.
									overridePendingTransition(R.anim.enter, R.anim.exit);
				    	} catch (Exception e) {
					e.printStackTrace();
				    	}
				    	break;
				    	case 77:
							try {
								startActivity(new Intent(this, Data_history.class));
								finish();
								overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
				    	} catch (Exception e) {
					e.printStackTrace();
				    	}
				    	break;
				    	case 88:
							try {
								startActivity(new Intent(this, Select_1.class));
								finish();
								overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
				    	} catch (Exception e) {
					e.printStackTrace();
				    	}
				    	break;
				    	case 777:
							try {
								startActivity(new Intent(this, Data_history_2.class));
								finish();
								overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
				    	} catch (Exception e) {
					e.printStackTrace();
				    	}
				    	break;
				    	case 888:
							try {
								startActivity(new Intent(this, Select_2.class));
								finish();
								overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
				    	} catch (Exception e) {
					e.printStackTrace();
				    	}
				    	break;
				    	case 7777:
							try {
								startActivity(new Intent(this, Data_history_3.class));
								finish();
								overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
				    	} catch (Exception e) {
					e.printStackTrace();
				    	}
				    	break;	
					}
			} else
			{
				startActivity(new Intent(this, Passing.class));
				finish();
				overridePendingTransition(R.anim.enter_up, R.anim.exit_down);
				}
		} catch (Exception e) {
			// Catches anything the per-case tries do not, such as a failure starting Passing, and
			// prints it instead of crashing. The finish after it still runs.
			e.printStackTrace();
			}
		// Runs after every branch. For an unmatched level, or a failure before a case reached its
		// own finish, this is what closes the screen.
		finish();
    }
		
	/**
	 * super.onResume runs first, then Music.onResume and AdsHelper.showExitDialogIfOffline with
	 * this activity. Both run on every resume: after onCreate on first launch and on each return
	 * to the foreground.
	 */
	@Override
    protected void onResume() {
    	super.onResume();
    	Music.onResume();
		AdsHelper.showExitDialogIfOffline(this);
    }


    /**
     * Music.onPause receives stopService before super.onPause runs. The value is false only after
     * onBackPressed has run on this instance.
     */
    @Override
    protected void onPause(){
    Music.onPause(stopService);
    super.onPause();
    }

}
