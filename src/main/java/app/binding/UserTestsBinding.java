/*
 * Binds the user tests screen: a progress widget, a RecyclerView, a nested go-to-tests section and
 * an empty-state group under a CoordinatorLayout root. bind checks them in that order and throws
 * with the first missing id. It wraps the two groups in their own bindings before building this
 * one.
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

public final class UserTestsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final EmptyStateBinding emptyState;

  public final GoToTestsBinding goToTests;

  public final PopProgressWidget progressWidget;

  public final RecyclerView userTestsList;

  public UserTestsBinding(CoordinatorLayout rootView, PopProgressWidget progressWidget,
      RecyclerView userTestsList, GoToTestsBinding goToTests,
      EmptyStateBinding emptyState) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.goToTests = goToTests;
    this.progressWidget = progressWidget;
    this.userTestsList = userTestsList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static UserTestsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.popProgressView;
      PopProgressWidget progressWidget = (PopProgressWidget) ViewBindings.findChildViewById(rootView, R.id.popProgressView);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.rvUserTests;
      RecyclerView userTestsList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvUserTests);
      if (userTestsList == null) {
        break missingId;
      }

      id = R.id.vGoToTests;
      View vGoToTests = ViewBindings.findChildViewById(rootView, R.id.vGoToTests);
      if (vGoToTests == null) {
        break missingId;
      }
      // GoToTestsBinding.bind may throw for its own missing children before vgEmptyState is looked
      // up, so a layout missing both reports the nested id.
      GoToTestsBinding goToTests = GoToTestsBinding.bind(vGoToTests);

      id = R.id.vgEmptyState;
      View vgEmptyState = ViewBindings.findChildViewById(rootView, R.id.vgEmptyState);
      if (vgEmptyState == null) {
        break missingId;
      }
      // The empty-state group is cast to LinearLayout here, so any other view type throws
      // ClassCastException.
      EmptyStateBinding emptyState = new EmptyStateBinding((LinearLayout) vgEmptyState);

      return new UserTestsBinding((CoordinatorLayout) rootView, progressWidget, userTestsList,
          goToTests, emptyState);
    }
    // This is reached only by a break, when id names the failed lookup. For example, a missing
    // rvUserTests gives a message ending in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
