/*
 * Maps the fragment_sympathy_settings layout, whose root is a ConstraintLayout, onto fields for a
 * content Group, a progress widget, a switcher widget, a subtitle TextView and a divider View.
 * Inflation always goes through bind, which resolves the five ids in order and throws on the first
 * missing one. The private constructor therefore sees only views that were found.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.SwitcherWidget;

/**
 * getRoot returns ConstraintLayout rather than View, so callers get the constraint layout API
 * without casting.
 */
public final class FragmentSympathySettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so changing the
     * visibility of groupContent changes those views together.
     */
    @NonNull
    public final Group groupContent;

    @NonNull
    public final PopProgressWidget popProgressView;

    @NonNull
    public final SwitcherWidget switcherView;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final View vSwitcherDivider;

    private FragmentSympathySettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupContent, @NonNull PopProgressWidget popProgressView,
            @NonNull SwitcherWidget switcherView, @NonNull TextView tvSubTitle,
            @NonNull View vSwitcherDivider) {
        this.rootView = rootView;
        this.groupContent = groupContent;
        this.popProgressView = popProgressView;
        this.switcherView = switcherView;
        this.tvSubTitle = tvSubTitle;
        this.vSwitcherDivider = vSwitcherDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSympathySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSympathySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root that bind casts to
        // ConstraintLayout; when attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_sympathy_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSympathySettingsBinding bind(@NonNull View rootView) {
        int id;
        // A break carries id to the throw below; if groupContent and popProgressView are found but
        // switcherView is not, the message names switcherView, and tvSubTitle and vSwitcherDivider
        // are never looked up.
        missingId: {
            id = R.id.groupContent;
            Group groupContent = ViewBindings.findChildViewById(rootView, id);
            if (groupContent == null) {
                break missingId;
            }

            id = R.id.popProgressView;
            PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
            if (popProgressView == null) {
                break missingId;
            }

            id = R.id.switcherView;
            SwitcherWidget switcherView = ViewBindings.findChildViewById(rootView, id);
            if (switcherView == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.vSwitcherDivider;
            View vSwitcherDivider = ViewBindings.findChildViewById(rootView, id);
            if (vSwitcherDivider == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a ConstraintLayout, even after
            // all five lookups succeed.
            return new FragmentSympathySettingsBinding((ConstraintLayout) rootView, groupContent,
                    popProgressView, switcherView, tvSubTitle, vSwitcherDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
