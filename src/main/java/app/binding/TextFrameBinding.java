/*
 * Holds a FrameLayout root and a TextView, both supplied through the constructor with no lookup,
 * and returns the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextFrameBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final TextView textView;

    public TextFrameBinding(FrameLayout rootLayout, TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
