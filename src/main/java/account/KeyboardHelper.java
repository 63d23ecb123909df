/*
 * Hides or shows the soft keyboard through the InputMethodManager system service, either for
 * whichever view has focus in an activity or for the one view bound at construction.
 */
package account;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardHelper {
  public final View view;

  public KeyboardHelper(View view) {
    this.view = view;
  }

  public static void hideKeyboard(Activity activity) {
    View currentFocus = activity.getCurrentFocus();
    // With no focused view there is no window token to hide from, so nothing is done.
    if (currentFocus == null) {
      return;
    }
    InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flags 0 asks for the keyboard to be hidden without any extra conditions.
    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
  }

  public final void hideSoftKeyboard() {
    InputMethodManager inputMethodManager = (InputMethodManager)this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
  }

  public final void showKeyboard() {
    // Show only if the view actually took focus, because showSoftInput acts on the focused view.
    if (!this.view.requestFocus()) {
      return;
    }
    InputMethodManager inputMethodManager = (InputMethodManager)this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.showSoftInput(this.view, InputMethodManager.SHOW_IMPLICIT);
  }
}
