/*
 * Wraps fragment_faqs, with a CoordinatorLayout root, and exposes the FAQ RecyclerView, a footer
 * wrapped in a LinearRootBinding and a PopProgressWidget. The inflate overloads end in bind, which
 * checks rvFaqs, then vFooter, then popProgressView. It builds the object only when all three
 * exist. A failed lookup leaves id on the missing view so the exception can name it.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.LinearRootBinding;
import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Binds fragment_faqs: the views its screen looks up by id.
 */
public final class FragmentFaqsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvFaqs;

  @NonNull
  public final LinearRootBinding vFooter;

  @NonNull
  public final PopProgressWidget popProgressView;

  /**
   * Private; every instance comes from bind, so the three child fields are never null.
   */
  private FragmentFaqsBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView rvFaqs, @NonNull LinearRootBinding vFooter, @NonNull PopProgressWidget popProgressView) {
    this.rootView = rootView;
    this.rvFaqs = rvFaqs;
    this.vFooter = vFooter;
    this.popProgressView = popProgressView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, even when attachToParent is true. The root is added to
    // the parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_faqs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order; the first one missing is named in a
   * NullPointerException.
   */
  @NonNull
  public static FragmentFaqsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvFaqs;
      RecyclerView rvFaqs = ViewBindings.findChildViewById(rootView, id);
      if (rvFaqs == null) {
        break missingId;
      }

      id = R.id.vFooter;
      View vFooterView = ViewBindings.findChildViewById(rootView, id);
      if (vFooterView == null) {
        break missingId;
      }
      // The footer must be a LinearLayout for this cast. The wrapper is built before
      // popProgressView is checked, so it is discarded if that last lookup fails.
      LinearRootBinding vFooter = new LinearRootBinding((LinearLayout) vFooterView);

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      // If the root is not a CoordinatorLayout, this cast throws after all children were found.
      return new FragmentFaqsBinding((CoordinatorLayout) rootView, rvFaqs, vFooter, popProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
