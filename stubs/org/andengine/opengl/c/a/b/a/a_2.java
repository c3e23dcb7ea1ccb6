// Stand-in for the engine's BlackPawnTextureAtlasBuilder (obfuscated org.andengine.opengl.c.a.b.a.a_2): simple shelf packing.
package org.andengine.opengl.c.a.b.a;

import java.util.Arrays;

public class a_2 {
    private final int spacing;
    private final int padding;

    public a_2(int spacing, int padding) {
        if (spacing < 0 || padding < 0) throw new IllegalArgumentException("spacing and padding must not be negative");
        this.spacing = spacing;
        this.padding = padding;
    }

    /** Places images (sizes[k] = {w, h}) in shelves, tallest first; returns each one's {x, y}. */
    public int[][] pack(int atlasWidth, int atlasHeight, int[][] sizes, String[] names) throws b.a_2 {
        Integer[] order = new Integer[sizes.length];
        for (int k = 0; k < order.length; k++) order[k] = k;
        Arrays.sort(order, (p, q) -> sizes[q][1] - sizes[p][1]);
        int[][] pos = new int[sizes.length][];
        int x = 0, y = 0, shelf = 0;
        for (int k : order) {
            int w = sizes[k][0] + 2 * padding;
            int h = sizes[k][1] + 2 * padding;
            if (x > 0 && x + w > atlasWidth) {
                x = 0;
                y += shelf + spacing;
                shelf = 0;
            }
            if (x + w > atlasWidth || y + h > atlasHeight) {
                throw new b.a_2("Could not build texture atlas: " + names[k] + " (" + sizes[k][0] + "x" + sizes[k][1]
                        + ") does not fit in " + atlasWidth + "x" + atlasHeight);
            }
            pos[k] = new int[] {x + padding, y + padding};
            x += w + spacing;
            shelf = Math.max(shelf, h);
        }
        return pos;
    }
}
