/*
 * Binds a FrameWidget root that contains a Spinner. The root is exposed twice, as rootView and as
 * frameWidget, and both refer to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.FrameWidget;
import androidx.viewbinding.ViewBinding;

public final class SpinnerBinding implements ViewBinding {
  @NonNull
  public final FrameWidget rootView;

  @NonNull
  public final FrameWidget frameWidget;

  @NonNull
  public final Spinner spinner;

  public SpinnerBinding(@NonNull FrameWidget rootView, @NonNull FrameWidget frameWidget,
      @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.frameWidget = frameWidget;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before the spinner lookup, so a root that is not a FrameWidget throws
      // ClassCastException before any missing-spinner check.
      FrameWidget frameWidget = (FrameWidget) rootView;

      id = R.id.spinner;
      Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, R.id.spinner);
      if (spinner == null) {
        break missingId;
      }

      return new SpinnerBinding((FrameWidget) rootView, frameWidget, spinner);
    }
    // Only the spinner can be missing here, so id always holds its ID when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
