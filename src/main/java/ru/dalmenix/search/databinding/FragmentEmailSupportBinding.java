/*
 * Wraps fragment_email_support, whose root must be a LinearLayout, and exposes three TextViews
 * from it. The inflate overloads feed the inflated root to bind. bind finds each TextView in turn,
 * casts the root and hands all four to the private constructor.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Binds fragment_email_support: the views its screen looks up by id.
 */
public final class FragmentEmailSupportBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return that type with no cast at the call site; bind is
   * where the cast happens.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView supportDescription;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvTelegram;

  private FragmentEmailSupportBinding(@NonNull LinearLayout rootView, @NonNull TextView supportDescription, @NonNull TextView tvEmail, @NonNull TextView tvTelegram) {
    this.rootView = rootView;
    this.supportDescription = supportDescription;
    this.tvEmail = tvEmail;
    this.tvTelegram = tvTelegram;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the detached root in both cases. The parent,
    // if any, only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_email_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order; the first one missing is named in a
   * NullPointerException.
   */
  @NonNull
  public static FragmentEmailSupportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id keeps the last id tried, which is the one the exception names after a break.
      id = R.id.supportDescription;
      TextView supportDescription = ViewBindings.findChildViewById(rootView, id);
      if (supportDescription == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvTelegram;
      TextView tvTelegram = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegram == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout, even
      // when all three children were found.
      return new FragmentEmailSupportBinding((LinearLayout) rootView, supportDescription, tvEmail, tvTelegram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
