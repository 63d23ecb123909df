/*
 * Holds typed references to the three children of the fragment_search_list layout, whose root is a
 * FrameLayout: the ad view, the empty-state frame and the paged list widget. The inflate overloads
 * inflate the layout detached, add it to the parent only when asked, and call bind. bind resolves
 * each child by id and throws naming the first one that is absent.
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
import ru.dalmenix.search2.activities.ads.AdsView;
import ru.dalmenix.search2.widgets.PagedRecyclerWidget;

public final class FragmentSearchListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AdsView adsView;

    /**
     * Typed as a plain FrameLayout, so its contents are not bound here and must be reached through
     * this view.
     */
    @NonNull
    public final FrameLayout emptyFrame;

    @NonNull
    public final PagedRecyclerWidget searchRecyclerView;

    private FragmentSearchListBinding(@NonNull FrameLayout rootView, @NonNull AdsView adsView,
            @NonNull FrameLayout emptyFrame, @NonNull PagedRecyclerWidget searchRecyclerView) {
        this.rootView = rootView;
        this.adsView = adsView;
        this.emptyFrame = emptyFrame;
        this.searchRecyclerView = searchRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout root for bind; attaching
        // with a null parent on the next step would throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchListBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // Lookups search below rootView only, so the root FrameLayout itself cannot satisfy
            // any of these ids.
            id = R.id.adsView;
            AdsView adsView = ViewBindings.findChildViewById(rootView, id);
            if (adsView == null) {
                break missingId;
            }

            id = R.id.emptyFrame;
            FrameLayout emptyFrame = ViewBindings.findChildViewById(rootView, id);
            if (emptyFrame == null) {
                break missingId;
            }

            // The list is bound as PagedRecyclerWidget, so the view with this id must be of that
            // type for the assignment to hold.
            id = R.id.searchRecyclerView;
            PagedRecyclerWidget searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (searchRecyclerView == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root and throws ClassCastException otherwise.
            return new FragmentSearchListBinding((FrameLayout) rootView, adsView, emptyFrame,
                    searchRecyclerView);
        }
        // For example, with adsView present and emptyFrame absent, id is R.id.emptyFrame, and its
        // resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
