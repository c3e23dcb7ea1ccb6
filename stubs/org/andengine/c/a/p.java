// Stand-in for the engine's SequenceEntityModifier (obfuscated org.andengine.c.a.p): runs modifiers one after another.
package org.andengine.c.a;

public class p implements h {
    private final h[] modifiers;
    private int index;

    public interface b {
        void a(org.andengine.c.a.n modifier, org.andengine.c.a_2 entity);
    }

    /**
     * Empty input gives an already-finished sequence here; AndEngine's SequenceModifier throws
     * IllegalArgumentException instead.
     */
    public p(h... mods) {
        this.modifiers = mods.clone();
    }

    @Override
    public float onUpdate(float dt, org.andengine.c.a_2 entity) {
        float used = 0;
        while (index < modifiers.length) {
            h m = modifiers[index];
            used += m.onUpdate(dt - used, entity);
            if (!m.isFinished()) {
                break;
            }
            index++;
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return index >= modifiers.length;
    }

    @Override
    public float getDuration() {
        float total = 0;
        for (h m : modifiers) {
            total += m.getDuration();
        }
        return total;
    }

    @Override
    public void reset() {
        index = 0;
        for (h m : modifiers) {
            m.reset();
        }
    }
}
