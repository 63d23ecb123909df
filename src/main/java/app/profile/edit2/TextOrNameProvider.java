/*
 * Zero-argument provider that returns a value chosen by the kind code. The target must match the
 * type expected for its kind, or the cast throws.
 */
package app.profile.edit2;

import kotlin.jvm.functions.Function0;

import app.search.filter.CloudsCardPaymentState;
import wp.p_2;
import yads.tq3;

public final class TextOrNameProvider implements Function0 {
    public final int kind;
    public final Object target;

    public TextOrNameProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 works like kind 0 of ComponentAccountFactory: the query text goes through
                // p_2.b0 and comes back as a String.
                return p_2.b0(((CloudsCardPaymentState) this.target).state().query.toString()).toString();
            default:
                // Any other kind returns tq3.T7 of the target.
                return tq3.T7((tq3) this.target);
        }
    }
}
