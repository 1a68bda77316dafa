/* Stand-in for AndEngine: while attached to the shown scene, answers a grab on the next frame with a blank bitmap of the asked size (there is no renderer). */
package org.andengine.entity.util;

import android.graphics.Bitmap;

import org.andengine.entity.Entity;

public class ScreenGrabber extends Entity {
	private int mGrabWidth;
	private int mGrabHeight;
	private IScreenGrabberCallback mScreenGrabberCallback;

	public void grab(final int pGrabWidth, final int pGrabHeight, final IScreenGrabberCallback pScreenGrabberCallback) {
		this.mGrabWidth = pGrabWidth;
		this.mGrabHeight = pGrabHeight;
		this.mScreenGrabberCallback = pScreenGrabberCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		final IScreenGrabberCallback callback = this.mScreenGrabberCallback;
		if(callback != null) {
			this.mScreenGrabberCallback = null;
			final Bitmap bitmap;
			try {
				bitmap = Bitmap.createBitmap(this.mGrabWidth, this.mGrabHeight, Bitmap.Config.ARGB_8888);
			} catch (final IllegalArgumentException e) {
				callback.onScreenGrabFailed(e);
				return;
			}
			callback.onScreenGrabbed(bitmap);
		}
	}

	public static interface IScreenGrabberCallback {
		public void onScreenGrabbed(final Bitmap pBitmap);

		public void onScreenGrabFailed(final Exception pException);
	}
}
