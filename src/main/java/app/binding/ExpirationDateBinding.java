/*
 * Holds the root and two views of one of several layouts sharing this binding, with the two views
 * typed only as Object. getRoot returns the root cast according to variant.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.yandex.pay.core.ui.views.ExpirationDateInput;

public final class ExpirationDateBinding implements ViewBinding {
  // Selects which of the layouts sharing this binding the instance was made for.
  public final int variant;

  public final ViewGroup rootView;

  public final Object expDateInput;

  public final Object expirationDateIcon;

  public ExpirationDateBinding(ViewGroup rootView, Object expDateInput,
      Object expirationDateIcon, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.expDateInput = expDateInput;
    this.expirationDateIcon = expirationDateIcon;
  }

  @Override
  public final View getRoot() {
    // Variant 0 needs rootView to be a ScrollView, and every other variant needs an
    // ExpirationDateInput; a mismatch throws ClassCastException here.
    switch (variant) {
      case 0:
        return (ScrollView) rootView;
      default:
        return (ExpirationDateInput) rootView;
    }
  }
}
