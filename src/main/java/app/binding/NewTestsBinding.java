/*
 * Binds the new tests screen, a progress widget and a RecyclerView under a CoordinatorLayout root.
 * bind looks up each in turn and throws a NullPointerException naming the first missing id;
 * otherwise it builds the binding.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

public final class NewTestsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView newTestsList;

  public final PopProgressWidget progressWidget;

  /**
   * The progress widget comes before the list here, the reverse of the field order.
   */
  public NewTestsBinding(CoordinatorLayout rootView, PopProgressWidget progressWidget,
      RecyclerView newTestsList) {
    this.rootView = rootView;
    this.newTestsList = newTestsList;
    this.progressWidget = progressWidget;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static NewTestsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.popProgressView;
      PopProgressWidget progressWidget = (PopProgressWidget) ViewBindings.findChildViewById(rootView, R.id.popProgressView);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.rvNewTests;
      RecyclerView newTestsList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvNewTests);
      if (newTestsList == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type is reported as ClassCastException only once
      // both children are found.
      return new NewTestsBinding((CoordinatorLayout) rootView, progressWidget, newTestsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
