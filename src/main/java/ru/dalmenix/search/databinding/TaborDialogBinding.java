/*
 * Binds the tabor_dialog layout, whose CardView root holds a FrameLayout title slot and a
 * ScrollView content slot. inflate builds the tree and hands it to bind, which finds both slots by
 * id or throws a NullPointerException naming the first id it could not find.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaborDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ScrollView contentDialogView;

  @NonNull
  public final FrameLayout titleView;

  private TaborDialogBinding(@NonNull CardView rootView, @NonNull ScrollView contentDialogView,
      @NonNull FrameLayout titleView) {
    this.rootView = rootView;
    this.contentDialogView = contentDialogView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TaborDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaborDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so parent only supplies layout params unless
    // attachToParent is set. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.tabor_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaborDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the missing view's id for the
    // error message. content_dialog_view is checked before title_view.
    missingId: {
      id = R.id.content_dialog_view;
      ScrollView contentDialogView = ViewBindings.findChildViewById(rootView, id);
      if (contentDialogView == null) {
        break missingId;
      }

      id = R.id.title_view;
      FrameLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new TaborDialogBinding((CardView) rootView, contentDialogView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
