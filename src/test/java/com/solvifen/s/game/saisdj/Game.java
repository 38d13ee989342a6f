/*
 * Test driver: it builds GameViewActivity with Robolectric, takes the MyGameCanvas from the
 * content view, and feeds it touches, back keys and frames. After each input it idles the main
 * looper so posted UI work runs before the next assertion, and waitFor polls state that other
 * threads change.
 */
package com.solvifen.s.game.saisdj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.xixi.shougame.tools.Utils;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the game as the launcher does and plays it as a player would. */
class Game {

	final ActivityController<GameViewActivity> controller;
	final GameViewActivity activity;
	final MyGameCanvas canvas;

	Game() {
		// Gives every data source media info of 1000 ms with no preparation delay, so
		// Robolectric's MediaPlayer can create the music.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(GameViewActivity.class).setup();
		activity = controller.get();
		canvas = (MyGameCanvas) content().getChildAt(0);
	}

	ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}

	/** Draws one frame, as the render thread does on a device. */
	void frame() {
		// Drawing into a bare Canvas still runs every state change made inside paint, such as the
		// exit slide and the intro frame count.
		canvas.paint(new Canvas());
	}

	/** Polls until the condition holds, running the UI thread's queue meanwhile. */
	static void waitFor(BooleanSupplier condition) {
		// Gives up after 60 s and parks 10 ms between checks.
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			LockSupport.parkNanos(10000000);
		}
		// One more idle, so work posted as the condition became true also runs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Touches through the intro to the main menu. */
	Game toMenu() {
		waitFor(() -> MyGameCanvas.gameState == GameState.GS_LOGO);
		// Any touch ends the intro; the frame lets that take effect before the wait for the main
		// menu.
		touch(0, 0);
		frame();
		waitFor(() -> MyGameCanvas.gameState == GameState.GS_MAIN);
		return this;
	}

	void tap(int col, int row) {
		Rect r = Utils.btn(col, row);
		touch(r.centerX(), r.centerY());
	}

	void touch(int x, int y) {
		canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether the banner stand-in's "AD" view shows; it is the view added after the canvas. */
	boolean bannerShown() {
		// Index 1 of the content view, just after the canvas; a missing view and a hidden one both
		// count as not shown.
		View banner = content().getChildAt(1);
		return banner != null && banner.getVisibility() == View.VISIBLE;
	}
}
