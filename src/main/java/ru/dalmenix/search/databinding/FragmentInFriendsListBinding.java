/*
 * Holds typed references to the views of the fragment_in_friends_list layout, whose root is a
 * ScrollView. Both inflate overloads inflate the layout detached, attach it to the parent only on
 * request, and then pass the root to bind. bind looks up each child by id and builds the instance.
 * Five children must be present or bind throws; the illustration view is the only child allowed to
 * be null. Every field is final and set once in the private constructor, so instances come only
 * from inflate or bind.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.activities.ads.AdsView;
import ru.dalmenix.search2.widgets.IllImageWithCaptionsView;
import ru.dalmenix.search2.widgets.PopProgressWidget;

public final class FragmentInFriendsListBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AdsView adsView;

    @NonNull
    public final LinearLayout emptyFriendsView;

    @NonNull
    public final RecyclerView friendsRecyclerView;

    /**
     * The only child that bind does not require; null when the inflated layout has no view with
     * this id, so callers must check it before use.
     */
    @Nullable
    public final IllImageWithCaptionsView illImageWithCaptionsView;

    @NonNull
    public final PopProgressWidget popProgressView;

    @NonNull
    public final RecyclerView servicesListView;

    private FragmentInFriendsListBinding(@NonNull ScrollView rootView, @NonNull AdsView adsView,
            @NonNull LinearLayout emptyFriendsView, @NonNull RecyclerView friendsRecyclerView,
            @Nullable IllImageWithCaptionsView illImageWithCaptionsView,
            @NonNull PopProgressWidget popProgressView, @NonNull RecyclerView servicesListView) {
        this.rootView = rootView;
        this.adsView = adsView;
        this.emptyFriendsView = emptyFriendsView;
        this.friendsRecyclerView = friendsRecyclerView;
        this.illImageWithCaptionsView = illImageWithCaptionsView;
        this.popProgressView = popProgressView;
        this.servicesListView = servicesListView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInFriendsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that the call returns the layout root rather than the
        // parent, which keeps the argument to bind correct; a non-null parent still supplies
        // layout params.
        View root = inflater.inflate(R.layout.fragment_in_friends_list, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInFriendsListBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.adsView;
            // findChildViewById searches the views below rootView, not rootView itself, so a null
            // here means no descendant carries this id.
            AdsView adsView = ViewBindings.findChildViewById(rootView, id);
            if (adsView == null) {
                break missingId;
            }

            id = R.id.emptyFriendsView;
            LinearLayout emptyFriendsView = ViewBindings.findChildViewById(rootView, id);
            if (emptyFriendsView == null) {
                break missingId;
            }

            id = R.id.friendsRecyclerView;
            RecyclerView friendsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (friendsRecyclerView == null) {
                break missingId;
            }

            // Optional child: may be absent in some layout variants.
            IllImageWithCaptionsView illImageWithCaptionsView = ViewBindings.findChildViewById(rootView,
                    R.id.illImageWithCaptionsView);

            // The optional lookup above never assigns id, so a missing illustration view can never
            // be the one named in the exception.
            id = R.id.popProgressView;
            PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
            if (popProgressView == null) {
                break missingId;
            }

            id = R.id.servicesListView;
            RecyclerView servicesListView = ViewBindings.findChildViewById(rootView, id);
            if (servicesListView == null) {
                break missingId;
            }

            // Reached only after every required lookup succeeded; the cast assumes the layout root
            // is a ScrollView and throws ClassCastException if it is not.
            return new FragmentInFriendsListBinding((ScrollView) rootView, adsView, emptyFriendsView,
                    friendsRecyclerView, illImageWithCaptionsView, popProgressView, servicesListView
                    );
        }
        // id still holds the last value assigned before the break, which is the first required
        // view that was not found. For example, if adsView and emptyFriendsView are found but
        // friendsRecyclerView is not, this resolves the name of R.id.friendsRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
