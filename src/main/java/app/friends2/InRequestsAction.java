/*
 * Converts the incoming Number to an int and sends onAction a
 * FriendsContract.FriendsAction.Request tagged FriendListType.InRequests; an input of 42 sends
 * Request(42, InRequests).
 */
package app.friends2;

import features.friends.FriendsContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.data.enums.FriendListType;

public final class InRequestsAction implements Function1
{public final Function1 onAction;

    public InRequestsAction(final Function1 onAction) {
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(final Object o) {
        final int intValue = ((Number)o).intValue();
        this.onAction.invoke(new FriendsContract.FriendsAction.Request(intValue, FriendListType.InRequests));
        return Unit.INSTANCE;
    }
}
