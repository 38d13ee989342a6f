// Stand-in for the ad SDK's banner positions.
package com.freeworld.unions;

import android.view.Gravity;

public enum JoyBannerAdPosition {
	POS_RIGHT_TOP(Gravity.RIGHT | Gravity.TOP);

	final int gravity;

	JoyBannerAdPosition(int gravity) {
		this.gravity = gravity;
	}
}
