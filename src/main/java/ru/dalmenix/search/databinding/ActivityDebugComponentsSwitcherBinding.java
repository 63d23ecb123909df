/*
 * Binds the debug switcher layout: inflate builds the view tree and passes its root to bind. bind
 * finds two custom checkboxes and four custom switchers by id. It returns the binding once all six
 * are present and throws on the first one missing. The fields are final and set once, and getRoot
 * exposes the LinearLayout root.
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
import ru.quanotro.taborcomponents.TaborComponentSwitcher;
import ru.dalmenix.search.R;

/**
 * Holds six view references and the root; every one is non-null because only bind constructs the
 * class.
 */
public final class ActivityDebugComponentsSwitcherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TaborComponentCheckbox darkCheckBox;

    @NonNull
    public final TaborComponentCheckbox enabledCheckBox;

    @NonNull
    public final TaborComponentSwitcher switcher0;

    @NonNull
    public final TaborComponentSwitcher switcher1;

    @NonNull
    public final TaborComponentSwitcher switcher2;

    @NonNull
    public final TaborComponentSwitcher switcher3;

    /**
     * Takes the four switchers in index order, matching the order bind looks them up.
     */
    private ActivityDebugComponentsSwitcherBinding(@NonNull LinearLayout rootView,
            @NonNull TaborComponentCheckbox darkCheckBox,
            @NonNull TaborComponentCheckbox enabledCheckBox,
            @NonNull TaborComponentSwitcher switcher0, @NonNull TaborComponentSwitcher switcher1,
            @NonNull TaborComponentSwitcher switcher2, @NonNull TaborComponentSwitcher switcher3) {
        this.rootView = rootView;
        this.darkCheckBox = darkCheckBox;
        this.enabledCheckBox = enabledCheckBox;
        this.switcher0 = switcher0;
        this.switcher1 = switcher1;
        this.switcher2 = switcher2;
        this.switcher3 = switcher3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout checked by the cast in bind.
        return rootView;
    }

    @NonNull
    public static ActivityDebugComponentsSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugComponentsSwitcherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the inflated root, not parent, so bind
        // searches the right tree.
        View root = inflater.inflate(R.layout.activity_debug_components_switcher, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; the root is attached before
            // bind checks it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDebugComponentsSwitcherBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one ends the block with its id.
        int id;
        missingId: {
            // Lookups run in field order; with only switcher2 absent, the block breaks there after
            // switcher0 and switcher1 are found, and switcher3 is never looked up.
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

            // switcher0, switcher2 and switcher3 use ru.dalmenix.search.R, while switcher1 and the
            // checkboxes use mint.dating.R. Each constant must equal the id in the inflated
            // layout.
            id = R.id.switcher0;
            TaborComponentSwitcher switcher0 = rootView.findViewById(id);
            if (switcher0 == null) {
                break missingId;
            }

            id = mint.dating.R.id.switcher1;
            TaborComponentSwitcher switcher1 = rootView.findViewById(id);
            if (switcher1 == null) {
                break missingId;
            }

            id = R.id.switcher2;
            TaborComponentSwitcher switcher2 = rootView.findViewById(id);
            if (switcher2 == null) {
                break missingId;
            }

            id = R.id.switcher3;
            TaborComponentSwitcher switcher3 = rootView.findViewById(id);
            if (switcher3 == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all six lookups pass and throws
            // ClassCastException for any other root type.
            return new ActivityDebugComponentsSwitcherBinding((LinearLayout) rootView, darkCheckBox,
                    enabledCheckBox, switcher0, switcher1, switcher2, switcher3);
        }
        // id holds the constant of the first missing view; getResourceName gives its full resource
        // name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
