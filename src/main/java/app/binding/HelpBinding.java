/*
 * Binds a screen with two text views, a help link and a second text, to typed fields. The root is
 * stored as a plain View with no cast, so bind works whatever container the layout uses.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

public final class HelpBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView helpLinkText;

  @NonNull
  public final TextView textView;

  public HelpBinding(@NonNull View rootView, @NonNull TextView helpLinkText,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.helpLinkText = helpLinkText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBinding bind(@NonNull View rootView) {
    // Set before each lookup so the thrown message names the first missing child, for example
    // helpLink if neither child is present.
    int id;
    missingId: {
      id = R.id.helpLink;
      TextView helpLinkText = (TextView) ViewBindings.findChildViewById(rootView, R.id.helpLink);
      if (helpLinkText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        break missingId;
      }

      return new HelpBinding(rootView, helpLinkText, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
