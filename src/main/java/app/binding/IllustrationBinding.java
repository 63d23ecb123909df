/*
 * Binds an illustration layout made of two caption text views and an IllImageView. bind finds them
 * in order and throws naming the first one missing; otherwise it keeps the root view uncast.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.IllImageView;

public final class IllustrationBinding implements ViewBinding {
  public final View rootView;

  public final TextView caption1;

  public final TextView caption2;

  public final IllImageView illustration;

  /**
   * The root is stored as a plain View rather than a layout type, so bind accepts a root of any
   * view type.
   */
  public IllustrationBinding(View rootView, TextView caption1,
      TextView caption2, IllImageView illustration) {
    this.rootView = rootView;
    this.caption1 = caption1;
    this.caption2 = caption2;
    this.illustration = illustration;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static IllustrationBinding bind(View rootView) {
    int id;
    // On a break, id still holds the lookup that failed. For example, if only illImageView is
    // absent, the message ends with its resource name.
    missingId: {
      id = R.id.caption1TextView;
      TextView caption1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.caption1TextView);
      if (caption1 == null) {
        break missingId;
      }

      id = R.id.caption2TextView;
      TextView caption2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.caption2TextView);
      if (caption2 == null) {
        break missingId;
      }

      id = R.id.illImageView;
      IllImageView illustration = (IllImageView) ViewBindings.findChildViewById(rootView, R.id.illImageView);
      if (illustration == null) {
        break missingId;
      }

      return new IllustrationBinding(rootView, caption1, caption2, illustration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
