/*
 * Wraps an inflated fragment_store view tree with typed fields for its list and progress widget.
 * The inflate overloads create the tree and pass it to bind. bind finds rvStore and then
 * popProgressView, and throws naming the first one missing.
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
 * Holds the views of fragment_store that the screens use; every one of them is required.
 */
public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvStore;

  @NonNull
  public final PopProgressWidget popProgressView;

  private FragmentStoreBinding(@NonNull View rootView, @NonNull RecyclerView rvStore, @NonNull PopProgressWidget popProgressView) {
    this.rootView = rootView;
    this.rvStore = rvStore;
    this.popProgressView = popProgressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does when asked, so bind receives the layout
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Example: if rvStore is absent, the first check breaks with id = R.id.rvStore, and
    // popProgressView is never looked up.
    missingId: {
      id = R.id.rvStore;
      RecyclerView rvStore = ViewBindings.findChildViewById(rootView, id);
      if (rvStore == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      return new FragmentStoreBinding(rootView, rvStore, popProgressView);
    }
    // Only reachable by break, because the block returns once both views are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
