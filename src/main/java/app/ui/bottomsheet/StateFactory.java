/*
 * Turns a ComplaintTargetType into a new ComplaintType built from the captured enabled flag and
 * three callbacks. The initial target type is supplied at call time.
 */
package app.ui.bottomsheet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateFactory implements Function1 {

    public final boolean enabled;
    public final Function0 onEnter;
    public final Function0 onExit;
    public final Function1 onChange;

    public StateFactory(boolean enabled, Function0 onEnter, Function0 onExit, Function1 onChange) {
        this.enabled = enabled;
        this.onEnter = onEnter;
        this.onExit = onExit;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object object) {
        final ComplaintTargetType targetType;

        targetType = (ComplaintTargetType) object;

        // The target type goes fourth, between onExit and onChange.
        return new ComplaintType(enabled, onEnter, onExit, targetType, onChange);
    }
}
