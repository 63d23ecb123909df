/*
 * Binds the comment step of a rate-app flow: cancel and send buttons, a text input widget and a
 * loading animation widget under a ConstraintLayout root. Both inflate overloads inflate
 * fragment_rate_app_comment and then call bind, which can also wrap a view inflated elsewhere.
 * bind resolves the four children in a fixed order and builds the binding only when every one is
 * present. A missing child ends the chain and raises an exception naming that child's id.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.dalmenix.search2.core_ui.components.buttons.OutlinedButtonS;
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonS;
import ru.dalmenix.search2.widgets.LoadingAniWidget;
import ru.dalmenix.search2.widgets.TextInputWidget;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRateAppCommentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OutlinedButtonS cancelButton;

    @NonNull
    public final TextInputWidget commentText;

    @NonNull
    public final LoadingAniWidget progressOverlayAni;

    @NonNull
    public final PrimaryButtonS sendButton;

    private FragmentRateAppCommentBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull OutlinedButtonS cancelButton,
                                          @NonNull TextInputWidget commentText,
                                          @NonNull LoadingAniWidget progressOverlayAni,
                                          @NonNull PrimaryButtonS sendButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.commentText = commentText;
        this.progressOverlayAni = progressOverlayAni;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRateAppCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRateAppCommentBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root rather than parent, which
        // bind must receive. When attachToParent is true, the manual addView below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_rate_app_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRateAppCommentBinding bind(@NonNull View rootView) {
        // Lookups run cancelButton, commentText, progressOverlayAni, sendButton. id is updated
        // before each lookup, so it always holds the view currently being checked.
        int id = R.id.cancelButton;
        OutlinedButtonS cancelButton = (OutlinedButtonS) ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.id.commentText;
            TextInputWidget commentText = (TextInputWidget) ViewBindings.findChildViewById(rootView, id);
            if (commentText != null) {
                id = R.id.progressOverlayAni;
                LoadingAniWidget progressOverlayAni = (LoadingAniWidget) ViewBindings.findChildViewById(rootView, id);
                if (progressOverlayAni != null) {
                    id = R.id.sendButton;
                    PrimaryButtonS sendButton = (PrimaryButtonS) ViewBindings.findChildViewById(rootView, id);
                    if (sendButton != null) {
                        // The cast requires the layout's top view to be a ConstraintLayout, and
                        // throws ClassCastException otherwise.
                        return new FragmentRateAppCommentBinding((ConstraintLayout) rootView,
                                cancelButton, commentText, progressOverlayAni, sendButton);
                    }
                }
            }
        }
        // Reached only after some lookup returned null. For example, if cancelButton and
        // commentText are found but progressOverlayAni is not, the message names
        // progressOverlayAni and sendButton is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
