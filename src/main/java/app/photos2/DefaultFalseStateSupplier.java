/*
 * Returns the result of cj.c_2.i applied to Boolean.FALSE, computed anew on each call.
 */
package app.photos2;

import kotlin.jvm.functions.Function0;

public final class DefaultFalseStateSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return cj.c_2.i(Boolean.FALSE);
    }
}
