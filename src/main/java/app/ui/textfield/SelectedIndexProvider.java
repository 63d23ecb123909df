/*
 * Returns an index computed from the current value state, but only when three x3_2 selectors agree
 * on it and enabledState holds true; otherwise it returns null.
 */
package app.ui.textfield;

import app.layout.x3_2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.d2_2;

public final class SelectedIndexProvider implements Function0 {
    public final x3_2 indexSelector;
    public final x3_2 indexMatcher;
    public final x3_2 indexValidator;
    public final d2_2 valueState;
    public final d2_2 enabledState;

    public SelectedIndexProvider(x3_2 indexSelector, x3_2 indexSelector2, x3_2 indexSelector3, d2_2 mutableState, d2_2 mutableState2) {
        this.indexSelector = indexSelector;
        this.indexMatcher = indexSelector2;
        this.indexValidator = indexSelector3;
        this.valueState = mutableState;
        this.enabledState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // valueState is read again before each selector call, so each selector gets whatever value
        // the state holds at that moment.
        e4.d_2 density = (e4.d_2) this.valueState.getValue();
        int index = this.indexSelector.b(density);
        e4.d_2 density2 = (e4.d_2) this.valueState.getValue();
        boolean matches = this.indexMatcher.b(density2) == index;
        // The index is only reported when all three selectors agree
        boolean allMatch = matches && this.indexValidator.b((e4.d_2) this.valueState.getValue()) == index;
        // For example, selector results 2, 2, 2 with enabledState true return 2, while results 2,
        // 2, 3, or a false enabledState, return null; when the first two differ, the && skips
        // indexValidator.
        if (((Boolean) this.enabledState.getValue()).booleanValue() && allMatch) {
            return Integer.valueOf(index);
        }
        return null;
    }
}
