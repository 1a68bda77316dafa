/* Stand-in for AndEngine: the screen orientations of the engine's options. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
