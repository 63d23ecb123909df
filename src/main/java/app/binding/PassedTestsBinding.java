/*
 * Binds the passed tests screen: a progress widget, a RecyclerView and an empty-state group under
 * a CoordinatorLayout root. bind finds each in order and throws naming the first one absent. The
 * empty-state view is wrapped in an EmptyStateBinding rather than kept as a bare view, so callers
 * reach its layout through that nested binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

public final class PassedTestsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final EmptyStateBinding emptyState;

  public final PopProgressWidget progressWidget;

  public final RecyclerView passedTestsList;

  public PassedTestsBinding(CoordinatorLayout rootView,
      PopProgressWidget progressWidget, RecyclerView passedTestsList,
      EmptyStateBinding emptyState) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.progressWidget = progressWidget;
    this.passedTestsList = passedTestsList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static PassedTestsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.popProgressView;
      PopProgressWidget progressWidget = (PopProgressWidget) ViewBindings.findChildViewById(rootView, R.id.popProgressView);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.rvPassedTests;
      RecyclerView passedTestsList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvPassedTests);
      if (passedTestsList == null) {
        break missingId;
      }

      // The empty-state view is fetched as a plain View and checked for null before any cast.
      id = R.id.vgEmptyState;
      View vgEmptyState = ViewBindings.findChildViewById(rootView, R.id.vgEmptyState);
      if (vgEmptyState == null) {
        break missingId;
      }
      // It is cast to LinearLayout here; if the layout uses another type, this throws
      // ClassCastException rather than the missing-view error.
      EmptyStateBinding emptyState = new EmptyStateBinding((LinearLayout) vgEmptyState);

      return new PassedTestsBinding((CoordinatorLayout) rootView, progressWidget, passedTestsList,
          emptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
