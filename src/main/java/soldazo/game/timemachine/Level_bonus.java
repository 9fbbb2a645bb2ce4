/*
 * Runs a bonus level as two rounds of three choice buttons, storing progress flags in the "Save"
 * preferences. In the first row, option 1 reveals the second row, while options 2 and 3 end the
 * level at once. Any ending sets "end4". Each second-row button sets its own "passing_eat" flag,
 * and a toast plus a vibration fire when that write completes all three. The "back" preference is
 * read once in onCreate; it picks the layout and icon variants and is captured by every listener.
 * Each navigation path sets stopService to false before leaving, and onPause passes that field to
 * Music.onPause.
 */
package soldazo.game.timemachine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import soldazo.game.timemachine.adsv2.AdsHelper;

public class Level_bonus extends LocalizationActivity {

	/**
	 * Guards the first row: once true, further clicks on any of Button2_1..Button2_3 do nothing,
	 * even though they are also disabled.
	 */
	public boolean counterLine = false;
	/**
	 * Same one-shot guard for the second row (Button3_1..Button3_3), independent of counterLine.
	 */
	public boolean counterLine2 = false;
	/**
	 * Starts true, so leaving by any route other than the three navigation actions calls
	 * Music.onPause(true); those actions set it to false before starting the next activity.
	 */
	public boolean stopService=true;

	/**
	 * One instance is shared by every listener; each call passes a flag and the button to restyle.
	 */
	ColorsButtonSet colorsButtonSet=new ColorsButtonSet();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

		if (getSupportActionBar() != null){
			getSupportActionBar().hide();
		
		}
		// The same editor1 is captured by the listeners and reused for every later write. Each
		// write is followed by its own apply, because nothing else commits it.
		SharedPreferences pref = getSharedPreferences("Save", MODE_PRIVATE);
		SharedPreferences.Editor editor1 = pref.edit();
		// The default is true, so a first run with no saved value gets level_bonus, not
		// level_bonus_white.
		final boolean back = pref.getBoolean("back", true);
		editor1.apply();
		
		if(back){
		setContentView(R.layout.level_bonus);}
		
		else
		{
			setContentView(R.layout.level_bonus_white);
		}
		final ImageView imageSelectView = findViewById(R.id.imageSelectView); 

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
		final Button Button3_3 = findViewById(R.id.Button3_3);
		
		Button Button_photo = findViewById(R.id.Button_photo);
		Button Button_history = findViewById(R.id.Button_history);
		Button Button_film = findViewById(R.id.Button_film);

		final Button ButtonTitle = findViewById(R.id.ButtonTitle);


		
		// Starting state: only textView1..3 and the first row of buttons are visible. The second
		// row, textView4..8 and both navigation buttons appear only after a choice.
		ButtonTitle.setVisibility(View.GONE); 
		ButtonTitle.setText(R.string.Button_Title); // Текст кнопки

		textView4.setVisibility(View.GONE); 
		textView5.setVisibility(View.GONE);
		
		// The later setVisibility(GONE) below overrides this INVISIBLE, so ButtonNext takes no
		// space until a level ending shows it.
		ButtonNext.setVisibility(View.INVISIBLE); 

		Button2_1.setText(R.string.Button_1); // Текст кнопки
		Button2_2.setText(R.string.Button_2); // Текст кнопки
		Button2_3.setText(R.string.Button_3); 

		Button3_1.setVisibility(View.GONE); 
		Button3_2.setVisibility(View.GONE); 
		Button3_3.setVisibility(View.GONE); 


		textView1.setText(R.string.Lev16_1); // Текст кнопки
		textView2.setText(R.string.Lev16_2); // Текст кнопки
		textView3.setText(R.string.Lev16_2_2); 
		
		textView6.setVisibility(View.GONE);
		textView7.setVisibility(View.GONE);
		textView8.setVisibility(View.GONE);
		

		ButtonNext.setText(R.string.Button_Save); // Текст кнопки
		ButtonNext.setVisibility(View.GONE); 

		// First-row option 1 is the only branch that does not end the level. It swaps in bonus_2,
		// fills the second row's labels and shows it, and writes no preferences.
		Button2_1.setOnClickListener(new View.OnClickListener() {

			// Вызывается когда происходит нажатие на кнопку
			@Override
			public void onClick(View view) {

				try {
					if (!counterLine) {
						// The icon variant follows the same back flag as the layout, so it matches
						// the chosen theme.
						if(back){Button2_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_fish, 0, 0, 0);}
						
						else{Button2_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_fish, 0, 0, 0);}
						
						colorsButtonSet.setBackgrC(back,Button2_1);

						Button2_1.setText("✓ 1");
						// All three first-row buttons are disabled together, so only one first-row
						// choice can ever take effect.
						Button2_1.setEnabled(false);
						Button2_2.setEnabled(false);
						Button2_3.setEnabled(false);
						textView4.setText(R.string.Level_16_3_1); // Текст кнопки
						textView5.setText(R.string.Level_16_3_2); 
						
						imageSelectView.setImageResource(R.drawable.bonus_2);
						textView5.setVisibility(View.VISIBLE);
						
						Button3_1.setText(R.string.Button_1); // Текст кнопки
						Button3_2.setText(R.string.Button_2); // Текст кнопки
						Button3_3.setText(R.string.Button_3); 
						
						Button3_1.setVisibility(View.VISIBLE); 
						Button3_2.setVisibility(View.VISIBLE); 
						Button3_3.setVisibility(View.VISIBLE); 
						
						textView4.setVisibility(View.VISIBLE);

						// Set last, so if any call above throws, the catch leaves the guard false.
						counterLine = true;
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});


		// First-row option 2 ends the level directly: it marks "end4", shows the end text and
		// reveals both ButtonTitle and ButtonNext.
		Button2_2.setOnClickListener(new View.OnClickListener() {

			// Вызывается когда происходит нажатие на кнопку
			@Override
			public void onClick(View view) {

				try {
					if (!counterLine) {
						if(back){Button2_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_time, 0, 0, 0);}
          	
			            else{Button2_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_time, 0, 0, 0);}
						

						colorsButtonSet.setBackgrC(back,Button2_2);

						counterLine = true;
						Button2_2.setText("✓ 2");
						Button2_1.setEnabled(false);
						Button2_2.setEnabled(false);
						Button2_3.setEnabled(false);

						textView4.setText(R.string.Lev16_4_1); 
						
					    // Only the language code is compared. For example, a locale of "uk"
					    // selects bonus_3_ua, "ru" selects bonus_3_ru, and any other code
					    // (including "en") falls through to bonus_3_en.
					    String lang=getResources().getConfiguration().locale
				                .getLanguage();
					        	
					        	 if(lang.equals("ru")){
					        		 imageSelectView.setImageResource(R.drawable.bonus_3_ru);
					        	 }
					        	 else if(lang.equals("uk")){
					        		 imageSelectView.setImageResource(R.drawable.bonus_3_ua);
					        	 }
					        	 else{
					   				imageSelectView.setImageResource(R.drawable.bonus_3_en);
                }
						
		        			// Written only when not yet true, so replaying the level skips a
		        			// redundant write; the same check appears in each ending branch.
		        			if(!pref.getBoolean("end4",false)){editor1.putBoolean("end4", true);
		        			editor1.apply();}

		        		textView5.setText(R.string.Level_16_end);
					textView5.setVisibility(View.VISIBLE);
					
					ButtonTitle.setVisibility(View.VISIBLE);
					ButtonNext.setVisibility(View.VISIBLE); //кнопка
					textView4.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});

		// First-row option 3 also ends the level, with the bonus_4 image and the same "end4" flag
		// and end text as option 2.
		Button2_3.setOnClickListener(new View.OnClickListener() {

			// Вызывается когда происходит нажатие на кнопку
			@Override
			public void onClick(View view) {

				try {
					if (!counterLine) {
						if(back){Button2_3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_dog, 0, 0, 0);}
      					
			            else{Button2_3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_dog, 0, 0, 0);}
						
						colorsButtonSet.setBackgrC(back,Button2_3);

						Button2_3.setText("✓ 3");
						Button2_1.setEnabled(false);
						Button2_2.setEnabled(false);
						Button2_3.setEnabled(false);
						
						textView4.setText(R.string.Lev16_5_1); 
						
   	        			if(!pref.getBoolean("end4",false)){editor1.putBoolean("end4", true);
   	        			editor1.apply();}
   	        			
   	        			textView5.setText(R.string.Level_16_end);
						textView5.setVisibility(View.VISIBLE);
	        			imageSelectView.setImageResource(R.drawable.bonus_4);
						
						ButtonNext.setVisibility(View.VISIBLE); //кнопка
						textView4.setVisibility(View.VISIBLE);
						ButtonTitle.setVisibility(View.VISIBLE);
						counterLine = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});

		// Second-row option 1 shows its own answer text in textView6, the shared texts in
		// textView7 and textView8, and updates the "passing_eat_1" flag.
		Button3_1.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View view) {

				try {
					if (!counterLine2 ) {
						// The chosen button always gets the back value and the other two get its
						// opposite. With back true, Button3_1 gets true and Button3_2 and
						// Button3_3 get false.
						if(back){
							colorsButtonSet.setBackgrC(true,Button3_1);
							colorsButtonSet.setBackgrC(false,Button3_2);
							colorsButtonSet.setBackgrC(false,Button3_3);
						}
						else{
							colorsButtonSet.setBackgrC(false,Button3_1);
							colorsButtonSet.setBackgrC(true,Button3_2);
							colorsButtonSet.setBackgrC(true,Button3_3);
						}
						counterLine2 = true;
						Button3_1.setText("✓ 1");
						Button3_1.setEnabled(false);
						Button3_2.setEnabled(false);
						Button3_3.setEnabled(false);

						textView6.setText(R.string.Level_16_3_2_1); 
						textView6.setVisibility(View.VISIBLE);
						
						textView7.setText(R.string.Level_16_3_3); 
						textView7.setVisibility(View.VISIBLE);
						
						textView8.setText(R.string.Level_16_end); 
						textView8.setVisibility(View.VISIBLE);
						
						// All three flags are read before this branch writes its own. The toast
						// check below therefore sees the state as it was before this click.
						boolean passing_eat_1 = pref.getBoolean("passing_eat_1", false);
	                	boolean passing_eat_2 = pref.getBoolean("passing_eat_2", false);
						boolean passing_eat_3 = pref.getBoolean("passing_eat_3", false);

   	        			if(!pref.getBoolean("end4",false)){
   	        				editor1.putBoolean("end4", true);
   	        				editor1.apply();
   	        			}
						
						// Runs only the first time this option is ever picked. For example, stored
						// flags 1 = false, 2 = true, 3 = true mark flag 1 and fire the toast. If
						// flag 1 was already true, nothing is written or shown, so replays never
						// repeat the toast.
						if(!passing_eat_1){
							editor1.putBoolean("passing_eat_1", true);
	        				editor1.apply();
	        				
	        				if (passing_eat_2 && passing_eat_3){
	        				
	        				Toast toast = Toast.makeText(getApplicationContext(),
                            		R.string.passing_open_2, Toast.LENGTH_LONG);
								toast .setGravity(Gravity.BOTTOM, 0, 0);
								toast.show();
							// Vibrates for 500 milliseconds alongside the passing_open_2 toast
							// shown at the bottom of the screen.
							Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        			        vibrator.vibrate(500);
	        				}
						}
	        			// Both exits are shown only after the second-row choice, so this path
	        			// always goes through two rounds.
	        			ButtonTitle.setVisibility(View.VISIBLE);
						ButtonNext.setVisibility(View.VISIBLE); //кнопка
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});

		// Second-row option 2 mirrors option 1: the chosen button gets back, the other two get its
		// opposite, and it owns the "passing_eat_2" flag.
		Button3_2.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View view) {

				try {
					if (!counterLine2) {
						if(back){
							colorsButtonSet.setBackgrC(false,Button3_1);
							colorsButtonSet.setBackgrC(false,Button3_3);
							colorsButtonSet.setBackgrC(true,Button3_2);
						}
						else{
							colorsButtonSet.setBackgrC(true,Button3_1);
							colorsButtonSet.setBackgrC(true,Button3_3);
							colorsButtonSet.setBackgrC(false,Button3_2);
						}
						counterLine2 = true;
						Button3_2.setText("✓ 2");
						Button3_1.setEnabled(false);
						Button3_2.setEnabled(false);
						Button3_3.setEnabled(false);

						textView6.setText(R.string.Level_16_3_2_2);
						textView6.setVisibility(View.VISIBLE);
						
						textView7.setText(R.string.Level_16_3_3); 
						textView7.setVisibility(View.VISIBLE);
						
						textView8.setText(R.string.Level_16_end); 
						textView8.setVisibility(View.VISIBLE);
						
						   	        			// Here "end4" is written before the flags are read.
						   	        			// The order has no effect because the keys differ
						   	        			// and the reads use only the passing_eat keys.
						   	        			if(!pref.getBoolean("end4",false)){editor1.putBoolean("end4", true);
						   	        			editor1.apply();}
						 						
						 						boolean passing_eat_1 = pref.getBoolean("passing_eat_1", false);
						                    	boolean passing_eat_2 = pref.getBoolean("passing_eat_2", false);
						 						boolean passing_eat_3 = pref.getBoolean("passing_eat_3", false);

						   	        			
						// The toast fires only when flags 1 and 3 were already set, so whichever
						// of the three options is picked last triggers it.
						if(!passing_eat_2){
							editor1.putBoolean("passing_eat_2", true);
	        				editor1.apply();
	        				
	        				if (passing_eat_1 && passing_eat_3){
	        				
	        				Toast toast = Toast.makeText(getApplicationContext(),
                            		R.string.passing_open_2, Toast.LENGTH_LONG);
								toast .setGravity(Gravity.BOTTOM, 0, 0);
								
								toast.show();
								
					Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        			vibrator.vibrate(500);
	        				}
						}

						   						ButtonTitle.setVisibility(View.VISIBLE);
						ButtonNext.setVisibility(View.VISIBLE); //кнопка
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});

		// Second-row option 3 owns the "passing_eat_3" flag; otherwise it behaves like the other
		// two second-row buttons.
		Button3_3.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View view) {

				try {
					if (!counterLine2) {
						if(back){
							colorsButtonSet.setBackgrC(false,Button3_1);
							colorsButtonSet.setBackgrC(false,Button3_2);
							colorsButtonSet.setBackgrC(true,Button3_3);
						}
						else{
							colorsButtonSet.setBackgrC(true,Button3_1);
							colorsButtonSet.setBackgrC(true,Button3_2);
							colorsButtonSet.setBackgrC(false,Button3_3);
						}
						counterLine2 = true;
						Button3_3.setText("✓ 3");
						Button3_1.setEnabled(false);
						Button3_2.setEnabled(false);
						Button3_3.setEnabled(false);

						textView6.setText(R.string.Level_16_3_2_3);
						textView6.setVisibility(View.VISIBLE);
						
						textView7.setText(R.string.Level_16_3_3); 
						textView7.setVisibility(View.VISIBLE);
						
						textView8.setText(R.string.Level_16_end); 
						textView8.setVisibility(View.VISIBLE);
						
						boolean passing_eat_1 = pref.getBoolean("passing_eat_1", false);
	                	boolean passing_eat_2 = pref.getBoolean("passing_eat_2", false);
						boolean passing_eat_3 = pref.getBoolean("passing_eat_3", false);


		   	        			if(!pref.getBoolean("end4",false)){editor1.putBoolean("end4", true);
		   	        			editor1.apply();}
						
						// Same first-time check as in the other two listeners. Choosing the same
						// option again on a later visit leaves the stored flags unchanged.
						if(!passing_eat_3){
							editor1.putBoolean("passing_eat_3", true);
	        				editor1.apply();
	        				
	        				if (passing_eat_1 && passing_eat_2){
	        				
	        				Toast toast = Toast.makeText(getApplicationContext(),
                            		R.string.passing_open_2, Toast.LENGTH_LONG);
								toast .setGravity(Gravity.BOTTOM, 0, 0); 
								toast.show();
								
								Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        			        vibrator.vibrate(500);
	        				}
						}
						ButtonTitle.setVisibility(View.VISIBLE);
						ButtonNext.setVisibility(View.VISIBLE); //кнопка
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});

		// Leaves for the Title screen; Part_film is reached through ButtonNext below.
		ButtonTitle.setOnClickListener(new View.OnClickListener() {



			// нажатие на кнопку
			@Override
			public void onClick(View view) {
				try {
					colorsButtonSet.setBackgrC(back,ButtonTitle);
					
					
					// Cleared before startActivity so the onPause that follows hands false to
					// Music.onPause.
					stopService=false;
					Intent i = new Intent(Level_bonus.this,
							Title.class);
					startActivity(i);
					
					// finish() removes this level from the back stack, and the override after it
					// applies the enter/exit animations to this switch.
					finish();
					overridePendingTransition(R.anim.enter, R.anim.exit);
					 
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

		// Leads to Part_film with the same animation and stopService handling as ButtonTitle.
		ButtonNext.setOnClickListener(new View.OnClickListener() {

			
			
			// нажатие на кнопку
			@Override
			public void onClick(View view) {
				try {
					colorsButtonSet.setBackgrC(back,ButtonNext);	
					stopService=false;
					Intent i = new Intent(Level_bonus.this, Part_film.class);
					startActivity(i);
					
					finish();
					overridePendingTransition(R.anim.enter, R.anim.exit);
									} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});

	}
	
	/**
	 * Back goes to MainActivity with the left/right animation pair instead of calling
	 * super.onBackPressed.
	 */
	@Override
    public void onBackPressed() {
        try{
        	stopService=false;
       	 	startActivity(new Intent(this, MainActivity.class));
       	    finish();
       	 	overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

        }catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the try block throws, so the back press still closes this screen.
        finish();
    }
	
	@Override
	protected void onResume() {
	super.onResume();
	// Runs after super.onResume on every return to the foreground, including the first start.
	Music.onResume();
	AdsHelper.showExitDialogIfOffline(this);
	}
	
	@Override
	protected void onPause() {
		// Called before super.onPause with the current stopService value, which is false only
		// after one of the three navigation paths ran.
		Music.onPause(stopService);
		super.onPause();
	}
}
