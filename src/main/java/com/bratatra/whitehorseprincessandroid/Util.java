/*
 * Holds static screen and camera sizes; getX and getY only truncate the float to an int, so 10.7
 * gives 10.
 */
package com.bratatra.whitehorseprincessandroid;

public class Util {
	public static int screenWidth;
	public static int screenHeight;
	public static int cWidth;
	public static int cHeight;
	
	public static int getX(float x) {
		return (int)x;
	}
	public static int getY(float y) {
		return (int)y;
	}

}
