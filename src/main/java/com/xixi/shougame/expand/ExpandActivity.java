/*
 * Loads the saved progress into XuanGuan.data, which every screen reads, so this must run before
 * them.
 */
package com.xixi.shougame.expand;

import com.solvifen.s.game.saisdj.GameViewActivity;
import com.xixi.shougame.gamesave.GameData;
import com.xixi.shougame.gamestate.XuanGuan;

public class ExpandActivity {

	public static void onCreate() {
		XuanGuan.data = GameData.readData(GameViewActivity.instance);
	}
}
