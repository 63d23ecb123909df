/*
 * Binds a layout with a LinearLayout root to its ViewPager child. bind needs just that one child.
 * If it is absent, the thrown NullPointerException names its ID; otherwise the root is cast and
 * paired with the pager.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;

public final class PagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  public PagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a root that is not a LinearLayout passes the pager
      // check and then throws ClassCastException.
      return new PagerBinding((LinearLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
