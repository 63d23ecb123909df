/*
 * Binds a two-button dialog layout, a continue button and a cancel button, under a LinearLayout
 * root. Both inflate overloads inflate fragment_repeat_test_question_dialog and pass the root to
 * bind, which can also be used on an already inflated view. bind finds both buttons in order and
 * either returns the binding or throws naming the missing one.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.dalmenix.search2.core_ui.components.buttons.OutlinedButtonXS;
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonXS;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRepeatTestQuestionDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PrimaryButtonXS bwContinue;

    @NonNull
    public final OutlinedButtonXS tvCancel;

    private FragmentRepeatTestQuestionDialogBinding(@NonNull LinearLayout rootView,
                                                    @NonNull PrimaryButtonXS bwContinue,
                                                    @NonNull OutlinedButtonXS tvCancel) {
        this.rootView = rootView;
        this.bwContinue = bwContinue;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRepeatTestQuestionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to size layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRepeatTestQuestionDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent,
                                                                  boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root that bind needs, not parent.
        // The manual addView below then requires a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_repeat_test_question_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRepeatTestQuestionDialogBinding bind(@NonNull View rootView) {
        // bwContinue is searched first. If it is missing, tvCancel is never looked up, and the
        // error names bwContinue.
        int id = R.id.bwContinue;
        PrimaryButtonXS bwContinue = (PrimaryButtonXS) ViewBindings.findChildViewById(rootView, id);
        if (bwContinue != null) {
            id = R.id.tvCancel;
            OutlinedButtonXS tvCancel = (OutlinedButtonXS) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel != null) {
                // The root cast throws ClassCastException unless the layout's top view is a
                // LinearLayout.
                return new FragmentRepeatTestQuestionDialogBinding((LinearLayout) rootView,
                        bwContinue, tvCancel);
            }
        }
        // id names the lookup that returned null, and getResourceName turns it into a full name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
