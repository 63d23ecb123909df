/*
 * Binds a LinearLayout holding one text view; bind throws with the text view's resource name if it
 * is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

public final class SingleTextBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView text;

  public SingleTextBinding(LinearLayout rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static SingleTextBinding bind(View rootView) {
    // This cast comes before the lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even if the text view exists.
    LinearLayout layout = (LinearLayout) rootView;
    TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.textView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SingleTextBinding(layout, text);
  }
}
