package app.friends.dialog;

import app.ui.content2.UserCardKt;
import app.vo.ProfileVO;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FriendsToggleContent implements n_2 {

    public final ProfileVO state;
    public final boolean enabled;
    public final Function1 onToggle;

    public FriendsToggleContent(Function1 onToggle, ProfileVO state, boolean enabled) {
        this.state = state;
        this.enabled = enabled;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        p1.o_2 composer2 = (p1.o_2) composer;
        int changed = ((Integer) changedInt).intValue();
        // The second argument is false only when the low two bits of changed equal 2, e.g. changed
        // 10 (10 & 3 = 2).
        if (composer2.w(changed & 1, (changed & 3) != 2)) {
            Function1 onToggle = this.onToggle;
            ProfileVO state = this.state;
            boolean enabled = this.enabled;
            // enabled reaches only RemoveFromIgnoreButtonContent; UserCard gets just state and
            // fixed values.
            UserCardKt.UserCard(state, null, false, null, false, false, z1.j_2.c(1981981822, composer2, new RemoveFromIgnoreButtonContent(onToggle, state, enabled)), composer2, 1572864, 62);
        } else {
            composer2.P();
        }
        return Unit.INSTANCE;
    }
}
