/*
 * Checks what the game sends to analytics and asks of the ad SDK. A launch link in a VIEW intent
 * sets the tracker's campaign or its referrer, and the activity's start and stop add session hits
 * around the on_start event. The title screen and the boot broadcast each create AdControllers
 * whose loads are recorded. AdController's list keeps every controller made in the process, so the
 * tests read it from its end or from a count taken before the action.
 */
package com.bratatra.whitehorseprincessandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.pad.android.xappad.AdController;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAndAdsTest {
	private static Player launchWith(String link) {
		// Builds an explicit VIEW intent for MainActivity with the link as its data, as a tapped
		// link would, and launches it through Player.
		return new Player(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	@Test
	public void launchLinkCampaignAndSessionAreTracked() {
		Player player = launchWith("http://www.playmore.example/spring-sale?utm_source=mail&referrer=friend");
		Tracker tracker = EasyTracker.getTracker();
		// With both utm_source and referrer in the query, the link's path becomes the campaign and
		// no referrer is kept. The next test shows that a bare referrer is recorded.
		assertEquals("/spring-sale", tracker.getCampaign());
		assertNull(tracker.getReferrer());
		assertEquals("UA-00000000-0", tracker.getTrackingId());
		// Pausing and stopping adds the session stop hit after the start hit and the one on_start
		// event.
		player.controller.pause().stop();
		assertEquals(Arrays.asList("session start MainActivity", "event ui_action/on_start/MainActivity/1111", "session stop MainActivity"),
				tracker.getHits());
	}

	@Test
	public void launchLinkWithOnlyAReferrerRecordsTheReferrer() {
		launchWith("http://www.playmore.example/friends?referrer=friend");
		assertEquals("friend", EasyTracker.getTracker().getReferrer());
		assertNull(EasyTracker.getTracker().getCampaign());
	}

	@Test
	public void launchLoadsTheOptInAndNotifications() {
		Player.atTitle();
		List<AdController> controllers = AdController.getControllers();
		// The title screen makes two controllers last, recurring before on-demand, so the test
		// reads them second-to-last and last.
		AdController recurring = controllers.get(controllers.size() - 2);
		AdController onDemand = controllers.get(controllers.size() - 1);
		assertEquals("YOUR_RECURRING_APP_ID", recurring.getAppId());
		assertEquals(Arrays.asList("optin YOUR_RECURRING_APP_ID", "notification"), recurring.getLoads());
		assertEquals("YOUR_ON_DEMAND_APP_ID", onDemand.getAppId());
		assertEquals(Arrays.asList("notification"), onDemand.getLoads());
	}

	@Test
	public void bootLoadsANotification() {
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(BootReciever.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
		// Counting first lets the test find the one controller the broadcast makes, whatever
		// earlier launches left in the list.
		int before = AdController.getControllers().size();
		RuntimeEnvironment.getApplication().sendBroadcast(boot);
		// The receiver runs only once the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		List<AdController> controllers = AdController.getControllers();
		assertEquals(before + 1, controllers.size());
		assertEquals("YOUR_APP_ID", controllers.get(before).getAppId());
		assertEquals(Arrays.asList("notification"), controllers.get(before).getLoads());
	}
}
