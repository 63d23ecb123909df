/*
 * View binding for the googlepay_button layout, whose root view must be a RelativeLayout. inflate
 * never attaches the view during inflation; it adds the view to the parent only when asked, then
 * wraps it through bind.
 */
package ru.quasavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import binding.RootBinding;

import ru.quasavia.sdk.R;

public final class GooglepayButtonBinding implements RootBinding {
    private final RelativeLayout rootView;

    private GooglepayButtonBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    public static GooglepayButtonBinding bind(View view) {
        if (view != null) {
            return new GooglepayButtonBinding((RelativeLayout) view);
        }
        // A null view throws a NullPointerException naming rootView; a root of another type fails
        // the cast above.
        throw new NullPointerException("rootView");
    }

    public static GooglepayButtonBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static GooglepayButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.googlepay_button, viewGroup, false);
        // When z is true, viewGroup must be non-null, because the view is added to it here.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
