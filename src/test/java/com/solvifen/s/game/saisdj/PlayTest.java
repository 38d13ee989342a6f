/*
 * Plays level 1 through pause, resume, a full pass and the achievements, and checks that the
 * unlock reached storage. It then runs infinite mode until an NPC gets past and the level fails.
 * kill drives play by touching every NPC in view, and counts kills from the gold gained, because
 * each kill pays one gold.
 */
package com.solvifen.s.game.saisdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.xixi.shougame.action.Imp.Map;
import com.xixi.shougame.action.Imp.ShopBuy;
import com.xixi.shougame.gamesave.GameData;
import com.xixi.shougame.gamestate.ChengJiu;
import com.xixi.shougame.gamestate.FailGame;
import com.xixi.shougame.gamestate.Loading;
import com.xixi.shougame.gamestate.MenuOn;
import com.xixi.shougame.gamestate.XuanGuan;
import com.xixi.shougame.tools.PoolActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level select, play, pause, the pass screen with its achievements, then infinite mode and a fail. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private final Game game = new Game().toMenu();

	@Test
	public void levelsPassAndFail() {
		levelSelect();
		pause();
		// Level 1 has 20 NPCs, so asking for 99 stops at the pass with 20 killed.
		assertEquals(20, kill(99));
		assertTrue(SnakeView.isOnpass);
		// Passing level index 0 sets the unlocked count to max(1, 0 + 2) = 2.
		assertEquals(2, XuanGuan.data[0]);
		assertEquals(2, GameData.readData(game.activity)[0]);
		achievements();
		game.tap(2, 4);
		assertTrue(ShopBuy.isOk);
		game.back();
		game.back();
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
		// Leaving the pass screen refills the count for the next level.
		assertEquals(20, Map.npcCount);

		// Infinite: the NPCs keep coming past 20 and the level never passes; one that gets by fails it.
		game.tap(1, 3);
		game.tap(1, 4);
		Game.waitFor(() -> MyGameCanvas.gameState == GameState.GS_PLAY);
		game.touch(0, 0);
		assertEquals(25, kill(25));
		// Once kill stops touching, NPCs walk off the left edge and the level fails.
		Game.waitFor(() -> SnakeView.playState == 5);
		assertTrue(SnakeView.isOnFail);
		game.frame();
		game.back();
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
		assertEquals(20, Map.npcCount);
		// Leaving the fail screen frees its bitmap.
		assertNull(FailGame.bit);
	}

	private void levelSelect() {
		game.tap(1, 3);
		assertEquals(1, MenuOn.MenuPlan);
		assertFalse(game.bannerShown());
		// Cell (1,2) is level 2, still locked with one level open, so nothing loads.
		game.tap(1, 2);
		assertFalse(XuanGuan.isLoadingNPC);
		game.back();
		assertEquals(0, MenuOn.MenuPlan);
		assertTrue(game.bannerShown());
		game.tap(1, 3);
		game.tap(0, 2);
		// Level 1 is open, and loading may already be finished when this runs.
		assertTrue(XuanGuan.isLoadingNPC || MyGameCanvas.gameState == GameState.GS_PLAY);
		// Back while the level loads leaves the level select open.
		game.back();
		assertEquals(1, MenuOn.MenuPlan);
		Game.waitFor(() -> MyGameCanvas.gameState == GameState.GS_PLAY);
		assertEquals(20, MyGameCanvas.sv.rows.size());
		assertEquals(0, XuanGuan.dataCount);
		assertTrue(Loading.isOver);
		// The first touch starts the level.
		game.touch(0, 0);
		assertFalse(Loading.isOver);
	}

	private void pause() {
		game.back();
		assertEquals(3, SnakeView.playState);
		assertFalse(PoolActivity.music.isPlaying());
		game.back();
		assertEquals(0, SnakeView.playState);
		// Pausing the activity pauses the game and the music, as back does, and a touch resumes.
		game.controller.pause().resume();
		assertEquals(3, SnakeView.playState);
		assertFalse(PoolActivity.music.isPlaying());
		game.touch(0, 0);
		assertEquals(0, SnakeView.playState);
	}

	/** Touches NPCs until the level ends or n are killed; returns how many were. */
	private int kill(int n) {
		int gold = XuanGuan.data[1];
		int killed = 0;
		// Stops as soon as the level is passed or failed.
		while (killed < n && SnakeView.playState == 0) {
			// The iterator is a snapshot, but the rectangles are shared, so each touch aims at the
			// NPC's place as read just before it.
			for (Rect r : MyGameCanvas.sv.npcs) {
				game.touch(r.centerX(), r.centerY());
			}
			killed = XuanGuan.data[1] - gold;
			// The condition is already true, so this only idles the main looper once between
			// sweeps.
			Game.waitFor(() -> true);
		}
		return killed;
	}

	private void achievements() {
		game.tap(1, 4);
		assertTrue(ChengJiu.isOk);
		HashMap<String, Integer> colours = new HashMap<String, Integer>();
		// A Canvas that records each text's colour, keyed by the text, and draws nothing.
		game.canvas.paint(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				colours.put(text, paint.getColor());
			}
		});
		// After level 1, only the first goal is met and no bomb is owned.
		assertEquals(Color.GREEN, (int) colours.get("First level passed"));
		assertEquals(Color.GRAY, (int) colours.get("Every level passed"));
		assertEquals(Color.GRAY, (int) colours.get("A bomb bought"));
		game.back();
		// Back must close the achievements and clear the loaded flag.
		assertFalse(ChengJiu.isOk || ChengJiu.isRelease);
	}
}
