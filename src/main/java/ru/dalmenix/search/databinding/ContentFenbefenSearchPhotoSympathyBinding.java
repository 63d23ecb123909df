/*
 * Wraps the layout content_fenbefen_search_photo_sympathy, a LinearLayout root holding an image,
 * age and city texts, a TaborUserNameText and a VoteView, in one object with typed fields. Both
 * inflate overloads end in bind, which looks up every child by id and throws if one is missing. A
 * caller that gets an instance therefore holds all five views non-null.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.activities.fenbefen.search.swipe.VoteView;
import ru.dalmenix.search2.widgets.TaborUserNameText;

public final class ContentFenbefenSearchPhotoSympathyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tivImage;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TaborUserNameText tvName;

  @NonNull
  public final VoteView voidView;

  private ContentFenbefenSearchPhotoSympathyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tivImage, @NonNull TextView tvAge, @NonNull TextView tvCity,
      @NonNull TaborUserNameText tvName, @NonNull VoteView voidView) {
    this.rootView = rootView;
    this.tivImage = tivImage;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvName = tvName;
    this.voidView = voidView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument inflate with no parent, so the root takes no layout params from a
   * parent and stays detached.
   */
  @NonNull
  public static ContentFenbefenSearchPhotoSympathyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFenbefenSearchPhotoSympathyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it; attaching is done by
    // hand below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.content_fenbefen_search_photo_sympathy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFenbefenSearchPhotoSympathyBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are missing only the first one's id
    // reaches the message; e.g. if tvAge and tvName are both absent, the exception names tvAge.
    missingId: {
      id = R.id.tivImage;
      ImageView tivImage = ViewBindings.findChildViewById(rootView, id);
      if (tivImage == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvName;
      TaborUserNameText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.voidView;
      VoteView voidView = ViewBindings.findChildViewById(rootView, id);
      if (voidView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ContentFenbefenSearchPhotoSympathyBinding((LinearLayout) rootView, tivImage,
          tvAge, tvCity, tvName, voidView);
    }
    // getResourceName turns the int id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
