/*
 * Binds a character block, a loading view and a progress widget from the
 * content_fenbefen_search_photo_profile layout. inflate creates the tree and calls bind. bind
 * finds the three children by id in the order characterBlock, loadingView, progressView, and
 * throws on the first one missing.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.activities.userprofile.blocks.UserProfileCharacterBlock;
import ru.dalmenix.search2.widgets.LoadingAniWidget;

/**
 * Holds the views of content_fenbefen_search_photo_profile. The root must be a LinearLayout, and
 * all three children are required.
 */
public final class ContentFenbefenSearchPhotoProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserProfileCharacterBlock characterBlock;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LoadingAniWidget progressView;

  private ContentFenbefenSearchPhotoProfileBinding(@NonNull LinearLayout rootView,
      @NonNull UserProfileCharacterBlock characterBlock, @NonNull LinearLayout loadingView,
      @NonNull LoadingAniWidget progressView) {
    this.rootView = rootView;
    this.characterBlock = characterBlock;
    this.loadingView = loadingView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFenbefenSearchPhotoProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFenbefenSearchPhotoProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, and the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.content_fenbefen_search_photo_profile, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFenbefenSearchPhotoProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.characterBlock;
      // The assignment to UserProfileCharacterBlock checks the class, so a view of another type
      // under this id throws ClassCastException instead of breaking out.
      UserProfileCharacterBlock characterBlock = ViewBindings.findChildViewById(rootView, id);
      if (characterBlock == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // A child LinearLayout found by id, separate from the LinearLayout root.
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressView;
      LoadingAniWidget progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Reached only after all three lookups have returned non-null.
      return new ContentFenbefenSearchPhotoProfileBinding((LinearLayout) rootView,
          characterBlock, loadingView, progressView);
    }
    // id holds the last id assigned before the break, so the message names the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
