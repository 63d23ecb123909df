/*
 * Binds an options dialog layout: an age seek bar, save and cancel buttons, and the vgButtons
 * layout, all under a LinearLayout root. Both inflate overloads inflate
 * fragment_fenbefen_search_options_dialog and hand the root to bind, which can also be called
 * directly on a view inflated elsewhere. bind resolves the four children in a fixed order. It
 * either returns a binding with every field set or throws an exception naming the first child it
 * could not find.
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
import ru.dalmenix.search2.widgets.TaborDoubleSeekBar;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the fenbefen search options dialog. All four views, including the vgButtons
 * container, are required.
 */
public final class FragmentFenbefenSearchOptionsDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TaborDoubleSeekBar ageSeekBar;

    @NonNull
    public final PrimaryButtonXS bwSave;

    @NonNull
    public final OutlinedButtonXS tvCancel;

    @NonNull
    public final LinearLayout vgButtons;

    private FragmentFenbefenSearchOptionsDialogBinding(@NonNull LinearLayout rootView,
                                                         @NonNull TaborDoubleSeekBar ageSeekBar,
                                                         @NonNull PrimaryButtonXS bwSave,
                                                         @NonNull OutlinedButtonXS tvCancel,
                                                         @NonNull LinearLayout vgButtons) {
        this.rootView = rootView;
        this.ageSeekBar = ageSeekBar;
        this.bwSave = bwSave;
        this.tvCancel = tvCancel;
        this.vgButtons = vgButtons;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFenbefenSearchOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is created without container layout params and is left
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFenbefenSearchOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent,
                                                                       boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new root itself and not the parent.
        // Here parent only supplies layout params. The addView call below does the attaching, and
        // a true attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_fenbefen_search_options_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFenbefenSearchOptionsDialogBinding bind(@NonNull View rootView) {
        // Each step sets id before searching, so on failure id identifies the view that was
        // missing. Lookups search below rootView, so the root itself never counts as a match.
        int id = R.id.ageSeekBar;
        TaborDoubleSeekBar ageSeekBar = (TaborDoubleSeekBar) ViewBindings.findChildViewById(rootView, id);
        if (ageSeekBar != null) {
            id = R.id.bwSave;
            PrimaryButtonXS bwSave = (PrimaryButtonXS) ViewBindings.findChildViewById(rootView, id);
            if (bwSave != null) {
                id = R.id.tvCancel;
                OutlinedButtonXS tvCancel = (OutlinedButtonXS) ViewBindings.findChildViewById(rootView, id);
                if (tvCancel != null) {
                    id = R.id.vgButtons;
                    // Checked last, so a layout that lacks both tvCancel and vgButtons reports
                    // only tvCancel.
                    LinearLayout vgButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (vgButtons != null) {
                        // The root cast throws ClassCastException unless the layout's top view is
                        // a LinearLayout.
                        return new FragmentFenbefenSearchOptionsDialogBinding(
                                (LinearLayout) rootView, ageSeekBar, bwSave, tvCancel, vgButtons);
                    }
                }
            }
        }
        // getResourceName turns the failed id into its full package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
