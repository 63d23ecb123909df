/*
 * Supplies a value on demand, choosing its source by the kind code fixed at construction: kind 0
 * calls k() on the target, and every other kind passes the target to tq3.D7.
 */
package app.profile.day2;

import kotlin.jvm.functions.Function0;

import o0.y0_2;

import yads.tq3;

public final class DelegatingProvider implements Function0 {
    public DelegatingProvider(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0 : {
                // target must have the type that kind expects, or the cast throws
                // ClassCastException.
                return ((y0_2)target).k();
            }
            default: {
                return tq3.D7((tq3)target);
            }
        }
    }
    public final int kind;
    public final Object target;
}
