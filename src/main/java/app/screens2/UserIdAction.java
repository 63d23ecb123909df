/*
 * Defers an id callback: the id is fetched through user.getId on every invoke rather than captured
 * in the constructor, and is then handed to onUserId.
 */
package app.screens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.commands.CommunicateSample;

/**
 * Callback that hands the user's id to onUserId when run, then returns Unit.
 */
public final class UserIdAction implements Function0 {
    public final Function1 onUserId;
    public final CommunicateSample.Profile user;

    public UserIdAction(Function1 onUserId, CommunicateSample.Profile user) {
        this.onUserId = onUserId;
        this.user = user;
    }

    @Override
    public final Object invoke() {
        Long likedUserId = this.user.getId();
        // Whatever onUserId returns is dropped, and the caller always gets Unit.
        this.onUserId.invoke(likedUserId);

        return Unit.INSTANCE;
    }
}
