/*
 * Maps the dialog_content_call_permission_state_forbid layout onto typed fields for a close button
 * and two text views under a ConstraintLayout root. inflate builds the view tree and hands it to
 * bind. bind looks up each child by id and either returns a fully populated binding or throws.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.dalmenix.search2.core_ui.components.buttons.OutlinedButtonXS;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogContentCallPermissionStateForbidBinding implements ViewBinding {
    public final OutlinedButtonXS closeButton;
    public final TextView details1TextView;
    /**
     * The root stays private, and callers get it through getRoot typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TextView titleTextView;

    private DialogContentCallPermissionStateForbidBinding(ConstraintLayout rootView, OutlinedButtonXS closeButton, TextView details1TextView, TextView titleTextView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.details1TextView = details1TextView;
        this.titleTextView = titleTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Returns a detached tree with no parent layout params; attaching getRoot is left to the
     * caller.
     */
    public static DialogContentCallPermissionStateForbidBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogContentCallPermissionStateForbidBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching, if requested, is the separate
        // addView call that follows.
        View root = inflater.inflate(R.layout.dialog_content_call_permission_state_forbid, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps root as the inflated layout root, because with attachToRoot
            // true the inflater would return parent instead.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogContentCallPermissionStateForbidBinding bind(View rootView) {
        // Lookups run in field order and id tracks the current id, so only the first missing view
        // is reported.
        int id = R.id.closeButton;
        OutlinedButtonXS closeButton = (OutlinedButtonXS) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.details1TextView;
            TextView details1TextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (details1TextView != null) {
                id = R.id.titleTextView;
                TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleTextView != null) {
                    // A binding is built only when all three lookups succeed; the root cast throws
                    // ClassCastException if the layout root is not a ConstraintLayout.
                    return new DialogContentCallPermissionStateForbidBinding((ConstraintLayout) rootView, closeButton, details1TextView, titleTextView);
                }
            }
        }
        // getResourceName turns the numeric id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
