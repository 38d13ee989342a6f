/*
 * Achievements screen: it paints its background over the whole canvas and three lines of text,
 * green when the saved progress meets each goal and grey otherwise. It keeps no achievement state
 * of its own.
 */
package com.xixi.shougame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.solvifen.s.game.saisdj.MyGameCanvas;
import com.solvifen.s.game.saisdj.R;
import com.xixi.shougame.tools.Utils;

/** Achievements, worked out from the saved progress. */
public class ChengJiu {

	public static boolean isOk = false;
	// 图片已载入
	public static boolean isRelease = false;
	private static Bitmap bit;

	public static void render(Canvas c) {
		// isRelease guards the load. killRes nulls bit but leaves the flag, so it must be false
		// again before the next render.
		if (!isRelease) {
			bit = Utils.bitmap(R.drawable.chengjiu);
			isRelease = true;
		}
		c.drawBitmap(bit, null, c.getClipBounds(), null);
		String[] names = { Utils.lg("通过第一关", "First level passed"), Utils.lg("通过所有关", "Every level passed"),
				Utils.lg("买了炸弹", "A bomb bought") };
		int[] data = XuanGuan.data;
		// Example: data[0] becomes 2 after level 1 and lights the first goal; passing level 4
		// makes it 5 and lights the second. Owning any bomb lights the third, so spending the last
		// bomb greys it again.
		boolean[] done = { data[0] > 1, data[0] > 4, data[2] > 0 };
		// A copy, so setting colours here leaves the shared paint unchanged.
		Paint p = new Paint(Utils.paint);
		for (int i = 0; i < names.length; i++) {
			p.setColor(done[i] ? Color.GREEN : Color.GRAY);
			c.drawText(names[i], MyGameCanvas.SCREEN_WIDTH / 2, Utils.btn(0, 2 + i).centerY(), p);
		}
	}

	public static void killRes() {
		Utils.bitmapRecycle(bit);
		bit = null;
	}
}
