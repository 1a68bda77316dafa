/* Stand-in for AndEngine: the game only declares fields of this atlas type and never builds one. */
package org.andengine.opengl.texture.atlas.bitmap;

public class BuildableBitmapTextureAtlas {
}
