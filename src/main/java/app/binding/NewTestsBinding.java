package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.sb_2;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

/**
 * Binding for the new tests screen. Its root is a CoordinatorLayout that holds the list and the
 * progress widget.
 */
public final class NewTestsBinding implements x7.a_2 {
  public final CoordinatorLayout rootView;

  public final RecyclerView newTestsList;

  public final PopProgressWidget progressWidget;

  /**
   * progressWidget precedes newTestsList in the arguments but follows it in the fields.
   */
  public NewTestsBinding(CoordinatorLayout rootView, PopProgressWidget progressWidget,
      RecyclerView newTestsList) {
    this.rootView = rootView;
    this.newTestsList = newTestsList;
    this.progressWidget = progressWidget;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The id is updated before each lookup, so the thrown message names whichever view was first
   * missing.
   */
  public static NewTestsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.Ids.popProgressView;
      PopProgressWidget progressWidget = (PopProgressWidget) sb_2.a(R.Ids.popProgressView, rootView);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.Ids.rvNewTests;
      RecyclerView newTestsList = (RecyclerView) sb_2.a(R.Ids.rvNewTests, rootView);
      if (newTestsList == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException if the root is not a
      // CoordinatorLayout.
      return new NewTestsBinding((CoordinatorLayout) rootView, progressWidget, newTestsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
