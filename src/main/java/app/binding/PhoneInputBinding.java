/*
 * Holds eight child views of the phone input plus its root so code can reach them as typed fields.
 * The public constructor stores its arguments without any lookup or check. The androidx NonNull
 * marks are only annotations, so a null passed in is kept and fails only when that field is used.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mint.dating.R;

import ru.dalmenix.search2.widgets.FlagWidget;

/**
 * Views of view_phone_input, which PhoneInputView looks up itself and passes in.
 */
public final class PhoneInputBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageButton dropdownButton;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final FlagWidget flagWidget;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final TextView phoneCodeTextView;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final TextView phoneHintTextView;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * Arguments are matched by position, and four of them share the type TextView, so swapping two
   * of those compiles and silently mislabels the fields.
   */
  public PhoneInputBinding(@NonNull View rootView, @NonNull ImageButton dropdownButton, @NonNull TextView errorTextView, @NonNull FlagWidget flagWidget, @NonNull TextView headlineTextView, @NonNull TextView phoneCodeTextView, @NonNull EditText phoneEditText, @NonNull TextView phoneHintTextView, @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.dropdownButton = dropdownButton;
    this.errorTextView = errorTextView;
    this.flagWidget = flagWidget;
    this.headlineTextView = headlineTextView;
    this.phoneCodeTextView = phoneCodeTextView;
    this.phoneEditText = phoneEditText;
    this.phoneHintTextView = phoneHintTextView;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
