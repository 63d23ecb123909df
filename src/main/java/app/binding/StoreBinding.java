/*
 * Binds a CoordinatorLayout-rooted store screen made of a progress widget and a RecyclerView. bind
 * looks up popProgressView and then rvStore, and throws a NullPointerException with the resource
 * name of the first one absent.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.viewbinding.ViewBinding;

public final class StoreBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final PopProgressWidget popProgressView;

  public final RecyclerView rvStore;

  public StoreBinding(CoordinatorLayout rootView,
      PopProgressWidget popProgressView, RecyclerView rvStore) {
    this.rootView = rootView;
    this.popProgressView = popProgressView;
    this.rvStore = rvStore;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is cast to CoordinatorLayout only after both children are found; a wrong root type
   * then throws ClassCastException.
   */
  public static StoreBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.popProgressView;
      PopProgressWidget popProgressView = (PopProgressWidget) ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.rvStore;
      RecyclerView rvStore = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvStore == null) {
        break missingId;
      }

      return new StoreBinding((CoordinatorLayout) rootView, popProgressView, rvStore);
    }
    // For example, if rvStore is missing, id was last set to R.id.rvStore, and that name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
