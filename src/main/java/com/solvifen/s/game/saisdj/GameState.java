package com.solvifen.s.game.saisdj;

/**
 * Byte codes held in MyGameCanvas.gameState; a value with no case in the dispatch switches does
 * nothing.
 */
public class GameState {
		// 游戏的几种状态
		static final byte GS_INIT = 1;// 初始化界面
		static final byte GS_LOGO = 2;// 开场logo画面
		public static final byte GS_MAIN = 3;// 主界面
		public static final byte GS_PLAY = 4;// 游戏画面
		public static final byte GS_EXITGAME = 7;// 退出游戏
		static final byte GS_PAUSE = 9;// 游戏暂停
		static final byte GS_GAMEOVER = 16;// :GameOver
		static final byte GS_FALSH = 18;// 闪关界面
}
