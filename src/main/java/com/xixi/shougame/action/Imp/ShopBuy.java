/*
 * Shop overlay: a touch on its button only records a pending purchase in buyType, and dealBuy
 * later settles it against the gold in XuanGuan.data, so the touch and the gold change happen in
 * two separate steps.
 */
package com.xixi.shougame.action.Imp;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.solvifen.s.game.saisdj.MyGameCanvas;
import com.solvifen.s.game.saisdj.R;
import com.xixi.shougame.gamestate.XuanGuan;
import com.xixi.shougame.tools.Utils;

/** The shop: a bomb for 10 gold. */
public class ShopBuy {

	public static boolean isOk = false;
	// -1: 没有在买
	public static int buyType = -1;
	private static Bitmap bit;

	/** Opens the shop; the logic pauses while it is open. */
	public static void open() {
		isOk = true;
		MyGameCanvas.ismove = false;
	}

	public static void render(Canvas c) {
		if (bit == null) {
			bit = Utils.bitmap(R.drawable.shop);
		}
		c.drawBitmap(bit, null, c.getClipBounds(), null);
		Utils.drawBtn(c, MyGameCanvas.mn.btn, Utils.btn(1, 3), Utils.lg("炸弹 10", "Bomb 10"));
		c.drawText(Utils.lg("金币 ", "Gold ") + XuanGuan.data[1] + Utils.lg(" 炸弹 ", " Bombs ") + XuanGuan.data[2],
				MyGameCanvas.SCREEN_WIDTH / 2, Utils.btn(0, 2).centerY(), Utils.paint);
	}

	public static void onTouch(int x, int y) {
		// A touch outside the button does nothing, and the shop stays open either way.
		if (Utils.btn(1, 3).contains(x, y)) {
			buyType = 0;
		}
	}

	/** Finishes a purchase in progress on the logic thread. */
	public static void dealBuy() {
		// Example: with 15 gold the first settle leaves 5 gold and one more bomb; a second finds 5
		// < 10 and changes nothing. buyType is reset in both cases.
		if (buyType == 0 && XuanGuan.data[1] >= 10) {
			XuanGuan.data[1] -= 10;
			XuanGuan.data[2]++;
		}
		buyType = -1;
	}

	public static void releaseContent() {
		Utils.bitmapRecycle(bit);
		// Nulling bit makes the next render load the image again.
		bit = null;
	}
}
