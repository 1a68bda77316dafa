/*
 * Landscape activity that loads a web page into the layout's WebView with JavaScript enabled.
 */
package com.bratatra.whitehorseprincessandroid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;

public class WebViewActivity extends Activity {
 WebView webview;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);	
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		 webview = findViewById(R.id.webview);
		 // If the layout has no view with this id, neither the page load nor the JavaScript
		 // setting happens.
		 if(webview != null){
		 webview.loadUrl("http://ad.leadboltads.net/show_app_wall?section_id=YOUR_SECTION_ID");
		 webview.getSettings().setJavaScriptEnabled(true);
		 }
	  }


}
