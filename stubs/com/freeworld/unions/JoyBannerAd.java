// Stand-in for the ad SDK's banner: a plain "AD" view at the position, no network.
package com.freeworld.unions;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class JoyBannerAd {

	private TextView view;

	public void initBannerAd(Activity act, JoyBannerAdPosition pos) {
		view = new TextView(act);
		view.setText("AD");
		view.setTextColor(Color.BLACK);
		view.setBackgroundColor(Color.YELLOW);
		view.setVisibility(View.GONE);
		act.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, pos.gravity));
	}

	public void initBannerAd(Activity act, JoyBannerAdPosition pos, String bannerpoint) {
		initBannerAd(act, pos);
	}

	public void showBannerAd() {
		view.setVisibility(View.VISIBLE);
	}

	public void closeBannerAd() {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	public void destroyBannerAd() {
		if (view != null) {
			((ViewGroup) view.getParent()).removeView(view);
			view = null;
		}
	}
}
