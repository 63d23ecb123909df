/*
 * Binds dialog_tabor_transparent_header_alert: header text plus a close icon and its FrameLayout
 * container, under a FrameLayout root. Compared with the solid-header binding it has no header
 * icon field, so bind checks three children before building the instance.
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

public final class DialogTaborTransparentHeaderAlertBinding implements ViewBinding {
    public final ImageView closeIcon;
    public final TextView headerText;
    /**
     * Private, and returned by getRoot as a FrameLayout.
     */
    private final FrameLayout rootView;
    public final FrameLayout vgCloseIcon;

    private DialogTaborTransparentHeaderAlertBinding(FrameLayout rootView, ImageView closeIcon, TextView headerText, FrameLayout vgCloseIcon) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.headerText = headerText;
        this.vgCloseIcon = vgCloseIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Returns an unattached tree whose root has no container layout params.
     */
    public static DialogTaborTransparentHeaderAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogTaborTransparentHeaderAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachToRoot stays false so that root, not
        // parent, reaches bind.
        View root = inflater.inflate(R.layout.dialog_tabor_transparent_header_alert, parent, false);
        if (attachToParent) {
            // Attached before bind, so a missing child still throws after the root is added to
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTaborTransparentHeaderAlertBinding bind(View rootView) {
        // Lookups stop at the first null, and id then holds that id for the exception message.
        int id = R.id.closeIcon;
        ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeIcon != null) {
            id = R.id.headerText;
            TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerText != null) {
                id = R.id.vgCloseIcon;
                FrameLayout vgCloseIcon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (vgCloseIcon != null) {
                    // The cast needs a FrameLayout at the layout root, or ClassCastException is
                    // thrown.
                    return new DialogTaborTransparentHeaderAlertBinding((FrameLayout) rootView, closeIcon, headerText, vgCloseIcon);
                }
            }
        }
        // For example, if closeIcon is present but headerText is missing, the message ends with
        // the resource name for R.id.headerText.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
