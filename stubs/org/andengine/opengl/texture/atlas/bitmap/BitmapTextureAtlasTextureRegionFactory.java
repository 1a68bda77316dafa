/* Stand-in for AndEngine: puts images from the assets into atlases and gives their regions. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** An image that can't be read is a fault of the game's assets, so it throws IllegalArgumentException. */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final String assetPath = sAssetBasePath + pAssetPath;
		final BitmapTexture image;
		try {
			image = new BitmapTexture(null, new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return pContext.getAssets().open(assetPath);
				}
			});
		} catch (final IOException e) {
			throw new IllegalArgumentException("Can't read the asset " + assetPath, e);
		}
		pBitmapTextureAtlas.addTextureAtlasSource(assetPath, image.getWidth(), image.getHeight(), pTextureX, pTextureY);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, image.getWidth(), image.getHeight());
	}

	/** Puts the whole image into the atlas; the tiles split it into columns and rows. */
	public static TextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBitmapTextureAtlas, pContext, pAssetPath, pTextureX, pTextureY);
	}
}
