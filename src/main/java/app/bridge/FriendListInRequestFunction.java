/*
 * Zero-argument callback whose variant picks the action: 0 returns tq3.V for the stored tq3, and
 * any other value sends an OpenList action for incoming requests to a stored Function1.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.data.enums.FriendListType;

import features.friends.FriendsContract;

import yads.tq3;

public final class FriendListInRequestFunction implements Function0 {
    public final int variant;
    /**
     * Its required type depends on variant; a mismatch throws ClassCastException at invoke, not at
     * construction.
     */
    public final Object target;

    public FriendListInRequestFunction(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return tq3.V((tq3) this.target);
            default:
                ((Function1) this.target).invoke(new FriendsContract.FriendsAction.OpenList(FriendListType.InRequests));
                // Unit is returned because the handler's own result is discarded.
                return Unit.INSTANCE;
        }
    }
}
