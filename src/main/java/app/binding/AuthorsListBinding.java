/*
 * Binds the authors list layout. bind looks up a progress widget and a RecyclerView under the
 * given root and stops at the first one missing, throwing with that view's resource name.
 * Otherwise it wraps both with the root cast to CoordinatorLayout, and getRoot hands that root
 * back.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

public final class AuthorsListBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView authorsList;

  public final PopProgressWidget progressWidget;

  /**
   * The parameters come in a different order from the fields, with the progress widget before the
   * list, so callers must follow the constructor order.
   */
  public AuthorsListBinding(CoordinatorLayout rootView,
      PopProgressWidget progressWidget, RecyclerView authorsList) {
    this.rootView = rootView;
    this.authorsList = authorsList;
    this.progressWidget = progressWidget;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static AuthorsListBinding bind(View rootView) {
    // Before each lookup, id is set to the view being looked up, so a break leaves it naming the
    // missing one.
    int id;
    missingId: {
      id = R.id.popProgressView;
      PopProgressWidget progressWidget = (PopProgressWidget) ViewBindings.findChildViewById(rootView, R.id.popProgressView);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.rvAuthors;
      RecyclerView authorsList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvAuthors);
      if (authorsList == null) {
        break missingId;
      }

      return new AuthorsListBinding((CoordinatorLayout) rootView, progressWidget, authorsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
