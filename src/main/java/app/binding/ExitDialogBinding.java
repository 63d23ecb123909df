/*
 * Wraps a dialog layout with a ScrollView root and exposes its cancel and exit buttons as fields.
 * bind finds both buttons by ID in a fixed order, then either builds the binding or throws with
 * the name of the first button it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonM;
import androidx.viewbinding.ViewBinding;

public final class ExitDialogBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final PrimaryButtonM cancelButton;

  @NonNull
  public final PrimaryButtonM exitButton;

  public ExitDialogBinding(@NonNull ScrollView rootView, @NonNull PrimaryButtonM cancelButton,
      @NonNull PrimaryButtonM exitButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.exitButton = exitButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cancel is checked before exit, so if both are absent the message names only the cancel
      // button.
      id = R.id.cancel_button;
      PrimaryButtonM cancelButton = (PrimaryButtonM) ViewBindings.findChildViewById(rootView, R.id.cancel_button);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.exit_button;
      PrimaryButtonM exitButton = (PrimaryButtonM) ViewBindings.findChildViewById(rootView, R.id.exit_button);
      if (exitButton == null) {
        break missingId;
      }

      return new ExitDialogBinding((ScrollView) rootView, cancelButton, exitButton);
    }
    // getResourceName turns the stored integer ID into its full resource name, so the thrown
    // NullPointerException says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
