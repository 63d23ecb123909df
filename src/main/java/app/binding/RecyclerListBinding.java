/*
 * Binds a list screen with a FrameLayout root and exposes an empty-state view, a progress widget,
 * the RecyclerView and a swipe-refresh widget. bind resolves these four children in order (empty
 * state, progress, list, refresh) and names the first one absent in the thrown
 * NullPointerException. Only when all four exist is the root cast and the binding built. Callers
 * read the public final fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.SwipeRefreshWidget;
import ru.dalmenix.search2.widgets.empty_state.EmptyStateView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EmptyStateView emptyListHintView;

  @NonNull
  public final PopProgressWidget popProgressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshWidget swipeRefreshView;

  public RecyclerListBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyStateView emptyListHintView, @NonNull PopProgressWidget popProgressView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshWidget swipeRefreshView) {
    this.rootView = rootView;
    this.emptyListHintView = emptyListHintView;
    this.popProgressView = popProgressView;
    this.recyclerView = recyclerView;
    this.swipeRefreshView = swipeRefreshView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so the break leaves id on the failing child. For
    // example, with only the refresh widget missing, the three earlier lookups pass and the
    // message names the swipe-refresh ID.
    missingId: {
      id = R.id.emptyListHintView;
      EmptyStateView emptyListHintView = (EmptyStateView) ViewBindings.findChildViewById(rootView, R.id.emptyListHintView);
      if (emptyListHintView == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView =
          (PopProgressWidget) ViewBindings.findChildViewById(rootView, R.id.popProgressView);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshView;
      SwipeRefreshWidget swipeRefreshView =
          (SwipeRefreshWidget) ViewBindings.findChildViewById(rootView, R.id.swipeRefreshView);
      if (swipeRefreshView == null) {
        break missingId;
      }

      // The arguments are passed in lookup order, which matches the constructor's parameter order
      // after the root.
      return new RecyclerListBinding((FrameLayout) rootView, emptyListHintView, popProgressView,
          recyclerView, swipeRefreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
