/*
 * Kind 0 takes a BackgroundNode and a NodeDrawScope and stores a fresh outline built from the
 * node's shape, the canvas size and the layout direction. Any other kind treats target as a
 * callback and arg as a Reaction, and invokes the callback with the reaction's value.
 */
package app.ui;

import app.uistate.Reaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import nodes.NodeDrawScope;

/**
 * Either recomputes a background outline for the current draw size
 * or passes a reaction's value to a callback.
 */
public final class DrawActionRunner implements Function0 {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DrawActionRunner(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                BackgroundNode node = (BackgroundNode) target;
                NodeDrawScope drawScope = (NodeDrawScope) arg;
                // Overwrites the node's outline on each call, so it is rebuilt from the size
                // current at that moment.
                node.outline = node.shape.createOutline(drawScope.canvasScope.getSize(), drawScope.getLayoutDirection(), drawScope);
                return Unit.INSTANCE;
            }
            default: {
                ((Function1) target).invoke(((Reaction) arg).value);
                return Unit.INSTANCE;
            }
        }
    }
}
