package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.sb_2;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.SwipeRefreshWidget;
import ru.dalmenix.search2.widgets.empty_state.EmptyStateView;
import x7.a_2;

/**
 * Binds a list screen with an empty-state hint, a progress widget, a recycler and a swipe-refresh
 * container under a FrameLayout root.
 */
public final class RecyclerListBinding implements a_2 {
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
    // Reassigned before each lookup. After a break it holds the id of the first view that came
    // back null, and the message reports that id.
    int id;
    missingId: {
      id = R.id.emptyListHintView;
      EmptyStateView emptyListHintView = (EmptyStateView) sb_2.a(R.id.emptyListHintView, rootView);
      if (emptyListHintView == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView =
          (PopProgressWidget) sb_2.a(R.id.popProgressView, rootView);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) sb_2.a(R.id.recyclerView, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshView;
      SwipeRefreshWidget swipeRefreshView =
          (SwipeRefreshWidget) sb_2.a(R.id.swipeRefreshView, rootView);
      if (swipeRefreshView == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // be.
      return new RecyclerListBinding((FrameLayout) rootView, emptyListHintView, popProgressView,
          recyclerView, swipeRefreshView);
    }
    // Same report as the other bindings: a NullPointerException naming the missing resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
