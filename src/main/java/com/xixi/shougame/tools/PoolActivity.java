/*
 * Holds the app's sound: a SoundPool of up to four streams with one click sample, and a looping
 * background MediaPlayer. onCreate must run before playPool or music is used.
 */
package com.xixi.shougame.tools;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.solvifen.s.game.saisdj.R;

public class PoolActivity {

	public static boolean isStart = false;
	public static MediaPlayer music;
	private static SoundPool pool;
	private static int[] sounds = new int[1];

	@SuppressWarnings("deprecation")
	public static void onCreate(Activity act) {
		pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		sounds[0] = pool.load(act, R.raw.click, 1);
		music = MediaPlayer.create(act, R.raw.music);
		music.setLooping(true);
		isStart = true;
	}

	public static void playPool(int index) {
		// index selects from sounds, so only 0 is valid. The sample plays at full volume on both
		// channels, with no loop and at normal rate.
		pool.play(sounds[index], 1, 1, 0, 0, 1);
	}
}
