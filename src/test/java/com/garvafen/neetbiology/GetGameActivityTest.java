/*
 * Drives one GetGameActivity per test through an ActivityController kept in a field, so tests can
 * pause, resume and destroy it. The countdown and other main-looper work are advanced on
 * Robolectric's fake clock with idleFor. The move to the next question is awaited in real time
 * with waitForQuestion. A toast is identified by the drawable resource of the ImageView with id
 * image in its custom view.
 */
package com.garvafen.neetbiology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.lorlenix.quizqueen.SetQuestions;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class GetGameActivityTest extends AppTest {

	private ActivityController<GetGameActivity> controller;
	private GetGameActivity game;

	@Before
	public void startGame() {
		// setup() takes the activity through create, start and resume, so the first question and
		// its sounds are already in place when each test begins.
		controller = Robolectric.buildActivity(GetGameActivity.class).setup();
		game = controller.get();
	}

	private static void idleFor(int seconds) {
		// Runs every main-looper message due within the span of fake time; idleFor(0) runs only
		// what is due now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private void assertToast(int drawableId) {
		Toast toast = ShadowToast.getLatestToast();
		assertNotNull(toast);
		ImageView image = toast.getView().findViewById(R.id.image);
		// getCreatedFromResId reports the resource the drawable was loaded from, so the check
		// fails if the image was set without a resource id.
		assertEquals(drawableId, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	private void next() {
		game.findViewById(R.id.id_btn_nextBtn).performClick();
	}

	@Test
	public void showsAQuestionFromTheBankWithItsShuffledAnswers() {
		assertNotNull(SetQuestions.sQuestion);
		// The screen must show the same static question text the parser filled in.
		assertEquals(SetQuestions.sQuestion, game.tvQuestion.getText().toString());
		Set<String> shown = new HashSet<>();
		for (RadioButton option : options(game)) {
			shown.add(option.getText().toString());
		}
		// Comparing sets ignores order, so any shuffle of the four answers passes.
		assertEquals(new HashSet<>(Arrays.asList(SetQuestions.sAnswerOne, SetQuestions.sAnswerTwo,
				SetQuestions.sAnswerThree, SetQuestions.correctAnswer)), shown);
		assertEquals("1", game.tvQuestionCount.getText().toString());
		assertEquals("0", game.tvScoreCount.getText().toString());
		// Reads the starting count instead of fixing one, then requires exactly five fewer after 5
		// s; for example, a start of 30 must read 25.
		int seconds = Integer.parseInt(game.tvTimer.getText().toString());
		idleFor(5);
		assertEquals(String.valueOf(seconds - 5), game.tvTimer.getText().toString());
		assertPlays(R.raw.machine_gun_fire, game.machineGun);
		assertPlays(R.raw.kitchen_timer_counts_down, game.background);
		// The looping background relies on the base class's hour-long media, which keeps it
		// playing on the fake clock.
		assertTrue(game.background.isLooping());
	}

	@Test
	public void tickingAnAnswerPaintsItRed() {
		// Red follows the ticked button; the one unticked goes back to white, and an untouched one
		// stays white.
		game.rdbTwo.performClick();
		assertEquals(Color.RED, game.rdbTwo.getCurrentTextColor());
		game.rdbFour.performClick();
		assertEquals(Color.RED, game.rdbFour.getCurrentTextColor());
		assertEquals(Color.WHITE, game.rdbTwo.getCurrentTextColor());
		assertEquals(Color.WHITE, game.rdbOne.getCurrentTextColor());
	}

	@Test
	public void theRightAnswerScoresAndTheNextQuestionFollows() throws InterruptedException {
		String first = SetQuestions.sQuestion;
		// The answer is ticked first because it is scored only when Next is pressed.
		RadioButton right = tick(game, true);
		next();
		assertEquals(1, SetGlobal.scoreCount);
		assertToast(R.drawable.correct);
		assertPlays(R.raw.glass_breaking, game.glassBreak);
		assertEquals(Color.GREEN, right.getCurrentTextColor());
		waitForQuestion(game, 2);
		assertEquals("1", game.tvScoreCount.getText().toString());
		// The second question's text must differ from the first one.
		assertFalse(first.equals(game.tvQuestion.getText().toString()));
	}

	@Test
	public void aWrongAnswerOrNoneGivesNoPoint() throws InterruptedException {
		tick(game, false);
		// Captured before Next, because the static correctAnswer changes once question 2 loads.
		String rightAnswer = SetQuestions.correctAnswer;
		next();
		assertToast(R.drawable.wrong);
		assertPlays(R.raw.wizard_says_no, game.wizardNo);
		// Green must mark exactly the button holding the right answer, whichever one was ticked.
		for (RadioButton option : options(game)) {
			assertEquals(option.getText().toString().equals(rightAnswer),
					option.getCurrentTextColor() == Color.GREEN);
		}
		waitForQuestion(game, 2);
		// Cleared so the next check sees only the toast for the question left unanswered.
		ShadowToast.reset();
		// Pressing Next with nothing ticked must count as a wrong answer.
		next();
		assertToast(R.drawable.wrong);
		waitForQuestion(game, 3);
		assertEquals(0, SetGlobal.scoreCount);
		assertEquals("0", game.tvScoreCount.getText().toString());
	}

	@Test
	public void whenTimeRunsOutTheQuestionIsScored() throws InterruptedException {
		tick(game, true);
		// The test requires the countdown to end within 60 s of fake time and then score the
		// ticked answer as Next would.
		idleFor(60);
		assertEquals(1, SetGlobal.scoreCount);
		assertToast(R.drawable.correct);
		waitForQuestion(game, 2);
	}

	@Test
	public void leavingStopsTheClockAndMusicAndComingBackGoesOn() throws InterruptedException {
		idleFor(10);
		controller.pause();
		// Remaining seconds at the moment of pausing, used below both as the value the timer must
		// show on resume and as the time left to wait.
		int left = game.counter;
		assertFalse(game.background.isPlaying());
		// 100 s pass while paused and no toast may appear, so the countdown must not run in the
		// background.
		idleFor(100);
		assertEquals(0, ShadowToast.shownToastCount());
		controller.resume();
		// Lets the work posted by resume run before the sound and timer are checked.
		idleFor(0);
		assertPlays(R.raw.kitchen_timer_counts_down, game.background);
		assertEquals(String.valueOf(left), game.tvTimer.getText().toString());
		// Idling exactly the remaining seconds must reach the timeout, and with nothing ticked the
		// question counts as wrong.
		idleFor(left);
		assertToast(R.drawable.wrong);
		waitForQuestion(game, 2);
	}

	@Test
	public void aGameClosedBetweenQuestionsGoesNoFurther() throws InterruptedException {
		next();
		// The game is torn down after Next but before the next question arrives.
		controller.pause().stop().destroy();
		// 1.5 s is more than the 1.3 s delay before the next question, so a pending task would
		// already have run; the 61 s of fake time then covers any countdown left.
		Thread.sleep(1500);
		idleFor(61);
		assertEquals("1", game.tvQuestionCount.getText().toString());
		// Only the toast from the one Next press may have been shown.
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
