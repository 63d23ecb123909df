/*
 * Holds four unrelated one-argument handlers chosen by kind. They forward the low half of a packed
 * unsigned value, set a content description in semantics, show a toast for an optional string
 * resource id in a gift fragment, and handle completion of a Recomposer's effect job. The stored
 * target's type must match the kind, or the cast throws ClassCastException.
 */
package app.photoviewer2;

import android.widget.Toast;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.fragment.app.Fragment;

import app.flow.MutableStateFlow;
import app.gifts2.UserGiftFragment;
import jobs.DialogCacheEntry;
import reflection.PropertyReference;
import runtime.Recomposer;
import semantics.SemanticsProperties;
import semantics.SemanticsPropertyReceiver;
import unit.UnsignedInt;

public final class SwitchFunction1Handler implements Function1 {
    public final int kind;
    public final Object target;

    public SwitchFunction1Handler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // For example, 0x0000000200000007 forwards 7 to the target Function1.
            case 0:
            // the lower 32 bits of the packed value
            ((Function1) this.target).invoke(Integer.valueOf((int) (((UnsignedInt) obj).value & 0xffffffffL)));
            return Unit.INSTANCE;
            case 1:
            // The stored target is the description text; the argument is the semantics receiver it
            // is applied to.
            String description = (String) this.target;
            SemanticsProperties.setContentDescription((SemanticsPropertyReceiver) obj, description);
            return Unit.INSTANCE;
            case 2:
            // The target is the fragment; the argument is a string resource id, or null.
            Fragment this$0 = (UserGiftFragment) this.target;
            Integer num = (Integer) obj;
            PropertyReference<Object>[] propertyArr = UserGiftFragment.delegatedProperties;
            // A null id shows nothing. Duration 0 matches Toast.LENGTH_SHORT.
            if(num != null) {
                Toast.makeText(this$0.requireContext(), num.intValue(), 0).show();
            }
            return Unit.INSTANCE;
            default:
            // Default kind: the target is a Recomposer and the argument is the job's failure
            // cause, possibly null.
            Recomposer this$02 = (Recomposer) this.target;
            Throwable th = (Throwable) obj;
            // The cause is wrapped so the Recomposer shuts down with a CancellationException that
            // still carries the original cause.
            CancellationException cancellationException2 = new CancellationException("Recomposer effect job completed");
            cancellationException2.initCause(th);
            // All state changes happen under stateLock, so runnerJob, status and closeCause are
            // updated together.
            synchronized(this$02.stateLock) {
                DialogCacheEntry dialogCacheEntry = this$02.runnerJob;
                // With a runner job present, status moves toward ShuttingDown and the job is
                // cancelled with the wrapped exception.
                if(dialogCacheEntry != null) {
                    MutableStateFlow mutableStateFlow = this$02.stateFlow;
                    Recomposer.Status statusShuttingDown = Recomposer.Status.ShuttingDown;
                    mutableStateFlow.getClass();
                    mutableStateFlow.compareAndSet(null, statusShuttingDown);
                    dialogCacheEntry.cancel(cancellationException2);
                    // Pending work is cleared before the completion callback is attached, which
                    // receives the Recomposer and the original cause.
                    this$02.pendingWork = null;
                    dialogCacheEntry.onCompletion(new MultiCallback(2, this$02, th));
                } else {
                    // With no runner job, the wrapped exception becomes closeCause and status
                    // moves to ShutDown directly.
                    this$02.closeCause = cancellationException2;
                    MutableStateFlow mutableStateFlow2 = this$02.stateFlow;
                    Recomposer.Status statusShutDown = Recomposer.Status.ShutDown;
                    mutableStateFlow2.getClass();
                    mutableStateFlow2.compareAndSet(null, statusShutDown);
                    Unit unit = Unit.INSTANCE;
                }
            }
            return Unit.INSTANCE;
        }
    }
}
