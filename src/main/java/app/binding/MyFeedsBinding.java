/*
 * Binds the feeds screen. bind looks up, in this order, a create-post button, a floating
 * create-post button, a progress widget, the feeds Container and a portrait empty-state layout.
 * The first missing view ends the search, and its id becomes the NullPointerException message.
 * When all five exist, the root is cast to CoordinatorLayout and passed with them to the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.ene.toro.widget.Container;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.PopProgressWidget;

public final class MyFeedsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final PrimaryButtonL createPostButton;

  public final FloatingActionButton createPostFab;

  public final Container feedsList;

  public final LinearLayout emptyStateLayout;

  public final PopProgressWidget progressWidget;

  /**
   * The constructor takes progressWidget before feedsList and emptyStateLayout, an order unlike
   * the fields, so positional callers must match it.
   */
  public MyFeedsBinding(CoordinatorLayout rootView,
      PrimaryButtonL createPostButton, FloatingActionButton createPostFab,
      PopProgressWidget progressWidget, Container feedsList,
      LinearLayout emptyStateLayout) {
    this.rootView = rootView;
    this.createPostButton = createPostButton;
    this.createPostFab = createPostFab;
    this.feedsList = feedsList;
    this.emptyStateLayout = emptyStateLayout;
    this.progressWidget = progressWidget;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static MyFeedsBinding bind(View rootView) {
    // id is reassigned before every lookup so the code after the block can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.bwCreatePost;
      PrimaryButtonL createPostButton = (PrimaryButtonL) ViewBindings.findChildViewById(rootView, R.id.bwCreatePost);
      if (createPostButton == null) {
        break missingId;
      }

      id = R.id.fabCreatePost;
      FloatingActionButton createPostFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fabCreatePost);
      if (createPostFab == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget progressWidget = (PopProgressWidget) ViewBindings.findChildViewById(rootView, R.id.popProgressView);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.rvMyFeeds;
      Container feedsList = (Container) ViewBindings.findChildViewById(rootView, R.id.rvMyFeeds);
      if (feedsList == null) {
        break missingId;
      }

      id = R.id.vgEmptyStatePortrait;
      LinearLayout emptyStateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vgEmptyStatePortrait);
      if (emptyStateLayout == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after all five children are found. A root of another
      // type then throws ClassCastException instead of the missing-view error.
      return new MyFeedsBinding((CoordinatorLayout) rootView, createPostButton, createPostFab,
          progressWidget, feedsList, emptyStateLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing fabCreatePost yields a message ending in that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
