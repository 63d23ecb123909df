/*
 * Zero-argument callback with no target: kind 0 returns dg0.c(), and every other kind returns
 * kz4.a().
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.dg0;
import yads.kz4;

public final class FetchGuestsPageAction implements Function0 {
    public final int kind;

    public FetchGuestsPageAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return dg0.c();
            default:
                return kz4.a();
        }
    }
}
