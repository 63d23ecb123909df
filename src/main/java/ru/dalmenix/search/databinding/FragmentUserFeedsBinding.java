/*
 * Wraps an inflated fragment_user_feeds view tree with typed fields for two RecyclerViews and a
 * progress widget. inflate builds the tree and hands it to bind. bind resolves the three children
 * in a fixed order and throws naming the first absent id, so it never returns a partly filled
 * binding.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_user_feeds that the screens use; every one of them is required.
 */
public final class FragmentUserFeedsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * feeds and rvUserFeeds use different ids, so the layout must hold two separate RecyclerView
   * children for bind to succeed.
   */
  @NonNull
  public final RecyclerView feeds;

  @NonNull
  public final RecyclerView rvUserFeeds;

  @NonNull
  public final PopProgressWidget popProgressView;

  private FragmentUserFeedsBinding(@NonNull View rootView, @NonNull RecyclerView feeds, @NonNull RecyclerView rvUserFeeds, @NonNull PopProgressWidget popProgressView) {
    this.rootView = rootView;
    this.feeds = feeds;
    this.rvUserFeeds = rvUserFeeds;
    this.popProgressView = popProgressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so bind gets the layout's own root. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_feeds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFeedsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Example: if feeds is present but rvUserFeeds is absent, the second check breaks with id =
    // R.id.rvUserFeeds.
    missingId: {
      id = R.id.feeds;
      RecyclerView feeds = ViewBindings.findChildViewById(rootView, id);
      if (feeds == null) {
        break missingId;
      }

      id = R.id.rvUserFeeds;
      RecyclerView rvUserFeeds = ViewBindings.findChildViewById(rootView, id);
      if (rvUserFeeds == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      return new FragmentUserFeedsBinding(rootView, feeds, rvUserFeeds, popProgressView);
    }
    // Only reachable by break; the message names the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
