/*
 * Pass overlay with buttons for achievements and shop; its background loads once while isLoading
 * is false. cleanInData frees the bitmap, and replace refills Map.npcCount to 20 for the next
 * level.
 */
package com.xixi.shougame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.solvifen.s.game.saisdj.MyGameCanvas;
import com.solvifen.s.game.saisdj.R;
import com.xixi.shougame.action.Imp.Map;
import com.xixi.shougame.action.Imp.ShopBuy;
import com.xixi.shougame.tools.Utils;

/** The pass screen. */
public class UnPlay {

	public static boolean isLoading = false;
	private static Bitmap bit;

	public static void render(Canvas c) {
		if (!isLoading) {
			bit = Utils.bitmap(R.drawable.passed);
			isLoading = true;
		}
		c.drawBitmap(bit, null, c.getClipBounds(), null);
		c.drawText(Utils.lg("过关", "Passed"), MyGameCanvas.SCREEN_WIDTH / 2, Utils.btn(0, 2).centerY(), Utils.paint);
		Utils.drawBtn(c, MyGameCanvas.mn.btn, Utils.btn(1, 4), Utils.lg("成就", "Achievements"));
		Utils.drawBtn(c, MyGameCanvas.mn.btn, Utils.btn(2, 4), Utils.lg("商店", "Shop"));
	}

	public static void onTouch(int x, int y) {
		if (Utils.btn(1, 4).contains(x, y)) {
			// Only raises the flag; SnakeView.draw then paints ChengJiu on top.
			ChengJiu.isOk = true;
		} else if (Utils.btn(2, 4).contains(x, y)) {
			// Opening the shop here puts it above the pass screen, and it takes touches first.
			ShopBuy.open();
		}
	}

	public static void cleanInData() {
		Utils.bitmapRecycle(bit);
		bit = null;
	}

	public static void replace() {
		Map.npcCount = 20;
	}
}
