/*
 * Wraps a single VerticalScrollView root, with no child views and no bind method; getRoot returns
 * that root.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.dalmenix.search2.widgets.VerticalScrollView;

public final class ScrollBinding implements ViewBinding {
  public final VerticalScrollView root;

  public ScrollBinding(VerticalScrollView root) {
    this.root = root;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
