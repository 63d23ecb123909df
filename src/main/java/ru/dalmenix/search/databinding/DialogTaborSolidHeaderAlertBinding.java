/*
 * Binds dialog_tabor_solid_header_alert: a FrameLayout root holding a header icon and header text,
 * plus a close icon and a FrameLayout container vgCloseIcon. inflate produces the tree, then bind
 * checks four children and either builds the instance or throws. The fields are final and set once
 * in the private constructor.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTaborSolidHeaderAlertBinding implements ViewBinding {
    /**
     * closeIcon and vgCloseIcon are separate fields, and bind finds each by its own id, so callers
     * can act on the icon or on its container.
     */
    public final ImageView closeIcon;
    public final ImageView headerIcon;
    public final TextView headerText;
    /**
     * The same FrameLayout type as vgCloseIcon, but this is the layout root that getRoot returns.
     */
    private final FrameLayout rootView;
    public final FrameLayout vgCloseIcon;

    private DialogTaborSolidHeaderAlertBinding(FrameLayout rootView, ImageView closeIcon, ImageView headerIcon, TextView headerText, FrameLayout vgCloseIcon) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.headerIcon = headerIcon;
        this.headerText = headerText;
        this.vgCloseIcon = vgCloseIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is passed, so the root gets no container layout params and is left unattached.
     */
    public static DialogTaborSolidHeaderAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogTaborSolidHeaderAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater build layout params; attaching is the separate addView
        // below.
        View root = inflater.inflate(R.layout.dialog_tabor_solid_header_alert, parent, false);
        if (attachToParent) {
            // This happens before bind, so a bind failure leaves the root already added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTaborSolidHeaderAlertBinding bind(View rootView) {
        // id follows the lookup order and is what the exception reports, so only the first missing
        // view is named.
        int id = R.id.closeIcon;
        ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeIcon != null) {
            id = R.id.headerIcon;
            ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerIcon != null) {
                id = R.id.headerText;
                TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (headerText != null) {
                    id = R.id.vgCloseIcon;
                    FrameLayout vgCloseIcon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (vgCloseIcon != null) {
                        // The root cast throws ClassCastException unless the layout root is a
                        // FrameLayout.
                        return new DialogTaborSolidHeaderAlertBinding((FrameLayout) rootView, closeIcon, headerIcon, headerText, vgCloseIcon);
                    }
                }
            }
        }
        // For example, if only headerText is absent, id holds R.id.headerText and vgCloseIcon is
        // never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
