// Stand-in for the engine's Rectangle (obfuscated org.andengine.c.b.b): a plain coloured Shape.
package org.andengine.c.b;

public class b extends org.andengine.c.Shape {
    public b(float x, float y, float w, float h, org.andengine.opengl.d.e vbom) {
        super(x, y, w, h, vbom);
    }
}
