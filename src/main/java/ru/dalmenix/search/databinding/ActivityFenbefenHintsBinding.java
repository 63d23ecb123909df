/*
 * Ties the activity_fenbefen_hints layout to typed fields. Both inflate methods build the view
 * tree and pass it to bind. bind looks up nine children by id and either returns a binding holding
 * them with the root, or throws. All fields are final and set once by the private constructor, so
 * a binding can only come from inflate or bind.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import ru.dalmenix.search2.widgets.ButtonWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of activity_fenbefen_hints that the screens use; every one of them is required.
 */
public final class ActivityFenbefenHintsBinding implements ViewBinding {
  /**
   * Holds the view given to bind and is returned by getRoot. It is typed as a plain View, so no
   * cast is made on it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View vStatusBarSpace;

  @NonNull
  public final ButtonWidget bwSkip;

  @NonNull
  public final ButtonWidget bwLike;

  @NonNull
  public final Button vBackButton;

  @NonNull
  public final View vgContent;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ImageView ivSwipe;

  @NonNull
  public final View vNameSpace;

  /**
   * Typed as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tvTextFullscreen;

  private ActivityFenbefenHintsBinding(@NonNull View rootView, @NonNull View vStatusBarSpace, @NonNull ButtonWidget bwSkip, @NonNull ButtonWidget bwLike, @NonNull Button vBackButton, @NonNull View vgContent, @NonNull TextView tvText, @NonNull ImageView ivSwipe, @NonNull View vNameSpace, @NonNull View tvTextFullscreen) {
    this.rootView = rootView;
    this.vStatusBarSpace = vStatusBarSpace;
    this.bwSkip = bwSkip;
    this.bwLike = bwLike;
    this.vBackButton = vBackButton;
    this.vgContent = vgContent;
    this.tvText = tvText;
    this.ivSwipe = ivSwipe;
    this.vNameSpace = vNameSpace;
    this.tvTextFullscreen = tvTextFullscreen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFenbefenHintsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so layout parameters declared on the root in
    // the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFenbefenHintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. The parent still supplies layout parameters, and the
    // root is added by hand just below when asked.
    View root = inflater.inflate(R.layout.activity_fenbefen_hints, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFenbefenHintsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the view just
    // searched for. Reaching the return means all nine views were found.
    missingId: {
      id = R.id.vStatusBarSpace;
      View vStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBarSpace == null) {
        break missingId;
      }

      id = R.id.bwSkip;
      ButtonWidget bwSkip = ViewBindings.findChildViewById(rootView, id);
      if (bwSkip == null) {
        break missingId;
      }

      id = R.id.bwLike;
      ButtonWidget bwLike = ViewBindings.findChildViewById(rootView, id);
      if (bwLike == null) {
        break missingId;
      }

      id = R.id.vBackButton;
      Button vBackButton = ViewBindings.findChildViewById(rootView, id);
      if (vBackButton == null) {
        break missingId;
      }

      id = R.id.vgContent;
      View vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.ivSwipe;
      ImageView ivSwipe = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipe == null) {
        break missingId;
      }

      id = R.id.vNameSpace;
      View vNameSpace = ViewBindings.findChildViewById(rootView, id);
      if (vNameSpace == null) {
        break missingId;
      }

      id = R.id.tvTextFullscreen;
      View tvTextFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFullscreen == null) {
        break missingId;
      }

      return new ActivityFenbefenHintsBinding(rootView, vStatusBarSpace, bwSkip, bwLike, vBackButton, vgContent, tvText, ivSwipe, vNameSpace, tvTextFullscreen);
    }
    // getResourceName gives the full package:type/entry name of that id, which is put into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
