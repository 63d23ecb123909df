/*
 * Binds the activity_feeds_settings layout: inflate builds the view tree from XML, and bind finds
 * four child views by id and keeps them with the root in one immutable object. inflate passes
 * false for attaching and adds the root itself, then hands over to bind, so both ways in check the
 * views the same way. A missing view is reported at once by a NullPointerException naming its
 * resource, rather than by a null field later.
 */
package mint.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import ru.dalmenix.search2.widgets.ButtonWidget;
import ru.dalmenix.search2.widgets.PagedRecyclerWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of activity_feeds_settings that the screens use; every one of them is required.
 */
public final class ActivityFeedsSettingsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PagedRecyclerWidget rvInterests;

  @NonNull
  public final View back;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ButtonWidget bwSave;

  private ActivityFeedsSettingsBinding(@NonNull View rootView, @NonNull PagedRecyclerWidget rvInterests, @NonNull View back, @NonNull TextView titleTextView, @NonNull ButtonWidget bwSave) {
    this.rootView = rootView;
    this.rvInterests = rvInterests;
    this.back = back;
    this.titleTextView = titleTextView;
    this.bwSave = bwSave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the XML root are not applied, since
    // LayoutInflater needs a parent to create them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feeds_settings, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedsSettingsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The labelled block runs the lookups in order, and each break skips the constructor with id
    // holding the view that was not found; for example, if back is missing, id is R.id.back and
    // titleTextView and bwSave are never looked up.
    missingId: {
      id = R.id.rvInterests;
      PagedRecyclerWidget rvInterests = ViewBindings.findChildViewById(rootView, id);
      if (rvInterests == null) {
        break missingId;
      }

      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.bwSave;
      ButtonWidget bwSave = ViewBindings.findChildViewById(rootView, id);
      if (bwSave == null) {
        break missingId;
      }

      return new ActivityFeedsSettingsBinding(rootView, rvInterests, back, titleTextView, bwSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
