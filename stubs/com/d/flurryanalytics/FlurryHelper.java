// Stand-in for the analytics helper: logs, sends nothing.
package com.d.flurryanalytics;

import android.app.Activity;

public class FlurryHelper {

	public static void flurryInit(Activity act) {
		System.out.println("FlurryHelper stand-in: init " + act.getPackageName());
	}
}
