/*
 * Wraps fragment_all_friends_list: a FrameLayout root holding an AdsView, an empty-state
 * LinearLayout, a RecyclerView, an IllImageWithCaptionsView and a PopProgressWidget. inflate
 * creates the view tree from the layout and passes it to bind. bind finds each child by id in
 * declaration order and builds the instance only when all five are present. Callers then reach the
 * views through final fields instead of repeated findViewById calls.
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
import ru.dalmenix.search2.widgets.IllImageWithCaptionsView;
import ru.dalmenix.search2.widgets.PopProgressWidget;

public final class FragmentAllFriendsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdsView adsView;

  @NonNull
  public final LinearLayout emptyFriendsView;

  @NonNull
  public final RecyclerView friendsRecyclerView;

  @NonNull
  public final IllImageWithCaptionsView illImageWithCaptionsView;

  @NonNull
  public final PopProgressWidget popProgressView;

  private FragmentAllFriendsListBinding(@NonNull FrameLayout rootView, @NonNull AdsView adsView,
      @NonNull LinearLayout emptyFriendsView, @NonNull RecyclerView friendsRecyclerView,
      @NonNull IllImageWithCaptionsView illImageWithCaptionsView,
      @NonNull PopProgressWidget popProgressView) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.emptyFriendsView = emptyFriendsView;
    this.friendsRecyclerView = friendsRecyclerView;
    this.illImageWithCaptionsView = illImageWithCaptionsView;
    this.popProgressView = popProgressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the root take layout params from the parent; the
    // explicit addView then attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_friends_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllFriendsListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so when a check breaks out, id already names the
    // missing view; e.g. a layout lacking friendsRecyclerView fails after adsView and
    // emptyFriendsView are found, and the message names friendsRecyclerView.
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

      id = R.id.illImageWithCaptionsView;
      IllImageWithCaptionsView illImageWithCaptionsView = ViewBindings.findChildViewById(rootView, id);
      if (illImageWithCaptionsView == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      return new FragmentAllFriendsListBinding((FrameLayout) rootView, adsView, emptyFriendsView,
          friendsRecyclerView, illImageWithCaptionsView, popProgressView);
    }
    // Reaching this line means the block was left by a break, never by the return; the id's
    // resource name goes into a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
