/*
 * Sends a fixed singleton event to the callback based on kind. Kind 0 sends
 * PhotoViewerAction.OpenVip, and every other kind sends SympathyAction.AddPhotoAction, so two
 * different event families share one callback type.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.photoviewer.PhotoViewerAction;
import app.dramevia.SympathyAction;

public final class SendEventAction implements Function0 {
    public final int kind;
    public final Function1 onEvent;

    public SendEventAction(int i, Function1 function1) {
        this.kind = i;
        this.onEvent = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onEvent.invoke(PhotoViewerAction.OpenVip.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.onEvent.invoke(SympathyAction.AddPhotoAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
