/*
 * Shared drawing helpers: one centred white paint, bitmap loading and recycling, the language
 * switch, and the screen grid that places every button and also serves as touch hit areas.
 */
package com.xixi.shougame.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.solvifen.s.game.saisdj.GameViewActivity;
import com.solvifen.s.game.saisdj.MyGameCanvas;

public class Utils {

	// 按钮文字和提示文字共用
	public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	static {
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public static Bitmap bitmap(int id) {
		return BitmapFactory.decodeResource(MyGameCanvas.context.getResources(), id);
	}

	public static void bitmapRecycle(Bitmap bit) {
		// Skips null and already recycled bitmaps, so repeated calls do nothing more.
		if (bit != null && !bit.isRecycled()) {
			bit.recycle();
		}
	}

	/** One cell of the 4 x 8 grid of the screen, with a small margin. */
	public static Rect btn(int col, int row) {
		// Example: on 480x800 a cell is 120x100 with a margin of 10, so btn(1,3) is
		// (130,310)-(230,390). A new Rect is returned on each call, so callers may offset it or
		// union it.
		int w = MyGameCanvas.SCREEN_WIDTH / 4;
		int h = MyGameCanvas.SCREEN_HEIGHT / 8;
		int m = h / 10;
		return new Rect(col * w + m, row * h + m, (col + 1) * w - m, (row + 1) * h - m);
	}

	public static String lg(String chinese, String english) {
		return GameViewActivity.isCH ? chinese : english;
	}

	public static void drawBtn(Canvas c, Bitmap bit, Rect r, String word) {
		c.drawBitmap(bit, null, r, null);
		// The size is left set on the shared paint for later drawText calls. The baseline drops by
		// a third of the size to roughly centre the text.
		paint.setTextSize(r.height() / 3f);
		c.drawText(word, r.centerX(), r.centerY() + paint.getTextSize() / 3, paint);
	}
}
