package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import ru.dalmenix.search2.widgets.ButtonWidget;
import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_my_feeds that the screens use; every one of them is required.
 */
public final class FragmentMyFeedsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView feedsList;

  @NonNull
  public final View createPostFab;

  @NonNull
  public final Button createPostButton;

  @NonNull
  public final RecyclerView rvMyFeeds;

  @NonNull
  public final View vgEmptyStatePortrait;

  @NonNull
  public final View fabCreatePost;

  @NonNull
  public final PopProgressWidget popProgressView;

  @NonNull
  public final ButtonWidget bwCreatePost;

  private FragmentMyFeedsBinding(@NonNull View rootView, @NonNull RecyclerView feedsList, @NonNull View createPostFab, @NonNull Button createPostButton, @NonNull RecyclerView rvMyFeeds, @NonNull View vgEmptyStatePortrait, @NonNull View fabCreatePost, @NonNull PopProgressWidget popProgressView, @NonNull ButtonWidget bwCreatePost) {
    this.rootView = rootView;
    this.feedsList = feedsList;
    this.createPostFab = createPostFab;
    this.createPostButton = createPostButton;
    this.rvMyFeeds = rvMyFeeds;
    this.vgEmptyStatePortrait = vgEmptyStatePortrait;
    this.fabCreatePost = fabCreatePost;
    this.popProgressView = popProgressView;
    this.bwCreatePost = bwCreatePost;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_feeds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFeedsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.feedsList;
      RecyclerView feedsList = ViewBindings.findChildViewById(rootView, id);
      if (feedsList == null) {
        break missingId;
      }

      id = R.id.createPostFab;
      View createPostFab = ViewBindings.findChildViewById(rootView, id);
      if (createPostFab == null) {
        break missingId;
      }

      id = R.id.createPostButton;
      Button createPostButton = ViewBindings.findChildViewById(rootView, id);
      if (createPostButton == null) {
        break missingId;
      }

      id = R.id.rvMyFeeds;
      RecyclerView rvMyFeeds = ViewBindings.findChildViewById(rootView, id);
      if (rvMyFeeds == null) {
        break missingId;
      }

      id = R.id.vgEmptyStatePortrait;
      View vgEmptyStatePortrait = ViewBindings.findChildViewById(rootView, id);
      if (vgEmptyStatePortrait == null) {
        break missingId;
      }

      id = R.id.fabCreatePost;
      View fabCreatePost = ViewBindings.findChildViewById(rootView, id);
      if (fabCreatePost == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.bwCreatePost;
      ButtonWidget bwCreatePost = ViewBindings.findChildViewById(rootView, id);
      if (bwCreatePost == null) {
        break missingId;
      }

      return new FragmentMyFeedsBinding(rootView, feedsList, createPostFab, createPostButton, rvMyFeeds, vgEmptyStatePortrait, fabCreatePost, popProgressView, bwCreatePost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
