/*
 * Wraps a LinearLayout as a binding whose root it is. It has no bind method, so parent bindings
 * build it from a view they already found.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

public final class EmptyStateBinding implements ViewBinding {
  public final LinearLayout rootView;

  public EmptyStateBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
