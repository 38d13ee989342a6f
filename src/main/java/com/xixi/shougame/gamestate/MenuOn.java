/*
 * Main menu screen: render and onTouchEventDown branch on the same state in a fixed order of shop,
 * level select (MenuPlan 1), exit panel, language panel and then the four menu buttons, so an open
 * overlay takes every touch. Level select work goes to the XuanGuan instance xg, whose deal builds
 * a level once one is picked. The exit panel slides in by growing steps kept in slideY, slideSpeed
 * and slideMatrix.
 */
package com.xixi.shougame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.freeworld.unions.JoyBannerAdPosition;
import com.solvifen.s.game.saisdj.AdunionIns;
import com.solvifen.s.game.saisdj.GameState;
import com.solvifen.s.game.saisdj.GameViewActivity;
import com.solvifen.s.game.saisdj.MyGameCanvas;
import com.solvifen.s.game.saisdj.R;
import com.xixi.shougame.action.Imp.ShopBuy;
import com.xixi.shougame.tools.Utils;

/** The main menu (MenuPlan 0) with its language and exit panels, and the level select (1). */
public class MenuOn {

	/**
	 * Static, so the value outlives any one MenuOn instance.
	 */
	public static int MenuPlan = 0;
	public boolean isDraw = false;// 语言面板
	public boolean isDrawCancle = false;// 退出面板
	public boolean isLoading = false;
	public Bitmap cancleBitmap;
	// 退出面板两个按钮的帧: 1, 7 未按下
	public int cancleIndex1 = 1;
	public int cancleIndex2 = 7;
	/**
	 * slideY is the exit panel's current vertical offset, and slideMatrix holds the same
	 * translation for the canvas.
	 */
	public int slideY;
	public int slideSpeed = 2;
	public Matrix slideMatrix = new Matrix();
	public XuanGuan xg = new XuanGuan();

	public MenuOn() {
		// Starts the panel one screen height above its place, for example -800 on an 800 px tall
		// screen.
		slideMatrix.preTranslate(0, slideY = -MyGameCanvas.SCREEN_HEIGHT);
	}

	public void addCancleBit() {
		// Must run before isDrawCancle is set, because render draws cancleBitmap without a null
		// check.
		cancleBitmap = Utils.bitmap(R.drawable.cancle);
		isLoading = true;
	}

	public void render(Canvas c) {
		Menu mn = MyGameCanvas.mn;
		if (MenuPlan == 1) {
			xg.render(c);
		} else {
			c.drawBitmap(mn.panel, null, c.getClipBounds(), null);
			Utils.drawBtn(c, mn.btn, Utils.btn(1, 3), Utils.lg("开始", "Start"));
			Utils.drawBtn(c, mn.btn, Utils.btn(2, 3), Utils.lg("语言", "Language"));
			Utils.drawBtn(c, mn.btn, Utils.btn(1, 5), Utils.lg("更多", "More"));
			Utils.drawBtn(c, mn.btn, Utils.btn(2, 5), Utils.lg("评分", "Rate"));
		}
		if (isDraw) {
			Rect r = Utils.btn(0, 2);
			// The language panel spans cells (0,2) to (3,5), which is four columns by four rows.
			r.union(Utils.btn(3, 5));
			c.drawBitmap(mn.panel, null, r, null);
			Utils.drawBtn(c, mn.btn, Utils.btn(1, 4), "中文");
			Utils.drawBtn(c, mn.btn, Utils.btn(2, 4), "English");
		}
		if (isDrawCancle) {
			// 退出面板从上面滑下来
			if (slideY < 0) {
				// Each frame moves the panel by slideSpeed but never past 0. From -800, steps 2
				// through 39 cover 779 px, and a last step of 21 lands exactly on 0.
				int step = Math.min(slideSpeed, -slideY);
				slideY += step;
				slideMatrix.preTranslate(0, step);
				slideSpeed++;
			}
			// save and restore keep the slide translation off everything drawn later, such as the
			// shop.
			c.save();
			c.concat(slideMatrix);
			c.drawBitmap(cancleBitmap, null, new Rect(0, 0, MyGameCanvas.SCREEN_WIDTH, MyGameCanvas.SCREEN_HEIGHT), null);
			// A touch sets the index to 2 or 8, and then the button is drawn with btnLock.
			Utils.drawBtn(c, cancleIndex1 == 1 ? mn.btn : mn.btnLock, Utils.btn(1, 4), Utils.lg("是", "Yes"));
			Utils.drawBtn(c, cancleIndex2 == 7 ? mn.btn : mn.btnLock, Utils.btn(2, 4), Utils.lg("否", "No"));
			c.restore();
		}
		if (ShopBuy.isOk) {
			ShopBuy.render(c);
		}
	}

	/** Back to the main menu from the level select. */
	public void setBack() {
		MenuPlan = 0;
		// Frees the level select background while the main menu shows.
		Utils.bitmapRecycle(xg.bg);
	}

	public void onTouchEventDown(MotionEvent e) {
		if (e.getAction() != MotionEvent.ACTION_DOWN) {
			return;
		}
		int x = (int) e.getX();
		int y = (int) e.getY();
		AdunionIns ad = AdunionIns.GetInstance(MyGameCanvas.context);
		if (ShopBuy.isOk) {
			ShopBuy.onTouch(x, y);
		} else if (MenuPlan == 1) {
			xg.onTouch(x, y);
		} else if (isDrawCancle) {
			if (Utils.btn(1, 4).contains(x, y)) {
				cancleIndex1 = 2;
				// Yes: the exit goes through gameState. MenuTest expects it to end in exit status
				// 0 with MyGameCanvas.mn cleared.
				MyGameCanvas.gameState = GameState.GS_EXITGAME;
			} else if (Utils.btn(2, 4).contains(x, y)) {
				cancleIndex2 = 8;
				// No acts as the back key, which MenuTest shows closes the panel and brings the
				// banner back.
				MyGameCanvas.gv.onKeyDown(KeyEvent.KEYCODE_BACK, null);
			}
		} else if (isDraw) {
			// (1,4) picks Chinese and (2,4) English; a touch elsewhere leaves the panel open.
			boolean chinese = Utils.btn(1, 4).contains(x, y);
			if (chinese || Utils.btn(2, 4).contains(x, y)) {
				GameViewActivity.saveLg(chinese);
				isDraw = false;
				ad.ShowBannerAd(JoyBannerAdPosition.POS_RIGHT_TOP);
			}
		} else if (Utils.btn(1, 3).contains(x, y)) {
			// The banner stays closed while the level select or the language panel is open.
			MenuPlan = 1;
			xg.isDrawXg = true;
			ad.CloseBannerAd();
		} else if (Utils.btn(2, 3).contains(x, y)) {
			isDraw = true;
			ad.CloseBannerAd();
		} else if (Utils.btn(1, 5).contains(x, y)) {
			MyGameCanvas.gv.moreGames();
		} else if (Utils.btn(2, 5).contains(x, y)) {
			MyGameCanvas.gv.rateGame();
		}
	}

	public void deal() {
		// Must run on every logic tick while the menu is active, or a picked level is never built.
		xg.deal();
	}
}
