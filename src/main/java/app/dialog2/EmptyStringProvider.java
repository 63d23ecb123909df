/*
 * Returns cj.c_2.i("") on each call. DialogContentLambda remembers one instance as its
 * initial-text provider.
 */
package app.dialog2;

import kotlin.jvm.functions.Function0;

public final class EmptyStringProvider implements Function0 {
    public EmptyStringProvider() {
    }

    @Override
    public final Object invoke() {
        RateAppCommentFragment.Companion companion = RateAppCommentFragment.companion;
        return cj.c_2.i("");
    }
}
