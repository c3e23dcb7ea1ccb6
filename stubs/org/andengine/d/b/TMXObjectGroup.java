// Stand-in for the engine TMX extension's TMXObjectGroup (desc name; org.andengine.d.b): a named group of map objects.
package org.andengine.d.b;

import java.util.ArrayList;
import java.util.List;

public class TMXObjectGroup {
    public String name;
    public List<d> objects = new ArrayList<>();
}
