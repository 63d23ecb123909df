/*
 * Each call returns the negated stored flag, boxed; a stored false always gives true.
 */
package app.ui.textfield;

import kotlin.jvm.functions.Function0;

public final class NegateLambda2 implements Function0 {
    public final boolean value;

    public NegateLambda2(boolean value) {
        this.value = value;
    }

    @Override
    public Object invoke() {
        return !value;
    }
}
