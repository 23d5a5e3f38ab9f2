/*
 * Tests the end screen both at the end of a full game and when opened directly with a preset
 * score. openWithScore launches the activity without an intent, so there the score reaches it only
 * through the static SetGlobal.scoreCount written just before. Each button test then checks the
 * sound it plays and whether the screen finishes or starts another.
 */
package com.garvafen.neetbiology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GameEndActivityTest extends AppTest {

	private static GameEndActivity openWithScore(int right) {
		SetGlobal.scoreCount = right;
		return Robolectric.setupActivity(GameEndActivity.class);
	}

	@Test
	public void theLastAnswerOpensTheEndScreenWithTheScore() throws InterruptedException {
		GetGameActivity game = Robolectric.setupActivity(GetGameActivity.class);
		// One question per step of the level: questions 1 to 7 are answered right and the rest
		// wrong, so the expected 7/10 and 70% assume ten questions.
		for (int question = 1; question <= SetGlobal.setLevel; question++) {
			// Waits before each tick, question 1 included, so the answer is given to the question
			// that is actually on screen.
			waitForQuestion(game, question);
			tick(game, question <= 7);
			game.findViewById(R.id.id_btn_nextBtn).performClick();
		}
		assertTrue(game.isFinishing());
		// The game's started intent is replayed into a fresh GameEndActivity, so anything it
		// carries reaches the end screen just as it would on a device.
		Intent end = assertStarted(GameEndActivity.class, game);
		GameEndActivity screen = Robolectric.buildActivity(GameEndActivity.class, end).setup().get();
		assertEquals("Total Marks : 7/10\n You have: 70%",
				((TextView) screen.findViewById(R.id.id_tv_totalScore)).getText().toString());
		assertPlays(R.raw.small_exterior_crowd_applause_with_cheering, screen.crowdCheer);
	}

	@Test
	public void restartOpensTheMenuAndCloses() {
		GameEndActivity screen = openWithScore(7);
		screen.findViewById(R.id.id_btn_restart).performClick();
		// Restart must do three things: play its sound, start MainActivity and finish this screen.
		assertPlays(R.raw.wizard_says_one_must_try, screen.oneMoreTry);
		assertStarted(MainActivity.class, screen);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void shareScoreSendsThePercentageAsPlainText() {
		GameEndActivity screen = openWithScore(7);
		screen.findViewById(R.id.id_btn_shareScore).performClick();
		assertPlays(R.raw.children_cheer, screen.childrenCheer);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT; a score of 7 must appear as 70
		// in the shared text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// Only the start of the text is fixed, so any words after the percentage may change
		// freely.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("I had scored 70 %"));
		assertEquals("Quiz Marks", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void exitPlaysItsSoundAndCloses() {
		GameEndActivity screen = openWithScore(7);
		screen.findViewById(R.id.id_btn_exitEnd).performClick();
		// Exit is checked for its sound and for finishing only; no started activity is asserted.
		assertPlays(R.raw.ooo, screen.exit);
		assertTrue(screen.isFinishing());
	}
}
