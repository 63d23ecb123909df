/*
 * Binds a text-input dialog layout under a ScrollView root, holding cancel and save buttons, a
 * text input widget and a subtitle text view. Both inflate overloads inflate input_dialog_layout
 * and hand the root to bind, which can also wrap a view inflated elsewhere. bind resolves the four
 * children in a fixed order. It returns a binding with all of them set or throws at the first one
 * missing.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.dalmenix.search2.core_ui.components.buttons.OutlinedButtonXS;
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonXS;
import ru.dalmenix.search2.widgets.TextInputWidget;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputDialogLayoutBinding implements ViewBinding {

    /**
     * The ScrollView is the layout's top view and the only one not found through a child lookup.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final OutlinedButtonXS inputDialogCancelButton;

    @NonNull
    public final PrimaryButtonXS inputDialogSaveButton;

    @NonNull
    public final TextInputWidget inputDialogText;

    @NonNull
    public final TextView tvSubTitle;

    private InputDialogLayoutBinding(@NonNull ScrollView rootView,
                                     @NonNull OutlinedButtonXS inputDialogCancelButton,
                                     @NonNull PrimaryButtonXS inputDialogSaveButton,
                                     @NonNull TextInputWidget inputDialogText,
                                     @NonNull TextView tvSubTitle) {
        this.rootView = rootView;
        this.inputDialogCancelButton = inputDialogCancelButton;
        this.inputDialogSaveButton = inputDialogSaveButton;
        this.inputDialogText = inputDialogText;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static InputDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is created with no parent layout params and left for the caller to attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // With attachToRoot false the inflater returns the ScrollView root and not parent.
        // Attaching happens below only when requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.input_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputDialogLayoutBinding bind(@NonNull View rootView) {
        // Lookup order: inputDialogCancelButton, inputDialogSaveButton, inputDialogText,
        // tvSubTitle. id is reassigned before each one, so it always matches the view under test.
        int id = R.id.inputDialogCancelButton;
        OutlinedButtonXS inputDialogCancelButton = (OutlinedButtonXS) ViewBindings.findChildViewById(rootView, id);
        if (inputDialogCancelButton != null) {
            id = R.id.inputDialogSaveButton;
            PrimaryButtonXS inputDialogSaveButton = (PrimaryButtonXS) ViewBindings.findChildViewById(rootView, id);
            if (inputDialogSaveButton != null) {
                id = R.id.inputDialogText;
                TextInputWidget inputDialogText = (TextInputWidget) ViewBindings.findChildViewById(rootView, id);
                if (inputDialogText != null) {
                    id = R.id.tvSubTitle;
                    // The subtitle is required like the rest, so a layout without tvSubTitle fails
                    // bind even with all inputs present.
                    TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvSubTitle != null) {
                        // The cast throws ClassCastException unless the top view is a ScrollView.
                        return new InputDialogLayoutBinding((ScrollView) rootView,
                                inputDialogCancelButton, inputDialogSaveButton, inputDialogText,
                                tvSubTitle);
                    }
                }
            }
        }
        // For example, with both buttons found but inputDialogText missing, id holds
        // inputDialogText's id and tvSubTitle is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
