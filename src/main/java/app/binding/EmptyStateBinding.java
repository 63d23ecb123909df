package app.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Wraps only the root LinearLayout. No child views are checked or held.
 */
public final class EmptyStateBinding implements x7.a_2 {
  public final LinearLayout rootView;

  public EmptyStateBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
