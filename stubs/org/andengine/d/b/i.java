// Stand-in for the engine TMX extension's TMXProperties (obfuscated org.andengine.d.b.i): a list of properties.
package org.andengine.d.b;

import java.util.ArrayList;

public class i<T> extends ArrayList<T> {
}
