/*
 * Holds typed references to the views of a layout whose root is a CoordinatorLayout. The static
 * bind method looks up each required child by resource id in a fixed order. It stops at the first
 * child that is absent and throws with that id's resource name; otherwise it passes all found
 * views to the constructor. getRoot returns the root, so the result works wherever a ViewBinding
 * is expected.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonXL;

import androidx.viewbinding.ViewBinding;

public final class DeleteProfileBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final PrimaryButtonXL bwDeleteProfile;

  public final ScrollView svRoot;

  public final TextView tvBottomNotification;

  public final TextView tvDescription;

  public final TextView tvDescriptionIsDeleted;

  public final TextView tvNotification;

  public DeleteProfileBinding(CoordinatorLayout rootView,
      PrimaryButtonXL bwDeleteProfile, ScrollView svRoot,
      TextView tvBottomNotification, TextView tvDescription,
      TextView tvDescriptionIsDeleted, TextView tvNotification) {
    this.rootView = rootView;
    this.bwDeleteProfile = bwDeleteProfile;
    this.svRoot = svRoot;
    this.tvBottomNotification = tvBottomNotification;
    this.tvDescription = tvDescription;
    this.tvDescriptionIsDeleted = tvDescriptionIsDeleted;
    this.tvNotification = tvNotification;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DeleteProfileBinding bind(View rootView) {
    // Set before every lookup, so after a break it still holds the id that was not found.
    int id;
    // The only way to reach the throw below is a break out of this block; a full pass returns from
    // inside it.
    missingId: {
      id = R.id.bwDeleteProfile;
      // findChildViewById searches the views under rootView, not rootView itself, and yields null
      // when none of them has the id.
      PrimaryButtonXL bwDeleteProfile = (PrimaryButtonXL) ViewBindings.findChildViewById(rootView, id);
      if (bwDeleteProfile == null) {
        break missingId;
      }

      id = R.id.svRoot;
      ScrollView svRoot = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.tvBottomNotification;
      TextView tvBottomNotification = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNotification == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescriptionIsDeleted;
      TextView tvDescriptionIsDeleted = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionIsDeleted == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      TextView tvNotification = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind gets a view that is not a
      // CoordinatorLayout, even when all six children were found.
      return new DeleteProfileBinding((CoordinatorLayout) rootView, bwDeleteProfile, svRoot,
          tvBottomNotification, tvDescription, tvDescriptionIsDeleted, tvNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
