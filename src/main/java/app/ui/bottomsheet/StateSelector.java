/*
 * Given a save scope and a ComplaintType, returns the state's current anchored value. The scope is
 * cast but not read.
 */
package app.ui.bottomsheet;

import functions.BinaryFunction;

import saving.SaveScope;

public final class StateSelector implements BinaryFunction {

    @Override
    public final Object invoke(Object obj, Object obj1) {
        final SaveScope scope;
        final ComplaintType state;
        final ComplaintTargetType value;

        scope = (SaveScope) obj;
        state = (ComplaintType) obj1;

        value = (ComplaintTargetType) state.anchoredState.currentValue.getValue();
        return value;
    }
}
