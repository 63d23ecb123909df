/*
 * Holds an event and an active flag and, when invoked, passes both to
 * RestorePasswordCodeSceneKt.EventMessage with the first argument cast to p1.o_2.
 */
package app.restorepassword2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordCodeSceneKt;
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent;

public final class ContentStateLambda implements en.n_2 {
    public final RestorePasswordEvent event;
    public final boolean active;

    public ContentStateLambda(RestorePasswordEvent event, boolean active, int i) {
        this.event = event;
        this.active = active;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is not read, and the changed value passed on is always built
        // from the constant 1.
        RestorePasswordCodeSceneKt.EventMessage(this.event, this.active, (p1.o_2) obj, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
