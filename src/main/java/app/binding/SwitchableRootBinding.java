/*
 * Holds a root view group and two child views, with kind recording which concrete class the root
 * is expected to be.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.yandex.pay.core.ui.views.CardNumberInput;

public final class SwitchableRootBinding implements ViewBinding {
  public final ViewGroup root;

  public final View firstView;

  public final View secondView;

  // 0: the root is a CoordinatorLayout, otherwise a CardNumberInput
  public final int kind;

  public SwitchableRootBinding(ViewGroup root, View firstView, View secondView, int kind) {
    this.root = root;
    this.firstView = firstView;
    this.secondView = secondView;
    this.kind = kind;
  }

  @Override
  public final View getRoot() {
    // Kind 0 casts to CoordinatorLayout and any other value, such as 1 or -1, casts to
    // CardNumberInput; if root is not that class, the cast throws ClassCastException when getRoot
    // is called.
    switch (kind) {
      case 0:
        return (CoordinatorLayout) root;
      default:
        return (CardNumberInput) root;
    }
  }
}
