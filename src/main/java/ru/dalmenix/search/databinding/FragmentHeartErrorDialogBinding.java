/*
 * Binds a layout that consists of a single TextView, exposed both as the root and as tvText.
 * inflate inflates fragment_heart_error_dialog and passes the root to bind. bind does no child
 * lookups, so it can fail only on a null root or one that is not a TextView.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentHeartErrorDialogBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvText;

    private FragmentHeartErrorDialogBinding(@NonNull TextView rootView,
                                            @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHeartErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHeartErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The inflater does not attach the view, so it returns the TextView itself, which the
        // casts in bind rely on.
        View root = inflater.inflate(R.layout.fragment_heart_error_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHeartErrorDialogBinding bind(@NonNull View rootView) {
        // This explicit check is the only guard, because no child lookup dereferences rootView. A
        // null root fails here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // tvText and the root are the same object, so changes made through either field act on one
        // view.
        TextView tvText = (TextView) rootView;

        return new FragmentHeartErrorDialogBinding((TextView) rootView, tvText);
    }
}
