/*
 * Kind 0 checks that the traversed node is a DragDirection and returns the Boolean that the
 * payload callback gives for that node's state. Any other kind places the payload Placeable at (0,
 * 0) in the given placement scope.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import layout.Placeable;

import nodes.TraversableNode;

/**
 * Either passes a gesture node's state to a callback or places a placeable at the origin.
 */
public final class NodeTransformer implements Function1 {
    // State variables
    public final int kind;
    public final Object payload;

    public NodeTransformer(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object nodeOrScope) {
        switch (kind) {
            case 0: {
                Function1 function1 = (Function1) payload; // the listener callback to invoke
                TraversableNode node = (TraversableNode) nodeOrScope;
                // A node of any other type throws IllegalStateException instead of reaching the
                // callback.
                boolean isGestureNode = node instanceof DragDirection;
                DragDirection dragDirection = isGestureNode ? (DragDirection) node : null;
                if (dragDirection == null) {
                    throw new IllegalStateException("Node is not a GestureNode instance");
                }
                Boolean result = (Boolean) function1.invoke(dragDirection.state);
                // getClass throws a NullPointerException if the callback returned null, so the
                // caller never receives null.
                result.getClass();
                return result;
            }
            default: {
                Placeable placeable = (Placeable) payload;
                // Places without offset, so the placeable's top-left sits at the scope's origin.
                Placeable.PlacementScope.place((Placeable.PlacementScope) nodeOrScope, placeable, 0, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
