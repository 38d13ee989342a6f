/*
 * Flag set by XuanGuan when a level is built; SnakeView's first touch clears it.
 */
package com.xixi.shougame.gamestate;

public class Loading {

	// 关卡已载入, 等待点击开始
	public static boolean isOver = false;
}
