/*
 * Binds the four child views of the card layout content_fenbefen_search_photo_behind, and exposes
 * the card itself under a second field. Callers inflate through inflate, which ends in bind, or
 * call bind on an existing card. bind takes the card straight from the root, then looks up the
 * four children by id and stops at the first one it cannot find.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.TaborUserNameText;

/**
 * Holds the views of content_fenbefen_search_photo_behind. cvPhotoBehind is the root itself, so
 * it and getRoot() return the same CardView.
 */
public final class ContentFenbefenSearchPhotoBehindBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvPhotoBehind;

  @NonNull
  public final ImageView ivImageBehind;

  @NonNull
  public final TextView tvAgeBehind;

  @NonNull
  public final TextView tvCityBehind;

  @NonNull
  public final TaborUserNameText tvNameBehind;

  private ContentFenbefenSearchPhotoBehindBinding(@NonNull CardView rootView,
      @NonNull CardView cvPhotoBehind, @NonNull ImageView ivImageBehind,
      @NonNull TextView tvAgeBehind, @NonNull TextView tvCityBehind,
      @NonNull TaborUserNameText tvNameBehind) {
    this.rootView = rootView;
    this.cvPhotoBehind = cvPhotoBehind;
    this.ivImageBehind = ivImageBehind;
    this.tvAgeBehind = tvAgeBehind;
    this.tvCityBehind = tvCityBehind;
    this.tvNameBehind = tvNameBehind;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFenbefenSearchPhotoBehindBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the card is returned detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFenbefenSearchPhotoBehindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the card itself even when a parent is given, and the parent
    // only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.content_fenbefen_search_photo_behind, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFenbefenSearchPhotoBehindBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The card is not looked up: the root is cast, so a non-CardView root throws
      // ClassCastException before any child is checked, and this step never breaks out.
      CardView cvPhotoBehind = (CardView) rootView;

      // id gets its first value here, so every break below leaves it set, and the cast above needs
      // none.
      id = R.id.ivImageBehind;
      ImageView ivImageBehind = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBehind == null) {
        break missingId;
      }

      id = R.id.tvAgeBehind;
      TextView tvAgeBehind = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeBehind == null) {
        break missingId;
      }

      id = R.id.tvCityBehind;
      TextView tvCityBehind = ViewBindings.findChildViewById(rootView, id);
      if (tvCityBehind == null) {
        break missingId;
      }

      id = R.id.tvNameBehind;
      // The assignment to TaborUserNameText checks the class, so a view of another type under this
      // id throws ClassCastException rather than breaking out.
      TaborUserNameText tvNameBehind = ViewBindings.findChildViewById(rootView, id);
      if (tvNameBehind == null) {
        break missingId;
      }

      // Passes the same object twice, as rootView and as cvPhotoBehind.
      return new ContentFenbefenSearchPhotoBehindBinding((CardView) rootView, cvPhotoBehind,
          ivImageBehind, tvAgeBehind, tvCityBehind, tvNameBehind);
    }
    // The message names the first child missing from the card, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
