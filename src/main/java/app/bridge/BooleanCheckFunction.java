/*
 * A Kotlin one-argument check whose test is picked by kind at construction. Kind 0 uses
 * ListUtils.isBlank, and any other kind uses BooleanChecks.isTrue.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.BooleanChecks;
import yads.ListUtils;

public final class BooleanCheckFunction implements Function1 {
    public final int kind;

    public BooleanCheckFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        boolean result;
        switch (kind) {
            case 0:
                result = ListUtils.isBlank(value);
                break;
            default:
                result = BooleanChecks.isTrue(value);
                break;
        }
        // The primitive result is autoboxed to Boolean, because invoke must return Object.
        return result;
    }
}
