/*
 * Hosts the game: sets up a full-screen window, picks the UI language, installs a MyGameCanvas
 * surface and starts its render thread after a one-second delay, then initialises ads, music and
 * analytics. onPause pauses music, destroys ads and, during play, moves SnakeView.playState to 3;
 * onResume sets MyGameCanvas.isCome and may restart music. The back key is handled entirely here
 * by reading static flags across the game classes (MyGameCanvas.gameState, SnakeView.playState,
 * MenuOn.MenuPlan, ShopBuy, ChengJiu). It closes whichever overlay is on top or otherwise changes
 * screens. The static instance lets saveLg persist without an activity reference.
 */
package com.solvifen.s.game.saisdj;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.d.flurryanalytics.FlurryHelper;
import com.dis.gpdisclaimer.ReliefActivity;
import com.flurry.android.FlurryAgent;
import com.freeworld.unions.JoyBannerAdPosition;
import com.xixi.shougame.action.Imp.Map;
import com.xixi.shougame.action.Imp.ShopBuy;
import com.xixi.shougame.expand.ExpandActivity;
import com.xixi.shougame.gamesave.DataSaveBase;
import com.xixi.shougame.gamesave.GameData;
import com.xixi.shougame.gamestate.ChengJiu;
import com.xixi.shougame.gamestate.FailGame;
import com.xixi.shougame.gamestate.Loading;
import com.xixi.shougame.gamestate.MenuOn;
import com.xixi.shougame.gamestate.UnPlay;
import com.xixi.shougame.gamestate.XuanGuan;
import com.xixi.shougame.tools.PoolActivity;
import com.xixi.shougame.tools.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class GameViewActivity extends Activity {

	/**
	 * True selects Chinese; set from the stored preference or the locale in setLg and changed by
	 * saveLg.
	 */
	public static boolean		isCH			= false;
	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;

	public static GameViewActivity instance = null; // The Instance
	
	private MyGameCanvas gameCanvas;
	
	private boolean isFist;
	
	private int count = 0;
	
	public boolean isSS = true;

	/** Called when the activity is first created. */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be assigned before saveLg is used, because saveLg passes instance as its context.
		instance = this;
		if (gameCanvas == null) {
			// 去除标题栏
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			/***************************************************** 设置全屏 *********************************************************/
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.setLg();
			gameCanvas = new MyGameCanvas(this, this.getWindowManager()
					.getDefaultDisplay(),this); // Customer view
			setContentView(gameCanvas);
			
			ExpandActivity.onCreate();
			
			// The delay runs on its own thread so onCreate is not blocked; an interrupt only
			// prints the trace, and the game thread still starts.
			new Thread() {
				public void run() {
					// 等待一秒后再启动游戏线程
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					gameCanvas.startThread();
				}
			}.start();
		}
		initAds();
		PoolActivity.onCreate(this);
		System.out.println("onCreate");
		ReliefActivity.showDialog(this);
		
		FlurryHelper.flurryInit(this);
				
	}
	
	private void initAds() {
		
		AdunionIns.GetInstance(this).InitAds();
		
	}

	/**
	 * A stored value wins: 0 means Chinese and any other value except -1 means not Chinese. -1
	 * falls back to the locale, where only country CN gives Chinese.
	 */
	private void setLg(){
		int lgValue = DataSaveBase.readDataInt(this, "LG", "lg");
		System.out.println("当前手机系统语言" + lgValue);
		if (lgValue != -1) {
			if (lgValue == 0) {
				isCH = true;
			} else {
				isCH = false;
			}
		} else {
			String country = this.getResources().getConfiguration().locale
					.getCountry().trim();
			if (country.equalsIgnoreCase("CN")) {
				isCH = true;
			} else if (country.equalsIgnoreCase("EN")) {
				isCH = false;
			} else {
				isCH = false;
			}
		}
		
	}
	
	/**
	 * Writes 0 for Chinese and 1 otherwise, the same encoding setLg reads back.
	 */
	public static void saveLg(boolean chinese) {
		isCH = chinese;
		int lg;
		if(isCH){
			lg = 0;
		} else {
			lg = 1;
		}
		DataSaveBase.saveDataInt(instance, "LG", "lg", lg);
	}

	@Override
	protected void onResume() {
		
		// Makes the render loop do one short sleep of about 30 ms before its next frame.
		MyGameCanvas.isCome = true;
		
		isFist = true;
		
		// Music restarts only outside playState 3 and when PoolActivity.isStart is set, so a game
		// that onPause moved to state 3 resumes silent.
		if (SnakeView.playState != 3 && PoolActivity.isStart) {
			PoolActivity.music.start();
		}
		
		super.onResume();
		
		System.out.println("onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		isFist = false;
		
		// Only during play, in playState 0 and without ShopBuy.isOk, is the state switched to 3;
		// music pauses in every case.
		if(MyGameCanvas.gameState == GameState.GS_PLAY && SnakeView.playState == 0 && !ShopBuy.isOk) {
			
			SnakeView.playState = 3;
			
		}
		PoolActivity.music.pause();
		
		System.out.println("onPause");
		
		// DestroyAd clears the singleton, so every later GetInstance call, including those from
		// the back-key handler, creates and initialises a new ad instance.
		AdunionIns.GetInstance(this).DestroyAd();
	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While NPC data is still loading, every key is swallowed with no effect.
		if(XuanGuan.isLoadingNPC && XuanGuan.dataCount != 0) {
			return false;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(MyGameCanvas.gameState == GameState.GS_PLAY) {
			
				if(!Loading.isOver) {
					
					if(SnakeView.playState == 0) {
						
						if(!ShopBuy.isOk){
							
							PoolActivity.music.pause();
							SnakeView.playState = 3;
							
						} else {
							
							// With buyType -1, back closes the shop: it releases its content, sets
							// MyGameCanvas.ismove and saves XuanGuan.data unless Map.isInfinite.
							// Any other buyType is only reset to -1, so one press cancels the
							// pending choice and a second press closes the shop.
							if(ShopBuy.buyType == -1) {
								
								ShopBuy.isOk = false;
								ShopBuy.releaseContent();
								MyGameCanvas.ismove = true;
								if(!Map.isInfinite){
									GameData.writeData(MyGameCanvas.context, XuanGuan.data);
								}
							} else {
								
								ShopBuy.buyType = -1;
							}
							
						}
						
					} else if (SnakeView.playState == 4) {
						
						// With neither overlay open, back returns to the main menu with MenuPlan 0
						// and clears UnPlay data. If only ChengJiu is open, that is closed first.
						// Otherwise the same shop rule as above applies.
						if(!(ChengJiu.isOk || ShopBuy.isOk)){
							
							MyGameCanvas.gameState = GameState.GS_MAIN;
							MenuOn.MenuPlan = 0;
							SnakeView.playState = 0;
							SnakeView.isOnpass = false;
							UnPlay.isLoading = false;
							UnPlay.cleanInData();
							UnPlay.replace();
							
						} else if(ChengJiu.isOk && !ShopBuy.isOk) {
							
							ChengJiu.isRelease = false;
							ChengJiu.isOk = false;
							ChengJiu.killRes();
							
						} else {
							
							if(ShopBuy.buyType == -1) {
								
								ShopBuy.isOk = false;
								ShopBuy.releaseContent();
								MyGameCanvas.ismove = true;
								if(!Map.isInfinite){
									GameData.writeData(MyGameCanvas.context, XuanGuan.data);
								}
							} else {
								
								ShopBuy.buyType = -1;
							}
							
						}
						
					} else if(SnakeView.playState == 5) {
						
						// Leaving from playState 5 also resets Map.npcCount to 20 and recycles the
						// FailGame bitmap before returning to the main menu.
						Map.npcCount = 20;
						MyGameCanvas.gameState = GameState.GS_MAIN;
						MenuOn.MenuPlan = 0;
						SnakeView.playState = 0;
						SnakeView.isOnFail = false;
						FailGame.isLoading = false;
						Utils.bitmapRecycle(FailGame.bit);
						FailGame.bit = null;
					} else if(SnakeView.playState == 3){
						SnakeView.playState = 0;
					}
					
				}
				
			} else if (MyGameCanvas.gameState == GameState.GS_MAIN) {
				if(MenuOn.MenuPlan == 0) {//MainPlan（终极再次确定 是否退出游戏）
					
					// First press loads the cancel bitmap and hides the banner. A second press
					// while it shows slides it away, recycles it and brings the banner back. If
					// isDraw is set instead, the press only clears it and reshows the banner; with
					// both flags set, nothing happens.
					if(!MyGameCanvas.menuOn.isDraw && !MyGameCanvas.menuOn.isDrawCancle) {
						MyGameCanvas.menuOn.addCancleBit();
						MyGameCanvas.menuOn.isDrawCancle = true;
						AdunionIns.GetInstance(MyGameCanvas.context).CloseBannerAd();
					} else if(!MyGameCanvas.menuOn.isDraw && MyGameCanvas.menuOn.isDrawCancle) {
						MyGameCanvas.menuOn.cancleIndex1 = 1;
						MyGameCanvas.menuOn.cancleIndex2 = 7;
						MyGameCanvas.menuOn.slideSpeed = 2;
						// The assignment inside the call sets slideY to -SCREEN_HEIGHT and moves
						// the matrix by the same amount, e.g. 800 px up on an 800 px-high screen.
						MyGameCanvas.menuOn.slideMatrix.preTranslate(0, MyGameCanvas.menuOn.slideY = -MyGameCanvas.SCREEN_HEIGHT);
						MyGameCanvas.menuOn.isDrawCancle = false;
						Utils.bitmapRecycle(MyGameCanvas.menuOn.cancleBitmap);
						MyGameCanvas.menuOn.isLoading = false;
						AdunionIns.GetInstance(MyGameCanvas.context).ShowBannerAd(JoyBannerAdPosition.POS_RIGHT_TOP);
					} else if(MyGameCanvas.menuOn.isDraw && !MyGameCanvas.menuOn.isDrawCancle) {
						MyGameCanvas.menuOn.isDraw = false;
						AdunionIns.GetInstance(MyGameCanvas.context).ShowBannerAd(JoyBannerAdPosition.POS_RIGHT_TOP);
					}
					
				} else if(MenuOn.MenuPlan == 1) {
					
					if(ShopBuy.isOk) {
						
						if(ShopBuy.buyType == -1) {
							ShopBuy.isOk = false;
							ShopBuy.releaseContent();
							MyGameCanvas.ismove = true;
							if(!Map.isInfinite){
								GameData.writeData(MyGameCanvas.context, XuanGuan.data);
							}
						} else {
							
							ShopBuy.buyType = -1;
						}
						
					} else {
						// Leaving MenuPlan 1 resets the level-selection indices and flags and
						// shows the banner again.
						MyGameCanvas.menuOn.setBack();
						MyGameCanvas.menuOn.xg.qieKaiIndex = 0;
						MyGameCanvas.menuOn.xg.qieGuanIndex = 0;
						MyGameCanvas.menuOn.xg.isDrawXg = false;
						XuanGuan.isLoading = false;
						AdunionIns.GetInstance(MyGameCanvas.context).ShowBannerAd(JoyBannerAdPosition.POS_RIGHT_TOP);
					}
					
				}
				
			} else {
				
				if(ShopBuy.isOk) {
					
					if(ShopBuy.buyType == -1) {
						ShopBuy.isOk = false;
						ShopBuy.releaseContent();
						MyGameCanvas.ismove = true;
						if(!Map.isInfinite){
							GameData.writeData(MyGameCanvas.context, XuanGuan.data);
						}
					} else {
						
						ShopBuy.buyType = -1;
					}
					
				}
				
			}
			
			
			// Every back press that gets this far plays pool entry 0 and returns false without
			// calling super.onKeyDown.
			PoolActivity.playPool(0);
			return false;
			
		}

		return super.onKeyDown(keyCode, event);
	}
	
	public void moreGames() {
		Uri uri = Uri.parse("http://list.apps.example/android?language=en&tag=apps");
		final Intent it = new Intent(Intent.ACTION_VIEW, uri);
		
		final Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				startActivity(it);
			}
		};
		
		// startActivity runs on the Timer's background thread after 1 ms; the cancel ends that thread.
		timer.schedule(task, 1);
	}
	
	/**
	 * Same one-shot Timer pattern as moreGames, opening a fixed app-details link.
	 */
	public void rateGame() {
		
		Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=com.example.app");
		final Intent it = new Intent(Intent.ACTION_VIEW, uri);
		
		final Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				startActivity(it);
			}
		};
		
		timer.schedule(task, 1);
	}
	
	@Override
	public void onStart(){
	    super.onStart();
	    // The analytics session opened here is closed in onStop, so each visible period counts as
	    // one session.
	    FlurryAgent.onStartSession(this);
	}
	@Override
	protected void onStop(){
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	    
	}
}
