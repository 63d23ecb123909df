/*
 * Binds a CoordinatorLayout-rooted support screen with three text views: a description, an email
 * line and a Telegram line. bind finds them in that order and throws with the resource name of the
 * first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;

public final class SupportBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final TextView supportDescription;

  public final TextView tvEmail;

  public final TextView tvTelegram;

  public SupportBinding(CoordinatorLayout rootView,
      TextView supportDescription, TextView tvEmail,
      TextView tvTelegram) {
    this.rootView = rootView;
    this.supportDescription = supportDescription;
    this.tvEmail = tvEmail;
    this.tvTelegram = tvTelegram;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup reassigns id before its null check, which lets the shared throw below name the
   * right view.
   */
  public static SupportBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.supportDescription;
      TextView supportDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (supportDescription == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvTelegram;
      TextView tvTelegram = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTelegram == null) {
        break missingId;
      }

      // The three views are passed in lookup order, matching the constructor's parameters.
      return new SupportBinding((CoordinatorLayout) rootView, supportDescription, tvEmail,
          tvTelegram);
    }
    // The exception is a NullPointerException, an unchecked type, so callers need no throws
    // clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
