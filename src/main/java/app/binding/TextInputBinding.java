/*
 * Holds the root and five child views of a text input: the editable field with suggestions, two
 * images, a parameter label and a prefix label. The public constructor only stores its arguments,
 * so nothing checks that the views exist or belong to the same tree.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mint.dating.R;

/**
 * Views of widget_text_input, which TextInputWidget looks up itself and passes in.
 */
public final class TextInputBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AutoCompleteTextView editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView parameterTextView;

  @NonNull
  public final ImageView passwordImageView;

  @NonNull
  public final TextView prefixView;

  /**
   * Parameters are matched by position; the two ImageView and the two TextView arguments can be
   * swapped without a compile error.
   */
  public TextInputBinding(@NonNull View rootView, @NonNull AutoCompleteTextView editText, @NonNull ImageView imageView, @NonNull TextView parameterTextView, @NonNull ImageView passwordImageView, @NonNull TextView prefixView) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageView = imageView;
    this.parameterTextView = parameterTextView;
    this.passwordImageView = passwordImageView;
    this.prefixView = prefixView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
