/*
 * Binds the views of the activity_authorization_2 layout to typed fields, so callers can reach
 * them without their own lookups. Callers either inflate the layout through one of the two inflate
 * methods, which end in bind, or pass an existing root to bind directly. bind looks up twelve
 * children by id in a fixed order and wraps the three included layouts in their own binding
 * classes. It fails on the first id it cannot find. The constructor is private, so every instance
 * comes from bind and holds a full set of non-null views.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.ButtonWidget;
import ru.dalmenix.search2.widgets.CheckBoxWidget;
import ru.dalmenix.search2.widgets.TaborFooterWidget;
import ru.dalmenix.search2.widgets.TextInputWidget;

/**
 * Fields are final and set once in the constructor. Implementing ViewBinding lets generic code
 * reach the root through getRoot.
 */
public final class ActivityAuthorization2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncludeAuthorization2HeadBinding authorizationHead;

  @NonNull
  public final IncludeBusyFrameLayoutBinding busyFrameLayout;

  @NonNull
  public final TextInputWidget emailTextView;

  @NonNull
  public final TaborFooterWidget footerView;

  @NonNull
  public final ButtonWidget loginButton;

  @NonNull
  public final IncludeNoInternetConnectionLayoutBinding noInternetConnectionLayout;

  @NonNull
  public final TextInputWidget passwordTextView;

  @NonNull
  public final ButtonWidget registrationButton;

  @NonNull
  public final CheckBoxWidget rememberCheckBox;

  @NonNull
  public final TextView restorePasswordView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView termsOfUseTextView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of these arguments is
   * null.
   */
  private ActivityAuthorization2Binding(@NonNull FrameLayout rootView,
      @NonNull IncludeAuthorization2HeadBinding authorizationHead,
      @NonNull IncludeBusyFrameLayoutBinding busyFrameLayout,
      @NonNull TextInputWidget emailTextView, @NonNull TaborFooterWidget footerView,
      @NonNull ButtonWidget loginButton,
      @NonNull IncludeNoInternetConnectionLayoutBinding noInternetConnectionLayout,
      @NonNull TextInputWidget passwordTextView, @NonNull ButtonWidget registrationButton,
      @NonNull CheckBoxWidget rememberCheckBox, @NonNull TextView restorePasswordView,
      @NonNull ScrollView scrollView, @NonNull TextView termsOfUseTextView) {
    this.rootView = rootView;
    this.authorizationHead = authorizationHead;
    this.busyFrameLayout = busyFrameLayout;
    this.emailTextView = emailTextView;
    this.footerView = footerView;
    this.loginButton = loginButton;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.passwordTextView = passwordTextView;
    this.registrationButton = registrationButton;
    this.rememberCheckBox = rememberCheckBox;
    this.restorePasswordView = restorePasswordView;
    this.scrollView = scrollView;
    this.termsOfUseTextView = termsOfUseTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object bind received as rootView.
    return rootView;
  }

  @NonNull
  public static ActivityAuthorization2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorization2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build LayoutParams from it while leaving
    // the root detached. The return value is then the inflated root rather than the parent, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_authorization_2, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorization2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found, and the checks stop at the first miss. For example, if loginButton is absent, id is
    // R.id.loginButton when the block is left, and passwordTextView and the views after it are
    // never looked up.
    missingId: {
      id = R.id.authorizationHead;
      View authorizationHead = ViewBindings.findChildViewById(rootView, id);
      if (authorizationHead == null) {
        break missingId;
      }
      // For an include, the found view is handed to that layout's binding class, and the wrapper
      // is kept instead of the view.
      IncludeAuthorization2HeadBinding binding_authorizationHead = IncludeAuthorization2HeadBinding.bind(authorizationHead);

      id = R.id.busyFrameLayout;
      View busyFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (busyFrameLayout == null) {
        break missingId;
      }
      IncludeBusyFrameLayoutBinding binding_busyFrameLayout = IncludeBusyFrameLayoutBinding.bind(busyFrameLayout);

      id = R.id.emailTextView;
      // The result is assigned to TextInputWidget, so a view of another class under this id throws
      // ClassCastException here instead of breaking out.
      TextInputWidget emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.footerView;
      TaborFooterWidget footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.loginButton;
      ButtonWidget loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.noInternetConnectionLayout;
      View noInternetConnectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionLayout == null) {
        break missingId;
      }
      IncludeNoInternetConnectionLayoutBinding binding_noInternetConnectionLayout = IncludeNoInternetConnectionLayoutBinding.bind(noInternetConnectionLayout);

      id = R.id.passwordTextView;
      TextInputWidget passwordTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextView == null) {
        break missingId;
      }

      id = R.id.registrationButton;
      ButtonWidget registrationButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationButton == null) {
        break missingId;
      }

      id = R.id.rememberCheckBox;
      CheckBoxWidget rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      id = R.id.restorePasswordView;
      TextView restorePasswordView = ViewBindings.findChildViewById(rootView, id);
      if (restorePasswordView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.termsOfUseTextView;
      TextView termsOfUseTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded.
      return new ActivityAuthorization2Binding((FrameLayout) rootView, binding_authorizationHead,
          binding_busyFrameLayout, emailTextView, footerView, loginButton,
          binding_noInternetConnectionLayout, passwordTextView, registrationButton, rememberCheckBox,
          restorePasswordView, scrollView, termsOfUseTextView);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException instead of a null return, so callers
    // never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
