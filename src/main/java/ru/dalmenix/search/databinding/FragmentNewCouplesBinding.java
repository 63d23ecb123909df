/*
 * Wraps an inflated fragment_new_couples view tree, giving typed access to its swipe-refresh
 * container, its list and its progress widget. The inflate overloads create the tree and pass it
 * to bind, which finds each child once and throws naming the first absent id. bind also accepts a
 * tree inflated by other means. The root is kept as a plain View, so bind places no type
 * requirement on it.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_new_couples that the screens use; every one of them is required.
 */
public final class FragmentNewCouplesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwipeRefreshLayout srlNewCouples;

  @NonNull
  public final RecyclerView rvNewCouples;

  @NonNull
  public final PopProgressWidget popProgressView;

  private FragmentNewCouplesBinding(@NonNull View rootView, @NonNull SwipeRefreshLayout srlNewCouples, @NonNull RecyclerView rvNewCouples, @NonNull PopProgressWidget popProgressView) {
    this.rootView = rootView;
    this.srlNewCouples = srlNewCouples;
    this.rvNewCouples = rvNewCouples;
    this.popProgressView = popProgressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewCouplesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given layout params
    // by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewCouplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so bind gets the
    // layout's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_couples, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewCouplesBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Lookups run in constructor order: srlNewCouples, then rvNewCouples, then popProgressView. If
    // only rvNewCouples is absent, the second check breaks with id = R.id.rvNewCouples, and
    // popProgressView is never looked up.
    missingId: {
      id = R.id.srlNewCouples;
      SwipeRefreshLayout srlNewCouples = ViewBindings.findChildViewById(rootView, id);
      if (srlNewCouples == null) {
        break missingId;
      }

      id = R.id.rvNewCouples;
      RecyclerView rvNewCouples = ViewBindings.findChildViewById(rootView, id);
      if (rvNewCouples == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      return new FragmentNewCouplesBinding(rootView, srlNewCouples, rvNewCouples, popProgressView);
    }
    // Only reachable by break, because the block returns once all three views are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
