package app.search;

import androidx.compose.runtime.d2_2;

/**
 * Reacts only while focused or hovered.
 */
public final class FocusListener implements c1.b_2 {
    public final d2_2 isFocused;
    public final d2_2 isHovered;

    public FocusListener(d2_2 isFocused, d2_2 isHovered) {
        this.isFocused = isFocused;
        this.isHovered = isHovered;
    }

    @Override
    public final void G(c1.e_2 transaction) {
        // Returns early when both values are false. A null value would fail when unboxed.
        if (!(Boolean) isFocused.getValue() && !(Boolean) isHovered.getValue()) {
            return;
        }
        transaction.d();
    }
}
