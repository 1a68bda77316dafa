/* Stand-in for AndEngine: with no GPU there is nothing to send a texture to, so loading keeps nothing. */
package org.andengine.opengl.texture;

public class TextureManager {
	public void loadTexture(final ITexture pTexture) {
	}
}
