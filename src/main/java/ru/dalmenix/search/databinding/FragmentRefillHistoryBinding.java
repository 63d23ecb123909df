/*
 * Wraps an inflated fragment_refill_history view tree with typed fields for a list, a progress
 * widget and an IllImageWithCaptionsView. The inflate overloads build the tree and route it
 * through bind. bind resolves the three children in a fixed order and throws naming the first
 * absent id, so it never returns a partial binding. bind also works on a tree inflated elsewhere.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import ru.dalmenix.search2.widgets.IllImageWithCaptionsView;
import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_refill_history that the screens use; every one of them is required.
 */
public final class FragmentRefillHistoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvRefillHistory;

  @NonNull
  public final PopProgressWidget popProgressView;

  @NonNull
  public final IllImageWithCaptionsView illImageWithCaptionsView;

  private FragmentRefillHistoryBinding(@NonNull View rootView, @NonNull RecyclerView rvRefillHistory, @NonNull PopProgressWidget popProgressView, @NonNull IllImageWithCaptionsView illImageWithCaptionsView) {
    this.rootView = rootView;
    this.rvRefillHistory = rvRefillHistory;
    this.popProgressView = popProgressView;
    this.illImageWithCaptionsView = illImageWithCaptionsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefillHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left unattached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefillHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; addView below does any attaching, so
    // bind receives the layout root. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_refill_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefillHistoryBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Lookups run in constructor order. Example: if rvRefillHistory and popProgressView exist but
    // illImageWithCaptionsView does not, the third check breaks with id =
    // R.id.illImageWithCaptionsView.
    missingId: {
      id = R.id.rvRefillHistory;
      RecyclerView rvRefillHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvRefillHistory == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.illImageWithCaptionsView;
      // If a view under this id has another class, the assignment throws ClassCastException rather
      // than breaking to the missing-view path.
      IllImageWithCaptionsView illImageWithCaptionsView = ViewBindings.findChildViewById(rootView, id);
      if (illImageWithCaptionsView == null) {
        break missingId;
      }

      return new FragmentRefillHistoryBinding(rootView, rvRefillHistory, popProgressView, illImageWithCaptionsView);
    }
    // Only reachable by break, because the block returns once all three views are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
