// Stand-in for the engine's SpriteMenuItem (obfuscated org.andengine.c.c.b.b.b): a Sprite menu item with an id.
package org.andengine.c.c.b.b;

public class b extends org.andengine.c.e.e implements a_2 {
    private final int id;

    public b(int id, org.andengine.opengl.c.c.TextureRegion region, org.andengine.opengl.d.e vbom) {
        super(0, 0, region, vbom);
        this.id = id;
    }

    @Override
    public int b() {
        return id;
    }

    @Override
    public void onSelected() {
    }

    @Override
    public void onUnselected() {
    }
}
