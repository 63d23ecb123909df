package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.internal.measurement.sb_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.ene.toro.widget.Container;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.PopProgressWidget;

/**
 * Binding for the feeds screen. The create-post button, the floating button, the list and the
 * empty-state layout are all required.
 */
public final class MyFeedsBinding implements x7.a_2 {
  public final CoordinatorLayout rootView;

  public final PrimaryButtonL createPostButton;

  public final FloatingActionButton createPostFab;

  public final Container feedsList;

  public final LinearLayout emptyStateLayout;

  public final PopProgressWidget progressWidget;

  /**
   * progressWidget comes before feedsList and emptyStateLayout here, which differs from the field
   * order.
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

  /**
   * The id is set before each check, so the exception names the first missing view. For example,
   * if fabCreatePost is absent, bwCreatePost has already passed and the message names
   * fabCreatePost.
   */
  public static MyFeedsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.Ids.bwCreatePost;
      PrimaryButtonL createPostButton = (PrimaryButtonL) sb_2.a(R.Ids.bwCreatePost, rootView);
      if (createPostButton == null) {
        break missingId;
      }

      id = R.Ids.fabCreatePost;
      FloatingActionButton createPostFab = (FloatingActionButton) sb_2.a(R.Ids.fabCreatePost, rootView);
      if (createPostFab == null) {
        break missingId;
      }

      id = R.Ids.popProgressView;
      PopProgressWidget progressWidget = (PopProgressWidget) sb_2.a(R.Ids.popProgressView, rootView);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.Ids.rvMyFeeds;
      Container feedsList = (Container) sb_2.a(R.Ids.rvMyFeeds, rootView);
      if (feedsList == null) {
        break missingId;
      }

      id = R.Ids.vgEmptyStatePortrait;
      // Only the portrait empty-state id is looked up, and the view found must be a LinearLayout.
      LinearLayout emptyStateLayout = (LinearLayout) sb_2.a(R.Ids.vgEmptyStatePortrait, rootView);
      if (emptyStateLayout == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a CoordinatorLayout fails only after every
      // child is found.
      return new MyFeedsBinding((CoordinatorLayout) rootView, createPostButton, createPostFab,
          progressWidget, feedsList, emptyStateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
