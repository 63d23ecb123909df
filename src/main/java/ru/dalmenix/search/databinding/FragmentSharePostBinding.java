package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_share_post that the screens use; every one of them is required.
 */
public final class FragmentSharePostBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View sendButton;

  @NonNull
  public final View sendError;

  @NonNull
  public final ProgressBar sendProgressView;

  @NonNull
  public final RecyclerView friendsRecyclerView;

  @NonNull
  public final FrameLayout emptyPageLayout;

  @NonNull
  public final PopProgressWidget sharePostProgressView;

  private FragmentSharePostBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull View sendButton, @NonNull View sendError, @NonNull ProgressBar sendProgressView, @NonNull RecyclerView friendsRecyclerView, @NonNull FrameLayout emptyPageLayout, @NonNull PopProgressWidget sharePostProgressView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
    this.sendError = sendError;
    this.sendProgressView = sendProgressView;
    this.friendsRecyclerView = friendsRecyclerView;
    this.emptyPageLayout = emptyPageLayout;
    this.sharePostProgressView = sharePostProgressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_share_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharePostBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      View sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendError;
      View sendError = ViewBindings.findChildViewById(rootView, id);
      if (sendError == null) {
        break missingId;
      }

      id = R.id.sendProgressView;
      ProgressBar sendProgressView = ViewBindings.findChildViewById(rootView, id);
      if (sendProgressView == null) {
        break missingId;
      }

      id = R.id.friendsRecyclerView;
      RecyclerView friendsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (friendsRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyPageLayout;
      FrameLayout emptyPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyPageLayout == null) {
        break missingId;
      }

      id = R.id.sharePostProgressView;
      PopProgressWidget sharePostProgressView = ViewBindings.findChildViewById(rootView, id);
      if (sharePostProgressView == null) {
        break missingId;
      }

      return new FragmentSharePostBinding(rootView, recyclerView, sendButton, sendError, sendProgressView, friendsRecyclerView, emptyPageLayout, sharePostProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
