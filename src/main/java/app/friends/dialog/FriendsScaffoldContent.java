package app.friends.dialog;

import app.ui.content2.UserCardKt;
import app.vo.ProfileVO;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FriendsScaffoldContent implements n_2 {

    public final Function1 onAction;
    public final ProfileVO state;

    public FriendsScaffoldContent(Function1 onAction, ProfileVO state) {
        this.state = state;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        p1.o_2 composer2 = (p1.o_2) composer;
        int changed = ((Integer) changedInt).intValue();
        // Only the low two bits of changed decide the second argument: 6 & 3 = 2 gives false, 5 &
        // 3 = 1 gives true.
        if (composer2.w(changed & 1, (changed & 3) != 2)) {
            Function1 onAction = this.onAction;
            ProfileVO state = this.state;
            // The same state object feeds both UserCard and FriendMessageButtonContent.
            UserCardKt.UserCard(state, null, false, null, false, false, z1.j_2.c(-929065197, composer2, new FriendMessageButtonContent(onAction, state)), composer2, 1572864, 62);
        } else {
            composer2.P();
        }
        return Unit.INSTANCE;
    }
}
