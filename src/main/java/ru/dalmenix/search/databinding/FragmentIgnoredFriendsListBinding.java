/*
 * Wraps fragment_ignored_friends_list, a FrameLayout root holding an AdsView, an empty-state
 * LinearLayout, a RecyclerView and a PopProgressWidget. The inflate overloads inflate this layout
 * and pass its root to bind, which searches for all four children by id in a fixed order. bind
 * returns a binding with every field set, or throws a NullPointerException naming the first id it
 * could not find.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.activities.ads.AdsView;
import ru.dalmenix.search2.widgets.PopProgressWidget;

public final class FragmentIgnoredFriendsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdsView adsView;

  @NonNull
  public final LinearLayout emptyFriendsView;

  @NonNull
  public final RecyclerView friendsRecyclerView;

  @NonNull
  public final PopProgressWidget popProgressView;

  private FragmentIgnoredFriendsListBinding(@NonNull FrameLayout rootView,
      @NonNull AdsView adsView, @NonNull LinearLayout emptyFriendsView,
      @NonNull RecyclerView friendsRecyclerView, @NonNull PopProgressWidget popProgressView) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.emptyFriendsView = emptyFriendsView;
    this.friendsRecyclerView = friendsRecyclerView;
    this.popProgressView = popProgressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIgnoredFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIgnoredFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so it returns the layout root rather than parent;
    // attachment is done with addView below and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ignored_friends_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIgnoredFriendsListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup so the code after the block can report it; e.g. if
    // adsView is found but emptyFriendsView is not, id holds R.id.emptyFriendsView when the break
    // runs.
    missingId: {
      id = R.id.adsView;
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

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a FrameLayout.
      return new FragmentIgnoredFriendsListBinding((FrameLayout) rootView, adsView, emptyFriendsView,
          friendsRecyclerView, popProgressView);
    }
    // Only reached through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
