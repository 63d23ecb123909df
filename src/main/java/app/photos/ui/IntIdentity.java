/*
 * Returns its argument unchanged; a non-Integer argument throws ClassCastException.
 */
package app.photos.ui;

import kotlin.jvm.functions.Function1;

public final class IntIdentity implements Function1 {
    @Override
    public final Object invoke(Object value) {
        Integer number = (Integer) value;
        return number;
    }
}
