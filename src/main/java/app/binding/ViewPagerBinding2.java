/*
 * Wraps a layout whose root is itself a ViewPager and exposes it as both rootView and pager, with
 * no child lookups.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

public final class ViewPagerBinding2 implements ViewBinding {
  @NonNull
  public final ViewPager rootView;

  @NonNull
  public final ViewPager pager;

  public ViewPagerBinding2(@NonNull ViewPager rootView, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerBinding2 bind(@NonNull View rootView) {
    // Checks for null explicitly despite the annotation and fails with the parameter name as the
    // message. A root that is not a ViewPager then fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewPager view = (ViewPager) rootView;
    return new ViewPagerBinding2(view, view);
  }
}
