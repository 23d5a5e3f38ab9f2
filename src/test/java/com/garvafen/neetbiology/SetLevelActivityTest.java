/*
 * Tests the level screen as opened from the menu's Set Level button, so every test also checks the
 * spell sound, that the menu stays open, and that it starts SetLevelActivity. The screen is built
 * from that started intent. SetGlobal.setLevel, set before opening, is the level its radio buttons
 * should show.
 */
package com.garvafen.neetbiology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SetLevelActivityTest extends AppTest {

	/** Presses the menu's Set Level button and opens the screen it asks for. */
	private SetLevelActivity openFromMenu() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		menu.findViewById(R.id.id_btn_setLevel).performClick();
		assertPlays(R.raw.wizard_says_its_a_spell, menu.spell);
		assertFalse(menu.isFinishing());
		Intent intent = assertStarted(SetLevelActivity.class, menu);
		return Robolectric.buildActivity(SetLevelActivity.class, intent).setup().get();
	}

	@Test
	public void opensWithTheCurrentLevelChecked() {
		// Set after the base @Before reset, so the screen opens at levelTwo instead of levelOne.
		SetGlobal.setLevel = SetGlobal.levelTwo;
		SetLevelActivity screen = openFromMenu();
		assertFalse(screen.rdbLevelOne.isChecked());
		assertTrue(screen.rdbLevelTwo.isChecked());
		assertFalse(screen.rdbLevelThree.isChecked());
	}

	@Test
	public void updateSetsTheCheckedLevelPlaysAndCloses() {
		SetLevelActivity screen = openFromMenu();
		// Level one is checked only because the base class reset the level to levelOne before this
		// test.
		assertTrue(screen.rdbLevelOne.isChecked());
		screen.rdbLevelThree.performClick();
		assertFalse(screen.rdbLevelOne.isChecked());
		screen.findViewById(R.id.id_btn_UpdateLevel).performClick();
		// Choosing level three and pressing Update must store 30.
		assertEquals(30, SetGlobal.setLevel);
		assertPlays(R.raw.wizard_says_come_in, screen.comeIn);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aLevelOfNoButtonChecksNoneAndStaysOnUpdate() {
		// 15 is expected to match none of the three buttons; Update must then keep the value and
		// still close.
		SetGlobal.setLevel = 15;
		SetLevelActivity screen = openFromMenu();
		assertFalse(screen.rdbLevelOne.isChecked() || screen.rdbLevelTwo.isChecked()
				|| screen.rdbLevelThree.isChecked());
		screen.findViewById(R.id.id_btn_UpdateLevel).performClick();
		assertEquals(15, SetGlobal.setLevel);
		assertTrue(screen.isFinishing());
	}
}
