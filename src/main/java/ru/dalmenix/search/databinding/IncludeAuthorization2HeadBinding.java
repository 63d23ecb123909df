/*
 * Holds typed references to the two text views of the include_authorization_2_head layout, whose
 * root is a FrameLayout. The inflate overloads inflate it detached, attach it only on request, and
 * call bind. bind requires both the online and the total text views and throws naming the first
 * one missing.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;

public final class IncludeAuthorization2HeadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView onlineTextView;

    @NonNull
    public final TextView totalTextView;

    private IncludeAuthorization2HeadBinding(@NonNull FrameLayout rootView,
            @NonNull TextView onlineTextView, @NonNull TextView totalTextView) {
        this.rootView = rootView;
        this.onlineTextView = onlineTextView;
        this.totalTextView = totalTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeAuthorization2HeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeAuthorization2HeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the FrameLayout root, not the parent, is returned and
        // passed to bind.
        View root = inflater.inflate(R.layout.include_authorization_2_head, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeAuthorization2HeadBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // The online view is checked before the total view, so if both are missing,
            // onlineTextView is the one reported.
            id = R.id.onlineTextView;
            TextView onlineTextView = ViewBindings.findChildViewById(rootView, id);
            if (onlineTextView == null) {
                break missingId;
            }

            id = R.id.totalTextView;
            TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
            if (totalTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a FrameLayout.
            return new IncludeAuthorization2HeadBinding((FrameLayout) rootView, onlineTextView,
                    totalTextView);
        }
        // id holds whichever of the two ids was assigned last before the break, so the message
        // names the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
