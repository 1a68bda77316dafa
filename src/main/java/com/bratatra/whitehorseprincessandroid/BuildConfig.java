package com.bratatra.whitehorseprincessandroid;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
