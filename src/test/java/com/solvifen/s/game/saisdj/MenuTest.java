/*
 * Plays one session through the main menu: it opens and cancels the language panel, picks Chinese,
 * and follows the More and Rate buttons. It then opens the exit panel, slides it in, cancels it,
 * and finally confirms it. Each test instance builds its own game.
 */
package com.solvifen.s.game.saisdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.xixi.shougame.gamesave.DataSaveBase;
import com.xixi.shougame.gamestate.MenuOn;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu's jobs: language, more and rate, then the exit panel and the exit. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private final Game game = new Game().toMenu();
	private final MenuOn menu = MyGameCanvas.menuOn;

	@Test
	public void languageMoreRateAndExit() {
		language();
		// Each link button must start an ACTION_VIEW intent with the given data.
		opens(1, 5, "http://list.apps.example/android?language=en&tag=apps");
		opens(2, 5, "http://play.google.com/store/apps/details?id=com.example.app");
		exit();
	}

	private void language() {
		game.tap(2, 3);
		assertTrue(menu.isDraw);
		assertFalse(game.bannerShown());
		// Back closes the language panel and shows the banner again.
		game.back();
		assertFalse(menu.isDraw);
		assertTrue(game.bannerShown());
		game.tap(2, 3);
		game.tap(1, 4);
		assertTrue(GameViewActivity.isCH);
		// Chinese is stored as 0 under key lg in file LG.
		assertEquals(0, DataSaveBase.readDataInt(game.activity, "LG", "lg"));
		assertFalse(menu.isDraw);
		assertTrue(game.bannerShown());
	}

	private void opens(int col, int row, String address) {
		game.tap(col, row);
		// The start arrives asynchronously, so the test polls for it.
		Game.waitFor(() -> shadowOf(game.activity).peekNextStartedActivity() != null);
		Intent it = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals(address, it.getDataString());
		// The timer that started it leaves no thread behind.
		Game.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("Timer-")));
	}

	private void exit() {
		game.back();
		assertTrue(menu.isDrawCancle);
		assertFalse(game.bannerShown());
		// The panel slides down from above the screen to its place, faster each frame.
		int step = 0;
		// Each frame must move the panel further than the last, except the final step, which is
		// clamped to 0.
		for (int last = menu.slideY; menu.slideY < 0; last = menu.slideY) {
			game.frame();
			assertTrue(menu.slideY - last > step || menu.slideY == 0);
			step = menu.slideY - last;
		}
		// The steps add up to exactly the screen height, so no translation is left.
		assertTrue(menu.slideMatrix.isIdentity());
		game.back();
		assertFalse(menu.isDrawCancle);
		assertTrue(game.bannerShown());
		game.back();
		// Reopens the panel with back and closes it with No, which acts as back.
		game.tap(2, 4);
		assertFalse(menu.isDrawCancle);
		assertTrue(game.bannerShown());

		int[] status = { -1 };
		// Traps System.exit: checkPermission allows everything else, and checkExit records the
		// status and throws so the test JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit");
			}
		});
		try {
			game.back();
			game.tap(1, 4);
			assertEquals(GameState.GS_EXITGAME, MyGameCanvas.gameState);
			// The exit happens on another thread, so the status is polled.
			Game.waitFor(() -> status[0] != -1);
		} finally {
			// Removed in finally so a failure cannot leave exits blocked for later tests.
			System.setSecurityManager(null);
		}
		assertEquals(0, status[0]);
		// Exiting must also release the shared menu images.
		assertNull(MyGameCanvas.mn);
	}
}
