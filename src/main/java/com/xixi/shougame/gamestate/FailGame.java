/*
 * Fail overlay: it loads its background on the first render, tracked by isLoading, and draws it
 * over the whole canvas with a centred caption.
 */
package com.xixi.shougame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.solvifen.s.game.saisdj.MyGameCanvas;
import com.solvifen.s.game.saisdj.R;
import com.xixi.shougame.tools.Utils;

/** The fail screen. */
public class FailGame {

	public static boolean isLoading = false;
	public static Bitmap bit;

	public static void render(Canvas c) {
		if (!isLoading) {
			bit = Utils.bitmap(R.drawable.fail);
			isLoading = true;
		}
		c.drawBitmap(bit, null, c.getClipBounds(), null);
		c.drawText(Utils.lg("失败", "Failed"), MyGameCanvas.SCREEN_WIDTH / 2, MyGameCanvas.SCREEN_HEIGHT / 2, Utils.paint);
	}
}
