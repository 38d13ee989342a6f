/*
 * Level select: render slides the four level buttons in from the right, and onTouch turns a tap
 * into a pending start. deal, run later, builds a SnakeView with a random row for each NPC and
 * switches to play. start only records the level, mode and count, so building the level happens on
 * the logic side.
 */
package com.xixi.shougame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.solvifen.s.game.saisdj.AdunionIns;
import com.solvifen.s.game.saisdj.GameState;
import com.solvifen.s.game.saisdj.MyGameCanvas;
import com.solvifen.s.game.saisdj.R;
import com.solvifen.s.game.saisdj.SnakeView;
import com.xixi.shougame.action.Imp.Map;
import com.xixi.shougame.action.Imp.ShopBuy;
import com.xixi.shougame.tools.Utils;

import java.util.Random;

/** Level select: levels 1-4, Infinite and Shop. */
public class XuanGuan {

	// [0] 已开的关数, [1] 金币, [2] 炸弹
	public static int[] data;
	public static boolean isLoading = false;
	public static boolean isLoadingNPC = false;
	// 还要载入的NPC
	public static int dataCount;
	public int qieKaiIndex = 0;// 按钮滑入的帧
	public int qieGuanIndex = 0;// 选的关
	public boolean isDrawXg = false;
	Bitmap bg;

	public void render(Canvas c) {
		if (!isLoading) {
			bg = Utils.bitmap(R.drawable.xuanguan);
			isLoading = true;
		}
		c.drawBitmap(bg, null, c.getClipBounds(), null);
		// qieKaiIndex counts from 0 to 10 frames, and the offset shrinks from one screen width to
		// 0; on a 480 px screen after 4 frames the buttons sit 288 px right of their place.
		if (qieKaiIndex < 10) {
			qieKaiIndex++;
		}
		Menu mn = MyGameCanvas.mn;
		for (int i = 0; i < 4; i++) {
			Rect r = Utils.btn(i, 2);
			r.offset((10 - qieKaiIndex) * MyGameCanvas.SCREEN_WIDTH / 10, 0);
			// Buttons with an index below data[0] are open; with data[0] at 2, levels 1 and 2 use
			// btn and levels 3 and 4 use btnLock.
			Utils.drawBtn(c, i < data[0] ? mn.btn : mn.btnLock, r, String.valueOf(i + 1));
		}
		Utils.drawBtn(c, mn.btn, Utils.btn(1, 4), Utils.lg("无尽", "Infinite"));
		Utils.drawBtn(c, mn.btn, Utils.btn(2, 4), Utils.lg("商店", "Shop"));
	}

	public void onTouch(int x, int y) {
		for (int i = 0; i < 4; i++) {
			// Locked levels ignore touches. The hit test uses the final cell, not the sliding one.
			if (i < data[0] && Utils.btn(i, 2).contains(x, y)) {
				start(i, false);
			}
		}
		if (Utils.btn(1, 4).contains(x, y)) {
			// Infinite mode always starts at level index 0, which is the slowest speed.
			start(0, true);
		} else if (Utils.btn(2, 4).contains(x, y)) {
			ShopBuy.open();
		}
	}

	private void start(int level, boolean infinite) {
		qieGuanIndex = level;
		Map.isInfinite = infinite;
		AdunionIns.GetInstance(MyGameCanvas.context).CloseBannerAd();
		// dataCount is taken from Map.npcCount, so the list gets one row per NPC; infinite mode
		// reuses those rows in a cycle.
		dataCount = Map.npcCount;
		isLoadingNPC = true;
	}

	/** Loads the chosen level on the logic thread, then starts it. */
	public void deal() {
		if (!isLoadingNPC) {
			return;
		}
		SnakeView sv = new SnakeView(qieGuanIndex);
		Random random = new Random();
		// Counts dataCount down to 0.
		for (; dataCount > 0; dataCount--) {
			// 每个NPC走的行, 第0行放按钮
			sv.rows.add(1 + random.nextInt(7));
		}
		// Set before the view is published, so the level waits for a touch from its first frame.
		Loading.isOver = true;
		MyGameCanvas.sv = sv;
		isLoadingNPC = false;
		MyGameCanvas.gameState = GameState.GS_PLAY;
	}
}
