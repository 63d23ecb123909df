/*
 * Binds the dialog_content_call_permission_create layout to typed fields: a primary button and two
 * text views under a ConstraintLayout root. Both inflate overloads end in bind, and bind is the
 * only place an instance is built, so every binding that exists holds non-null views.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogContentCallPermissionCreateBinding implements ViewBinding {
    public final PrimaryButtonL createPermissionButton;
    public final TextView detailsTextView;
    /**
     * Kept private and reached through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TextView titleTextView;

    private DialogContentCallPermissionCreateBinding(ConstraintLayout rootView, PrimaryButtonL createPermissionButton, TextView detailsTextView, TextView titleTextView) {
        this.rootView = rootView;
        this.createPermissionButton = createPermissionButton;
        this.detailsTextView = detailsTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params are not resolved against any container,
     * and the caller must add getRoot to one itself.
     */
    public static DialogContentCallPermissionCreateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogContentCallPermissionCreateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the parent only lets the inflater build layout params
        // for the root, and any attaching is done by hand below.
        View root = inflater.inflate(R.layout.dialog_content_call_permission_create, parent, false);
        if (attachToParent) {
            // This runs before bind, so if a child view is missing, bind throws after the root has
            // already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogContentCallPermissionCreateBinding bind(View rootView) {
        // id is reassigned before each lookup so the exception names the first id that was not
        // found.
        int id = R.id.createPermissionButton;
        PrimaryButtonL createPermissionButton = (PrimaryButtonL) ViewBindings.findChildViewById(rootView, id);
        if (createPermissionButton != null) {
            id = R.id.detailsTextView;
            TextView detailsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailsTextView != null) {
                id = R.id.titleTextView;
                TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleTextView != null) {
                    // The cast requires the layout's root tag to be a ConstraintLayout or a
                    // subclass; any other root type throws ClassCastException here.
                    return new DialogContentCallPermissionCreateBinding((ConstraintLayout) rootView, createPermissionButton, detailsTextView, titleTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
