/*
 * Stores the three-slot progress array as keys data0 to data2 in the DATA file, with one commit
 * per slot.
 */
package com.xixi.shougame.gamesave;

import android.content.Context;

/** Progress: [0] levels unlocked, [1] gold, [2] bombs. */
public class GameData {

	public static void writeData(Context context, int[] data) {
		for (int i = 0; i < data.length; i++) {
			DataSaveBase.saveDataInt(context, "DATA", "data" + i, data[i]);
		}
	}

	public static int[] readData(Context context) {
		// Slots that were never saved keep these defaults: one level open, no gold, no bombs.
		int[] data = { 1, 0, 0 };
		for (int i = 0; i < data.length; i++) {
			int value = DataSaveBase.readDataInt(context, "DATA", "data" + i);
			if (value != -1) {
				data[i] = value;
			}
		}
		return data;
	}
}
