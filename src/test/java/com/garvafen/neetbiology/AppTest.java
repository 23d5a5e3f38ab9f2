/*
 * Shared base for the Robolectric screen tests. Its @Before step runs before each subclass's own
 * setup: it gives the shadow MediaPlayer a media length and puts the level back to levelOne. The
 * static helpers check a player's source and state, and read the next activity started. They also
 * drive GetGameActivity's four radio buttons by matching their text against
 * SetQuestions.correctAnswer. waitForQuestion polls in real time and idles the main looper after
 * each sleep, so work posted to the main thread can run.
 */
package com.garvafen.neetbiology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.RadioButton;

import com.lorlenix.quizqueen.SetQuestions;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Sets up Robolectric, the app's host here, and holds what the screens' tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void setUpHost() {
		// The host's part: Robolectric's MediaPlayer plays nothing until it is told what it can play.
		// Sounds last an hour here, since its default one-second sound never ends once it loops.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		// SetGlobal.setLevel is static, so it outlives a single test; other tests set levelTwo or
		// 15, and resetting it here keeps those values from leaking into the next test.
		SetGlobal.setLevel = SetGlobal.levelOne;
	}

	/**
	 * Passes only if the player exists, was created from the given raw resource as its shadow
	 * records it, and is playing now.
	 */
	static void assertPlays(int rawId, MediaPlayer player) {
		assertNotNull(player);
		assertEquals(rawId, shadowOf(player).getSourceResId());
		assertTrue(player.isPlaying());
	}

	/**
	 * Pops the next started activity off the shadow's queue, so two calls read two different
	 * starts; if nothing was started, the null intent fails with a NullPointerException rather
	 * than an assertion message.
	 */
	static Intent assertStarted(Class<?> screen, Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static RadioButton[] options(GetGameActivity game) {
		return new RadioButton[] { game.rdbOne, game.rdbTwo, game.rdbThree, game.rdbFour };
	}

	/** Ticks the right answer of the question on screen, or a wrong one, as a player taps it. */
	static RadioButton tick(GetGameActivity game, boolean right) {
		for (RadioButton option : options(game)) {
			// Comparing the equality result with right picks the first button holding the correct
			// answer when right is true, and the first that does not when it is false.
			if (option.getText().toString().equals(SetQuestions.correctAnswer) == right) {
				option.performClick();
				return option;
			}
		}
		// Reached when no button fits, for example a wrong answer asked for while all four texts
		// equal the correct one.
		throw new AssertionError("no such answer");
	}

	/** The next question comes from a java.util.Timer 1.3 s later: wait for it in real time. */
	static void waitForQuestion(GetGameActivity game, int number) throws InterruptedException {
		String count = String.valueOf(number);
		// Checks every 50 ms for at most 5000 ms, about 100 checks, and stops early once the
		// counter shows the number.
		for (int waited = 0; waited < 5000 && !count.equals(game.tvQuestionCount.getText().toString());
				waited += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// On timeout the loop just ends, so this line reports the count actually shown.
		assertEquals(count, game.tvQuestionCount.getText().toString());
	}
}
