/*
 * Binds a FrameLayout-rooted list screen made of a Material LinearProgressIndicator and a
 * RecyclerView. bind finds loadIndicator and then rvRating under the root, and throws with the
 * resource name of the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;

public final class RatingBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final LinearProgressIndicator loadIndicator;

  public final RecyclerView rvRating;

  public RatingBinding(FrameLayout rootView,
      LinearProgressIndicator loadIndicator, RecyclerView rvRating) {
    this.rootView = rootView;
    this.loadIndicator = loadIndicator;
    this.rvRating = rvRating;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a FrameLayout root; the children are searched among its descendants, so the root's own
   * id plays no part.
   */
  public static RatingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.loadIndicator;
      LinearProgressIndicator loadIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loadIndicator == null) {
        break missingId;
      }

      id = R.id.rvRating;
      RecyclerView rvRating = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRating == null) {
        break missingId;
      }

      return new RatingBinding((FrameLayout) rootView, loadIndicator, rvRating);
    }
    // getResourceName turns the failing id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
