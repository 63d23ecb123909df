/*
 * Reports as a Boolean whether provider.h() is 0 and provider.i() is below limit; with limit 5, an
 * i() of 4 gives true and an i() of 5 gives false.
 */
package app.expand;

import k0.m0_2;

import kotlin.jvm.functions.Function0;

public final class CanLoadMoreCheck implements Function0
{public final m0_2 provider;
    public final int limit;

    public CanLoadMoreCheck(final m0_2 provider, final int limit) {
        this.provider = provider;
        this.limit = limit;
    }

    @Override
    public final Object invoke() {
        final m0_2 provider = this.provider;
        return provider.h() == 0 && provider.i() < this.limit;
    }
}
