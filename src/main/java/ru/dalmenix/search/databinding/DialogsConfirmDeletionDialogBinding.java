/*
 * Binds a confirmation dialog layout made of a body text view and cancel and OK buttons under a
 * LinearLayout root. Both inflate overloads inflate the dialogs_confirm_deletion_dialog layout and
 * pass the root to bind; bind can also be called on a view inflated elsewhere. bind looks up each
 * child by id in a fixed order. It returns a binding only when all three are found, and otherwise
 * throws naming the first missing id.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogsConfirmDeletionDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bodyTextView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button okButton;

    private DialogsConfirmDeletionDialogBinding(@NonNull LinearLayout rootView,
                                                @NonNull TextView bodyTextView,
                                                @NonNull Button cancelButton,
                                                @NonNull Button okButton) {
        this.rootView = rootView;
        this.bodyTextView = bodyTextView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogsConfirmDeletionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogsConfirmDeletionDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // The inflater is told not to attach, so it returns the new root and not the parent, which
        // bind needs. Attaching is done by hand below, and a true attachToParent then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialogs_confirm_deletion_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogsConfirmDeletionDialogBinding bind(@NonNull View rootView) {
        int id = R.id.bodyTextView;
        TextView bodyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (bodyTextView != null) {
            id = R.id.cancelButton;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton != null) {
                id = R.id.okButton;
                Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (okButton != null) {
                    // The cast throws ClassCastException if the layout's top view is not a
                    // LinearLayout.
                    return new DialogsConfirmDeletionDialogBinding((LinearLayout) rootView,
                            bodyTextView, cancelButton, okButton);
                }
            }
        }
        // id still holds the last id tried, which is the one that failed. For example, with
        // bodyTextView found and cancelButton missing, the message names cancelButton and okButton
        // is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
