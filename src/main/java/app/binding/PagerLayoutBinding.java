/*
 * Binds a LinearLayout-rooted layout that holds one ViewPager, found by the id viewPager and
 * exposed as pager; bind throws a NullPointerException with that id's name when it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;

public final class PagerLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ViewPager pager;

  public PagerLayoutBinding(LinearLayout rootView, ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PagerLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.viewPager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a ViewPager found under any other root type still fails
      // at this cast.
      return new PagerLayoutBinding((LinearLayout) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
