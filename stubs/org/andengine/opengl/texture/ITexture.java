/* Stand-in for AndEngine: a texture of a known size. Nothing is sent to a GPU, so load() does nothing. */
package org.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();

	public int getHeight();

	public void load();
}
