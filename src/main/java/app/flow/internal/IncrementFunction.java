/*
 * Counting step that returns the count plus one for every coroutine context element, casting the
 * element but not otherwise reading it.
 */
package app.flow.internal;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.CoroutineContext;

/** @noinspection rawtypes*/
public final class IncrementFunction implements Function2 {
    @Override
    public final Object invoke(Object count, Object element) {
        int result = (Integer) count + 1;
        CoroutineContext.Element elemParameter = (CoroutineContext.Element) element;
        return result;
    }
}
