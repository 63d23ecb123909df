/*
 * Each call builds a new u_2 from the stored m0_2's h() and i() results plus the captured $userId.
 */
package app.chat.ui2;

import k0.m0_2;

import kotlin.jvm.functions.Function0;

import rm.u_2;

public final class UserCardFactory implements Function0 {
    public final m0_2 $view;
    public final int $userId;

    public UserCardFactory(m0_2 store, int userId) {
        this.$view = store;
        this.$userId = userId;
    }

    @Override
    public final Object invoke() {
        m0_2 store = this.$view;
        return new u_2<>(store.h(), store.i(), this.$userId);
    }
}
