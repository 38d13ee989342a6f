// Stand-in for the analytics SDK: logs and counts the open sessions, sends nothing.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {

	public static int sessions = 0;

	/**
	 * Only counts and logs; the real FlurryAgent starts a tracked session.
	 */
	public static void onStartSession(Context context) {
		sessions++;
		System.out.println("FlurryAgent stand-in: session start, open " + sessions);
	}

	public static void onEndSession(Context context) {
		sessions--;
		System.out.println("FlurryAgent stand-in: session end, open " + sessions);
	}
}
