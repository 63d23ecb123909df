/*
 * Binds dialog_content_text_ok_cancel, which has an outlined cancel button, a primary OK button
 * and a text view under a ConstraintLayout root. Callers get a binding from either inflate
 * overload, or from bind on a view that is already inflated. Every path checks all three children
 * before returning.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.dalmenix.search2.core_ui.components.buttons.OutlinedButtonXS;
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonXS;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogContentTextOkCancelBinding implements ViewBinding {
    public final OutlinedButtonXS cancelButton;
    public final PrimaryButtonXS okButton;
    /**
     * Private and returned by getRoot; the three public fields are the only other views the
     * binding holds.
     */
    private final ConstraintLayout rootView;
    public final TextView textView;

    private DialogContentTextOkCancelBinding(ConstraintLayout rootView, OutlinedButtonXS cancelButton, PrimaryButtonXS okButton, TextView textView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Produces a detached tree; the caller attaches getRoot wherever it is needed.
     */
    public static DialogContentTextOkCancelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogContentTextOkCancelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params of the
        // parent's type without adding the view.
        View root = inflater.inflate(R.layout.dialog_content_text_ok_cancel, parent, false);
        if (attachToParent) {
            // A manual addView keeps root as the value passed to bind; letting the inflater attach
            // would make it return parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogContentTextOkCancelBinding bind(View rootView) {
        // id follows the lookup order cancel, OK, text, so the exception reports the first of these
        // that is absent.
        int id = R.id.cancelButton;
        OutlinedButtonXS cancelButton = (OutlinedButtonXS) ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.id.okButton;
            PrimaryButtonXS okButton = (PrimaryButtonXS) ViewBindings.findChildViewById(rootView, id);
            if (okButton != null) {
                id = R.id.textView;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // The cast requires a ConstraintLayout at the layout root, or
                    // ClassCastException is thrown.
                    return new DialogContentTextOkCancelBinding((ConstraintLayout) rootView, cancelButton, okButton, textView);
                }
            }
        }
        // For example, if okButton is absent, cancelButton has already been found, id holds
        // R.id.okButton, and textView is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
