/*
 * Maps any input value through IdUtils.toId and returns that result unchanged.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.IdUtils;

public final class IdMapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return IdUtils.toId(value);
    }
}
