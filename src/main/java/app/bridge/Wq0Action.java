package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.wq0;

/**
 * Zero-argument callback: kind 0 returns wq0.d(), and every other kind does nothing and returns
 * Unit.
 */
public final class Wq0Action implements Function0 {
    public final int kind;

    public Wq0Action(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return wq0.d();
            default:
                return Unit.INSTANCE;
        }
    }
}
