/*
 * Pairs a FrameLayout root with a second FrameLayout kept as overlay. It has no bind method, so
 * callers construct it with views they have already found.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

public final class TwoFrameBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout overlay;

  public TwoFrameBinding(FrameLayout rootView, FrameLayout overlay) {
    this.rootView = rootView;
    this.overlay = overlay;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
