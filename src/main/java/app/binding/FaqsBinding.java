/*
 * Binds a screen with a CoordinatorLayout root that holds a progress widget, a FAQ list and a
 * footer, and wraps the footer in its own LinearRootBinding. bind finds the three children in
 * order, wraps the footer, then builds the binding. A missing child stops the bind with an error
 * that names it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;
import androidx.viewbinding.ViewBinding;

public final class FaqsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final PopProgressWidget popProgressView;

  @NonNull
  public final RecyclerView faqsList;

  @NonNull
  public final LinearRootBinding footer;

  public FaqsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PopProgressWidget popProgressView, @NonNull RecyclerView faqsList,
      @NonNull LinearRootBinding footer) {
    this.rootView = rootView;
    this.popProgressView = popProgressView;
    this.faqsList = faqsList;
    this.footer = footer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.popProgressView;
      PopProgressWidget popProgressView =
          (PopProgressWidget) ViewBindings.findChildViewById(rootView, R.id.popProgressView);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.rvFaqs;
      RecyclerView faqsList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvFaqs);
      if (faqsList == null) {
        break missingId;
      }

      id = R.id.vFooter;
      View vFooter = ViewBindings.findChildViewById(rootView, R.id.vFooter);
      if (vFooter == null) {
        break missingId;
      }
      // The nested binding comes straight from its constructor, so no lookups run inside the
      // footer here. A footer that is not a LinearLayout fails with ClassCastException instead of
      // the missing-view error.
      LinearRootBinding footer = new LinearRootBinding((LinearLayout) vFooter);

      return new FaqsBinding((CoordinatorLayout) rootView, popProgressView, faqsList, footer);
    }
    // Reached only through a break, when id holds the last ID assigned: the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
