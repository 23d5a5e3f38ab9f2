/*
 * Lets the user choose one of three levels: on create it checks the radio button matching the
 * static SetGlobal.setLevel, and when the update button is clicked it writes the checked button's
 * level back to that field, plays a sound and closes the screen.
 */
package com.garvafen.neetbiology;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

public class SetLevelActivity extends Activity implements View.OnClickListener{
	RadioButton rdbLevelOne;
	RadioButton rdbLevelTwo;
	RadioButton rdbLevelThree;
	MediaPlayer comeIn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.setlevel);
		Button updateButton = findViewById(R.id.id_btn_UpdateLevel);
		updateButton.setOnClickListener(this);
		
		rdbLevelOne = findViewById(R.id.id_rbtn_setLevelEasy);
		rdbLevelTwo = findViewById(R.id.id_rbtn_setLevelMedium);
		rdbLevelThree = findViewById(R.id.id_rbtn_setLevelHard);
		// If setLevel equals none of the three constants, all buttons start unchecked.
		if(SetGlobal.setLevel == SetGlobal.levelOne)
		{
			rdbLevelOne.setChecked(true);
		}
		else if(SetGlobal.setLevel == SetGlobal.levelTwo)
		{
			rdbLevelTwo.setChecked(true);
		}
		else if(SetGlobal.setLevel == SetGlobal.levelThree)
		{
			rdbLevelThree.setChecked(true);
		}
	}
	@Override
	public void onClick(View v) {
		// With no button checked, setLevel keeps its old value.
		if(rdbLevelOne.isChecked())
		{
			
			SetGlobal.setLevel = SetGlobal.levelOne;
		}
		else if(rdbLevelTwo.isChecked())
		{
			
			SetGlobal.setLevel = SetGlobal.levelTwo;
		}
		else if(rdbLevelThree.isChecked())
		{
			
			SetGlobal.setLevel = SetGlobal.levelThree;
		}
		comeIn = MediaPlayer.create(SetLevelActivity.this, R.raw.wizard_says_come_in);
		// Releases the player once the clip ends, since finish() follows at once and nothing else
		// here releases it.
		comeIn.setOnCompletionListener(MediaPlayer::release);
		comeIn.start();
		finish();
	}
	@Override  
	public void onBackPressed() {
	    super.onBackPressed();
	    
	}
}
