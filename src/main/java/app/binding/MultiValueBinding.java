/*
 * Binds a layout whose root is a FrameWidget wrapping a FlexboxLayout. bind checks only that one
 * child, throwing with its resource name when it is absent, and reuses the root as vFlexBoxLayout.
 */
package app.binding;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.FrameWidget;

import androidx.viewbinding.ViewBinding;

public final class MultiValueBinding implements ViewBinding {
  public final FrameWidget rootView;

  public final FlexboxLayout multiValueFlexBoxLayout;

  /**
   * bind passes the root for both this field and rootView, so through bind the two refer to one
   * object.
   */
  public final FrameWidget vFlexBoxLayout;

  public MultiValueBinding(FrameWidget rootView,
      FlexboxLayout multiValueFlexBoxLayout, FrameWidget vFlexBoxLayout) {
    this.rootView = rootView;
    this.multiValueFlexBoxLayout = multiValueFlexBoxLayout;
    this.vFlexBoxLayout = vFlexBoxLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MultiValueBinding bind(View rootView) {
    // With a single required child, no labeled block is needed; the id is named directly in both
    // the lookup and the error.
    FlexboxLayout multiValueFlexBoxLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.multiValueFlexBoxLayout);
    if (multiValueFlexBoxLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.multiValueFlexBoxLayout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root view itself is also exposed as vFlexBoxLayout
    FrameWidget vFlexBoxLayout = (FrameWidget) rootView;

    return new MultiValueBinding(vFlexBoxLayout, multiValueFlexBoxLayout, vFlexBoxLayout);
  }
}
