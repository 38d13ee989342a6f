/*
 * Static level settings that XuanGuan sets and SnakeView counts down as it spawns.
 */
package com.xixi.shougame.action.Imp;

public class Map {

	public static boolean isInfinite = false;
	// 本关还要出来的NPC
	public static int npcCount = 20;
}
