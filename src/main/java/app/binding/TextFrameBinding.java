package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import x7.a_2;

/**
 * Holds a FrameLayout root and one TextView. getRoot returns the root.
 */
public final class TextFrameBinding implements a_2 {
    public final FrameLayout rootLayout;
    public final TextView textView;

    public TextFrameBinding(FrameLayout frameLayout, TextView textView) {
        this.rootLayout = frameLayout;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
