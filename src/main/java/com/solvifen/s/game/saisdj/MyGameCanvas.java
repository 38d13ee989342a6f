/*
 * Draws and drives the game on a SurfaceView using two threads. The render thread (this Runnable,
 * started by startThread) locks the surface, clears it to black and calls the draw method for the
 * current gameState in a loop. The update thread thDeal starts only once the logo screen reports
 * an ID other than -1. It then runs the matching deal method and ShopBuy.dealBuy about once every
 * SLEEP_TIME ms. Both threads read the static gameState and ismove; touch input goes, by
 * gameState, to the logo, menu or SnakeView object. GS_EXITGAME ends both loops and exits the
 * process.
 */
package com.solvifen.s.game.saisdj;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.xixi.shougame.action.Imp.ShopBuy;
import com.xixi.shougame.gamestate.Menu;
import com.xixi.shougame.gamestate.MenuOn;
import com.xixi.shougame.gamestate.PianTou;

public class MyGameCanvas extends SurfaceView implements Runnable,
		SurfaceHolder.Callback {
	public static byte gameState;//游戏中的几种状态
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	/**
	 * Gates the update loop's state handlers; drawLogo sets it when the logo finishes, and
	 * setPause can change it only after the logo stage.
	 */
	public static boolean ismove = false;
	public static boolean isPause = false;
	/**
	 * Period of thDeal in ms: the loop sleeps for what remains after its work. For example, 300 ms
	 * of work leaves a 700 ms sleep, and work over 1000 ms means no sleep.
	 */
	public static int SLEEP_TIME = 1000;
	public static boolean isCome = true;
	public static Activity context;
	public static Menu mn;
	public static GameViewActivity	gv;
	public static SnakeView sv;
	public static MenuOn menuOn;
	private static boolean isFist;

	private PianTou pianTou;
	

	private Thread thread;
	private boolean isRunning;
	private SurfaceHolder holder;

	private final Thread thDeal = new Thread() {
		public void run() {
			while (isRunning) {
				long time = System.currentTimeMillis();
				if (ismove) {//传递给屏幕一个移动的信号
					switch (gameState) {
					case GameState.GS_INIT:// 初始化
						dealInit();
						break;
					case GameState.GS_LOGO:// 开场画面
						dealLogo();
						break;
					case GameState.GS_MAIN:// 主界面
						dealMain();
						break;
					case GameState.GS_EXITGAME:// 退出游戏
						dealExitGame();
						break;
					case GameState.GS_PLAY:// 游戏画面
						dealPlay();
						break;
					case GameState.GS_PAUSE:
						dealPause();// 游戏暂停
						break;
					case GameState.GS_GAMEOVER:// GAMEOVER
						dealGameOver();
						break;
					}
				}
				if(ShopBuy.isOk) {
					ShopBuy.dealBuy();
				}
				long sleepTime = SLEEP_TIME - (System.currentTimeMillis() - time);
				if (sleepTime > 0) {
					MyGameCanvas.this.sleep(sleepTime);
				}
			}
		}
	};
	PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public MyGameCanvas(Activity context, Display d, GameViewActivity gameViewActivity) {
		super(context);
		setKeepScreenOn(true);
		MyGameCanvas.context = context;
		// Created here but started in startThread, which also forces gameState to GS_LOGO first.
		thread = new Thread(this);
		MyGameCanvas.gv	= gameViewActivity;
		init(d);
	}

	public void init(Display d) {
		holder = this.getHolder();
		holder.addCallback(this);

		SCREEN_WIDTH = d.getWidth();
		SCREEN_HEIGHT = d.getHeight();


		pianTou = new PianTou();
		mn = new Menu(context);
		
	}

	public void startThread() {
		isRunning = true;
		gameState = GameState.GS_LOGO;
		thread.start();
	}

	// 根据所处不同状态不同
	protected void paint(Canvas canvas) {
		switch (gameState) {
		case GameState.GS_INIT:
			drawInit(canvas);
			break;
		case GameState.GS_LOGO:
			drawLogo(canvas);
			break;
		case GameState.GS_MAIN:
			drawMain(canvas);
			break;
		case GameState.GS_EXITGAME:
			drawExitGame(canvas);
			break;
		case GameState.GS_PLAY:
			drawPlay(canvas);
			break;
		case GameState.GS_PAUSE:
			drawPause(canvas);
			break;
		case GameState.GS_GAMEOVER:
			drawGameOver(canvas);
			break;
		}
	}

	public void run() {

		while (isRunning) {
			long time = System.currentTimeMillis();
			// time is read just before, so sleepTime is close to 30 ms. It is used only on the
			// first frame after isCome is set; otherwise frames are drawn back to back.
			long sleepTime = 30 - (System.currentTimeMillis() - time);
			if(isCome){
			isCome = false;
			
			sleep(sleepTime);
			}
			draw();
		}

	}

	public void sleep(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			// An interrupt only cuts the sleep short and shows a toast; the loop carries on.
			Toast.makeText(context, "线程出现问题了", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Any exception from the touch handlers is swallowed. True is always returned so the view
	 * keeps receiving the rest of the gesture.
	 */
	public boolean onTouchEvent(MotionEvent e) {
		try {
			
			lister(e);
		} catch (Exception ex) {

		}
		return true;
	}

	public void lister(MotionEvent e) {
		switch (gameState) {
		case GameState.GS_INIT:
		
			break;
		case GameState.GS_LOGO:
			if(pianTou != null) {
				pianTou.onTouchEventDown(e);
			}
			break;
		case GameState.GS_MAIN:
			if(menuOn != null) {
			menuOn.onTouchEventDown(e);
			}
			break;
		case GameState.GS_PLAY:
			if(sv != null) {
				sv.onDown(e);
			}
			break;
		case GameState.GS_EXITGAME:
		
			break;
		case GameState.GS_GAMEOVER:
		
			break;
		}

	}

	public void draw() {
		Canvas canvas = holder.lockCanvas(null);
		// lockCanvas returns null when the surface is not available; that frame is then skipped
		// rather than drawn.
		if (canvas != null) {
			canvas.drawColor(Color.BLACK);
			paint(canvas);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	public void setPause(boolean is) {
		// Only states above GS_LOGO may toggle ismove.
		if (gameState > GameState.GS_LOGO)
			ismove = is;
	}

	void drawInit(Canvas c) {
	}

	void dealInit() {
		gameState = GameState.GS_LOGO;

	}

	void drawLogo(Canvas canvas) {

		pianTou.render(canvas);
		// Checking !ismove and setting it at once lets thDeal.start run only once while the logo
		// stays up; a Thread cannot be started twice.
		if (pianTou.ID != -1 && !ismove) {
			ismove = true;
			if(PianTou.mypDialog != null && PianTou.mypDialog.isShowing()) {
				PianTou.mypDialog.dismiss();
			}
			thDeal.start();
		}

	}

	void dealLogo() {
		pianTou.upDate();
		

	}

	void drawMain(Canvas c) {
			menuOn.render(c);
	}

	void dealMain() {
		menuOn.deal();
	}


	void drawExitGame(Canvas c) {

	}

	void dealExitGame() {

		// Clearing isRunning stops both loops; clearResource then releases state and ends the
		// process with System.exit.
		isRunning = false;
		clearResource();
	}
	
	void drawPlay(Canvas canvas) {

		if(sv != null) {
			sv.draw(canvas);
		}
		
	}

	void dealPlay() {
	    if(sv !=null) {
	    	sv.deal();
	    }
		
	}

	void drawPause(Canvas canvas) {
	}

	void dealPause() {
	}

	void drawGameOver(Canvas c) {
	}

	void dealGameOver() {
	}


	public void surfaceCreated(SurfaceHolder holder) {

	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	/**************************************************************************************
	 * 
	 * Release the resource
	 * 
	 **************************************************************************************/
	public void clearResource() {
		
		gameState = GameState.GS_EXITGAME;
		if (sv != null) {
			sv.exitGame();
		}
		if (mn != null) {
			mn.recycle();
		}
		if (context.isFinishing()) {
			context.finish();
		}
		context = null;
		sv = null;
		mn = null;
		System.gc();

		System.exit(0);
	}
	
}
