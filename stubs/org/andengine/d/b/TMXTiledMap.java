// Stand-in for the engine TMX extension's TMXTiledMap (desc name; org.andengine.d.b): map size, properties, object groups.
package org.andengine.d.b;

import java.util.ArrayList;
import java.util.List;

public class TMXTiledMap {
    public int width, height, tileWidth, tileHeight;
    public i<g> properties = new i<>();
    public List<TMXObjectGroup> objectGroups = new ArrayList<>();

    public String getProperty(String name, String fallback) {
        for (g p : properties) {
            if (p.a != null && p.a.equals(name)) return p.b;
        }
        return fallback;
    }

    public int getPixelWidth() {
        return width * tileWidth;
    }

    public int getPixelHeight() {
        return height * tileHeight;
    }
}
