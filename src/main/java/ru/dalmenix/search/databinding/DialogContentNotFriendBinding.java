/*
 * Binds dialog_content_not_friend, which holds an add-to-friend primary button plus title and
 * details text views inside a ConstraintLayout. The views come from the inflated tree through bind
 * and are stored in final fields, so they stay fixed for the life of the instance.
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

public final class DialogContentNotFriendBinding implements ViewBinding {
    public final PrimaryButtonL addToFriendButton;
    public final TextView detailsTextView;
    /**
     * Exposed through getRoot as a ConstraintLayout rather than a plain View.
     */
    private final ConstraintLayout rootView;
    public final TextView titleTextView;

    private DialogContentNotFriendBinding(ConstraintLayout rootView, PrimaryButtonL addToFriendButton, TextView detailsTextView, TextView titleTextView) {
        this.rootView = rootView;
        this.addToFriendButton = addToFriendButton;
        this.detailsTextView = detailsTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the root's layout params are not resolved against any container.
     */
    public static DialogContentNotFriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    public static DialogContentNotFriendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_content_not_friend, parent, false);
        if (attachToParent) {
            // The root is added before bind runs; if bind then throws, the root remains in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogContentNotFriendBinding bind(View rootView) {
        // id always names the id being checked, so if the button is missing the message reports
        // addToFriendButton and no later lookup runs.
        int id = R.id.addToFriendButton;
        PrimaryButtonL addToFriendButton = (PrimaryButtonL) ViewBindings.findChildViewById(rootView, id);
        if (addToFriendButton != null) {
            id = R.id.detailsTextView;
            TextView detailsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailsTextView != null) {
                id = R.id.titleTextView;
                TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleTextView != null) {
                    return new DialogContentNotFriendBinding((ConstraintLayout) rootView, addToFriendButton, detailsTextView, titleTextView);
                }
            }
        }
        // Reached when any lookup returns null. For example, if only detailsTextView is absent, id
        // holds R.id.detailsTextView and the message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
