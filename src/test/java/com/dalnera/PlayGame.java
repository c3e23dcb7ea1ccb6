/*
 * Prints a text dump of the scene on screen after the engine has run for a number of seconds of
 * game time, read from the system property seconds with 3 as the default. describe walks the
 * entity tree depth first. It writes texts, and buttons with their image file and rounded scene
 * position, then descends into each child scene with a deeper indent. A dialog that is still
 * showing adds its message last.
 */
package com.dalnera;

import org.junit.Test;

/**
 * The start command of the README: launches GameActivity in Robolectric, lets the engine run a
 * few seconds of game time and prints what the screen holds. Not part of the test run.
 */
public class PlayGame extends GameTest {

    @Test
    public void play() {
        // A non-numeric seconds property makes parseFloat throw NumberFormatException before
        // anything is printed.
        run(Float.parseFloat(System.getProperty("seconds", "3")));
        org.andengine.c.c.e scene = shown();
        StringBuilder out = new StringBuilder("Screen: " + scene.getClass().getSimpleName() + "\n");
        describe(scene, out, "  ");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // getLatestDialog can be null when no dialog was ever shown, and a dismissed dialog is
        // skipped as well.
        if (dialog != null && dialog.isShowing()) {
            out.append("Dialog: ").append(((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText()).append("\n");
        }
        System.out.println(out);
    }

    private static void describe(org.andengine.c.a_2 entity, StringBuilder out, String indent) {
        for (org.andengine.c.b_2 child : entity.getChildren()) {
            // Every child is cast, so a child that is not an a_2 would throw ClassCastException.
            org.andengine.c.a_2 e = (org.andengine.c.a_2) child;
            if (e instanceof org.andengine.c.f.b_2) {
                out.append(indent).append("text \"").append(((org.andengine.c.f.b_2) e).getText()).append("\"\n");
            } else if (e instanceof org.andengine.c.e.c || e instanceof org.andengine.c.c.b.b.b) {
                out.append(indent).append("button ").append(((org.andengine.c.e.e) e).getTextureRegion().getFile())
                        .append(" at ").append(Math.round(e.getSceneX())).append(",").append(Math.round(e.getSceneY())).append("\n");
            }
            // The recursion keeps the same indent, so nested entities line up with their parents;
            // only child scenes are indented further.
            describe(e, out, indent);
        }
        if (entity instanceof org.andengine.c.c.e && ((org.andengine.c.c.e) entity).getChildScene() != null) {
            org.andengine.c.c.e child = ((org.andengine.c.c.e) entity).getChildScene();
            // A child scene of type b.a_2 is printed as "the menu"; any other child scene is
            // printed by its simple class name.
            out.append(indent).append("over it: ").append(child instanceof org.andengine.c.c.b.a_2 ? "the menu" : child.getClass().getSimpleName()).append("\n");
            describe(child, out, indent + "  ");
        }
    }
}
