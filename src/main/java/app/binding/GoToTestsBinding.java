package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.sb_2;

import mint.dating.R;

public final class GoToTestsBinding implements x7.a_2 {
  public final FrameLayout root;

  public GoToTestsBinding(FrameLayout root) {
    this.root = root;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Both text views must exist for bind to succeed. The returned binding holds only the
   * FrameLayout root.
   */
  public static GoToTestsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.Ids.tvGoto;
      TextView tvGoto = (TextView) sb_2.a(R.Ids.tvGoto, rootView);
      if (tvGoto == null) {
        break missingId;
      }

      id = R.Ids.tvTests;
      TextView tvTests = (TextView) sb_2.a(R.Ids.tvTests, rootView);
      if (tvTests == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and the cast runs only after both checks pass.
      return new GoToTestsBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
