/*
 * Seeds the progress with 15 gold, buys a bomb in the level select's shop, and checks that a
 * second buy fails for lack of gold and that the result is saved. It then spends the bomb in level
 * 1, and opens and closes the shop from the play screen.
 */
package com.solvifen.s.game.saisdj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xixi.shougame.action.Imp.ShopBuy;
import com.xixi.shougame.gamesave.GameData;
import com.xixi.shougame.gamestate.XuanGuan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop from the level select and the play screen, and the bomb. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	@Test
	public void buysAndSpendsABomb() {
		// Saved before the activity is built, so the game starts with this progress.
		GameData.writeData(RuntimeEnvironment.getApplication(), new int[] { 1, 15, 0 });
		Game game = new Game().toMenu();
		game.tap(1, 3);
		game.tap(2, 4);
		assertTrue(ShopBuy.isOk);
		assertFalse(MyGameCanvas.ismove);
		// A buy followed at once by back must leave nothing pending, the gold unchanged and the
		// shop still open.
		game.tap(1, 3);
		game.back();
		assertEquals(-1, ShopBuy.buyType);
		assertTrue(ShopBuy.isOk);
		assertEquals(15, XuanGuan.data[1]);
		for (int i = 0; i < 2; i++) {
			// The second purchase lacks gold and changes nothing.
			game.tap(1, 3);
			Game.waitFor(() -> ShopBuy.buyType == -1);
			// Both rounds end at 5 gold and 1 bomb: 15 - 10 the first time, then 5 < 10 stops the
			// second.
			assertArrayEquals(new int[] { 1, 5, 1 }, XuanGuan.data);
		}
		game.back();
		assertFalse(ShopBuy.isOk);
		assertTrue(MyGameCanvas.ismove);
		// The purchase reached storage.
		assertArrayEquals(new int[] { 1, 5, 1 }, GameData.readData(game.activity));

		game.tap(0, 2);
		Game.waitFor(() -> MyGameCanvas.gameState == GameState.GS_PLAY);
		game.touch(0, 0);
		for (int bombs = 1; bombs >= 0; bombs--) {
			// With no bomb left, the button does nothing.
			Game.waitFor(() -> !MyGameCanvas.sv.npcs.isEmpty());
			game.tap(2, 0);
			// One bomb: the first round empties the screen, and afterwards the count stays 0.
			assertEquals(bombs == 1, MyGameCanvas.sv.npcs.isEmpty());
			assertEquals(0, XuanGuan.data[2]);
		}
		// Cell (3,0) is the play screen's shop button.
		game.tap(3, 0);
		assertTrue(ShopBuy.isOk);
		assertFalse(MyGameCanvas.ismove);
		game.back();
		assertFalse(ShopBuy.isOk);
		assertTrue(MyGameCanvas.ismove);
	}
}
