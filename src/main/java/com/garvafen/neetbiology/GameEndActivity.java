/*
 * Shows the result of a finished game. onCreate starts an applause clip, wires three buttons to
 * onClick and turns the static SetGlobal.scoreCount and SetGlobal.setLevel left by GetGameActivity
 * into an integer percentage. The applause pauses in onPause, starts again in onResume and is
 * released in onDestroy. Restart reopens MainActivity and exit just closes this screen, each after
 * starting a short clip; share writes SetGlobal.shareText and sends it through a chooser.
 */
package com.garvafen.neetbiology;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class GameEndActivity extends Activity implements
		View.OnClickListener {

	private static String APPLICATION_ID = "YOUR_APPLICATION_ID";
	/**
	 * Set in onCreate and read by getShareText, so the shared figure matches the one shown on
	 * screen.
	 */
	int percentage;
	MediaPlayer crowdCheer;
	MediaPlayer childrenCheer;
	MediaPlayer oneMoreTry;
	MediaPlayer exit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.gameend);

			crowdCheer = MediaPlayer.create(this,
					R.raw.small_exterior_crowd_applause_with_cheering);
			crowdCheer.setVolume(150f, 150f);
			crowdCheer.start();

			Button ButtonRestart = findViewById(R.id.id_btn_restart);
			ButtonRestart.setOnClickListener(this);
			Button ButtonExit = findViewById(R.id.id_btn_exitEnd);
			ButtonExit.setOnClickListener(this);
			Button ButtonShareScore = findViewById(R.id.id_btn_shareScore);
			ButtonShareScore.setOnClickListener(this);
			// Integer division truncates: 7 of 10 gives 700/10 = 70, but 2 of 30 gives 200/30 = 6;
			// a setLevel of 0 throws ArithmeticException, which the catch below only prints,
			// leaving the score text unset.
			percentage = (SetGlobal.scoreCount * 100)
					/ SetGlobal.setLevel;

			TextView tv = findViewById(R.id.id_tv_totalScore);
			tv.setText("Total Marks : " + SetGlobal.scoreCount + "/"
					+ SetGlobal.setLevel + "\n You have: "
					+ percentage + "%");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		crowdCheer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once the applause has finished, start() replays it from the beginning.
		crowdCheer.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		crowdCheer.release();
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.id_btn_restart:
			// Restart or New Game
			oneMoreTry = MediaPlayer.create(GameEndActivity.this,
					R.raw.wizard_says_one_must_try);
			// Each click clip gets its own player that releases itself when playback ends.
			oneMoreTry.setOnCompletionListener(MediaPlayer::release);
			oneMoreTry.start();

			Intent i = new Intent(GameEndActivity.this,
					MainActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.id_btn_shareScore:

			childrenCheer = MediaPlayer.create(GameEndActivity.this,
					R.raw.children_cheer);
			childrenCheer.setOnCompletionListener(MediaPlayer::release);
			childrenCheer.start();

			// Must run first, because the EXTRA_TEXT below reads the SetGlobal.shareText it
			// writes.
			getShareText();
			// Share score with others

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, SetGlobal.shareText);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
					SetGlobal.shareSubject);
			startActivity(Intent.createChooser(sharingIntent, "Share using"));
			break;
		case R.id.id_btn_exitEnd:
			// Exit From Quiz
			exit = MediaPlayer.create(GameEndActivity.this, R.raw.ooo);
			exit.setOnCompletionListener(MediaPlayer::release);
			exit.start();

			finish();
			break;
		default:
			break;
		}
	}

	public void getShareText() {
		SetGlobal.shareText = "I had scored "
				+ String.valueOf(percentage)
				+ " % in a biological game \"NEET BIOLOGY QUIZ\". Download and update your biology knowledge from  https://play.google.com/store/apps/details?id=com.garvafen.neetbiology";
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
