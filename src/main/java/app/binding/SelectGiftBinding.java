/*
 * Binds a CoordinatorLayout-rooted screen with a progress widget and a RecyclerView, found in that
 * order by id; the first missing one ends bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.viewbinding.ViewBinding;

public final class SelectGiftBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Found under the id popProgressView, the same id that several other bindings look up in their
   * own layouts.
   */
  public final PopProgressWidget popProgressView;

  public final RecyclerView rvSelectGift;

  public SelectGiftBinding(CoordinatorLayout rootView,
      PopProgressWidget popProgressView, RecyclerView rvSelectGift) {
    this.rootView = rootView;
    this.popProgressView = popProgressView;
    this.rvSelectGift = rvSelectGift;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SelectGiftBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.popProgressView;
      PopProgressWidget popProgressView = (PopProgressWidget) ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.rvSelectGift;
      RecyclerView rvSelectGift = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSelectGift == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root cast then needs a
      // CoordinatorLayout.
      return new SelectGiftBinding((CoordinatorLayout) rootView, popProgressView, rvSelectGift);
    }
    // id is rvSelectGift here only if the progress widget was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
