/*
 * Returns the boxed opposite of the construction-time value; every call gives the same result.
 */
package app.ui.textfield;

import kotlin.jvm.functions.Function0;

public final class NegateLambda implements Function0 {
    public final boolean value;


    public NegateLambda(boolean value) {
        this.value = value;
    }

    @Override
    public Object invoke() {
        return !value;
    }
}
