// Stand-in for the engine TMX extension's property (obfuscated org.andengine.d.b.g): a = name, b = value.
package org.andengine.d.b;

public class g {
    public String a;
    public String b;

    public g(String name, String value) {
        this.a = name;
        this.b = value;
    }
}
