/*
 * On each call, returns whatever StateFactory.create produces for an empty string.
 */
package app.comment;

import kotlin.jvm.functions.Function0;

import state.StateFactory;

public final class EmptyStringProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return StateFactory.create("");
    }
}
