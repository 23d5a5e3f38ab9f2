/*
 * Runs one timed quiz game. onCreate resets the shared counters and calls setQuestion, which
 * parses a random unused question from assets/questions.xml through ParseQuiz, shows its four
 * answers in shuffled order and starts a 60-second countdown. Tapping Next or letting the
 * countdown expire calls NextQuestion, which scores the choice in checkAnswer and either shows the
 * next question after 1.3 seconds or, once SetQuestions.parseQuestCount reaches
 * SetGlobal.setLevel, opens GameEndActivity. onPause and onResume tear down and rebuild the
 * looping background sound and the countdown.
 */
package com.garvafen.neetbiology;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlenix.quizqueen.ParseQuiz;
import com.lorlenix.quizqueen.SetQuestions;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xmlpull.v1.XmlPullParserException;

public class GetGameActivity extends Activity implements View.OnClickListener {

	TextView tvQuestion;
	TextView tvQuestionCount;
	TextView tvScoreCount;
	TextView tvTimer;

	RadioGroup rdbGroup;
	RadioButton rdbOne;
	RadioButton rdbTwo;
	RadioButton rdbThree;
	RadioButton rdbFour;

	/**
	 * showToast picks its image by reference comparison with the literals "Correct" and "Wrong",
	 * which holds for these fields because Java interns equal string literals.
	 */
	private String CorrectV = "Correct";
	private String WrongV = "Wrong";

	/**
	 * Every branch of checkAnswer sets this false, so NextQuestion's test on it passes after each
	 * answer.
	 */
	boolean rdbAllUncheck = true;

	// Question numbers, shuffled to pick a random question
	List<Integer> NumberList;

	// XMl
	InputStream is;

	// Timer
	CountDownTimer countDown;
	/**
	 * Seconds left on the current question, lowered once per tick; onResume restarts the countdown
	 * from it.
	 */
	int counter = 60;
	/**
	 * Position, 1 to 4, of the button whose text matches the correct answer; with duplicate texts
	 * the later button wins, as the tests are not chained with else.
	 */
	int correctOption = 1;

	// mp3 Effects
	MediaPlayer glassBreak;
	MediaPlayer wizardNo;
	MediaPlayer background;
	MediaPlayer machineGun;

	boolean timerIsRunning = false;
	/**
	 * False between NextQuestion and the next setQuestion, so Next taps in the 1.3-second pause
	 * cannot advance twice.
	 */
	boolean questionIsSet = false;

	/**
	 * Starts true because onCreate already started the background player, so the onResume that
	 * follows onCreate does not make a second one.
	 */
	boolean musicPlaying = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getgame);

		Button nextButton = findViewById(R.id.id_btn_nextBtn);
		nextButton.setOnClickListener(this);
		
		machineGun = MediaPlayer.create(GetGameActivity.this,R.raw.machine_gun_fire);
		machineGun.setOnCompletionListener(MediaPlayer::release);
		machineGun.start();

		background = MediaPlayer.create(GetGameActivity.this,
				R.raw.kitchen_timer_counts_down);
		background.setLooping(true);
		background.setVolume(200.0f, 200.0f);
		background.start();

		musicPlaying = true;

		tvQuestion = findViewById(R.id.question);
		tvQuestionCount = findViewById(R.id.id_tv_QuestionCount);
		tvScoreCount = findViewById(R.id.id_tv_ScoreCount);
		tvTimer = findViewById(R.id.tvTimer);

		rdbGroup = findViewById(R.id.rdbgrpOption);
		rdbOne = findViewById(R.id.rBtnOne);
		rdbTwo = findViewById(R.id.rBtnTwo);
		rdbThree = findViewById(R.id.rBtnThree);
		rdbFour = findViewById(R.id.rBtnFour);

		// These static counters keep the last game's values, so they are reset before the first
		// question.
		SetQuestions.parseQuestCount = 1;
		SetGlobal.titleQuestCount = 1;
		SetGlobal.scoreCount = 0;

		NumberList = new ArrayList<Integer>();

		// Question numbers 1 to 40, the items of assets/questions.xml, are passed to
		// ParseQuiz.XmlPullApp. Each one is removed once it is used, so no question repeats within a game.
		for (int i = 1; i <= 40; i++) {
			NumberList.add(i);
		}

		setQuestion();

	}

	public void onClick(View v) {
		// Cancelling first stops the countdown's onFinish from calling NextQuestion again for the
		// same question.
		if (questionIsSet) {
			if (timerIsRunning) {
				countDown.cancel();
				timerIsRunning = false;
			}
			NextQuestion();
		}
	}

	public void setQuestion() {
		try {
			rdbAllUncheck = true;
			rdbGroup.clearCheck();

			// Puts a random unused number at index 0; setLevel must not exceed the 40 numbers,
			// since get(0) on an empty list throws.
			Collections.shuffle(NumberList);
			is = getAssets().open("questions.xml");
			try {
				// Fills the static SetQuestions fields read below; a parse error is swallowed,
				// leaving them as the last parse set them.
				ParseQuiz.XmlPullApp(is, NumberList.get(0));
			} catch (XmlPullParserException e) {
			}

			List<String> shuffleAnswer = new ArrayList<String>();
			shuffleAnswer.add(SetQuestions.sAnswerOne);
			shuffleAnswer.add(SetQuestions.sAnswerTwo);
			shuffleAnswer.add(SetQuestions.sAnswerThree);
			// The correct answer goes in last and is shuffled with the others; checkAnswer later
			// finds its button by text.
			shuffleAnswer.add(SetQuestions.correctAnswer);
			Collections.shuffle(shuffleAnswer);

			tvQuestionCount.setText(String.valueOf(SetGlobal.titleQuestCount));
			tvScoreCount.setText(String.valueOf(SetGlobal.scoreCount));
			tvQuestion.setText(SetQuestions.sQuestion);

			rdbOne.setText(shuffleAnswer.get(0));
			rdbTwo.setText(shuffleAnswer.get(1));
			rdbThree.setText(shuffleAnswer.get(2));
			rdbFour.setText(shuffleAnswer.get(3));

			rdbOne.setTextColor(Color.WHITE);
			rdbTwo.setTextColor(Color.WHITE);
			rdbThree.setTextColor(Color.WHITE);
			rdbFour.setTextColor(Color.WHITE);

			questionIsSet = true;
			
			// Set Timer
			counter = 60;

			// Runs 60 000 ms, ticking each second; on expiry NextQuestion scores whatever option
			// is checked at that moment.
			countDown = new CountDownTimer(60 * 1000, 1000) {
				public void onTick(long millisUntilFinished) {
					tvTimer.setText(Long.toString(millisUntilFinished / 1000));
					counter--;
				}

				public void onFinish() {
					NextQuestion();
				}
			};

			countDown.start();
			timerIsRunning = true;
			// remove(0) is the index overload: it drops the number just used, not the value 0.
			NumberList.remove(0);

		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	public void checkAnswer() {

         if(rdbOne.getText().toString().equalsIgnoreCase(SetQuestions.correctAnswer)){
        	 correctOption = 1;
         }
         if(rdbTwo.getText().toString().equalsIgnoreCase(SetQuestions.correctAnswer)){
        	 correctOption = 2;
         }
         if(rdbThree.getText().toString().equalsIgnoreCase(SetQuestions.correctAnswer)){
        	 correctOption = 3;
         }
         if(rdbFour.getText().toString().equalsIgnoreCase(SetQuestions.correctAnswer)){
        	 correctOption = 4;
         }
			
			// The correct option turns green whatever was chosen, so a red pick left beside it
			// shows a wrong answer.
			switch (correctOption) {
			case 1:
				rdbOne.setTextColor(Color.GREEN);
				break;
			case 2:
				rdbTwo.setTextColor(Color.GREEN);
				break;
			case 3:
				rdbThree.setTextColor(Color.GREEN);
				break;
			case 4:
				rdbFour.setTextColor(Color.GREEN);
				break;
			default:
				break;
			}
		
		// Only the checked button is scored; a match adds one to SetGlobal.scoreCount, so right
		// answers on 7 of 10 questions leave it at 7 for GameEndActivity.
		if (rdbOne.isChecked() == true) {
			if (rdbOne.getText().toString()
					.equalsIgnoreCase(SetQuestions.correctAnswer)) {
				SetGlobal.scoreCount++;
				showToast(CorrectV);
				SoundRight();
			} else {

				showToast(WrongV);
				SoundWrong();
			}
			rdbAllUncheck = false;
		}

		else if (rdbTwo.isChecked() == true) {
			if (rdbTwo.getText().toString()
					.equalsIgnoreCase(SetQuestions.correctAnswer)) {
				SetGlobal.scoreCount++;
				showToast(CorrectV);
				SoundRight();
			} else {

				showToast(WrongV);
				SoundWrong();
			}
			rdbAllUncheck = false; 
		}

		else if (rdbThree.isChecked() == true) {
			if (rdbThree.getText().toString()
					.equalsIgnoreCase(SetQuestions.correctAnswer)) {
				SetGlobal.scoreCount++;
				showToast(CorrectV);
				SoundRight();
			} else {

				showToast(WrongV);
				SoundWrong();
			}
			rdbAllUncheck = false;
		}

		else if (rdbFour.isChecked() == true) {
			if (rdbFour.getText().toString()
					.equalsIgnoreCase(SetQuestions.correctAnswer)) {
				SetGlobal.scoreCount++;
				showToast(CorrectV);
				SoundRight();
			} else {

				showToast(WrongV);
				SoundWrong();
			}
			rdbAllUncheck = false;
		} else {
			showToast(WrongV);
			SoundWrong();
			rdbAllUncheck = false;

		}
	}

	public void showToast(String value) {
		// Get the layout inflater
		LayoutInflater inflater = getLayoutInflater();

		View layout = inflater.inflate(R.layout.custom_toast,
				findViewById(R.id.custom_toast_layout_id));

		if (value == "Correct") {
			// Setting the imageView
			ImageView image = layout.findViewById(R.id.image);
			image.setImageResource(R.drawable.correct);
		} else if (value == "Wrong") {
			// Setting the imageView
			ImageView image = layout.findViewById(R.id.image);
			image.setImageResource(R.drawable.wrong);
		}

		// Showing the toast in the center of the screen
		final Toast toast = new Toast(getApplicationContext());

		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

		// A no-argument Handler posts to this thread's Looper, the UI thread here, hiding the
		// toast after 700 ms, before the next question appears at 1300 ms.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				toast.cancel();
			}
		}, 700);

		toast.setView(layout);
		toast.show();
	}

	public void SoundRight() {
		glassBreak = MediaPlayer.create(GetGameActivity.this,
				R.raw.glass_breaking);
		glassBreak.setOnCompletionListener(MediaPlayer::release);
		glassBreak.start();
	}

	public void SoundWrong() {

		wizardNo = MediaPlayer.create(GetGameActivity.this,
				R.raw.wizard_says_no);
		wizardNo.setOnCompletionListener(MediaPlayer::release);
		wizardNo.start();
	}

	public void NextQuestion() {

		questionIsSet = false;
		// parseQuestCount starts at 1 and grows by one per answered question, so with setLevel 10
		// the tenth call lands here, scoring the last answer before GameEndActivity reads
		// scoreCount.
		if (SetGlobal.setLevel == SetQuestions.parseQuestCount) {
			checkAnswer();
			Intent i = new Intent(GetGameActivity.this,
					GameEndActivity.class);
			startActivity(i);
			finish();
		} else {
			checkAnswer();
			if (rdbAllUncheck == false) {
				SetQuestions.parseQuestCount += 1;
				SetGlobal.titleQuestCount += 1;

				// java.util.Timer fires on its own thread, so setQuestion, which touches views, is
				// passed to the UI thread; t.cancel then ends that timer thread.
				Timer t = new Timer();
				t.schedule(new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							public void run() {
								// A game closed during the pause gets no next question.
								if (!isDestroyed()) {
									setQuestion();
								}
								t.cancel();
							}
						});
					}
				}, 1300);
			}
		}
	}

	public void onRadioButtonClicked(View v) {

		switch (v.getId()) {
		case R.id.rBtnOne:
			rdbOne.setTextColor(Color.RED);
			rdbTwo.setTextColor(Color.WHITE);
			rdbThree.setTextColor(Color.WHITE);
			rdbFour.setTextColor(Color.WHITE);
			break;

		case R.id.rBtnTwo:
			rdbOne.setTextColor(Color.WHITE);
			rdbTwo.setTextColor(Color.RED);
			rdbThree.setTextColor(Color.WHITE);
			rdbFour.setTextColor(Color.WHITE);
			break;

		case R.id.rBtnThree:
			rdbOne.setTextColor(Color.WHITE);
			rdbTwo.setTextColor(Color.WHITE);
			rdbThree.setTextColor(Color.RED);
			rdbFour.setTextColor(Color.WHITE);
			break;

		case R.id.rBtnFour:
			rdbOne.setTextColor(Color.WHITE);
			rdbTwo.setTextColor(Color.WHITE);
			rdbThree.setTextColor(Color.WHITE);
			rdbFour.setTextColor(Color.RED);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A released MediaPlayer cannot be started again, so onResume creates a new one when
		// musicPlaying is false.
		background.release();
		musicPlaying = false;
		// counter keeps the seconds left, which onResume continues from.
		countDown.cancel();
		timerIsRunning = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a pending onFinish from calling NextQuestion after this activity is gone.
		if (timerIsRunning) {
			countDown.cancel();
		}
		timerIsRunning = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// timerIsRunning and questionIsSet are both true right after onCreate, so this first
		// onResume starts no second countdown.
		if (musicPlaying == false) {

			background = MediaPlayer.create(GetGameActivity.this,
					R.raw.kitchen_timer_counts_down);
			background.setLooping(true);
			background.setVolume(200.0f, 200.0f);
			background.start();

		}
		// Between questions no countdown is restarted: setQuestion starts the next one.
		if (!timerIsRunning && questionIsSet) {
		// Continue the countdown with the seconds left
		countDown = new CountDownTimer(counter * 1000, 1000) {
			public void onTick(long millisUntilFinished) {
				tvTimer.setText(Long.toString(millisUntilFinished / 1000));
				counter--;
			}

			public void onFinish() {
				NextQuestion();
		
			}
		};
		// Example: after 25 ticks counter is 35, so the rebuilt timer runs 35 000 ms.
		countDown.start();
		timerIsRunning = true;
		}

	}

}
