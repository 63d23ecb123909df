/*
 * Adapts a one-argument callback into a no-argument function that emits one fixed action and
 * returns Unit. Kind 0 emits CloudsCardAction.BackClicked, and any other kind emits
 * PhotoViewerAction.DismissLikeLimitDialog.
 */
package app.billing.refill;

import app.clouds.cards.CloudsCardAction;
import app.photoviewer.PhotoViewerAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionCallbackInvoker implements Function0 {
    public final int kind;
    public final Function1 callback;

    public SelectionCallbackInvoker(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Unknown kinds are not errors, because all of them take the default branch.
        switch (kind) {
            case 0:
                return sendBackClicked(callback);
            default:
                return sendDismissLikeLimitDialog(callback);
        }
    }

    private final Unit sendBackClicked(Function1 callback) {
        callback.invoke(CloudsCardAction.BackClicked.INSTANCE);
        return Unit.INSTANCE;
    }

    private final Unit sendDismissLikeLimitDialog(Function1 callback) {
        callback.invoke(PhotoViewerAction.DismissLikeLimitDialog.INSTANCE);
        return Unit.INSTANCE;
    }
}
