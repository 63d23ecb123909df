/*
 * Stateless function that casts its argument to ja6 and returns zl4.a of it.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.ja6;
import yads.zl4;

public final class JaFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return zl4.a((ja6) obj);
    }
}
