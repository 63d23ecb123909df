/*
 * Zero-argument action with two modes. Mode 0 passes argument, cast to IdNameData, to target used
 * as a Function1 and returns Unit. Any other mode calls createGroup on a TimeTrackerStore target
 * with the simple class name of a PhotosRepository argument and returns that result.
 */
package app.ui.textfield;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.links.TimeTrackerStore;

import ru.dalmenix.structures.IdNameData;
import ru.dalmenix.search2.repositories.PhotosRepository;

public final class CallbackOrNameAction implements Function0 {
    public final int mode;
    public final Object target;
    public final Object argument;

    public CallbackOrNameAction(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((Function1) this.target).invoke((IdNameData) this.argument);
                return Unit.INSTANCE;
            default:
                // getSimpleName reads the runtime class, so a subclass instance gives the
                // subclass's name, not "PhotosRepository".
                return ((TimeTrackerStore) this.target).createGroup(((PhotosRepository) this.argument).getClass().getSimpleName());
        }
    }
}
