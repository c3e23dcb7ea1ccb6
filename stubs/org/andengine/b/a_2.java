// Stand-in for the engine's Engine (obfuscated org.andengine.b.a_2): frame loop on the main Handler, scene, update handlers, touch.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.List;
import org.andengine.b.b.IUpdateHandler;

public class a_2 {
    public final org.andengine.opengl.c.TextureManager i;
    public org.andengine.c.c.e o;
    private final org.andengine.b.a.a_2 camera;
    private final org.andengine.a.c.SoundManager soundManager;
    private final org.andengine.a.b.MusicManager musicManager;
    private final org.andengine.opengl.util.c glState = new org.andengine.opengl.util.c();
    private final List<IUpdateHandler> updateHandlers = new ArrayList<>();
    private final List<Runnable> pending = new ArrayList<>();
    private Handler handler;
    private final Runnable frame = this::runFrame;
    private float secondsElapsedTotal;
    private boolean running;

    public a_2(org.andengine.b.a.a_2 camera) {
        this.camera = camera;
        this.i = new org.andengine.opengl.c.TextureManager();
        this.soundManager = new org.andengine.a.c.SoundManager();
        this.musicManager = new org.andengine.a.b.MusicManager();
    }

    public void a(org.andengine.c.c.e scene) {
        o = scene;
    }

    public void a(IUpdateHandler h) {
        if (h != null) {
            updateHandlers.add(h);
        }
    }

    public void b(IUpdateHandler h) {
        updateHandlers.remove(h);
    }

    public void a(Runnable r) {
        synchronized (pending) {
            pending.add(r);
        }
    }

    public org.andengine.a.c.SoundManager c() {
        return soundManager;
    }

    public org.andengine.a.b.MusicManager d() {
        return musicManager;
    }

    public void c(int seconds) {
        secondsElapsedTotal = seconds;
    }

    public org.andengine.b.a.a_2 getCamera() {
        return camera;
    }

    public float getSecondsElapsedTotal() {
        return secondsElapsedTotal;
    }

    public void start() {
        running = true;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(frame);
        handler.post(frame);
    }

    public void stop() {
        running = false;
        if (handler != null) {
            handler.removeCallbacks(frame);
        }
    }

    public boolean isRunning() {
        return running;
    }

    private void runFrame() {
        if (!running) {
            return;
        }
        // Every frame advances a fixed 1/60 s on the main looper, whatever time really passed,
        // unlike AndEngine, which runs updates on its own thread with the measured elapsed time.
        onUpdate(1 / 60f);
        if (running) {
            handler.postDelayed(frame, 16);
        }
    }

    public void onUpdate(float dt) {
        secondsElapsedTotal += dt;
        List<Runnable> runnables;
        synchronized (pending) {
            runnables = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : runnables) {
            r.run();
        }
        for (IUpdateHandler h : new ArrayList<>(updateHandlers)) {
            if (updateHandlers.contains(h)) {
                h.onUpdate(dt);
            }
        }
        if (o != null) {
            o.onUpdate(dt);
        }
        if (camera != null) {
            camera.onUpdate(dt);
        }
        // These onDraw calls render nothing here, where AndEngine draws the scene and HUD through
        // OpenGL on its GL thread.
        if (o != null) {
            o.onDraw(glState, camera);
        }
        if (camera != null && camera.o != null) {
            camera.o.onDraw(glState, camera);
        }
    }

    public boolean onTouch(MotionEvent ev, int viewWidth, int viewHeight) {
        int action;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> action = org.andengine.e.b.a_2.ACTION_DOWN;
            case MotionEvent.ACTION_UP -> action = org.andengine.e.b.a_2.ACTION_UP;
            case MotionEvent.ACTION_MOVE -> action = org.andengine.e.b.a_2.ACTION_MOVE;
            case MotionEvent.ACTION_CANCEL -> action = org.andengine.e.b.a_2.ACTION_CANCEL;
            case MotionEvent.ACTION_OUTSIDE -> action = org.andengine.e.b.a_2.ACTION_OUTSIDE;
            default -> {
                return false;
            }
        }
        if (camera == null) {
            return false;
        }
        float w = camera.getWidth();
        float h = camera.getHeight();
        float vw = viewWidth > 0 && viewHeight > 0 ? viewWidth : w;
        float vh = viewWidth > 0 && viewHeight > 0 ? viewHeight : h;
        float camX = ev.getX() * w / vw;
        float camY = (vh - ev.getY()) * h / vh;
        if (camera.o != null && camera.o.a(new org.andengine.e.b.a_2(action, camX, camY))) {
            return true;
        }
        if (o != null) {
            return o.a(new org.andengine.e.b.a_2(action, camera.getXMin() + camX, camera.getYMin() + camY));
        }
        return false;
    }
}
