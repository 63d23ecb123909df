/*
 * Holds typed references to the two required children of the fragment_not_enough_balance layout,
 * whose root is a LinearLayout. The inflate overloads inflate the layout detached, optionally add
 * it to the parent, and finish in bind. bind looks up the refill button and the description text
 * by id and throws if either is absent.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.ButtonWidget;

public final class FragmentNotEnoughBalanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ButtonWidget refillButton;

    @NonNull
    public final TextView tvDescription;

    private FragmentNotEnoughBalanceBinding(@NonNull LinearLayout rootView,
            @NonNull ButtonWidget refillButton, @NonNull TextView tvDescription) {
        this.rootView = rootView;
        this.refillButton = refillButton;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotEnoughBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotEnoughBalanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root; attaching, when
        // asked, happens on the next line instead, and a null parent there would throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_not_enough_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotEnoughBalanceBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // The button is checked first, so if both children are missing, the exception names
            // refillButton.
            id = R.id.refillButton;
            ButtonWidget refillButton = ViewBindings.findChildViewById(rootView, id);
            if (refillButton == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new FragmentNotEnoughBalanceBinding((LinearLayout) rootView, refillButton,
                    tvDescription);
        }
        // For example, when refillButton is found but tvDescription is not, id holds
        // R.id.tvDescription and its package:id/name form is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
