package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.sb_2;

import mint.dating.R;

/**
 * Binding for a LinearLayout root that holds one required TextView.
 */
public final class SingleTextBinding implements x7.a_2 {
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
    // The cast runs before the lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when textView exists.
    LinearLayout layout = (LinearLayout) rootView;
    TextView text = (TextView) sb_2.a(R.Ids.textView, rootView);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(R.Ids.textView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SingleTextBinding(layout, text);
  }
}
