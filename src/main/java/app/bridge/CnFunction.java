/*
 * Stateless function that casts its argument to cn1 and returns du1.b of it.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.cn1;
import yads.du1;

public final class CnFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return du1.b((cn1) obj);
    }
}
