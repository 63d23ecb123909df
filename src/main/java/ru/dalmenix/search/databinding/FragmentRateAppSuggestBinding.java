/*
 * Binds a prompt layout with a rate button and a text view under a ConstraintLayout root. Both
 * inflate overloads inflate fragment_rate_app_suggest and pass the root to bind, which can also
 * wrap a view inflated elsewhere. bind requires both children and throws naming the first one it
 * cannot find.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonM;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRateAppSuggestBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButtonM rateButton;

    @NonNull
    public final TextView text;

    private FragmentRateAppSuggestBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull PrimaryButtonM rateButton,
                                          @NonNull TextView text) {
        this.rootView = rootView;
        this.rateButton = rateButton;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRateAppSuggestBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller is left to place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRateAppSuggestBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The inflater gets false so it hands back the new root and not parent. addView below
        // attaches it when asked, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_rate_app_suggest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRateAppSuggestBinding bind(@NonNull View rootView) {
        // rateButton is checked before text, so a layout missing both reports rateButton.
        int id = R.id.rateButton;
        PrimaryButtonM rateButton = (PrimaryButtonM) ViewBindings.findChildViewById(rootView, id);
        if (rateButton != null) {
            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                // The cast throws ClassCastException if the layout's top view is not a
                // ConstraintLayout.
                return new FragmentRateAppSuggestBinding((ConstraintLayout) rootView, rateButton,
                        text);
            }
        }
        // id holds whichever of the two lookups failed last, and its full resource name goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
