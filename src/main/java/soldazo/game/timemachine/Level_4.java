/*
 * Runs one quiz level of the game: it reads the "Save" preferences to choose a light or dark
 * layout, fills the question texts, and lets the player pick one of three answers once. The picked
 * answer is stored under "lev_select", and on creation a stored answer is replayed through the
 * same click handler so the screen reopens already answered. The photo, history, film, Next and
 * back paths each clear stopService before leaving, so onPause hands Music a false flag for moves
 * inside the game and true otherwise.
 */
package soldazo.game.timemachine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import soldazo.game.timemachine.adsv2.AdsHelper;

public class Level_4 extends LocalizationActivity {

	/**
	 * Set once any answer handler has run; later clicks on the answer buttons, including the
	 * replay through performClick, then do nothing.
	 */
	public boolean counterLine = false;
	/**
	 * Starts true and is cleared just before each navigation out of this screen, so it is true in
	 * onPause only when the screen is left some other way, such as the home key.
	 */
	public boolean stopService = true;

	ColorsButtonSet colorsButtonSet = new ColorsButtonSet();

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().hide();
		}
		// "Save" is the shared store that other screens of the game also read.
		final SharedPreferences preferences  = getSharedPreferences("Save", MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();
		// A missing key counts as true, which selects the normal layout and the white icons; false
		// selects the white layout with the black icons.
		final boolean back = preferences.getBoolean("back", true);
		final boolean polaroid_show = preferences.getBoolean("polaroid_show", false);
		final int history_data = preferences.getInt("history_data", 0);
		// Written at once, so that Go and the albums' back key return to this screen even before
		// it is answered.
		editor.putInt("level", 4);
		editor.putInt("i", 0);
		editor.putInt("data_count",0);
		editor.apply();
		final int lev_select = preferences.getInt("lev_select", 0);
		// The theme flag is captured here and used in every handler below, so a change to "back"
		// while this screen is open has no effect until it is recreated.
		if (back) {
			setContentView(R.layout.level_with_polaroid);
		} else {
			setContentView(R.layout.level_with_polaroid_white);
		}
		// Fades the first image out and the second in.
		if (polaroid_show) {
			ImageView imageView = findViewById(R.id.imageView);
			ImageView imageView2 = findViewById(R.id.imageView2);
			imageView.animate().alpha(0.0f);
			imageView2.animate().alpha(1.0f);
		}
		final TextView Level = findViewById(R.id.textView1);
		final TextView description = findViewById(R.id.textView2);
		final TextView p_count = findViewById(R.id.textView3);
		final TextView description_2_1 = findViewById(R.id.textView4);
		final TextView selected_1 = findViewById(R.id.textView5);
		final TextView selected_2 = findViewById(R.id.textView6);
		final Button ButtonNext = findViewById(R.id.ButtonNext);
		final Button Button_photo = findViewById(R.id.Button_photo);
		final Button Button_history = findViewById(R.id.Button_history);
		final Button Button_film = findViewById(R.id.Button_film);
		// The star appears only above 2: a stored 3 shows it, 2 does not.
		if (history_data > 2) {
			Button_film.setText("★");
		}
		final Button Button2_1 = findViewById(R.id.Button2_1);
		final Button Button2_2 = findViewById(R.id.Button2_2);
		final Button Button2_3 = findViewById(R.id.Button2_3);
		Level.setText(R.string.Lev7);
		description.setText(R.string.Lev7_1);
		p_count.setText(R.string.Lev7_2);
		// The result texts and Next stay hidden until an answer is chosen.
		description_2_1.setVisibility(View.GONE);
		selected_1.setVisibility(View.GONE);
		selected_2.setVisibility(View.GONE);
		ButtonNext.setVisibility(View.INVISIBLE);
		Button2_1.setText(R.string.Button_1);
		Button2_2.setText(R.string.Button_2);
		Button2_3.setText(R.string.Button_3);
		ButtonNext.setText(R.string.Button_Next);
		FrameLayout frameLayout = findViewById(R.id.frameLayout);
		frameLayout.setVisibility(View.GONE);
		Button_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// The icon colour follows the theme: white icons on the normal layout, black
					// on the white one; the history and film handlers repeat this flow with their
					// own icon and target screen.
					if (back) {
						Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_photo, 0, 0, 0);
					} else {
						Button_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_photo, 0, 0, 0);
					}
					colorsButtonSet.setBackgrC(back, Button_photo);
					stopService = false;
					Intent intent = new Intent(Level_4.this, Part_photo.class);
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
			public void onClick(View view) {
				try {
					if (back) {
						Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_calendar, 0, 0, 0);
					} else {
						Button_history.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_calendar, 0, 0, 0);
					}
					colorsButtonSet.setBackgrC(back, Button_history);
					stopService = false;
					Intent intent = new Intent(Level_4.this, Part_history.class);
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
			public void onClick(View view) {
				try {
					if (back) {
						Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_white_film, 0, 0, 0);
					} else {
						Button_film.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_button_black_film, 0, 0, 0);
					}
					colorsButtonSet.setBackgrC(back, Button_film);
					stopService = false;
					Intent intent = new Intent(Level_4.this, Part_film.class);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		Button2_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					if (!counterLine) {
						// The chosen button gets the theme flag and the other two its opposite, so
						// the highlight inverts between layouts; the other two answer handlers use
						// the same pattern for their own button.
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
						ButtonNext.setVisibility(View.VISIBLE);
						description_2_1.setText(R.string.Lev7_3_1);
						description_2_1.setVisibility(View.VISIBLE);
						selected_1.setVisibility(View.VISIBLE);
						selected_1.setText(R.string.Lev7_4);
						selected_2.setVisibility(View.GONE);
						// Saving at once means reopening the level, for example after visiting the
						// photo screen, restores this answer.
						editor.putInt("lev_select", 1);
						editor.apply();
						counterLine = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		Button2_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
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
						Button2_2.setText("✓ 2");
						Button2_1.setEnabled(false);
						Button2_2.setEnabled(false);
						Button2_3.setEnabled(false);
						description_2_1.setText(R.string.Lev7_3_2);
						description_2_1.setVisibility(View.VISIBLE);
						selected_1.setVisibility(View.VISIBLE);
						selected_1.setText(R.string.Lev7_4);
						selected_2.setVisibility(View.GONE);
						ButtonNext.setVisibility(View.VISIBLE);
						editor.putInt("lev_select", 2);
						editor.apply();
						counterLine = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		Button2_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					if (!counterLine) {
						if (back) {
							colorsButtonSet.setBackgrC(false, Button2_1);
							colorsButtonSet.setBackgrC(false,Button2_2);
							colorsButtonSet.setBackgrC(true, Button2_3);
						} else {
							colorsButtonSet.setBackgrC(true,Button2_1);
							colorsButtonSet.setBackgrC(true, Button2_2);
							colorsButtonSet.setBackgrC(false, Button2_3);
						}
						Button2_3.setText("✓ 3");
						Button2_1.setEnabled(false);
						Button2_2.setEnabled(false);
						Button2_3.setEnabled(false);
						description_2_1.setText(R.string.Lev7_3_3);
						description_2_1.setVisibility(View.VISIBLE);
						selected_1.setVisibility(View.VISIBLE);
						selected_1.setText(R.string.Lev7_4);
						selected_2.setVisibility(View.GONE);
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
		// Placed after the three answer listeners are attached, since performClick only calls a
		// listener already set. For example, a stored 2 clicks the second button, showing "✓ 2"
		// and text Lev7_3_2 and writing 2 again; 0 or any other value leaves the level unanswered.
		if (lev_select == 1) {
			Button2_1.performClick();
		} else if (lev_select == 2) {
			Button2_2.performClick();
		} else if (lev_select == 3) {
			Button2_3.performClick();
		}
		// Attached after the replay, which only makes Next visible and does not need its listener.
		ButtonNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					colorsButtonSet.setBackgrC(back, ButtonNext);
					stopService = false;
					// Clearing the answer and the photo flag means the shared keys no longer carry
					// this level's state into the next screen that reads them.
					editor.putInt("lev_select", 0);
					editor.putBoolean("polaroid_show", false);
					editor.apply();
					Intent intent = new Intent(Level_4.this, Select_2.class);
					startActivity(intent);
					finish();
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
			// Cleared first so the pause that follows keeps the music running on the way back to
			// the main screen.
			stopService = false;
			startActivity(new Intent(Level_4.this, MainActivity.class));
			finish();
			overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Closes the screen even when starting the main screen throws.
		finish();
	}


	@Override
	protected void onResume() {
		super.onResume();
		Music.onResume();
		AdsHelper.showExitDialogIfOffline(this);
	}


	@Override
	protected void onPause() {
		// Reads stopService as it stands when the screen pauses, so any code that moves to another
		// activity must clear it before calling startActivity.
		Music.onPause(stopService);
		super.onPause();
	}

}
