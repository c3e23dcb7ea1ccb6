// Stand-in for the engine's Text (obfuscated org.andengine.c.f.b_2): a Shape sized from its text and font size.
package org.andengine.c.f;

public class b_2 extends org.andengine.c.Shape {
    private final org.andengine.opengl.font.Font font;
    private final c options;
    private CharSequence text;

    public b_2(float x, float y, org.andengine.opengl.font.Font font, CharSequence text, org.andengine.opengl.d.e vbom) {
        this(x, y, font, text, null, vbom);
    }

    public b_2(float x, float y, org.andengine.opengl.font.Font font, CharSequence text, c options,
            org.andengine.opengl.d.e vbom) {
        super(x, y, 0, 0, vbom);
        this.font = font;
        this.options = options;
        a(text);
    }

    /**
     * Size here is half the font size per character; AndEngine's Text measures glyphs and throws
     * past its fixed capacity.
     */
    public void a(CharSequence text) {
        this.text = text == null ? "" : text;
        String[] lines = this.text.toString().split("\n", -1);
        int widest = 0;
        for (String line : lines) {
            widest = Math.max(widest, line.length());
        }
        float size = font == null ? 0 : font.getSize();
        setWidth(widest * size * 0.5f);
        setHeight(lines.length * size);
    }

    public CharSequence getText() {
        return text;
    }
}
