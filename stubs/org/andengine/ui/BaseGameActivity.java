// Stand-in for the engine's BaseGameActivity (never named by the game): creates the Engine, its view and the game, runs the loop.
package org.andengine.ui;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseGameActivity extends Activity {
    public org.andengine.b.a_2 n;
    private RenderView renderView;

    protected abstract org.andengine.b.a_2 onCreateEngine();

    protected abstract void onCreateGame();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n = onCreateEngine();
        renderView = new RenderView(this, n);
        setContentView(renderView);
        // Runs here at once, while the engine builds resources and scene through callbacks once
        // the GL surface exists.
        onCreateGame();
        n.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (n != null) {
            n.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (n != null) {
            n.stop();
        }
    }

    public RenderView getRenderView() {
        return renderView;
    }
}
