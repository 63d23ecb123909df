/*
 * Returns its argument unchanged, including null, with no cast or check.
 */
package app.vip;

import kotlin.jvm.functions.Function1;

public final class EventCastFunction implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return value;
    }
}
