/*
 * A one-argument mapper picked by kind. Kind 0 passes the value to ObjectConverter.convert, and
 * any other kind returns StringConverter.normalize.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.ObjectConverter;
import yads.StringConverter;

public final class ConvertMapper implements Function1 {
    public final int kind;

    public ConvertMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return ObjectConverter.convert(value);
            default:
                // This branch casts the value to String, so any other input type throws
                // ClassCastException.
                return StringConverter.normalize((String) value);
        }
    }
}
