/*
 * Adds a new b_2 node that wraps the given controller to the modifier through J1, and returns the
 * resulting modifier.
 */
package ui.bringintoview;

import g2.h_2;

import ui.bringintoview.a_2;
import ui.bringintoview.b_2;

public final class BringIntoViewModifiers {

    public static final h_2 applyRequester(h_2 modifier, a_2 controller) {
        return modifier.J1(new b_2(controller));
    }
}
