package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.measurement.sb_2;

import mint.dating.R;

import x7.a_2;

/**
 * Binds an item holding one radio button inside a FrameLayout root.
 */
public final class RadioItemBinding implements a_2 {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  public RadioItemBinding(@NonNull FrameLayout rootView, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioButton;
      RadioButton radioButton = (RadioButton) sb_2.a(R.id.radioButton, rootView);
      if (radioButton == null) {
        break missingId;
      }

      // The root cast runs only once radioButton was found. A root that is not a FrameLayout
      // throws ClassCastException here.
      return new RadioItemBinding((FrameLayout) rootView, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
