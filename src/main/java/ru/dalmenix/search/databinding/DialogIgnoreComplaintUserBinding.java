/*
 * Binds dialog_ignore_complaint_user: accept and cancel buttons, ignore and complaint check boxes,
 * and an ignore text view, with a ScrollView as root rather than a ConstraintLayout. inflate
 * creates the tree and bind resolves all five children, so a returned binding never has a null
 * view. The public fields are final, so callers read them directly but cannot replace them.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import ru.dalmenix.search2.core_ui.components.buttons.OutlinedButtonS;
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonS;
import ru.dalmenix.search2.widgets.CheckBoxWidget;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogIgnoreComplaintUserBinding implements ViewBinding {
    public final PrimaryButtonS acceptView;
    public final OutlinedButtonS cancelView;
    /**
     * Both check boxes share the CheckBoxWidget type, so only the field tells which flag is which.
     */
    public final CheckBoxWidget complaintFlagCheckBox;
    public final CheckBoxWidget ignoreFlagCheckBox;
    public final TextView ignoreTextView;
    /**
     * A ScrollView root, and getRoot returns that type instead of a ConstraintLayout.
     */
    private final ScrollView rootView;

    private DialogIgnoreComplaintUserBinding(ScrollView rootView, PrimaryButtonS acceptView, OutlinedButtonS cancelView, CheckBoxWidget complaintFlagCheckBox, CheckBoxWidget ignoreFlagCheckBox, TextView ignoreTextView) {
        this.rootView = rootView;
        this.acceptView = acceptView;
        this.cancelView = cancelView;
        this.complaintFlagCheckBox = complaintFlagCheckBox;
        this.ignoreFlagCheckBox = ignoreFlagCheckBox;
        this.ignoreTextView = ignoreTextView;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Returns a detached tree, and the caller must place getRoot in a container itself.
     */
    public static DialogIgnoreComplaintUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogIgnoreComplaintUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that root, not parent, is returned; parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.dialog_ignore_complaint_user, parent, false);
        if (attachToParent) {
            // Runs before bind, so if bind throws, the root has already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogIgnoreComplaintUserBinding bind(View rootView) {
        // id is updated before each lookup so the exception reports the first missing id, and later
        // views are not checked.
        int id = R.id.acceptView;
        PrimaryButtonS acceptView = (PrimaryButtonS) ViewBindings.findChildViewById(rootView, id);
        if (acceptView != null) {
            id = R.id.cancelView;
            OutlinedButtonS cancelView = (OutlinedButtonS) ViewBindings.findChildViewById(rootView, id);
            if (cancelView != null) {
                id = R.id.complaintFlagCheckBox;
                // Both check boxes are cast to CheckBoxWidget; a different view class under either
                // id throws ClassCastException instead of reaching the null check.
                CheckBoxWidget complaintFlagCheckBox = (CheckBoxWidget) ViewBindings.findChildViewById(rootView, id);
                if (complaintFlagCheckBox != null) {
                    id = R.id.ignoreFlagCheckBox;
                    CheckBoxWidget ignoreFlagCheckBox = (CheckBoxWidget) ViewBindings.findChildViewById(rootView, id);
                    if (ignoreFlagCheckBox != null) {
                        id = R.id.ignoreTextView;
                        TextView ignoreTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (ignoreTextView != null) {
                            // The cast requires the layout root to be a ScrollView or a subclass.
                            return new DialogIgnoreComplaintUserBinding((ScrollView) rootView, acceptView, cancelView, complaintFlagCheckBox, ignoreFlagCheckBox, ignoreTextView);
                        }
                    }
                }
            }
        }
        // For example, if ignoreFlagCheckBox is missing, id holds R.id.ignoreFlagCheckBox when
        // this runs, and ignoreTextView is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
