/*
 * Gives typed access to four required views of theme_message_timer_styled: a plain View, two text
 * views and a VoiceMessageWidget. The inflate overloads create the tree and pass its root to bind.
 * bind searches the views under that root in a fixed order and either builds the binding or
 * throws. Each binding keeps its root and children for its lifetime.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ru.dalmenix.search2.widgets.VoiceMessageWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of theme_message_timer_styled that the screens use; every one of them is required.
 */
public final class ThemeMessageTimerStyledBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View newMessagesView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final VoiceMessageWidget progressBar;

  private ThemeMessageTimerStyledBinding(@NonNull View rootView, @NonNull View newMessagesView, @NonNull TextView dateTextView, @NonNull TextView dateText, @NonNull VoiceMessageWidget progressBar) {
    this.rootView = rootView;
    this.newMessagesView = newMessagesView;
    this.dateTextView = dateTextView;
    this.dateText = dateText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeMessageTimerStyledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeMessageTimerStyledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's own root, which bind needs,
    // while parent still provides layout params. Attaching is done afterwards by hand, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.theme_message_timer_styled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeMessageTimerStyledBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // newMessagesView is looked up first, so if it is absent the three later lookups never run. id
    // then still holds R.id.newMessagesView when the exception message is built.
    missingId: {
      id = R.id.newMessagesView;
      View newMessagesView = ViewBindings.findChildViewById(rootView, id);
      if (newMessagesView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      VoiceMessageWidget progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ThemeMessageTimerStyledBinding(rootView, newMessagesView, dateTextView, dateText, progressBar);
    }
    // getResourceName turns the failing id into its full name in package:type/entry form. That
    // name, not the raw integer, is what the exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
