/*
 * Click listener that acts on its payload according to kind. Kind 0 forwards the click to a
 * VoiceMessageWidget's play/pause listener, and any other kind dismisses a
 * ThemeSelectDialogFragment.
 */
package app.listeners2;

import android.view.View;

import ru.dalmenix.search2.activities.feeds.edit.ThemeSelectDialogFragment;
import ru.dalmenix.search2.widgets.VoiceMessageWidget;

public final class VoiceClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object payload;

    public VoiceClickDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The payload must match the kind, or the cast throws ClassCastException on click.
                VoiceMessageWidget.OnPlayPauseListener listener = ((VoiceMessageWidget) payload).playPauseListener;
                // The play/pause listener is optional; when none is set, the click does nothing.
                if (listener != null) {
                    listener.onPlayPause();
                }
                break;
            default:
                ((ThemeSelectDialogFragment) payload).dismiss();
                break;
        }
    }
}
