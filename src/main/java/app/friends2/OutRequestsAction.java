/*
 * Converts the incoming Number to a long and sends onAction a RequestFilters.Action.Request tagged
 * FriendListType.OutRequests. InRequestsAction differs: it sends an int-based FriendsContract
 * request.
 */
package app.friends2;

import features.friends.RequestFilters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.data.enums.FriendListType;

public final class OutRequestsAction implements Function1
{public final Function1 onAction;

    public OutRequestsAction(final Function1 onAction) {
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(final Object o) {
        final long longValue = ((Number)o).longValue();
        this.onAction.invoke(new RequestFilters.Action.Request(longValue, FriendListType.OutRequests));
        return Unit.INSTANCE;
    }
}
