/*
 * Start screen with three buttons handled in onClick: start opens GetGameActivity and finishes
 * this screen, level opens SetLevelActivity and keeps this one underneath, exit plays a clip and
 * finishes. A one-second CountDownTimer delays the welcome clip; onDestroy cancels it so the clip
 * does not start after the screen is gone.
 */
package com.garvafen.neetbiology;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

public class MainActivity extends Activity implements
		View.OnClickListener {

	MediaPlayer welcome;
	MediaPlayer spell;
	MediaPlayer exit;
	CountDownTimer wait;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		Button ButtonStart = findViewById(R.id.id_btn_startGame);
		ButtonStart.setOnClickListener(this);
		Button ButtonLevel = findViewById(R.id.id_btn_setLevel);
		ButtonLevel.setOnClickListener(this);
		Button ButtonExit = findViewById(R.id.id_btn_exit);
		ButtonExit.setOnClickListener(this);

		// Play the welcome sound after one second
		wait = new CountDownTimer(1 * 1000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				welcome = MediaPlayer.create(MainActivity.this,
						R.raw.wizard_says_welcome);
				// The player releases itself after playback, so onDestroy only needs to cancel the
				// timer.
				welcome.setOnCompletionListener(MediaPlayer::release);
				welcome.start();
			}
		};
		wait.start();
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.id_btn_startGame:
			// Start The Game
			Intent iStartGame = new Intent(MainActivity.this,
					GetGameActivity.class);
			startActivity(iStartGame);
			// Finishing here keeps the game from returning to this screen; GameEndActivity starts
			// a new one on restart.
			finish();
			break;

		case R.id.id_btn_setLevel:
			// Set level of The Game
			spell = MediaPlayer.create(MainActivity.this,
					R.raw.wizard_says_its_a_spell);
			spell.setOnCompletionListener(MediaPlayer::release);
			spell.start();

			Intent iSetLevel = new Intent(MainActivity.this,
					SetLevelActivity.class);
			startActivity(iSetLevel);
			break;

		case R.id.id_btn_exit:
			// Exit From Quiz
			exit = MediaPlayer
					.create(MainActivity.this, R.raw.people_laughing);
			exit.setOnCompletionListener(MediaPlayer::release);
			exit.start();

			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		wait.cancel();
	}
}
