/* Stand-in for AndEngine: grabs the screen like ScreenGrabber and writes it as PNG to the given path. */
package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenCapture extends ScreenGrabber {
	public void capture(final int pCaptureWidth, final int pCaptureHeight, final String pFilePath, final IScreenCaptureCallback pScreenCaptureCallback) {
		this.grab(pCaptureWidth, pCaptureHeight, new IScreenGrabberCallback() {
			@Override
			public void onScreenGrabbed(final Bitmap pBitmap) {
				try {
					final FileOutputStream out = new FileOutputStream(pFilePath);
					try {
						// The saved PNG is blank here, since ScreenGrabber supplies an empty
						// bitmap; AndEngine saves the rendered frame.
						pBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					} finally {
						out.close();
					}
				} catch (final IOException e) {
					pScreenCaptureCallback.onScreenCaptureFailed(pFilePath, e);
					return;
				}
				pScreenCaptureCallback.onScreenCaptured(pFilePath);
			}

			@Override
			public void onScreenGrabFailed(final Exception pException) {
				pScreenCaptureCallback.onScreenCaptureFailed(pFilePath, pException);
			}
		});
	}

	public static interface IScreenCaptureCallback {
		public void onScreenCaptured(final String pFilePath);

		public void onScreenCaptureFailed(final String pFilePath, final Exception pException);
	}
}
