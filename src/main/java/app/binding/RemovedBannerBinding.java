/*
 * Binds a banner with a LinearLayout root to its cancel-remove button and its close image. bind
 * requires both children and checks the button first. It throws a NullPointerException naming
 * whichever required ID it reaches without a match; otherwise it casts the root and builds the
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonM;
import androidx.viewbinding.ViewBinding;

public final class RemovedBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PrimaryButtonM cancelRemoveButton;

  @NonNull
  public final ImageView closeRemovedImage;

  public RemovedBannerBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButtonM cancelRemoveButton, @NonNull ImageView closeRemovedImage) {
    this.rootView = rootView;
    this.cancelRemoveButton = cancelRemoveButton;
    this.closeRemovedImage = closeRemovedImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RemovedBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelRemoveButton;
      PrimaryButtonM cancelRemoveButton = (PrimaryButtonM) ViewBindings.findChildViewById(rootView, R.id.cancelRemoveButton);
      if (cancelRemoveButton == null) {
        break missingId;
      }

      // Checked second, so its absence is reported only when the cancel button was found.
      id = R.id.ivCloseRemoved;
      ImageView closeRemovedImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCloseRemoved);
      if (closeRemovedImage == null) {
        break missingId;
      }

      return new RemovedBannerBinding((LinearLayout) rootView, cancelRemoveButton,
          closeRemovedImage);
    }
    // The name is resolved through the root's resources, so the message shows the resource name
    // rather than the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
