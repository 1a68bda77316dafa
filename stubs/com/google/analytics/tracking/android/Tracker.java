/* Stand-in for Google Analytics v2's Tracker: no network; it keeps the campaign, the referrer and the hits it was given. */
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
	private final String mTrackingId;
	private final ArrayList<String> mHits = new ArrayList<String>();
	private String mCampaign;
	private String mReferrer;

	Tracker(final String pTrackingId) {
		this.mTrackingId = pTrackingId;
	}

	public String getTrackingId() {
		return this.mTrackingId;
	}

	public String getCampaign() {
		return this.mCampaign;
	}

	public void setCampaign(final String pCampaign) {
		this.mCampaign = pCampaign;
	}

	public String getReferrer() {
		return this.mReferrer;
	}

	public void setReferrer(final String pReferrer) {
		this.mReferrer = pReferrer;
	}

	public void trackEvent(final String pCategory, final String pAction, final String pLabel, final Long pValue) {
		this.send("event " + pCategory + "/" + pAction + "/" + pLabel + "/" + pValue);
	}

	void send(final String pHit) {
		this.mHits.add(pHit);
	}

	/** The hits in the order they were sent: session starts and stops, and events. */
	public List<String> getHits() {
		return this.mHits;
	}
}
