/*
 * Binds a FrameLayout-rooted page with three children: an empty-state FrameLayout, a progress
 * widget and a RecyclerView. bind resolves them in that order and passes them to the constructor
 * in the same order, or throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPageBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout emptyPageLayout;

  public final PopProgressWidget popProgressView;

  public final RecyclerView recyclerView;

  public RecyclerPageBinding(FrameLayout rootView,
      FrameLayout emptyPageLayout, PopProgressWidget popProgressView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyPageLayout = emptyPageLayout;
    this.popProgressView = popProgressView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * All three ids are required; finding two of them still ends in the throw below for the third.
   */
  public static RecyclerPageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.emptyPageLayout;
      FrameLayout emptyPageLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyPageLayout == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = (PopProgressWidget) ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has passed, so a missing child is reported
      // before a wrong root type.
      return new RecyclerPageBinding((FrameLayout) rootView, emptyPageLayout, popProgressView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
