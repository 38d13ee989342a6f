/*
 * Decodes the button, locked-button and panel images once per instance; screens reach them through
 * MyGameCanvas.mn. recycle frees all three, after which none of them may be drawn.
 */
package com.xixi.shougame.gamestate;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solvifen.s.game.saisdj.R;
import com.xixi.shougame.tools.Utils;

/** The images that every screen shares. */
public class Menu {

	public Bitmap btn;
	public Bitmap btnLock;
	public Bitmap panel;

	public Menu(Activity act) {
		Resources res = act.getResources();
		btn = BitmapFactory.decodeResource(res, R.drawable.btn);
		btnLock = BitmapFactory.decodeResource(res, R.drawable.btn_lock);
		panel = BitmapFactory.decodeResource(res, R.drawable.panel);
	}

	public void recycle() {
		Utils.bitmapRecycle(btn);
		Utils.bitmapRecycle(btnLock);
		Utils.bitmapRecycle(panel);
	}
}
