/*
 * Gives typed access to widget_pop's root and its two FrameLayout children. inflate creates the
 * layout and passes it to bind, which returns a holder only when both lookups succeed. The public
 * constructor lets code that already holds the three frames skip the lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Binds widget_pop: the sliding content frame over its background.
 */
public final class WidgetPopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout popContentBackgroundLayout;

  @NonNull
  public final FrameLayout popContentLayout;

  public WidgetPopBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout popContentBackgroundLayout, @NonNull FrameLayout popContentLayout) {
    this.rootView = rootView;
    this.popContentBackgroundLayout = popContentBackgroundLayout;
    this.popContentLayout = popContentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // This is the only inflate overload, so a caller with no parent passes null and false;
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.widget_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order; the first one missing is named in a
   * NullPointerException.
   */
  @NonNull
  public static WidgetPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.popContentBackgroundLayout;
      // The explicit cast runs on the found view, so a non-FrameLayout under this id throws
      // ClassCastException, while null passes the cast and reaches the check below.
      FrameLayout popContentBackgroundLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (popContentBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.popContentLayout;
      FrameLayout popContentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (popContentLayout == null) {
        break missingId;
      }

      // The root is cast too, so widget_pop's top view must itself be a FrameLayout.
      return new WidgetPopBinding((FrameLayout) rootView, popContentBackgroundLayout, popContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
