/*
 * Drives the rate prompt by pressing Show and Replay and moving the clock forward by whole days.
 * It checks when the prompt first appears, that Rate opens the store page and asks no more, that
 * Later asks again a few days on, and that No thanks ends the asking.
 */
package com.bratatra.whitehorseprincessandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** The rate prompt's clock is Robolectric's, so that days can pass. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.sbstrm.appirater")
public class RatePromptTest {
	/**
	 * Every test starts in the dress-up screen, because JUnit makes a new instance, and so a new
	 * Player, for each test method.
	 */
	private final Player player = Player.inGame();

	/** Presses Show, then Replay, as often as asked. */
	private void show(int times) {
		for (int i = 0; i < times; i++) {
			player.tap(1030, 700);
			player.tap(730, 710);
		}
	}

	private void days(int days) {
		ShadowSystemClock.advanceBy(Duration.ofDays(days));
	}

	private void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling runs the work the click posted to the main looper, such as starting the store.
		player.idle(0);
	}

	@Test
	public void showOftenEnoughAsksOnceAndRateOpensTheStore() {
		// Five shows on the first day bring no prompt. Three days later, one more show brings it.
		show(5);
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		days(3);
		show(1);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate White Horse Princess", shadowOf(prompt).getTitle().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.bratatra.whitehorseprincessandroid", store.getDataString());
		// After Rate, 30 more days and three more shows bring no second prompt.
		days(30);
		show(3);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void laterAsksAgainAfterTheRemindingDaysAndNoThanksNever() {
		days(1);
		// Here the prompt comes after five shows spread over four days.
		show(1);
		days(3);
		show(4);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// Later holds the prompt back for one day but not for two.
		press(DialogInterface.BUTTON_NEUTRAL);
		days(1);
		show(1);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		days(1);
		show(1);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		// No thanks keeps the prompt away even 30 days on.
		press(DialogInterface.BUTTON_NEGATIVE);
		days(30);
		show(2);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}
}
