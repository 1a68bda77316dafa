/* Stand-in for the ad SDK's AdController: no network; it keeps its app id and what it was asked to load. */
package com.pad.android.xappad;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdController {
	private static final ArrayList<AdController> sControllers = new ArrayList<AdController>();

	private final String mAppId;
	private final ArrayList<String> mLoads = new ArrayList<String>();

	public AdController(final Context pContext, final String pAppId) {
		this.mAppId = pAppId;
		sControllers.add(this);
	}

	/** Every controller made in this process, oldest first. */
	public static List<AdController> getControllers() {
		return sControllers;
	}

	public String getAppId() {
		return this.mAppId;
	}

	/** What this controller was asked to load, in order: "optin SECTION_ID" or "notification". */
	public List<String> getLoads() {
		return this.mLoads;
	}

	public void loadOptin(final Activity pActivity, final String pSectionId, final Object pListener) {
		this.mLoads.add("optin " + pSectionId);
	}

	public void loadNotification() {
		this.mLoads.add("notification");
	}
}
