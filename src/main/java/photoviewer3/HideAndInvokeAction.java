/*
 * Click action that first sets the captured flag false through GalleryScreenKt.setFlag and then
 * sends PhotoViewerAction.OpenVip to the callback, so the flag is already cleared when the
 * callback handles the action.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.photoviewer.PhotoViewerAction;

public final class HideAndInvokeAction implements Function0 {
    public final Function1 onAction;
    public final androidx.compose.runtime.MutableState expandedState;

    public HideAndInvokeAction(Function1 function1, androidx.compose.runtime.MutableState mutableState) {
        this.onAction = function1;
        this.expandedState = mutableState;
    }

    @Override
    public final Object invoke() {
        GalleryScreenKt.setFlag(this.expandedState, false);
        this.onAction.invoke(PhotoViewerAction.OpenVip.INSTANCE);
        return Unit.INSTANCE;
    }
}
