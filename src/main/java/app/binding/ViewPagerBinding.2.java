package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * There is no bind method. Callers construct this binding directly with the LinearLayout root and
 * its ViewPager.
 */
public final class ViewPagerBinding implements x7.a_2 {
  public final LinearLayout rootView;

  public final ViewPager pager;

  public ViewPagerBinding(LinearLayout rootView, ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
