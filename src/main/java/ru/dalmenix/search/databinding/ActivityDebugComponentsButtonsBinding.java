/*
 * Binds the debug buttons layout to typed fields. inflate loads the layout and hands its root to
 * bind, which looks up two spinners, four custom checkboxes and one custom button by id. bind
 * builds an instance only when every lookup succeeds. The private constructor fills the final
 * fields once, so a binding always holds a complete set of views from one inflated tree.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.quanotro.taborcomponents.TaborComponentButton;
import ru.quanotro.taborcomponents.TaborComponentCheckbox;
import ru.dalmenix.search.R;

/**
 * Instances come only from bind, directly or through inflate; the root stays private and is
 * exposed through getRoot as a LinearLayout.
 */
public final class ActivityDebugComponentsButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Spinner colorSpinner;

    @NonNull
    public final TaborComponentCheckbox darkCheckBox;

    @NonNull
    public final TaborComponentCheckbox enabledCheckBox;

    @NonNull
    public final TaborComponentCheckbox outlineCheckbox;

    @NonNull
    public final TaborComponentCheckbox roundedCheckBox;

    @NonNull
    public final Spinner sizeSpinner;

    @NonNull
    public final TaborComponentButton taborButton;

    /**
     * Private, so every instance has passed the null checks in bind; it stores the references as
     * given and does no lookups of its own.
     */
    private ActivityDebugComponentsButtonsBinding(@NonNull LinearLayout rootView,
            @NonNull Spinner colorSpinner, @NonNull TaborComponentCheckbox darkCheckBox,
            @NonNull TaborComponentCheckbox enabledCheckBox,
            @NonNull TaborComponentCheckbox outlineCheckbox,
            @NonNull TaborComponentCheckbox roundedCheckBox, @NonNull Spinner sizeSpinner,
            @NonNull TaborComponentButton taborButton) {
        this.rootView = rootView;
        this.colorSpinner = colorSpinner;
        this.darkCheckBox = darkCheckBox;
        this.enabledCheckBox = enabledCheckBox;
        this.outlineCheckbox = outlineCheckbox;
        this.roundedCheckBox = roundedCheckBox;
        this.sizeSpinner = sizeSpinner;
        this.taborButton = taborButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that bind cast, the top of the inflated layout.
        return rootView;
    }

    @NonNull
    public static ActivityDebugComponentsButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the root keeps
        // none until something adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugComponentsButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than the parent; a non-null parent is still used to generate matching layout params for
        // that root.
        View root = inflater.inflate(R.layout.activity_debug_components_buttons, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation; parent must be non-null whenever
            // attachToParent is true, or this call throws a NullPointerException.
            parent.addView(root);
        }
        // bind runs after the root is attached, so if a view is missing the exception leaves the
        // root already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityDebugComponentsButtonsBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one ends the block with its id.
        int id;
        missingId: {
            // Ids here come from both mint.dating.R and ru.dalmenix.search.R. A lookup succeeds only
            // if the constant equals the id the inflated layout carries.
            id = mint.dating.R.id.colorSpinner;
            // findViewById searches rootView itself and all its descendants, so a matching id
            // anywhere in the tree satisfies the lookup.
            Spinner colorSpinner = rootView.findViewById(id);
            if (colorSpinner == null) {
                break missingId;
            }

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

            id = mint.dating.R.id.outlineCheckbox;
            TaborComponentCheckbox outlineCheckbox = rootView.findViewById(id);
            if (outlineCheckbox == null) {
                break missingId;
            }

            id = mint.dating.R.id.roundedCheckBox;
            TaborComponentCheckbox roundedCheckBox = rootView.findViewById(id);
            if (roundedCheckBox == null) {
                break missingId;
            }

            id = mint.dating.R.id.sizeSpinner;
            Spinner sizeSpinner = rootView.findViewById(id);
            if (sizeSpinner == null) {
                break missingId;
            }

            id = mint.dating.R.id.taborButton;
            TaborComponentButton taborButton = rootView.findViewById(id);
            if (taborButton == null) {
                break missingId;
            }

            // The cast runs only after all seven lookups succeed; a root that is not a
            // LinearLayout fails here with ClassCastException rather than the missing-view error.
            return new ActivityDebugComponentsButtonsBinding((LinearLayout) rootView, colorSpinner,
                    darkCheckBox, enabledCheckBox, outlineCheckbox, roundedCheckBox, sizeSpinner,
                    taborButton);
        }
        // Reached only through a break, with id holding the constant of the first view not found,
        // so later views are never checked; getResourceName gives the full package:type/entry name
        // and throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
