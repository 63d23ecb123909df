/*
 * Returns one of three default values chosen by kind: a random request code for 0, the result of
 * nq0.e() for 1, and a state created from false for any other kind.
 */
package app.activityresult;

import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

import state.StateFactory;

import yads.nq0;

public final class DefaultValueProvider implements Function0{
    public final int kind;

    public DefaultValueProvider(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // random request code, never below 65536
                return Integer.valueOf(Random.Default.nextInt(2147418112) + 65536);
            case 1:
                return nq0.e();
            default:
                return StateFactory.create(Boolean.FALSE);
        }
    }
}
