/*
 * Wraps an inflated activity_post_photo_viewer tree and keeps five of its children as typed
 * fields. The inflate overloads inflate the layout and call bind, which checks seven ids in order.
 * swipeBackLayout and vgToolbar must exist but are not kept. A failed lookup ends in a
 * NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import org.quanotro.looppage_framework.LoopPageView;
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame;
import ru.dalmenix.search2.widgets.SwipeBackWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of activity_post_photo_viewer; the root is a FrameLayout. The constructor is public: some screens look the
 * views up themselves and build the binding from them.
 */
public final class PostPhotoViewerBinding implements ViewBinding {
  /**
   * Typed FrameLayout, so getRoot can return the narrower type without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backClickableView;

  @NonNull
  public final LoopPageView loopPageView;

  @NonNull
  public final ImageView menuClickableView;

  @NonNull
  public final TaborMenuFrame menuFrame;

  @NonNull
  public final TextView tvCounter;

  public PostPhotoViewerBinding(@NonNull FrameLayout rootView, @NonNull ImageView backClickableView, @NonNull LoopPageView loopPageView, @NonNull ImageView menuClickableView, @NonNull TaborMenuFrame menuFrame, @NonNull TextView tvCounter) {
    this.rootView = rootView;
    this.backClickableView = backClickableView;
    this.loopPageView = loopPageView;
    this.menuClickableView = menuClickableView;
    this.menuFrame = menuFrame;
    this.tvCounter = tvCounter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; when attachToParent is true, addView attaches the
    // root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_post_photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostPhotoViewerBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.backClickableView;
      ImageView backClickableView = ViewBindings.findChildViewById(rootView, id);
      if (backClickableView == null) {
        break missingId;
      }

      id = R.id.loopPageView;
      LoopPageView loopPageView = ViewBindings.findChildViewById(rootView, id);
      if (loopPageView == null) {
        break missingId;
      }

      id = R.id.menuClickableView;
      ImageView menuClickableView = ViewBindings.findChildViewById(rootView, id);
      if (menuClickableView == null) {
        break missingId;
      }

      id = R.id.menuFrame;
      TaborMenuFrame menuFrame = ViewBindings.findChildViewById(rootView, id);
      if (menuFrame == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      // These two are only checked for presence and their results are not stored, so a layout
      // lacking either one fails here even though no field needs it.
      id = R.id.swipeBackLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.vgToolbar;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The cast assumes the root itself is a FrameLayout; a layout with another root class passes
      // every lookup and then throws ClassCastException here.
      return new PostPhotoViewerBinding((FrameLayout) rootView, backClickableView, loopPageView, menuClickableView, menuFrame, tvCounter);
    }
    // Example: with only vgToolbar missing, the six earlier lookups pass, id is R.id.vgToolbar,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
