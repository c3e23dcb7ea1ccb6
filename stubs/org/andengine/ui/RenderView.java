// Stand-in for the engine's render surface (never named by the game): a plain View that forwards touches to the Engine.
package org.andengine.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws nothing, unlike the engine's GL render surface.
 */
public class RenderView extends View {
    private final org.andengine.b.a_2 engine;

    public RenderView(Context context, org.andengine.b.a_2 engine) {
        super(context);
        this.engine = engine;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (engine != null) {
            engine.onTouch(ev, getWidth(), getHeight());
        }
        return true;
    }
}
