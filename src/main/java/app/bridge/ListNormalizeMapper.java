/*
 * Maps each input through ListUtils.normalizeList and returns that result directly.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.ListUtils;

public final class ListNormalizeMapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return ListUtils.normalizeList(value);
    }
}
