/*
 * Maps the current restore screen to a click event, sends it to the stored handler and returns
 * Unit.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2;

public final class RestoreModeCallback implements Function0 {
    public final Function1 onEvent;
    public final RestoreScreen screen;

    public RestoreModeCallback(Function1 onEvent, RestoreScreen screen) {
        this.onEvent = onEvent;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        // Second screen sends its own event, every other screen the first one
        int ordinal = screen.ordinal();
        // Ordinal 1 yields EmailScreenClicked, and ordinal 0 or any ordinal from 2 up yields
        // PhoneScreenClicked; e.g. ordinal 2 sends PhoneScreenClicked. A null screen makes
        // ordinal() throw NullPointerException.
        Object event = ordinal != 0
                ? ordinal != 1 ? RestorePasswordEvent2.PhoneScreenClicked.INSTANCE
                : RestorePasswordEvent2.EmailScreenClicked.INSTANCE
                : RestorePasswordEvent2.PhoneScreenClicked.INSTANCE;
        onEvent.invoke(event);
        return Unit.INSTANCE;
    }
}
