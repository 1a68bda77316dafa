/*
 * Checks that the options menu adds a Settings item and that WebViewActivity loads the app-wall
 * page with JavaScript enabled.
 */
package com.bratatra.whitehorseprincessandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MenuAndAppWallTest {
	@Test
	public void optionsMenuHoldsSettings() {
		MainActivity activity = Player.atTitle().activity;
		// RoboMenu keeps what onCreateOptionsMenu adds, so the item can be found by its id.
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		MenuItem settings = menu.findItem(R.id.menu_settings);
		assertEquals("Settings", settings.getTitle().toString());
	}

	@Test
	public void appWallShowsItsPageWithJavaScript() {
		WebViewActivity activity = Robolectric.setupActivity(WebViewActivity.class);
		WebView webView = activity.findViewById(R.id.webview);
		// ShadowWebView reports the last URL given to the view, with no network involved.
		assertEquals("http://ad.leadboltads.net/show_app_wall?section_id=YOUR_SECTION_ID", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
	}
}
