/*
 * Reads and writes single ints in named private preference files. commit writes synchronously
 * before it returns.
 */
package com.xixi.shougame.gamesave;

import android.content.Context;

public class DataSaveBase {

	/** -1 when the key was never saved. */
	public static int readDataInt(Context context, String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, -1);
	}

	public static void saveDataInt(Context context, String file, String key, int value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}
}
