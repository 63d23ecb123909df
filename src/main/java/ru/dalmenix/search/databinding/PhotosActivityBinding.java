/*
 * Binds a layout with a LinearLayout root holding a ButtonWidget, a TaborCounterView and two
 * FrameLayouts, each surfaced as a public final field. The inflate overloads inflate the layout
 * and hand the root to bind, which can also be called directly. bind resolves the four children by
 * id in field order and constructs the binding only once all are found. Otherwise it throws,
 * naming the first absent id.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.ButtonWidget;
import ru.dalmenix.search2.widgets.TaborCounterView;

public final class PhotosActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWidget addPhotosView;

  @NonNull
  public final TaborCounterView counterView;

  @NonNull
  public final FrameLayout photosFrameLayout;

  /**
   * vgAddPhotos and photosFrameLayout share a type, so only their ids tell them apart; swapping
   * the ids in the layout would swap the two fields without any error.
   */
  @NonNull
  public final FrameLayout vgAddPhotos;

  private PhotosActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWidget addPhotosView, @NonNull TaborCounterView counterView,
      @NonNull FrameLayout photosFrameLayout, @NonNull FrameLayout vgAddPhotos) {
    this.rootView = rootView;
    this.addPhotosView = addPhotosView;
    this.counterView = counterView;
    this.photosFrameLayout = photosFrameLayout;
    this.vgAddPhotos = vgAddPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotosActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no container layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotosActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's own root, which bind casts to LinearLayout; parent
    // is used only to build layout params.
    View root = inflater.inflate(R.layout.photos_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotosActivityBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view is missing; id names it.
    int id;
    missingId: {
      id = R.id.add_photos_view;
      ButtonWidget addPhotosView = ViewBindings.findChildViewById(rootView, id);
      if (addPhotosView == null) {
        break missingId;
      }

      id = R.id.counter_view;
      TaborCounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.photos_frame_layout;
      FrameLayout photosFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosFrameLayout == null) {
        break missingId;
      }

      // vgAddPhotos is looked up last, so it is named in the exception only when the three views
      // before it were all found.
      id = R.id.vgAddPhotos;
      FrameLayout vgAddPhotos = ViewBindings.findChildViewById(rootView, id);
      if (vgAddPhotos == null) {
        break missingId;
      }

      return new PhotosActivityBinding((LinearLayout) rootView, addPhotosView, counterView,
          photosFrameLayout, vgAddPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
