/*
 * Decides what a long press does from the photo viewer state: a VIP sends a wow action at once, a
 * user who chose not to be asked and has a balance of at least 1 sends a paid wow, and anyone else
 * gets longPressActive set to true.
 */
package photoviewer3;

import app.ui.html.HtmlActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.photoviewer.PhotoViewerAction;
import app.photoviewer.PhotoViewerUiState;

public final class LongPressHandler implements Function0 {
    public final PhotoViewerUiState gesture;
    public final HtmlActionHandler listener;
    public final Function1 callback;
    public final androidx.compose.runtime.MutableState longPressActive;

    public LongPressHandler(PhotoViewerUiState gesture, HtmlActionHandler listener, Function1 callback, androidx.compose.runtime.MutableState longPressActive) {
        this.gesture = gesture;
        this.listener = listener;
        this.callback = callback;
        this.longPressActive = longPressActive;
    }

    @Override public final Object invoke() {
        PhotoViewerUiState state = this.gesture;
        // The VIP check runs first, so a VIP never takes the paid path even with a balance; both
        // action paths report LongPress before invoking the callback.
        if (state.isVip) {
            this.listener.onGesture(HtmlActionHandler.Gesture.LongPress);
            this.callback.invoke(PhotoViewerAction.WowClick.INSTANCE);
        } else if (state.wowDontAsk && state.balance >= 1) {
            this.listener.onGesture(HtmlActionHandler.Gesture.LongPress);
            this.callback.invoke(new PhotoViewerAction.WowForCoins(false));
        } else {
            Boolean value = Boolean.TRUE;
            this.longPressActive.setValue(value);
        }
        return Unit.INSTANCE;
    }
}
