/*
 * Final carrier of a c62 and a tt_2, both fixed at construction. It overrides nothing from su5 and
 * has no behaviour of its own.
 */
package app.bridge;

import yads.c62;
import yads.su5;

public final class ComponentHolder implements su5 {
    public final c62 converter;
    public final yads.tt_2 holder;

    public ComponentHolder(c62 converter, yads.tt_2 holder) {
        this.converter = converter;
        this.holder = holder;
    }
}
