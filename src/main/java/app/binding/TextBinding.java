package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.sb_2;

import mint.dating.R;

import x7.a_2;

public final class TextBinding implements a_2 {
    public final LinearLayout layout;
    public final LinearLayout rootLayout;
    public final TextView textView;

    /**
     * layout and rootLayout are separate parameters, but bind passes the same LinearLayout for
     * both.
     */
    public TextBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView) {
        this.rootLayout = linearLayout;
        this.layout = linearLayout2;
        this.textView = textView;
    }

    public static TextBinding bind(View view) {
        // The root is cast before the lookup, so a root of another type throws ClassCastException
        // even when textView exists.
        LinearLayout linearLayout = (LinearLayout) view;
        TextView textView = (TextView) sb_2.a(R.Ids.textView, view);
        if (textView != null) {
            return new TextBinding(linearLayout, linearLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.Ids.textView)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
