/*
 * Binds the new couples screen, which holds a progress widget, a RecyclerView and a
 * SwipeRefreshLayout under a CoordinatorLayout root. bind checks them in that order and throws
 * naming the first absent one. The constructor takes them in the same order, after the root.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

public final class NewCouplesBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView newCouplesList;

  public final PopProgressWidget progressWidget;

  public final SwipeRefreshLayout refreshLayout;

  public NewCouplesBinding(CoordinatorLayout rootView,
      PopProgressWidget progressWidget, RecyclerView newCouplesList,
      SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.newCouplesList = newCouplesList;
    this.progressWidget = progressWidget;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static NewCouplesBinding bind(View rootView) {
    int id;
    // findChildViewById searches the root's children and their descendants, so these ids must sit
    // below rootView rather than on it.
    missingId: {
      id = R.id.popProgressView;
      PopProgressWidget progressWidget = (PopProgressWidget) ViewBindings.findChildViewById(rootView, R.id.popProgressView);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.rvNewCouples;
      RecyclerView newCouplesList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvNewCouples);
      if (newCouplesList == null) {
        break missingId;
      }

      // The refresh layout is looked up last, so if both it and the list are absent the error
      // names the list.
      id = R.id.srlNewCouples;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.srlNewCouples);
      if (refreshLayout == null) {
        break missingId;
      }

      return new NewCouplesBinding((CoordinatorLayout) rootView, progressWidget, newCouplesList,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
