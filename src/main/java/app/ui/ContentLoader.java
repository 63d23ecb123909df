package app.ui;

import app.actions.InputNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import modifier.Modifier2;

/**
 * Either reads the scroll position of a {@link ScrollNode} or shows the
 * keyboard of an {@link InputNode}, starting input when there is no session.
 */
public final class ContentLoader implements Function0 {
    public final int kind;
    public final Modifier2.Node payload;

    /**
     * The node comes first and the kind second, unlike the other kind-switched classes.
     */
    public ContentLoader(Modifier2.Node node, int kind) {
        this.kind = kind;
        this.payload = node;
    }

    @Override
    public final Object invoke() {
        Float position;
        switch (kind) {
            case 0: {
                // The int position is returned boxed as a Float, e.g. 42 becomes 42.0.
                position = Float.valueOf((float) ((ScrollNode) payload).scrollState.position.getIntValue());
                return position;
            }
            default: {
                InputNode inputNode = (InputNode) payload;
                // With a session the keyboard is shown; without one, input is started instead.
                if (inputNode.inputSession != null) {
                    inputNode.requireKeyboard().show();
                } else {
                    inputNode.startInput(true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
