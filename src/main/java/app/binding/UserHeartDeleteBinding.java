package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.internal.measurement.sb_2;

import mint.dating.R;

import ru.dalmenix.search2.activities.hearts.UserPhotoHeartsView;
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.TaborUserNameText;

/**
 * Binding for the layout that deletes a heart. It holds twelve views, including the user name row,
 * the delete controls and the new couples panels.
 */
public final class UserHeartDeleteBinding implements x7.a_2 {
  public final CoordinatorLayout rootView;

  public final PrimaryButtonL deleteButton;

  public final LinearLayout deleteContainer;

  public final TextView deleteNote;

  public final UserPhotoHeartsView heartsView;

  public final FrameLayout newCouplesContainer;

  public final CardView newCouplesBottom;

  public final PopProgressWidget progressWidget;

  public final ScrollView scrollRoot;

  public final TextView unavailableText;

  public final RelativeLayout userNameContainer;

  public final TaborUserNameText userNameText;

  /**
   * The constructor order differs widely from the field order. deleteNote and unavailableText are
   * both TextView, so swapping them still compiles and silently crosses the fields.
   */
  public UserHeartDeleteBinding(CoordinatorLayout rootView,
      PrimaryButtonL deleteButton, PopProgressWidget progressWidget,
      ScrollView scrollRoot, TextView deleteNote, TextView unavailableText,
      TaborUserNameText userNameText, UserPhotoHeartsView heartsView,
      LinearLayout deleteContainer, FrameLayout newCouplesContainer,
      CardView newCouplesBottom, RelativeLayout userNameContainer) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.deleteContainer = deleteContainer;
    this.deleteNote = deleteNote;
    this.heartsView = heartsView;
    this.newCouplesContainer = newCouplesContainer;
    this.newCouplesBottom = newCouplesBottom;
    this.progressWidget = progressWidget;
    this.scrollRoot = scrollRoot;
    this.unavailableText = unavailableText;
    this.userNameContainer = userNameContainer;
    this.userNameText = userNameText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The id is updated before each lookup, so the message names the first view that came back null.
   * For example, if tvUnavailable is absent, the message names tvUnavailable, because
   * bwDeleteHeart through tvDeleteNote have already passed.
   */
  public static UserHeartDeleteBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.Ids.bwDeleteHeart;
      PrimaryButtonL deleteButton = (PrimaryButtonL) sb_2.a(R.Ids.bwDeleteHeart, rootView);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.Ids.ivHearts;
      // Must be present as an ImageView for bind to succeed. A view of another type under this id
      // throws ClassCastException here.
      ImageView ivHearts = (ImageView) sb_2.a(R.Ids.ivHearts, rootView);
      if (ivHearts == null) {
        break missingId;
      }

      id = R.Ids.popProgressView;
      PopProgressWidget progressWidget = (PopProgressWidget) sb_2.a(R.Ids.popProgressView, rootView);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.Ids.svRoot;
      ScrollView scrollRoot = (ScrollView) sb_2.a(R.Ids.svRoot, rootView);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.Ids.tvDeleteNote;
      TextView deleteNote = (TextView) sb_2.a(R.Ids.tvDeleteNote, rootView);
      if (deleteNote == null) {
        break missingId;
      }

      id = R.Ids.tvUnavailable;
      TextView unavailableText = (TextView) sb_2.a(R.Ids.tvUnavailable, rootView);
      if (unavailableText == null) {
        break missingId;
      }

      id = R.Ids.tvUserName;
      TaborUserNameText userNameText = (TaborUserNameText) sb_2.a(R.Ids.tvUserName, rootView);
      if (userNameText == null) {
        break missingId;
      }

      id = R.Ids.tvYourHeartIsTakenBy;
      // Must also exist for bind to succeed. If it is absent, the exception names
      // tvYourHeartIsTakenBy.
      TextView tvYourHeartIsTakenBy = (TextView) sb_2.a(R.Ids.tvYourHeartIsTakenBy, rootView);
      if (tvYourHeartIsTakenBy == null) {
        break missingId;
      }

      id = R.Ids.userPhotoHeartsView;
      UserPhotoHeartsView heartsView = (UserPhotoHeartsView) sb_2.a(R.Ids.userPhotoHeartsView, rootView);
      if (heartsView == null) {
        break missingId;
      }

      id = R.Ids.vgDeleteHeart;
      LinearLayout deleteContainer = (LinearLayout) sb_2.a(R.Ids.vgDeleteHeart, rootView);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.Ids.vgNewCouples;
      // The cast types are part of the contract. vgNewCouples must be a FrameLayout,
      // vgNewCouplesBottom a CardView and vgUserName a RelativeLayout.
      FrameLayout newCouplesContainer = (FrameLayout) sb_2.a(R.Ids.vgNewCouples, rootView);
      if (newCouplesContainer == null) {
        break missingId;
      }

      id = R.Ids.vgNewCouplesBottom;
      CardView newCouplesBottom = (CardView) sb_2.a(R.Ids.vgNewCouplesBottom, rootView);
      if (newCouplesBottom == null) {
        break missingId;
      }

      id = R.Ids.vgUserName;
      RelativeLayout userNameContainer = (RelativeLayout) sb_2.a(R.Ids.vgUserName, rootView);
      if (userNameContainer == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a CoordinatorLayout fails only after all
      // twelve lookups pass.
      return new UserHeartDeleteBinding((CoordinatorLayout) rootView, deleteButton, progressWidget,
          scrollRoot, deleteNote, unavailableText, userNameText, heartsView, deleteContainer,
          newCouplesContainer, newCouplesBottom, userNameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
