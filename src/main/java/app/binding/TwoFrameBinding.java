package app.binding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * There is no bind method. The caller supplies both frames, and getRoot returns the outer one.
 */
public final class TwoFrameBinding implements x7.a_2 {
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
