// Stand-in for the engine's Box2D PhysicsWorld (obfuscated org.andengine.d.a.a.e): gravity and box-against-box stops, no Box2D.
package org.andengine.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import java.util.ArrayList;
import java.util.List;
import org.andengine.b.b.IUpdateHandler;

public class e implements IUpdateHandler {
    private static final float EPS = 0.01f;
    private final float gravityX;
    private final float gravityY;
    private final List<Body> bodies = new ArrayList<>();

    /** Gravity in pixels/s^2, y up (e.g. 0, -1500). */
    public e(float gravityX, float gravityY) {
        // Gravity is in pixels per second squared and applied directly here, while AndEngine's
        // PhysicsWorld takes Box2D units in metres and converts with a pixel-to-metre ratio.
        this.gravityX = gravityX;
        this.gravityY = gravityY;
    }

    public List<Body> getBodies() {
        return bodies;
    }

    public void destroyBody(Body body) {
        bodies.remove(body);
    }

    @Override
    public void onUpdate(float dt) {
        List<Body> all = new ArrayList<>(bodies);
        List<float[]> solids = new ArrayList<>();
        for (Body s : all) {
            if (s.isActive() && s.getType() == BodyDef.BodyType.StaticBody && !isSensor(s)) solids.add(box(s.getEntity()));
        }
        // Dynamic bodies collide only with static non-sensor boxes here, so they pass through each
        // other and through kinematic bodies, and category, mask, friction, density and
        // restitution are ignored, all of which Box2D applies.
        for (Body body : all) {
            if (!body.isActive() || body.getType() == BodyDef.BodyType.StaticBody) continue;
            org.andengine.c.a_2 en = body.getEntity();
            float vx = body.getLinearVelocity().a;
            float vy = body.getLinearVelocity().b;
            float[] me = box(en);
            if (body.getType() == BodyDef.BodyType.KinematicBody || isSensor(body)) {
                if (body.getType() == BodyDef.BodyType.DynamicBody) {
                    vx += gravityX * dt;
                    vy += gravityY * dt;
                    body.setLinearVelocity(vx, vy);
                }
                moveTo(en, me[0] + vx * dt, me[1] + vy * dt);
                continue;
            }
            vx += gravityX * dt;
            vy += gravityY * dt;
            boolean onGround = false;
            // horizontal move, then push out sideways where the overlap is shallower across than down
            me[0] += vx * dt;
            for (float[] s : solids) {
                if (!overlaps(me, s) || me[2] + s[2] - Math.abs(me[0] - s[0]) > me[3] + s[3] - Math.abs(me[1] - s[1])) continue;
                me[0] = me[0] < s[0] ? s[0] - s[2] - me[2] : s[0] + s[2] + me[2];
                vx = 0;
            }
            // vertical move: land on tops, stop under bottoms
            me[1] += vy * dt;
            for (float[] s : solids) {
                if (!overlaps(me, s)) continue;
                if (me[1] >= s[1]) {
                    me[1] = s[1] + s[3] + me[3];
                    onGround = vy <= 0;
                } else {
                    me[1] = s[1] - s[3] - me[3];
                }
                vy = 0;
            }
            body.setLinearVelocity(vx, vy);
            body.setOnGround(onGround);
            moveTo(en, me[0], me[1]);
        }
    }

    @Override
    public void reset() {
    }

    private static boolean isSensor(Body b) {
        return b.getFixtureDef() != null && b.getFixtureDef().isSensor;
    }

    /** {centreX, centreY, halfWidth, halfHeight} in scene coordinates. */
    private static float[] box(org.andengine.c.a_2 en) {
        return new float[] {en.getSceneX(), en.getSceneY(),
                Math.abs(en.B() * en.getScaleX()) / 2f, Math.abs(en.D() * en.I()) / 2f};
    }

    private static boolean overlaps(float[] p, float[] q) {
        return Math.abs(p[0] - q[0]) < p[2] + q[2] - EPS && Math.abs(p[1] - q[1]) < p[3] + q[3] - EPS;
    }

    /** Puts the entity's centre at a scene position (its position is kept in its parent's space). */
    private static void moveTo(org.andengine.c.a_2 en, float sceneX, float sceneY) {
        if (en.getParent() instanceof org.andengine.c.a_2 parent) {
            float[] local = parent.toLocal(sceneX, sceneY);
            en.b(local[0], local[1]);
        } else {
            en.b(sceneX, sceneY);
        }
    }
}
