/*
 * Holds typed references to the views of the fragment_out_friends_list layout, whose root is a
 * FrameLayout. The inflate overloads inflate the layout without attaching it, add it to the parent
 * only when attachToParent is true, and then call bind. bind resolves five children by id in a
 * fixed order and throws on the first one it cannot find, so every public field is non-null once
 * an instance exists.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.activities.ads.AdsView;
import ru.dalmenix.search2.widgets.PopProgressWidget;

public final class FragmentOutFriendsListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AdsView adsView;

    @NonNull
    public final LinearLayout emptyFriendsView;

    /**
     * Unlike the in-friends list binding, this layout must provide a separate description text
     * view, and bind fails without it.
     */
    @NonNull
    public final TextView emptyPageDescriptionText;

    @NonNull
    public final RecyclerView friendsRecyclerView;

    @NonNull
    public final PopProgressWidget popProgressView;

    private FragmentOutFriendsListBinding(@NonNull FrameLayout rootView,
            @NonNull AdsView adsView, @NonNull LinearLayout emptyFriendsView,
            @NonNull TextView emptyPageDescriptionText, @NonNull RecyclerView friendsRecyclerView,
            @NonNull PopProgressWidget popProgressView) {
        this.rootView = rootView;
        this.adsView = adsView;
        this.emptyFriendsView = emptyFriendsView;
        this.emptyPageDescriptionText = emptyPageDescriptionText;
        this.friendsRecyclerView = friendsRecyclerView;
        this.popProgressView = popProgressView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOutFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOutFriendsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout root itself, which is what
        // bind expects; the parent, if any, only provides layout params here.
        View root = inflater.inflate(R.layout.fragment_out_friends_list, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOutFriendsListBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.adsView;
            // findChildViewById looks only below rootView, so the root is never matched by id; a
            // null means this id does not occur among its descendants.
            AdsView adsView = ViewBindings.findChildViewById(rootView, id);
            if (adsView == null) {
                break missingId;
            }

            id = R.id.emptyFriendsView;
            LinearLayout emptyFriendsView = ViewBindings.findChildViewById(rootView, id);
            if (emptyFriendsView == null) {
                break missingId;
            }

            // The lookups run in field order, and each assigns id before searching, so id always
            // names the view whose search failed.
            id = R.id.emptyPageDescriptionText;
            TextView emptyPageDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (emptyPageDescriptionText == null) {
                break missingId;
            }

            id = R.id.friendsRecyclerView;
            RecyclerView friendsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (friendsRecyclerView == null) {
                break missingId;
            }

            id = R.id.popProgressView;
            PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
            if (popProgressView == null) {
                break missingId;
            }

            // Only reached after all five lookups returned non-null; the cast throws
            // ClassCastException if the layout root is not a FrameLayout.
            return new FragmentOutFriendsListBinding((FrameLayout) rootView, adsView, emptyFriendsView,
                    emptyPageDescriptionText, friendsRecyclerView, popProgressView);
        }
        // For example, if the first three views are found and friendsRecyclerView is not, id is
        // R.id.friendsRecyclerView here and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
