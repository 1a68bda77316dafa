/* Stand-in for Google Analytics v2's EasyTracker: no network; its Tracker keeps what the game sends. */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
	private static EasyTracker sInstance;
	private static Tracker sTracker;

	public static EasyTracker getInstance() {
		if(sInstance == null) {
			sInstance = new EasyTracker();
		}
		return sInstance;
	}

	public static Tracker getTracker() {
		return sTracker;
	}

	/** Starts a tracker with the tracking id of the app's ga_trackingId string resource. */
	public void setContext(final Context pContext) {
		final int trackingIdResource = pContext.getResources().getIdentifier("ga_trackingId", "string", pContext.getPackageName());
		sTracker = new Tracker(trackingIdResource == 0 ? null : pContext.getString(trackingIdResource));
	}

	public void activityStart(final Activity pActivity) {
		sTracker.send("session start " + pActivity.getClass().getSimpleName());
	}

	public void activityStop(final Activity pActivity) {
		sTracker.send("session stop " + pActivity.getClass().getSimpleName());
	}
}
