/*
 * Binds the debug radio layout: inflate builds the tree and passes its root to bind. bind finds
 * two custom checkboxes and two custom radio views by id and stops at the first one missing. The
 * result exposes them as final fields next to the LinearLayout root.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.quanotro.taborcomponents.TaborComponentCheckbox;
import ru.quanotro.taborcomponents.TaborComponentRadio;
import ru.dalmenix.search.R;

/**
 * Every field is fixed at construction; a binding never refers to views from more than one
 * inflated tree.
 */
public final class ActivityDebugComponentsRadioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TaborComponentCheckbox darkCheckBox;

    @NonNull
    public final TaborComponentCheckbox enabledCheckBox;

    @NonNull
    public final TaborComponentRadio radio1;

    @NonNull
    public final TaborComponentRadio radio2;

    private ActivityDebugComponentsRadioBinding(@NonNull LinearLayout rootView,
            @NonNull TaborComponentCheckbox darkCheckBox,
            @NonNull TaborComponentCheckbox enabledCheckBox,
            @NonNull TaborComponentRadio radio1, @NonNull TaborComponentRadio radio2) {
        // Called only from bind once all four lookups are non-null.
        this.rootView = rootView;
        this.darkCheckBox = darkCheckBox;
        this.enabledCheckBox = enabledCheckBox;
        this.radio1 = radio1;
        this.radio2 = radio2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDebugComponentsRadioBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate with a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugComponentsRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root is returned; attaching, if asked, is done
        // right after.
        View root = inflater.inflate(R.layout.activity_debug_components_radio, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDebugComponentsRadioBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one ends the block with its id.
        int id;
        missingId: {
            // Checked in field order; if radio1 and radio2 are both absent, the message names
            // radio1.
            id = mint.dating.R.id.darkCheckBox;
            TaborComponentCheckbox darkCheckBox = rootView.findViewById(id);
            if (darkCheckBox == null) {
                break missingId;
            }

            id = mint.dating.R.id.enabledCheckBox;
            TaborComponentCheckbox enabledCheckBox = rootView.findViewById(id);
            if (enabledCheckBox == null) {
                break missingId;
            }

            id = mint.dating.R.id.radio1;
            TaborComponentRadio radio1 = rootView.findViewById(id);
            if (radio1 == null) {
                break missingId;
            }

            id = mint.dating.R.id.radio2;
            TaborComponentRadio radio2 = rootView.findViewById(id);
            if (radio2 == null) {
                break missingId;
            }

            // The LinearLayout cast runs last, so a mismatched root type throws ClassCastException
            // after all lookups pass.
            return new ActivityDebugComponentsRadioBinding((LinearLayout) rootView, darkCheckBox,
                    enabledCheckBox, radio1, radio2);
        }
        // id is the first failing constant; its resource name becomes the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
