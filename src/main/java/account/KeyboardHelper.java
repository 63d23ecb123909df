package account;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardHelper {
  public final View view;

  public KeyboardHelper(View view) {
    this.view = view;
  }

  /**
   * Does nothing when no view in the activity has focus, since there is then no window token to
   * pass.
   */
  public static void hideKeyboard(Activity activity) {
    View currentFocus = activity.getCurrentFocus();
    if (currentFocus == null) {
      return;
    }
    InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
  }

  public final void hideSoftKeyboard() {
    InputMethodManager inputMethodManager = (InputMethodManager)this.view.getContext().getSystemService("input_method");
    inputMethodManager.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
  }

  public final void showKeyboard() {
    // The keyboard is requested only once focus is actually granted.
    if (!this.view.requestFocus()) {
      return;
    }
    InputMethodManager inputMethodManager = (InputMethodManager)this.view.getContext().getSystemService("input_method");
    View view = this.view;
    // 1 is InputMethodManager.SHOW_IMPLICIT.
    inputMethodManager.showSoftInput(view, 1);
  }
}
