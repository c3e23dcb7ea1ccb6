// Stand-in for the engine's Box2D PhysicsFactory (obfuscated org.andengine.d.a.a.d): fixture defs and bodies for the stand-in world.
package org.andengine.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public final class d {
    private d() {
    }

    /** createFixtureDef(density, elasticity, friction, sensor, category, mask) */
    public static FixtureDef a(float density, float elasticity, float friction, boolean sensor, short category, short mask) {
        FixtureDef def = new FixtureDef();
        def.density = density;
        def.restitution = elasticity;
        def.friction = friction;
        def.isSensor = sensor;
        def.categoryBits = category;
        def.maskBits = mask;
        return def;
    }

    /** Adds a body to the world; the world moves that entity. */
    public static Body createBody(e world, org.andengine.c.a_2 entity, BodyDef.BodyType type, FixtureDef def) {
        // Here the world moves the entity itself; in AndEngine a registered PhysicsConnector is
        // needed for that.
        Body body = new Body(entity, type, def);
        world.getBodies().add(body);
        return body;
    }
}
