// Stand-in for the engine's ButtonSprite (obfuscated org.andengine.c.e.c): tile 0 normal, 1 pressed, 2 disabled.
package org.andengine.c.e;

public class c extends f {
    public c(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, region, vbom);
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 ev, float lx, float ly) {
        if (aM != 2) {
            if (ev.e()) {
                aM = 1;
            } else if (ev.f() || ev.h() || ev.i()) {
                aM = 0;
            }
        }
        return true;
    }
}
