/*
 * Wraps the fragment_profile_deleted_dialog layout, whose root is itself a single TextView with no
 * children to look up. inflate creates the view detached, optionally adds it to the parent, and
 * hands it to bind, which only null-checks and casts it.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.dalmenix.search.R;

public final class FragmentProfileDeletedDialogBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private FragmentProfileDeletedDialogBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileDeletedDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the TextView's layout params are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileDeletedDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_deleted_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileDeletedDialogBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is "rootView", before
        // the cast.
        Objects.requireNonNull(rootView, "rootView");

        // The whole layout is this one TextView; a different root type throws ClassCastException.
        return new FragmentProfileDeletedDialogBinding((TextView) rootView);
    }
}
