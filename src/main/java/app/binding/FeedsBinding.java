/*
 * Binds a feed screen whose root is a CoordinatorLayout, keeping its progress widget and the feed
 * Container. bind finds both children, the progress widget first, and throws on the first one that
 * is missing.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import im.ene.toro.widget.Container;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

public final class FeedsBinding implements ViewBinding {
  public final CoordinatorLayout root;

  /**
   * Filled from id popProgressView.
   */
  public final PopProgressWidget popProgressWidget;

  /**
   * Filled from id rvUserFeeds; the field name differs from the id.
   */
  public final Container feedsContainer;

  public FeedsBinding(CoordinatorLayout root, PopProgressWidget popProgressWidget,
      Container feedsContainer) {
    this.root = root;
    this.popProgressWidget = popProgressWidget;
    this.feedsContainer = feedsContainer;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static FeedsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.popProgressView;
      PopProgressWidget popProgressWidget = (PopProgressWidget) ViewBindings.findChildViewById(rootView, id);
      if (popProgressWidget == null) {
        break missingId;
      }

      // If both ids are missing, only popProgressView is reported, since its lookup runs first and
      // breaks before this one is reached.
      id = R.id.rvUserFeeds;
      Container rvUserFeeds = (Container) ViewBindings.findChildViewById(rootView, id);
      if (rvUserFeeds == null) {
        break missingId;
      }

      return new FeedsBinding((CoordinatorLayout) rootView, popProgressWidget, rvUserFeeds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
