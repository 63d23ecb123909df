/*
 * Maps the fragment_fenbefen_vote layout onto typed fields: a ButtonsView, a linear progress
 * indicator, two FrameLayout containers, the custom view pager and two nested layouts held as
 * bindings. The inflate overloads both end in bind, which looks up the seven ids in a fixed order
 * and throws on the first one not found; only then is the private constructor called. Compared
 * with the search layout it has no empty, error, shimmer or touch-blocker views, and its
 * loadIndicator is a LinearProgressIndicator instead of a shimmer view.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.activities.fenbefen.search.swipe.FenbefenSearchViewPager;
import ru.dalmenix.search2.core_ui.components.symp.ButtonsView;

/**
 * Binds the fenbefen vote layout. It reuses the error-limit and no-photo nested bindings also
 * used by the search layout, so a change to those nested layouts affects both.
 */
public final class FragmentFenbefenVoteBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ButtonsView buttonsView;

    @NonNull
    public final LinearProgressIndicator loadIndicator;

    @NonNull
    public final FrameLayout toolbarStub;

    @NonNull
    public final FrameLayout vgContent;

    @NonNull
    public final ContentFenbefenSearchErrorLimitBinding vgErrorLimit;

    @NonNull
    public final ContentFenbefenSearchErrorNoPhotoBinding vgErrorNoPhoto;

    @NonNull
    public final FenbefenSearchViewPager vpPhoto;

    private FragmentFenbefenVoteBinding(@NonNull FrameLayout rootView,
            @NonNull ButtonsView buttonsView, @NonNull LinearProgressIndicator loadIndicator,
            @NonNull FrameLayout toolbarStub, @NonNull FrameLayout vgContent,
            @NonNull ContentFenbefenSearchErrorLimitBinding vgErrorLimit,
            @NonNull ContentFenbefenSearchErrorNoPhotoBinding vgErrorNoPhoto,
            @NonNull FenbefenSearchViewPager vpPhoto) {
        this.rootView = rootView;
        this.buttonsView = buttonsView;
        this.loadIndicator = loadIndicator;
        this.toolbarStub = toolbarStub;
        this.vgContent = vgContent;
        this.vgErrorLimit = vgErrorLimit;
        this.vgErrorNoPhoto = vgErrorNoPhoto;
        this.vpPhoto = vpPhoto;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFenbefenVoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFenbefenVoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout's root instead of parent, which
        // is what bind needs; attaching is done separately and requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_fenbefen_vote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFenbefenVoteBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before trying it, so a break leaves id at the failing view; if
        // buttonsView through toolbarStub are present and vgContent is not, the thrown message
        // names vgContent.
        missingId: {
            id = R.id.buttonsView;
            ButtonsView buttonsView = ViewBindings.findChildViewById(rootView, id);
            if (buttonsView == null) {
                break missingId;
            }

            id = R.id.loadIndicator;
            LinearProgressIndicator loadIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadIndicator == null) {
                break missingId;
            }

            id = R.id.toolbarStub;
            FrameLayout toolbarStub = ViewBindings.findChildViewById(rootView, id);
            if (toolbarStub == null) {
                break missingId;
            }

            id = R.id.vgContent;
            FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
            if (vgContent == null) {
                break missingId;
            }

            id = R.id.vgErrorLimit;
            View vgErrorLimit = ViewBindings.findChildViewById(rootView, id);
            if (vgErrorLimit == null) {
                break missingId;
            }
            // Only the nested binding built from the found child is kept, so callers reach the
            // error-limit layout's views through vgErrorLimit rather than through a raw View.
            ContentFenbefenSearchErrorLimitBinding binding_vgErrorLimit = ContentFenbefenSearchErrorLimitBinding.bind(vgErrorLimit);

            id = R.id.vgErrorNoPhoto;
            View vgErrorNoPhoto = ViewBindings.findChildViewById(rootView, id);
            if (vgErrorNoPhoto == null) {
                break missingId;
            }
            ContentFenbefenSearchErrorNoPhotoBinding binding_vgErrorNoPhoto = ContentFenbefenSearchErrorNoPhotoBinding.bind(vgErrorNoPhoto);

            id = R.id.vpPhoto;
            FenbefenSearchViewPager vpPhoto = ViewBindings.findChildViewById(rootView, id);
            if (vpPhoto == null) {
                break missingId;
            }

            // Casting to FrameLayout means bind throws ClassCastException if given a root of
            // another class, even when all seven children are found.
            return new FragmentFenbefenVoteBinding((FrameLayout) rootView, buttonsView, loadIndicator, toolbarStub, vgContent, binding_vgErrorLimit, binding_vgErrorNoPhoto, vpPhoto);
        }
        // Callers handling a lookup failure must catch NullPointerException, the type thrown here;
        // the message carries the resource name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
