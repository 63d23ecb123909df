/*
 * Binds a screen with a coordinator layout root to its progress widget and list, so callers get
 * typed references without repeated lookups. The static bind finds each required child in turn and
 * stops at the first absent one. The constructor only stores what it is given, and getRoot hands
 * back the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

public final class AuthActivitiesBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final PopProgressWidget popProgressView;

  @NonNull
  public final RecyclerView authActivitiesList;

  public AuthActivitiesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PopProgressWidget popProgressView, @NonNull RecyclerView authActivitiesList) {
    this.rootView = rootView;
    this.popProgressView = popProgressView;
    this.authActivitiesList = authActivitiesList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthActivitiesBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break out of the block below reports exactly
    // the child that was absent.
    int id;
    missingId: {
      id = R.id.popProgressView;
      PopProgressWidget popProgressView = (PopProgressWidget) ViewBindings.findChildViewById(rootView, R.id.popProgressView);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.rvAuthActivities;
      RecyclerView authActivitiesList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvAuthActivities);
      if (authActivitiesList == null) {
        break missingId;
      }

      return new AuthActivitiesBinding((CoordinatorLayout) rootView, popProgressView,
          authActivitiesList);
    }
    // Example: if the progress widget is found but the list is not, id still holds
    // R.id.rvAuthActivities, so the message ends with that resource's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
