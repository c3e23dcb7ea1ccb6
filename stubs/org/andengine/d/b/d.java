// Stand-in for the engine TMX extension's TMXObject (obfuscated org.andengine.d.b.d): one map object and its properties.
package org.andengine.d.b;

public class d {
    public i<g> e = new i<>();
    public String name;
    public String type;
    /** map pixels, y down as in the file */
    public int x, y, width, height;
}
