/*
 * Callback that calls d() on the given transaction only when isFocused or isHovered holds true;
 * when both are false, it returns without touching the transaction.
 */
package app.search;

import androidx.compose.runtime.MutableState;

public final class FocusListener implements c1.b_2 {
    public final MutableState isFocused;
    public final MutableState isHovered;

    public FocusListener(MutableState isFocused, MutableState isHovered) {
        this.isFocused = isFocused;
        this.isHovered = isHovered;
    }

    @Override
    public final void G(c1.e_2 transaction) {
        // A null in either state would throw when unboxed.
        if (!(Boolean) isFocused.getValue() && !(Boolean) isHovered.getValue()) {
            return;
        }
        transaction.d();
    }
}
