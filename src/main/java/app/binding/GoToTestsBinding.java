/*
 * Binds a FrameLayout section that must contain two text views. bind checks that both exist and
 * throws with the first missing view's resource name; the binding keeps only the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

public final class GoToTestsBinding implements ViewBinding {
  public final FrameLayout root;

  public GoToTestsBinding(FrameLayout root) {
    this.root = root;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Other bindings call this on a child they have found, so a failure here surfaces through their
   * bind with this section's own missing id.
   */
  public static GoToTestsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvGoto;
      TextView tvGoto = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvGoto);
      if (tvGoto == null) {
        break missingId;
      }

      id = R.id.tvTests;
      TextView tvTests = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTests);
      if (tvTests == null) {
        break missingId;
      }

      return new GoToTestsBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
