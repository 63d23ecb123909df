/*
 * Wraps fragment_events, a FrameLayout root with an empty-page LinearLayout, a PopProgressWidget
 * and a RecyclerView. inflate builds the layout and hands its root to bind, which finds the three
 * children by id in turn and constructs the binding only after all are found. A missing child
 * stops the lookup and throws a NullPointerException carrying its resource name.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.PopProgressWidget;

public final class FragmentEventsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyPageLayout;

  @NonNull
  public final PopProgressWidget eventsProgressView;

  @NonNull
  public final RecyclerView eventsRecyclerView;

  private FragmentEventsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyPageLayout, @NonNull PopProgressWidget eventsProgressView,
      @NonNull RecyclerView eventsRecyclerView) {
    this.rootView = rootView;
    this.emptyPageLayout = emptyPageLayout;
    this.eventsProgressView = eventsProgressView;
    this.eventsRecyclerView = eventsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with a null parent and no attaching, so the root has no layout params taken
   * from a parent.
   */
  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root; with true the inflater would
    // return parent instead, which bind could not use. Attaching happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The found views are locals until the return, so nothing is built if any check fails; e.g. a
    // missing eventsRecyclerView means the two earlier successful lookups are discarded.
    missingId: {
      id = R.id.emptyPageLayout;
      LinearLayout emptyPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyPageLayout == null) {
        break missingId;
      }

      id = R.id.eventsProgressView;
      PopProgressWidget eventsProgressView = ViewBindings.findChildViewById(rootView, id);
      if (eventsProgressView == null) {
        break missingId;
      }

      id = R.id.eventsRecyclerView;
      RecyclerView eventsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventsRecyclerView == null) {
        break missingId;
      }

      return new FragmentEventsBinding((FrameLayout) rootView, emptyPageLayout, eventsProgressView,
          eventsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
