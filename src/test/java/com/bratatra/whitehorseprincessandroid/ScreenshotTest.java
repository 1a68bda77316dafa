/*
 * Checks the camera and share buttons on the final look. With external storage mounted, the camera
 * writes a numbered PNG into a WhiteHorsePrincess folder, broadcasts a media scan and shows a
 * toast. Share writes a fixed screenshot file and opens a chooser for it. Without storage, each
 * button only shows a toast, and no button leaves the controls in an alert.
 */
package com.bratatra.whitehorseprincessandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {
	private static Player atFinalLook() {
		Player player = Player.inGame();
		player.tap(1030, 700);
		return player;
	}

	@Test
	public void cameraSavesThePictureToTheGallery() {
		// Mounting storage first makes the camera and share buttons take their save path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Player player = atFinalLook();
		player.tap(840, 710);
		File[] saved = new File(Environment.getExternalStorageDirectory(), "WhiteHorsePrincess").listFiles();
		assertEquals(1, saved.length);
		// The name carries a run of digits, so the test matches a pattern rather than a fixed
		// name.
		assertTrue(saved[0].getName().matches("WhiteHorsePrincess-\\d+\\.png"));
		assertTrue(saved[0].length() > 0);
		List<Intent> broadcasts = shadowOf(player.activity.getApplication()).getBroadcastIntents();
		// The scan request is the newest broadcast the application sent.
		Intent scan = broadcasts.get(broadcasts.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved[0]), scan.getData());
		assertEquals("Picture saved to gallery!", ShadowToast.getTextOfLatestToast());
		assertFalse(player.game().sidePanel.controlScene.isAlertShowing);
		player.tap(730, 710);
		assertFalse(player.game().sidePanel.isFinalShow);
	}

	@Test
	public void shareSavesTheScreenAndOpensAChooser() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Player player = atFinalLook();
		// Takes the app-wall start from the title off the queue, so the next poll returns the
		// chooser.
		shadowOf(player.activity).getNextStartedActivity();
		player.tap(950, 710);
		File screenshot = new File(player.activity.getExternalFilesDir(null), "WhiteHorsePrincess-screenshot.png");
		assertTrue(screenshot.length() > 0);
		Intent chooser = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent, which carries the PNG type and the screenshot file's
		// URI as its stream.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png", share.getType());
		assertEquals(Uri.fromFile(screenshot), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertFalse(player.game().sidePanel.controlScene.isAlertShowing);
	}

	@Test
	public void withoutStorageNothingIsSaved() {
		Player player = atFinalLook();
		player.tap(840, 710);
		assertEquals("External storage not available", ShadowToast.getTextOfLatestToast());
		player.tap(950, 710);
		// Each unsaved press shows one toast, so the camera and share taps make 2, and Replay
		// still leaves the final show.
		assertEquals(2, ShadowToast.shownToastCount());
		player.tap(730, 710);
		assertFalse(player.game().sidePanel.isFinalShow);
	}
}
