/*
 * Replacement for the Appirater rate prompt (com.sbstrm.appirater, not served): counts the uses and,
 * when due, asks to rate the app. Its settings are the app's string resources, read by name.
 */
package com.sbstrm.appirater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class Appirater {
	private static final String PREFERENCES = "appirater";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String DATE_FIRST_LAUNCH = "date_firstlaunch";
	private static final String DATE_REMINDER_PRESSED = "date_reminder_pressed";
	private static final String DONT_SHOW_AGAIN = "dontshowagain";
	private static final long DAY_MILLISECONDS = 24L * 60 * 60 * 1000;

	/**
	 * Counts a use. The prompt shows once the uses reach launches_until_prompt and days_until_prompt
	 * days have passed since the first use (days_before_reminding since a "later"), or at every use
	 * in test mode, until the app is rated or declined.
	 */
	public static void appLaunched(final Context pContext) {
		final boolean testMode = Boolean.parseBoolean(Appirater.getString(pContext, "test_mode"));
		final SharedPreferences preferences = pContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		if(preferences.getBoolean(DONT_SHOW_AGAIN, false) && !testMode) {
			return;
		}
		final long now = System.currentTimeMillis();
		final long launchCount = preferences.getLong(LAUNCH_COUNT, 0) + 1;
		long firstLaunch = preferences.getLong(DATE_FIRST_LAUNCH, 0);
		if(firstLaunch == 0) {
			firstLaunch = now;
		}
		preferences.edit().putLong(LAUNCH_COUNT, launchCount).putLong(DATE_FIRST_LAUNCH, firstLaunch).commit();

		final long reminderPressed = preferences.getLong(DATE_REMINDER_PRESSED, 0);
		final long waitStart = reminderPressed != 0 ? reminderPressed : firstLaunch;
		final String waitDays = Appirater.getString(pContext, reminderPressed != 0 ? "days_before_reminding" : "days_until_prompt");
		final boolean due = launchCount >= Long.parseLong(Appirater.getString(pContext, "launches_until_prompt"))
				&& now >= waitStart + Long.parseLong(waitDays) * DAY_MILLISECONDS;
		if(due || testMode) {
			Appirater.showRateDialog(pContext, preferences);
		}
	}

	private static void showRateDialog(final Context pContext, final SharedPreferences pPreferences) {
		final String appTitle = Appirater.getString(pContext, "app_title");
		new AlertDialog.Builder(pContext)
			.setTitle(String.format(Appirater.getString(pContext, "rate_title"), appTitle))
			.setMessage(String.format(Appirater.getString(pContext, "rate_message"), appTitle))
			.setPositiveButton(String.format(Appirater.getString(pContext, "rate"), appTitle), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface pDialog, final int pWhich) {
					final String marketUrl = String.format(Appirater.getString(pContext, "market_url"), pContext.getPackageName());
					pContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
					pPreferences.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
				}
			})
			.setNeutralButton(Appirater.getString(pContext, "rate_later"), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface pDialog, final int pWhich) {
					pPreferences.edit().putLong(DATE_REMINDER_PRESSED, System.currentTimeMillis()).commit();
				}
			})
			.setNegativeButton(Appirater.getString(pContext, "rate_cancel"), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface pDialog, final int pWhich) {
					pPreferences.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
				}
			})
			.show();
	}

	private static String getString(final Context pContext, final String pName) {
		return pContext.getString(pContext.getResources().getIdentifier(pName, "string", pContext.getPackageName()));
	}
}
