// Stand-in for the engine's VertexBufferObjectManager (obfuscated org.andengine.opengl.d.e): an empty token.
package org.andengine.opengl.d;

/**
 * Manages no buffers, unlike the engine's manager.
 */
public class e {
    public e() {
    }
}
