/*
 * Wraps one interstitial ad object and one banner object behind a lazily created singleton tied to
 * the Activity passed on the first GetInstance call. The constructor initialises the interstitial
 * at once, while the banner is set up the first time it is shown, on the UI thread. DestroyAd
 * tears both down and clears the static instance, so the next GetInstance call builds a fresh
 * instance with whatever Activity it is given.
 */
package com.solvifen.s.game.saisdj;

import android.app.Activity;

import com.freeworld.unions.JoyAd;
import com.freeworld.unions.JoyBannerAd;
import com.freeworld.unions.JoyBannerAdPosition;

public class AdunionIns {

	private JoyAd mAd = null;
	private Activity mAdAct = null;
	private static AdunionIns mInstanceAdunion = null;

	private boolean mIsBannerInited = false;
	private JoyBannerAd mBanner = null;
	private boolean mIsAdInit = false;
	private JoyBannerAdPosition mShowPosition = null;

	private AdunionIns(Activity act) {
		if (mIsAdInit) return;
		
		mIsAdInit = true;
		if (mAd == null) mAd = new JoyAd();
		mAdAct = act;
		mAd.initAd(mAdAct);
		if (mBanner == null) mBanner = new JoyBannerAd();
		
	}

	/**
	 * Later calls ignore act; the stored Activity is always the one from the call that created the
	 * current instance.
	 */
	public static AdunionIns GetInstance(Activity act) {
		if (mInstanceAdunion == null) {
			mInstanceAdunion = new AdunionIns(act);
		}

		return mInstanceAdunion;
	}

	public void InitAds() {
	}

	/**
	 * The position is applied only on the first call after creation or DestroyAd. mIsBannerInited
	 * then stays true, so later positions are stored in mShowPosition but never reach the banner.
	 */
	public void ShowBannerAd(final JoyBannerAdPosition pos) {
		mShowPosition = pos;
		mAdAct.runOnUiThread(new Runnable() {
			public void run() {
				if (!mIsBannerInited) {

					mBanner.initBannerAd(mAdAct, mShowPosition);
					mIsBannerInited = true;
				}

				if (mBanner == null || mInstanceAdunion == null)
					return;

				mBanner.showBannerAd();
			}
		});
	}
	
	public void ShowBannerAd(JoyBannerAdPosition pos, String bannerpoint) {
		
		mBanner.initBannerAd(mAdAct, pos, bannerpoint);
		
		if (mBanner == null || mInstanceAdunion == null) return;
		
		mBanner.showBannerAd();
		
	}
	
	public void CloseBannerAd() {
		if (mBanner == null || mInstanceAdunion == null)
			return;
		
		mBanner.closeBannerAd();
	}

	public void ShowAds(String adpoint) {
		if (mInstanceAdunion != null && mAd != null) {
			System.out.println("adpoint = " + mAd.getSwitchTime());
			mAd.showAd(adpoint);
			
		}
	}

	public void ResumeAd() {
		if (mInstanceAdunion != null && mAd != null) {
			mAd.resumeAd(mAdAct);
		}
	}

	public void DestroyAd() {

		if (mInstanceAdunion != null && mAd != null) {
			mAd.destroyAd();
		}

		if (mInstanceAdunion != null && mBanner != null) {
			mBanner.destroyBannerAd();
		}
		
		mInstanceAdunion = null;
		mAdAct = null;
		mIsBannerInited = false;
		mShowPosition = null;
		mBanner = null;

		mAd = null;
		mIsAdInit = false;
	}
	
	public boolean haveSupportAd() {
		if (mAd == null) mAd = new JoyAd();
		return mAd.haveSupportAd();
	}
	
	public int getSwitchTime() {
		if (mAd == null) mAd = new JoyAd();
		return mAd.getSwitchTime();
	}
}
