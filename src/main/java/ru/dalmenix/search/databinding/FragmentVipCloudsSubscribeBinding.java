/*
 * Wraps an inflated fragment_vip_clouds_subscribe tree so callers reach a ComposeView and an
 * IllImageWithCaptionsView through fields instead of repeated lookups. Both inflate overloads end
 * in bind, which checks each child before the private constructor runs, so an instance exists only
 * once both children were found.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import ru.dalmenix.search2.widgets.IllImageWithCaptionsView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_vip_clouds_subscribe that the screens use; every one of them is required.
 */
public final class FragmentVipCloudsSubscribeBinding implements ViewBinding {
  /**
   * Private and typed as plain View, since bind stores whatever root it gets without a cast; read
   * it through getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ComposeView content;

  @NonNull
  public final IllImageWithCaptionsView errorLayout;

  private FragmentVipCloudsSubscribeBinding(@NonNull View rootView, @NonNull ComposeView content, @NonNull IllImageWithCaptionsView errorLayout) {
    this.rootView = rootView;
    this.content = content;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipCloudsSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipCloudsSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here lets the inflater build the root's layout params, while false makes it
    // return the new root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.fragment_vip_clouds_subscribe, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipCloudsSubscribeBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.content;
      // A view of another class under this id fails the implicit cast here with
      // ClassCastException.
      ComposeView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      IllImageWithCaptionsView errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      return new FragmentVipCloudsSubscribeBinding(rootView, content, errorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
