/* Stand-in for AndEngine: what the engine and the entities update as time passes. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);
}
