/*
 * Intro screen: the constructor shows a loading dialog, and render draws the logo and counts
 * frames. ID becomes 0 after 60 frames or on a touch, which the caller watches for. upDate then
 * builds a fresh MenuOn, shows the banner and switches gameState to the main menu.
 */
package com.xixi.shougame.gamestate;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.freeworld.unions.JoyBannerAdPosition;
import com.solvifen.s.game.saisdj.AdunionIns;
import com.solvifen.s.game.saisdj.GameState;
import com.solvifen.s.game.saisdj.MyGameCanvas;
import com.solvifen.s.game.saisdj.R;
import com.xixi.shougame.tools.Utils;

/** The intro: shows the logo, then hands over to the main menu. */
public class PianTou {

	/**
	 * Static so other code can reach it; this class never dismisses the dialog.
	 */
	public static ProgressDialog mypDialog;
	// -1 while the intro runs
	public int ID = -1;
	private Bitmap logo;
	private int frame;

	public PianTou() {
		mypDialog = new ProgressDialog(MyGameCanvas.context);
		mypDialog.setMessage(Utils.lg("加载中", "loading"));
		mypDialog.show();
	}

	public void render(Canvas c) {
		if (logo == null) {
			logo = Utils.bitmap(R.drawable.logo);
		}
		c.drawBitmap(logo, null, c.getClipBounds(), null);
		// Counts rendered frames rather than time, so the intro's length depends on the frame
		// rate.
		if (++frame >= 60) {
			ID = 0;
		}
	}

	public void onTouchEventDown(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			ID = 0;
		}
	}

	public void upDate() {
		MyGameCanvas.menuOn = new MenuOn();
		AdunionIns.GetInstance(MyGameCanvas.context).ShowBannerAd(JoyBannerAdPosition.POS_RIGHT_TOP);
		MyGameCanvas.gameState = GameState.GS_MAIN;
	}
}
