/*
 * Tracks a list of views and, on each finger-down event, hides the activity's keyboard unless the
 * press lands inside one of them; the views list starts empty and callers fill it.
 */
package account;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class OutsideTouchHandler {
  /**
   * With the list empty, the loop ends at once, so every press hides the keyboard.
   */
  public final ArrayList views = new ArrayList<>();
  public final Activity activity;

  public OutsideTouchHandler(FragmentActivity activity) {
    this.activity = activity;
  }

  // Hides the keyboard when a press lands outside every registered view.
  public final boolean handleTouch(MotionEvent event) {
    // Only ACTION_DOWN is handled; every other action returns false.
    if (event.getAction() != MotionEvent.ACTION_DOWN) {
      return false;
    }
    int x = (int)event.getX();
    int y = (int)event.getY();
    Iterator it = views.iterator();
    Rect bounds;
    // Builds each view's screen rectangle in turn and stops at the first one containing the press;
    // running out of views means the press was outside all of them.
    do {
      if (!it.hasNext()) {
        KeyboardHelper.hideKeyboard(activity);
        return true;
      }
      View target = (View)it.next();
      int[] xy = new int[2];
      target.getLocationOnScreen(xy);
      int left = xy[0];
      int top = xy[1];
      int right = target.getWidth() + left;
      int bottom = target.getHeight() + xy[1];
      // Example: a view at (10, 20) that is 100 by 50 gives Rect(10, 20, 110, 70), which contains
      // a press at (50, 30).
      bounds = new Rect(left, top, right, bottom);
    } while (!bounds.contains(x, y));
    // Press inside a registered view: the keyboard is left alone.
    return false;
  }
}
