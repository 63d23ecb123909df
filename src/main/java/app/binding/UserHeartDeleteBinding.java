/*
 * Binds the heart deletion screen, a CoordinatorLayout root holding a delete button and its
 * container, notes, the user's name row, a hearts view, a scroll view and two new couples
 * containers. bind checks thirteen ids one after another and stops at the first absent one, whose
 * id becomes the NullPointerException message. Two of the checked views, ivHearts and
 * tvYourHeartIsTakenBy, are required but not kept; the other eleven go to the constructor with the
 * root.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.activities.hearts.UserPhotoHeartsView;
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.TaborUserNameText;

public final class UserHeartDeleteBinding implements ViewBinding {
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
   * The parameter order follows bind's lookup order rather than the field order. For example,
   * progressWidget is the third parameter but the eighth field.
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

  public static UserHeartDeleteBinding bind(View rootView) {
    // Each lookup first sets id, so after a break it names exactly the view that was missing. With
    // thirteen checks, a layout missing several of them reports only the earliest.
    int id;
    missingId: {
      id = R.id.bwDeleteHeart;
      PrimaryButtonL deleteButton = (PrimaryButtonL) ViewBindings.findChildViewById(rootView, R.id.bwDeleteHeart);
      if (deleteButton == null) {
        break missingId;
      }

      // ivHearts must exist in the layout even though the binding keeps no reference to it.
      id = R.id.ivHearts;
      ImageView ivHearts = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivHearts);
      if (ivHearts == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget progressWidget = (PopProgressWidget) ViewBindings.findChildViewById(rootView, R.id.popProgressView);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.svRoot;
      ScrollView scrollRoot = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.svRoot);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.tvDeleteNote;
      TextView deleteNote = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDeleteNote);
      if (deleteNote == null) {
        break missingId;
      }

      id = R.id.tvUnavailable;
      TextView unavailableText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvUnavailable);
      if (unavailableText == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TaborUserNameText userNameText = (TaborUserNameText) ViewBindings.findChildViewById(rootView, R.id.tvUserName);
      if (userNameText == null) {
        break missingId;
      }

      // The same applies to this text view: it is checked for presence only.
      id = R.id.tvYourHeartIsTakenBy;
      TextView tvYourHeartIsTakenBy = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvYourHeartIsTakenBy);
      if (tvYourHeartIsTakenBy == null) {
        break missingId;
      }

      id = R.id.userPhotoHeartsView;
      // This view and the four vg containers that follow are cast to their widget types when
      // found. A view of another type throws ClassCastException rather than the missing-view
      // error.
      UserPhotoHeartsView heartsView = (UserPhotoHeartsView) ViewBindings.findChildViewById(rootView, R.id.userPhotoHeartsView);
      if (heartsView == null) {
        break missingId;
      }

      id = R.id.vgDeleteHeart;
      LinearLayout deleteContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vgDeleteHeart);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.vgNewCouples;
      FrameLayout newCouplesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.vgNewCouples);
      if (newCouplesContainer == null) {
        break missingId;
      }

      id = R.id.vgNewCouplesBottom;
      CardView newCouplesBottom = (CardView) ViewBindings.findChildViewById(rootView, R.id.vgNewCouplesBottom);
      if (newCouplesBottom == null) {
        break missingId;
      }

      id = R.id.vgUserName;
      RelativeLayout userNameContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.vgUserName);
      if (userNameContainer == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout happens only after all thirteen lookups pass.
      return new UserHeartDeleteBinding((CoordinatorLayout) rootView, deleteButton, progressWidget,
          scrollRoot, deleteNote, unavailableText, userNameText, heartsView, deleteContainer,
          newCouplesContainer, newCouplesBottom, userNameContainer);
    }
    // getResourceName maps the stored id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
