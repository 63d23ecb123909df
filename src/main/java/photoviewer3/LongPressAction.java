/*
 * Decides what a long press does based on the viewer state. VIP users send WowClick. Non-VIP users
 * with wowDontAsk set and a balance of at least 1 send WowForCoins(false). Everyone else has
 * selectedState set to true.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.photoviewer.PhotoViewerAction;
import app.photoviewer.PhotoViewerUiState;

import app.ui.html.ClickTracker;

public final class LongPressAction implements Function0 {
    public final PhotoViewerUiState state;
    public final ClickTracker haptics;
    public final Function1 onAction;
    public final androidx.compose.runtime.MutableState selectedState;

    public LongPressAction(PhotoViewerUiState photoViewerUiState, ClickTracker clickTracker, Function1 function1, androidx.compose.runtime.MutableState mutableState) {
        this.state = photoViewerUiState;
        this.haptics = clickTracker;
        this.onAction = function1;
        this.selectedState = mutableState;
    }

    @Override
    public final Object invoke() {
        // isVip is checked first, so a VIP who also has wowDontAsk set and coins still gets
        // WowClick. Haptic tracking happens only in the two branches that send an action.
        if (this.state.isVip) {
            this.haptics.track(ClickTracker.ClickType.LongPress);
            this.onAction.invoke(PhotoViewerAction.WowClick.INSTANCE);
        } else if (this.state.wowDontAsk && this.state.balance >= 1) {
            this.haptics.track(ClickTracker.ClickType.LongPress);
            this.onAction.invoke(new PhotoViewerAction.WowForCoins(false));
        } else {
            // Reached when the user is not VIP and either wowDontAsk is false or the balance is 0
            // or below, for example a balance of 0 with wowDontAsk true. No action is sent and
            // nothing is tracked.
            this.selectedState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
