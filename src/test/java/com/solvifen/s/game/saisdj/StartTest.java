/*
 * Starts the game once under Robolectric and follows it from the disclaimer and intro dialog,
 * through the logo, to the main menu, then through pause and stop. Along the way it checks the
 * dialogs, the music, the analytics session count and the banner view that the stubs record. Three
 * further starts check how the language flag is chosen.
 */
package com.solvifen.s.game.saisdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;
import com.xixi.shougame.gamesave.DataSaveBase;
import com.xixi.shougame.gamestate.PianTou;
import com.xixi.shougame.tools.PoolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: the README's command that starts the game in its host. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsThroughTheIntroToTheMainMenu() {
		Game game = new Game();
		// The latest dialog must differ from PianTou's, so the stubbed ReliefActivity disclaimer
		// is shown as well.
		AlertDialog disclaimer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(disclaimer.isShowing());
		assertNotSame(PianTou.mypDialog, disclaimer);
		assertTrue(PianTou.mypDialog.isShowing());
		assertTrue(PoolActivity.music.isPlaying());
		// FlurryAgent here is the counting stub: one session is open now, and zero must remain
		// after stop.
		assertEquals(1, FlurryAgent.sessions);

		Game.waitFor(() -> MyGameCanvas.gameState == GameState.GS_LOGO);
		for (int i = 0; i < 60; i++) {
			game.frame();
		}
		Game.waitFor(() -> MyGameCanvas.gameState == GameState.GS_MAIN);
		assertFalse(PianTou.mypDialog.isShowing());
		assertNotNull(MyGameCanvas.menuOn);
		assertTrue(game.bannerShown());
		// Child 1 of the content must be the banner stub's view, laid out with POS_RIGHT_TOP's
		// gravity.
		FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) game.content().getChildAt(1).getLayoutParams();
		assertEquals(Gravity.RIGHT | Gravity.TOP, banner.gravity);

		game.controller.pause();
		// After pause no second child is left, so the banner view must be removed from its parent,
		// not only hidden.
		assertNull(game.content().getChildAt(1));
		assertTrue(AdunionIns.GetInstance(game.activity).haveSupportAd());
		game.controller.stop();
		assertEquals(0, FlurryAgent.sessions);

		// The language read at the next starts: a saved choice, else the locale's country.
		RuntimeEnvironment.setQualifiers("zh-rCN");
		new Game();
		assertTrue(GameViewActivity.isCH);
		DataSaveBase.saveDataInt(game.activity, "LG", "lg", 1);
		new Game();
		// A saved lg of 1 overrides the Chinese locale and gives false.
		assertFalse(GameViewActivity.isCH);
		DataSaveBase.saveDataInt(game.activity, "LG", "lg", 0);
		RuntimeEnvironment.setQualifiers("en-rUS");
		new Game();
		// A saved 0 gives true even under en-rUS, so the saved choice wins over the country.
		assertTrue(GameViewActivity.isCH);
	}
}
