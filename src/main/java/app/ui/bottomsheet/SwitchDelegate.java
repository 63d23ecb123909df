/*
 * A one-argument callback whose action depends on kind. Kind 0 writes the incoming Value into a
 * MutableCell target. Any other kind passes an ItemFilterState to the TextMenu target's onRequest,
 * together with the menu value read from its composition locals.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import runtime.MutableCell;

import text.Value;

import contextmenu.TextMenu;
import app.state2.ItemFilterState;
import locals.CompositionLocalKeys;
import nodes.NodeLocals;

public final class SwitchDelegate implements Function1 {

    public final int kind;
    public final Object target;

    /**
     * Target must match kind, because invoke casts it to MutableCell for 0 and to TextMenu
     * otherwise.
     */
    public SwitchDelegate(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                ((MutableCell) target).setValue((Value) obj);
                return Unit.INSTANCE;

            default:
                ((TextMenu) target).onRequest.invoke((ItemFilterState) obj, NodeLocals.read((TextMenu) target, CompositionLocalKeys.menuLocal));
                return Unit.INSTANCE;
        }
    }
}
