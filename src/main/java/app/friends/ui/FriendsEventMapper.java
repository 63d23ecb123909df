/*
 * Two single-argument handlers share this class, picked by kind. Kind 0 turns a Long id into an
 * IgnoreListFriendRequest tagged FriendListType.IgnoreList and sends it to the Function1 in
 * target. Any other kind walks the ArrayList in target and passes each element, with 0 and 0, to
 * x1_2.a_2.r on the scope it receives.
 */
package app.friends.ui;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import f3.x1_2;

import ru.dalmenix.search2.data.enums.FriendListType;

import features.friends.RequestFilters;

public final class FriendsEventMapper implements Function1 {

    public final int kind;

    public final Object target;

    public FriendsEventMapper(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Function1 function1 = (Function1) this.target;
                // Unboxing means a null argument throws NullPointerException before any request is
                // built or sent.
                long jLongValue = (Long) obj;
                RequestFilters.Filter.IgnoreListFriendRequest ignoreListFriendRequest = new RequestFilters.Filter.IgnoreListFriendRequest(jLongValue, FriendListType.IgnoreList);
                function1.invoke(ignoreListFriendRequest);
                return Unit.INSTANCE;
            }
            default: {
                ArrayList placeables = (ArrayList) this.target;
                x1_2.a_2 placementScope = (x1_2.a_2) obj;
                int size = placeables.size();
                for (int i = 0; i < size; i++) {
                    x1_2.a_2.r(placementScope, (x1_2) placeables.get(i), 0, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
