/*
 * A value supplier that returns TextViewUtils.getText for the view captured at construction,
 * reading it anew on each get.
 */
package app.bridge;

import android.widget.TextView;

import yads.StyledTextView;
import yads.TextViewUtils;

import providers.ValueSupplier;

public final class TextViewSupplier implements ValueSupplier {
    public final TextView view;

    /**
     * The StyledTextView argument is stored in a plain TextView field.
     */
    public TextViewSupplier(StyledTextView view) {
        this.view = view;
    }

    @Override
    public final Object get() {
        return TextViewUtils.getText(view);
    }
}
