package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.ag0;
import yads.gf0;

/**
 * Zero-argument callback with three cases by kind: 0 returns ag0.a(), 1 returns gf0.i(), and any
 * other kind returns c_2.i applied to Boolean.FALSE.
 */
public final class SearchFilterAction implements Function0 {
    public final int kind;

    public SearchFilterAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ag0.a();
            case 1:
                return gf0.i();
            default:
                return cj.c_2.i(Boolean.FALSE);
        }
    }
}
