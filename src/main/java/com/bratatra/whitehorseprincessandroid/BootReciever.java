/*
 * For every broadcast it receives, whatever the intent, creates an ad controller with the given
 * app id and asks it to load a notification.
 */
package com.bratatra.whitehorseprincessandroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

public class BootReciever extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		AdController mycontroller = new AdController(context, "YOUR_APP_ID"); 
		mycontroller.loadNotification();

	}

}
