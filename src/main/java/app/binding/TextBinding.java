/*
 * Binds a LinearLayout root and its single TextView, throwing a NullPointerException naming
 * R.id.textView when that child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;

public final class TextBinding implements ViewBinding {
    public final LinearLayout layout;
    public final LinearLayout rootLayout;
    public final TextView textView;

    public TextBinding(LinearLayout rootLayout, LinearLayout layout, TextView textView) {
        this.rootLayout = rootLayout;
        this.layout = layout;
        this.textView = textView;
    }

    public static TextBinding bind(View view) {
        // The root is cast before the lookup, so a root of another type fails with
        // ClassCastException even if the text view is missing. The same object is then passed as
        // both rootLayout and layout.
        LinearLayout layout = (LinearLayout) view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView);
        if (textView != null) {
            return new TextBinding(layout, layout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textView)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
