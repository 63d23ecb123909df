/*
 * Binds a linear layout screen to three labels and a feed container, exposing them as final
 * fields. bind looks each child up under the root in a fixed order and stops at the first absent
 * one. The constructor just stores the references, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import im.ene.toro.widget.Container;

import mint.dating.R;

public final class FeedsBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addFeedLabel;

  @NonNull
  public final TextView allFeedsLabel;

  @NonNull
  public final TextView feedsLabel;

  @NonNull
  public final Container feedsList;

  @NonNull
  public final LinearLayout contentLayout;

  public FeedsBinding2(@NonNull LinearLayout rootView, @NonNull TextView addFeedLabel,
      @NonNull TextView allFeedsLabel, @NonNull TextView feedsLabel,
      @NonNull Container feedsList, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.addFeedLabel = addFeedLabel;
    this.allFeedsLabel = allFeedsLabel;
    this.feedsLabel = feedsLabel;
    this.feedsList = feedsList;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedsBinding2 bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path below names the child that broke the chain.
    int id;
    missingId: {
      id = R.id.addFeedLabel;
      TextView addFeedLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.addFeedLabel);
      if (addFeedLabel == null) {
        break missingId;
      }

      id = R.id.allFeedsLabel;
      TextView allFeedsLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.allFeedsLabel);
      if (allFeedsLabel == null) {
        break missingId;
      }

      id = R.id.feedsLabel;
      TextView feedsLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.feedsLabel);
      if (feedsLabel == null) {
        break missingId;
      }

      id = R.id.feedsRecyclerView;
      Container feedsList = (Container) ViewBindings.findChildViewById(rootView, R.id.feedsRecyclerView);
      if (feedsList == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child, so it needs no lookup and cannot be
      // missing; the same object is passed twice, as rootView and as contentLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Both casts throw ClassCastException, not the missing-view error, if the inflated root is
      // not a LinearLayout.
      return new FeedsBinding2((LinearLayout) rootView, addFeedLabel, allFeedsLabel, feedsLabel,
          feedsList, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
