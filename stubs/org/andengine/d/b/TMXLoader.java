// Stand-in for the engine TMX extension's TMXLoader (desc name; org.andengine.d.b): reads a level map (TMX XML) from the assets.
package org.andengine.d.b;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public final class TMXLoader {
    private TMXLoader() {
    }

    /**
     * Only map size, map properties and object groups are read; tilesets and tile layers are
     * skipped, whereas AndEngine's TMXLoader loads them with their textures.
     */
    public static TMXTiledMap load(Context ctx, String assetPath) throws IOException {
        Element root;
        try (InputStream in = ctx.getAssets().open(assetPath)) {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("Could not parse map " + assetPath + ": " + e.getMessage(), e);
        }
        if (!"map".equals(root.getTagName())) throw new IOException("Not a TMX map: " + assetPath);
        TMXTiledMap map = new TMXTiledMap();
        map.width = intAttr(root, "width");
        map.height = intAttr(root, "height");
        map.tileWidth = intAttr(root, "tilewidth");
        map.tileHeight = intAttr(root, "tileheight");
        for (Element child : children(root, null)) {
            if ("properties".equals(child.getTagName())) {
                readProperties(child, map.properties);
            } else if ("objectgroup".equals(child.getTagName())) {
                // Properties on the object group itself are not read here, though AndEngine's
                // TMXObjectGroup keeps them.
                TMXObjectGroup group = new TMXObjectGroup();
                group.name = strAttr(child, "name");
                for (Element o : children(child, "object")) {
                    d obj = new d();
                    obj.name = strAttr(o, "name");
                    obj.type = strAttr(o, "type");
                    obj.x = intAttr(o, "x");
                    obj.y = intAttr(o, "y");
                    obj.width = intAttr(o, "width");
                    obj.height = intAttr(o, "height");
                    for (Element props : children(o, "properties")) readProperties(props, obj.e);
                    group.objects.add(obj);
                }
                map.objectGroups.add(group);
            }
        }
        return map;
    }

    private static void readProperties(Element props, i<g> into) {
        for (Element p : children(props, "property")) {
            String value = p.hasAttribute("value") ? p.getAttribute("value") : p.getTextContent();
            into.add(new g(p.getAttribute("name"), value));
        }
    }

    private static java.util.List<Element> children(Element parent, String tag) {
        java.util.List<Element> out = new java.util.ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element el && (tag == null || tag.equals(el.getTagName()))) out.add(el);
        }
        return out;
    }

    private static String strAttr(Element el, String name) {
        return el.hasAttribute(name) ? el.getAttribute(name) : null;
    }

    /** Ints may be written as floats ("32.5"); a missing attribute is 0. */
    private static int intAttr(Element el, String name) throws IOException {
        String s = el.getAttribute(name).trim();
        if (s.isEmpty()) return 0;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new IOException("Bad number in <" + el.getTagName() + " " + name + "=\"" + s + "\">", e);
        }
    }
}
