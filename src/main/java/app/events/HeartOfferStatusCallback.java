/*
 * Reacts to a finished GetHeartOfferStatusCommand. A confirmed or a rejected offer only shows a
 * short toast, and any other status opens the heart offer for eventId through activity2's router.
 */
package app.events;

import android.widget.Toast;

import mint.dating.R;

import ru.dalmenix.search.activities.system_events.SystemEventsActivity;
import ru.dalmenix.search2.commands.GetHeartOfferStatusCommand;

import app.webrtc.ErrorCallback;

public final class HeartOfferStatusCallback extends ErrorCallback {
    public final SystemEventsActivity activity2;
    public final GetHeartOfferStatusCommand command;
    public final long eventId;

    /**
     * activity goes to ErrorCallback, while activity2 is used for the toasts and the routing; both
     * have the same type but can be different objects.
     */
    public HeartOfferStatusCallback(SystemEventsActivity activity2, SystemEventsActivity activity, GetHeartOfferStatusCommand command, long eventId) {
        super(activity);

        this.activity2 = activity2;
        this.command = command;
        this.eventId = eventId;
    }

    @Override
    public final void onSuccess() {
        if (command.getStatus() == GetHeartOfferStatusCommand.Status.CONFIRMED) {
            Toast.makeText(activity2, R.string.heart_offer_confirmed, Toast.LENGTH_SHORT).show();
        } else if (command.getStatus() == GetHeartOfferStatusCommand.Status.REJECTED) {
            Toast.makeText(activity2, R.string.heart_offer_rejected, Toast.LENGTH_SHORT).show();
        } else {
            activity2.router.openHeartOffer(activity2, eventId);
        }
    }
}
