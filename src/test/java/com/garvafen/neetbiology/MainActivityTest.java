/*
 * Tests the main menu opened as a launcher would open it. The launch intent is fetched from the
 * package manager, so if MainActivity is no longer the launch target, every test fails in setup.
 */
package com.garvafen.neetbiology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTest {

	private MainActivity menu;

	@Before
	public void openAsLauncher() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.garvafen.neetbiology");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	@Test
	public void welcomePlaysOneSecondAfterOpening() {
		// 900 ms and then 100 ms more bracket the one-second delay: the welcome player must still
		// be null before it and playing right at 1000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertNull(menu.welcome);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertPlays(R.raw.wizard_says_welcome, menu.welcome);
	}

	@Test
	public void startGameOpensTheGameAndClosesTheMenu() {
		menu.findViewById(R.id.id_btn_startGame).performClick();
		assertStarted(GetGameActivity.class, menu);
		// Start Game must both open the game and finish the menu.
		assertTrue(menu.isFinishing());
	}

	@Test
	public void exitPlaysItsSoundAndClosesTheMenu() {
		menu.findViewById(R.id.id_btn_exit).performClick();
		assertPlays(R.raw.people_laughing, menu.exit);
		assertTrue(menu.isFinishing());
		// Finishing is requested, but the test never drives the lifecycle past that, so the menu
		// is not yet destroyed.
		assertFalse(menu.isDestroyed());
	}
}
