/*
 * Wraps fragment_billing_refill_card_help_dialog, a FrameLayout root with two ImageViews and two
 * TextViews, and exposes each as a final field. The two inflate overloads converge on the
 * three-argument one, which inflates the layout and passes its root to bind. bind searches the
 * root's children for all four ids in order. It either returns a complete binding or throws naming
 * the first id not found.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;

public final class FragmentBillingRefillCardHelpDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cardView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final TextView textView;

  private FragmentBillingRefillCardHelpDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cardView, @NonNull ImageView closeView, @NonNull TextView headerView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closeView = closeView;
    this.headerView = headerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and false, giving a detached
   * root without parent layout params.
   */
  @NonNull
  public static FragmentBillingRefillCardHelpDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingRefillCardHelpDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation by addView, so true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.fragment_billing_refill_card_help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingRefillCardHelpDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Order is cardView, closeView, headerView, textView; if only textView is absent, three
    // lookups succeed and the message names textView.
    missingId: {
      id = R.id.cardView;
      ImageView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.headerView;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentBillingRefillCardHelpDialogBinding((FrameLayout) rootView, cardView,
          closeView, headerView, textView);
    }
    // getResourceName resolves the int id against the root's resources to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
