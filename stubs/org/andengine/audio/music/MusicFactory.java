/* Stand-in for AndEngine: makes music tracks from the assets. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final String assetPath = sAssetBasePath + pAssetPath;
		// Only checks that the asset opens; AndEngine loads it for playback.
		pContext.getAssets().open(assetPath).close();
		final Music music = new Music();
		pMusicManager.add(music);
		return music;
	}
}
