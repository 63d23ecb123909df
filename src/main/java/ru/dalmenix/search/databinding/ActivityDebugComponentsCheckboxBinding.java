/*
 * Wraps the debug checkbox layout: inflate creates the view tree and passes its root to bind. bind
 * fetches two custom checkboxes and three plain CheckBox views by id, and fails on the first one
 * it cannot find. Callers then work with the public final fields and with getRoot.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.quanotro.taborcomponents.TaborComponentCheckbox;
import ru.dalmenix.search.R;

/**
 * Holds a LinearLayout root plus five checkbox references; darkCheckBox, enabledCheckBox and
 * heartCheckBox are plain CheckBox here, not the custom type.
 */
public final class ActivityDebugComponentsCheckboxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TaborComponentCheckbox checkbox1;

    @NonNull
    public final TaborComponentCheckbox checkbox2;

    @NonNull
    public final CheckBox darkCheckBox;

    @NonNull
    public final CheckBox enabledCheckBox;

    @NonNull
    public final CheckBox heartCheckBox;

    /**
     * Only bind calls this, after confirming that every argument is non-null.
     */
    private ActivityDebugComponentsCheckboxBinding(@NonNull LinearLayout rootView,
            @NonNull TaborComponentCheckbox checkbox1, @NonNull TaborComponentCheckbox checkbox2,
            @NonNull CheckBox darkCheckBox, @NonNull CheckBox enabledCheckBox,
            @NonNull CheckBox heartCheckBox) {
        this.rootView = rootView;
        this.checkbox1 = checkbox1;
        this.checkbox2 = checkbox2;
        this.darkCheckBox = darkCheckBox;
        this.enabledCheckBox = enabledCheckBox;
        this.heartCheckBox = heartCheckBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDebugComponentsCheckboxBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as calling inflate with a null parent and false, so the root is neither attached
        // nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugComponentsCheckboxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned value the inflated root itself; with true the inflater
        // would return parent, and bind would search from the wrong view.
        View root = inflater.inflate(R.layout.activity_debug_components_checkbox, parent, false);
        if (attachToParent) {
            // A null parent together with true throws NullPointerException here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDebugComponentsCheckboxBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one ends the block with its id.
        int id;
        missingId: {
            id = mint.dating.R.id.checkbox1;
            // Lookups run in field order, which decides the reported id: if checkbox1 and
            // heartCheckBox are both absent, the message names checkbox1.
            TaborComponentCheckbox checkbox1 = rootView.findViewById(id);
            if (checkbox1 == null) {
                break missingId;
            }

            // This id is read from ru.dalmenix.search.R while its neighbours use mint.dating.R. It
            // must match the id the layout actually carries.
            id = R.id.checkbox2;
            TaborComponentCheckbox checkbox2 = rootView.findViewById(id);
            if (checkbox2 == null) {
                break missingId;
            }

            id = mint.dating.R.id.darkCheckBox;
            CheckBox darkCheckBox = rootView.findViewById(id);
            if (darkCheckBox == null) {
                break missingId;
            }

            id = mint.dating.R.id.enabledCheckBox;
            CheckBox enabledCheckBox = rootView.findViewById(id);
            if (enabledCheckBox == null) {
                break missingId;
            }

            id = mint.dating.R.id.heartCheckBox;
            CheckBox heartCheckBox = rootView.findViewById(id);
            if (heartCheckBox == null) {
                break missingId;
            }

            // Casting to LinearLayout comes last, so a root of another type passes every lookup
            // and then throws ClassCastException.
            return new ActivityDebugComponentsCheckboxBinding((LinearLayout) rootView, checkbox1,
                    checkbox2, darkCheckBox, enabledCheckBox, heartCheckBox);
        }
        // id still holds the constant that failed, and getResourceName turns it into a readable
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
