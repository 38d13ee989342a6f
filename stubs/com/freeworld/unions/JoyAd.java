// Stand-in for the ad SDK's full-screen ads: no network, it only keeps whether it was initialised.
package com.freeworld.unions;

import android.app.Activity;

public class JoyAd {

	private boolean inited = false;

	public void initAd(Activity act) {
		inited = true;
	}

	public void showAd(String adpoint) {
	}

	public void resumeAd(Activity act) {
	}

	public void destroyAd() {
		inited = false;
	}

	public boolean haveSupportAd() {
		return inited;
	}

	/** No server sets it here. */
	public int getSwitchTime() {
		return 0;
	}
}
