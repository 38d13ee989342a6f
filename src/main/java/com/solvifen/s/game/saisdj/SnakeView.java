/*
 * A running level: deal advances one logic tick, onDown handles touches and draw paints, and all
 * three share the static playState and the npcs list of NPC rectangles. deal spawns an NPC every
 * 15th tick into the next of the preloaded rows and moves every NPC left at a speed that grows
 * with the level. It fails the level when an NPC leaves the screen, and passes it, saving the
 * unlock, once nothing is left to spawn or kill. A touch kills the first NPC it hits for one gold,
 * spends a bomb to clear the screen, or opens the shop.
 */
package com.solvifen.s.game.saisdj;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.xixi.shougame.action.Imp.Map;
import com.xixi.shougame.action.Imp.ShopBuy;
import com.xixi.shougame.gamesave.GameData;
import com.xixi.shougame.gamestate.ChengJiu;
import com.xixi.shougame.gamestate.FailGame;
import com.xixi.shougame.gamestate.Loading;
import com.xixi.shougame.gamestate.UnPlay;
import com.xixi.shougame.gamestate.XuanGuan;
import com.xixi.shougame.tools.Utils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One level: NPCs come from the right along the loaded rows and are killed by a touch.
 * playState: 0 running, 3 paused, 4 passed, 5 failed.
 */
public class SnakeView {

	public static int playState = 0;
	public static boolean isOnpass = false;
	public static boolean isOnFail = false;
	// 载入的NPC, 每个一行
	public final ArrayList<Integer> rows = new ArrayList<Integer>();
	// 逻辑线程, 触摸和绘制都会用到
	final CopyOnWriteArrayList<Rect> npcs = new CopyOnWriteArrayList<Rect>();
	/**
	 * Level index 0 to 3; it also sets the walking speed.
	 */
	private final int level;
	/**
	 * tick counts logic ticks while the level runs; spawned counts NPCs made so far and picks the
	 * next row.
	 */
	private int tick = 0;
	private int spawned = 0;
	private Bitmap npc;

	public SnakeView(int level) {
		this.level = level;
		MyGameCanvas.SLEEP_TIME = 50;
	}

	public void deal() {
		// Nothing spawns or moves while the level is paused, has ended, or is waiting for the
		// first touch.
		if (playState != 0 || Loading.isOver) {
			return;
		}
		// Spawns on ticks 15, 30, 45 and so on. In infinite mode npcCount is never decremented, so
		// spawning never stops.
		if (++tick % 15 == 0 && (Map.isInfinite || Map.npcCount > 0)) {
			if (!Map.isInfinite) {
				Map.npcCount--;
			}
			// Rows are used in a cycle, so with 20 rows the 21st NPC reuses the first row.
			Rect r = Utils.btn(3, rows.get(spawned++ % rows.size()));
			// Keeps the cell's top and height but places the NPC just beyond the right edge.
			r.offsetTo(MyGameCanvas.SCREEN_WIDTH, r.top);
			npcs.add(r);
		}
		for (Rect r : npcs) {
			// The speed is (level+1)*W/160 px per tick, for example 3 px on a 480 px wide screen
			// at index 0 and 12 px at index 3; integer division rounds toward zero.
			r.offset(-(level + 1) * MyGameCanvas.SCREEN_WIDTH / 160, 0);
			// An NPC fails the level only once it is fully past the left edge, and it stays in the
			// list afterwards.
			if (r.right < 0) {
				isOnFail = true;
				playState = 5;
			}
		}
		// Passing needs an empty screen and nothing left to spawn, so it never happens in infinite
		// mode.
		if (npcs.isEmpty() && Map.npcCount <= 0 && !Map.isInfinite) {
			// Unlocks the next level: passing index 0 makes the count 2, and max stops a replayed
			// early level from lowering a higher unlock.
			XuanGuan.data[0] = Math.max(XuanGuan.data[0], level + 2);
			// Saved at once, so the unlock survives a restart.
			GameData.writeData(MyGameCanvas.context, XuanGuan.data);
			isOnpass = true;
			playState = 4;
		}
	}

	public void onDown(MotionEvent e) {
		if (e.getAction() != MotionEvent.ACTION_DOWN) {
			return;
		}
		int x = (int) e.getX();
		int y = (int) e.getY();
		// Order matters: an open shop takes every touch, then the touch that starts the level, and
		// only after that the play state.
		if (ShopBuy.isOk) {
			ShopBuy.onTouch(x, y);
		} else if (Loading.isOver) {
			Loading.isOver = false;
		} else if (playState == 0) {
			if (Utils.btn(3, 0).contains(x, y)) {
				ShopBuy.open();
			} else if (Utils.btn(2, 0).contains(x, y)) {
				// A bomb clears the screen without paying gold and without changing npcCount, so
				// more NPCs still come.
				if (XuanGuan.data[2] > 0) {
					XuanGuan.data[2]--;
					npcs.clear();
				}
			} else {
				// The copy-on-write list iterates over a snapshot, so remove may run inside the
				// loop; break limits a touch to one kill even where NPCs overlap.
				for (Rect r : npcs) {
					if (r.contains(x, y)) {
						npcs.remove(r);
						XuanGuan.data[1]++;
						break;
					}
				}
			}
		} else if (playState == 3) {
			playState = 0;
		} else if (playState == 4) {
			UnPlay.onTouch(x, y);
		}
	}

	public void draw(Canvas c) {
		// Loaded on the first draw and freed by exitGame.
		if (npc == null) {
			npc = Utils.bitmap(R.drawable.npc);
		}
		for (Rect r : npcs) {
			c.drawBitmap(npc, null, r, null);
		}
		Utils.drawBtn(c, MyGameCanvas.mn.btn, Utils.btn(2, 0), Utils.lg("炸弹", "Bomb"));
		Utils.drawBtn(c, MyGameCanvas.mn.btn, Utils.btn(3, 0), Utils.lg("商店", "Shop"));
		int[] data = XuanGuan.data;
		// Left counts NPCs still to spawn plus those on screen. The text size is whatever the last
		// drawBtn left on the shared paint.
		c.drawText(Utils.lg("金币 ", "Gold ") + data[1] + Utils.lg(" 炸弹 ", " Bombs ") + data[2]
				+ Utils.lg(" 剩余 ", " Left ") + (Map.npcCount + npcs.size()), MyGameCanvas.SCREEN_WIDTH / 4, Utils.btn(0, 0).centerY(), Utils.paint);
		int cy = MyGameCanvas.SCREEN_HEIGHT / 2;
		if (Loading.isOver) {
			c.drawText(Utils.lg("点击开始", "Touch to start"), MyGameCanvas.SCREEN_WIDTH / 2, cy, Utils.paint);
		} else if (playState == 3) {
			c.drawText(Utils.lg("暂停", "Paused"), MyGameCanvas.SCREEN_WIDTH / 2, cy, Utils.paint);
		} else if (playState == 4) {
			UnPlay.render(c);
		} else if (playState == 5) {
			FailGame.render(c);
		}
		// Achievements and shop are drawn last so they cover the level.
		if (ChengJiu.isOk) {
			ChengJiu.render(c);
		}
		if (ShopBuy.isOk) {
			ShopBuy.render(c);
		}
	}

	public void exitGame() {
		Utils.bitmapRecycle(npc);
	}
}
