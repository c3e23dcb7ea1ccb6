/*
 * An identity table for results 1 to 3, indexed with the result minus 1.
 */
package com.dalnera.e;

/** Maps GameHud.resolveBossContact's result (1-based) to BossDefeatHandler's case. */
final class ContactSwitchMap {
    static final int[] cases = { 1, 2, 3 };
}
