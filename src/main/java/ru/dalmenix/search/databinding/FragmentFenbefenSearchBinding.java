/*
 * Maps the fragment_fenbefen_search layout onto typed fields: custom buttons, empty, error and
 * shimmer views, a custom view pager, several FrameLayout containers, a plain View, and three
 * nested layouts wrapped by their own binding classes. Inflation always funnels into bind, which
 * checks the thirteen ids one by one in a fixed order and stops at the first that is absent. The
 * private constructor only stores what bind found, so an instance exists only once every lookup
 * has succeeded.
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

import ru.dalmenix.search.R;
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.components.SympathyEmptySceneView;
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.components.SympathyErrorView;
import ru.dalmenix.search2.activities.fenbefen.search.swipe.FenbefenSearchViewPager;
import ru.dalmenix.search2.core_ui.components.symp.ButtonsView;
import ru.dalmenix.search2.core_ui.components.symp.ProfileShimmerView;

/**
 * Binds the fenbefen search layout, including three nested layouts exposed as their own bindings
 * rather than as plain views. All fields are non-null after bind.
 */
public final class FragmentFenbefenSearchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ButtonsView buttonsView;

    @NonNull
    public final SympathyEmptySceneView emptySceneView;

    @NonNull
    public final SympathyErrorView errorView;

    /**
     * Same id name as in the rating and vote layouts, but here the view is a ProfileShimmerView
     * rather than a LinearProgressIndicator, so code shared across those bindings cannot treat
     * loadIndicator as one type.
     */
    @NonNull
    public final ProfileShimmerView loadIndicator;

    @NonNull
    public final FrameLayout nextLoadIndicator;

    /**
     * Holds the binding of a nested layout rather than a view, built by passing the child found
     * under the searchPhotoBehind id to that binding's bind.
     */
    @NonNull
    public final ContentFenbefenSearchNextCardBinding searchPhotoBehind;

    @NonNull
    public final FrameLayout toolbarStub;

    /**
     * Typed only as View, so only the base View API is available without a cast.
     */
    @NonNull
    public final View vTouchBlocker;

    @NonNull
    public final FrameLayout vgContent;

    @NonNull
    public final FrameLayout vgEmptyContainer;

    @NonNull
    public final ContentFenbefenSearchErrorLimitBinding vgErrorLimit;

    @NonNull
    public final ContentFenbefenSearchErrorNoPhotoBinding vgErrorNoPhoto;

    @NonNull
    public final FenbefenSearchViewPager vpPhoto;

    /**
     * Performs no checks; instances come only from bind, whose lookups ensure each argument is
     * non-null.
     */
    private FragmentFenbefenSearchBinding(@NonNull FrameLayout rootView,
            @NonNull ButtonsView buttonsView, @NonNull SympathyEmptySceneView emptySceneView,
            @NonNull SympathyErrorView errorView, @NonNull ProfileShimmerView loadIndicator,
            @NonNull FrameLayout nextLoadIndicator,
            @NonNull ContentFenbefenSearchNextCardBinding searchPhotoBehind,
            @NonNull FrameLayout toolbarStub, @NonNull View vTouchBlocker,
            @NonNull FrameLayout vgContent, @NonNull FrameLayout vgEmptyContainer,
            @NonNull ContentFenbefenSearchErrorLimitBinding vgErrorLimit,
            @NonNull ContentFenbefenSearchErrorNoPhotoBinding vgErrorNoPhoto,
            @NonNull FenbefenSearchViewPager vpPhoto) {
        this.rootView = rootView;
        this.buttonsView = buttonsView;
        this.emptySceneView = emptySceneView;
        this.errorView = errorView;
        this.loadIndicator = loadIndicator;
        this.nextLoadIndicator = nextLoadIndicator;
        this.searchPhotoBehind = searchPhotoBehind;
        this.toolbarStub = toolbarStub;
        this.vTouchBlocker = vTouchBlocker;
        this.vgContent = vgContent;
        this.vgEmptyContainer = vgEmptyContainer;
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
    public static FragmentFenbefenSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFenbefenSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects; when
        // attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_fenbefen_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFenbefenSearchBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this label skips the return and lands on the throw, with id left at the
        // last lookup attempted; for example, if everything up to nextLoadIndicator is found and
        // searchPhotoBehind is not, the exception names searchPhotoBehind and no later id is
        // checked.
        missingId: {
            id = R.id.buttonsView;
            ButtonsView buttonsView = ViewBindings.findChildViewById(rootView, id);
            if (buttonsView == null) {
                break missingId;
            }

            id = R.id.emptySceneView;
            SympathyEmptySceneView emptySceneView = ViewBindings.findChildViewById(rootView, id);
            if (emptySceneView == null) {
                break missingId;
            }

            id = R.id.errorView;
            SympathyErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.loadIndicator;
            ProfileShimmerView loadIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadIndicator == null) {
                break missingId;
            }

            id = R.id.nextLoadIndicator;
            FrameLayout nextLoadIndicator = ViewBindings.findChildViewById(rootView, id);
            if (nextLoadIndicator == null) {
                break missingId;
            }

            id = R.id.searchPhotoBehind;
            View searchPhotoBehind = ViewBindings.findChildViewById(rootView, id);
            if (searchPhotoBehind == null) {
                break missingId;
            }
            // Hands the found child to the nested binding's bind before any of the later ids here
            // are looked up; this binding keeps only the returned nested binding, not the raw
            // child view.
            ContentFenbefenSearchNextCardBinding binding_searchPhotoBehind = ContentFenbefenSearchNextCardBinding.bind(searchPhotoBehind);

            id = R.id.toolbarStub;
            FrameLayout toolbarStub = ViewBindings.findChildViewById(rootView, id);
            if (toolbarStub == null) {
                break missingId;
            }

            id = R.id.vTouchBlocker;
            View vTouchBlocker = ViewBindings.findChildViewById(rootView, id);
            if (vTouchBlocker == null) {
                break missingId;
            }

            id = R.id.vgContent;
            FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
            if (vgContent == null) {
                break missingId;
            }

            id = R.id.vgEmptyContainer;
            FrameLayout vgEmptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (vgEmptyContainer == null) {
                break missingId;
            }

            id = R.id.vgErrorLimit;
            View vgErrorLimit = ViewBindings.findChildViewById(rootView, id);
            if (vgErrorLimit == null) {
                break missingId;
            }
            // Same pattern for the error-limit layout: the found child goes to its binding's bind
            // and only the resulting binding is stored.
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

            // The cast assumes the layout root is a FrameLayout; binding some other view whose
            // children carry these ids would throw ClassCastException here after all lookups pass.
            return new FragmentFenbefenSearchBinding((FrameLayout) rootView, buttonsView,
                    emptySceneView, errorView, loadIndicator, nextLoadIndicator,
                    binding_searchPhotoBehind, toolbarStub, vTouchBlocker, vgContent,
                    vgEmptyContainer, binding_vgErrorLimit, binding_vgErrorNoPhoto, vpPhoto);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
