/*
 * Copies a selection flag into selectedState only while the source's current index equals
 * expectedIndex, so calls made for any other index leave the state as it is.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import o0.LayoutMetrics;

public final class SelectionMatcher implements Function1 {
    public final int expectedIndex;
    public final LayoutMetrics source;
    public final androidx.compose.runtime.MutableState selectedState;

    public SelectionMatcher(int expectedIndex, LayoutMetrics source, androidx.compose.runtime.MutableState selectedState) {
        this.expectedIndex = expectedIndex;
        this.source = source;
        this.selectedState = selectedState;
    }

    @Override public final Object invoke(Object value) {
        Boolean selected = (Boolean) value;
        if (this.expectedIndex == this.source.getCurrentIndex()) {
            // A null argument is stored as null, because the Boolean is never unboxed.
            this.selectedState.setValue(selected);
        }
        return Unit.INSTANCE;
    }
}
