/* Stand-in for AndEngine: the game hands it to every sprite; with no renderer it holds nothing. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
