/*
 * Abstract base for game scenes: its fields copy the engine, activity, buffer manager and camera
 * from the GameContext singleton, and both constructors call the subclass's init.
 */
package com.dalnera.base;

import android.app.Activity;
import android.view.KeyEvent;

import com.dalnera.core.GameContext;

import org.andengine.c.c.e;

public abstract class BaseScene extends e {

    public GameContext game = GameContext.getInstance();
    public org.andengine.b.a_2 engine = game.engine;
    public Activity activity = GameContext.activity;
    public org.andengine.opengl.d.e vertexBufferObjectManager = game.vertexBufferObjectManager;
    public org.andengine.b.a.a_2 camera = game.camera;


    /**
     * init runs inside this constructor, after the fields above are set but before any field
     * initializers of the subclass have run.
     */
    public BaseScene() {
        this.init();
    }

    public BaseScene(byte flag) {
        this.init();
    }

    public abstract void init();

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    public abstract void dispose();

    public abstract int getLayerId();

    public abstract void onResume();

}
