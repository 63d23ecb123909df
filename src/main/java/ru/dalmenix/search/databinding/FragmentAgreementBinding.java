/*
 * Inflates the fragment_agreement layout, or wraps one already inflated, and exposes its WebView
 * and PopProgressWidget children as final fields. Both inflate overloads end in bind, which does
 * every lookup, so a binding object exists only when both children were found.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_agreement that the screens use; every one of them is required.
 */
public final class FragmentAgreementBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final PopProgressWidget popProgressView;

  /**
   * Private so that bind is the only way to create an instance, which ensures no field is ever
   * null.
   */
  private FragmentAgreementBinding(@NonNull View rootView, @NonNull WebView webView, @NonNull PopProgressWidget popProgressView) {
    this.rootView = rootView;
    this.webView = webView;
    this.popProgressView = popProgressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own top view instead of the parent,
    // and bind needs that view as its root; parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_agreement, parent, false);
    // A caller that passes true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgreementBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      return new FragmentAgreementBinding(rootView, webView, popProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
