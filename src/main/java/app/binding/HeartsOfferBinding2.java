/*
 * Binds an offer screen rooted in a CoordinatorLayout, with accept and reject buttons, a user
 * name, a user photo view, a progress widget and a new couples area. bind checks its child ids in
 * a fixed order, then builds the binding from the found views and the root, or throws naming the
 * first id that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.activities.hearts.UserPhotoHeartsView;
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonS;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.TaborUserNameText;

public final class HeartsOfferBinding2 implements ViewBinding {
  public final CoordinatorLayout root;

  /**
   * Every field but userPhotoHeartsView has a name that differs from its id: acceptOfferButton and
   * rejectOfferButton come from bwAcceptOffer and bwRejectOffer, popProgressWidget from
   * popProgressView, scrollView from svRoot, userNameText from tvUserName, newCouplesLayout from
   * vgNewCouples, newCouplesBottomCard from vgNewCouplesBottom and userNameLayout from vgUserName.
   */
  public final PrimaryButtonS acceptOfferButton;

  public final PrimaryButtonS rejectOfferButton;

  public final PopProgressWidget popProgressWidget;

  public final ScrollView scrollView;

  public final TaborUserNameText userNameText;

  public final UserPhotoHeartsView userPhotoHeartsView;

  public final FrameLayout newCouplesLayout;

  public final CardView newCouplesBottomCard;

  public final RelativeLayout userNameLayout;

  /**
   * Stores the ten references as given with no null checks; bind is what guarantees them non-null.
   * Both buttons share the PrimaryButtonS type, so swapping those two arguments would compile
   * without error.
   */
  public HeartsOfferBinding2(CoordinatorLayout root, PrimaryButtonS acceptOfferButton,
      PrimaryButtonS rejectOfferButton, PopProgressWidget popProgressWidget, ScrollView scrollView,
      TaborUserNameText userNameText, UserPhotoHeartsView userPhotoHeartsView,
      FrameLayout newCouplesLayout, CardView newCouplesBottomCard, RelativeLayout userNameLayout) {
    this.root = root;
    this.acceptOfferButton = acceptOfferButton;
    this.rejectOfferButton = rejectOfferButton;
    this.popProgressWidget = popProgressWidget;
    this.scrollView = scrollView;
    this.userNameText = userNameText;
    this.userPhotoHeartsView = userPhotoHeartsView;
    this.newCouplesLayout = newCouplesLayout;
    this.newCouplesBottomCard = newCouplesBottomCard;
    this.userNameLayout = userNameLayout;
  }

  /**
   * Returns the root passed to bind, which stays the same object for the life of the binding.
   */
  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Same labeled-block scheme as the other bind methods: id is updated before each lookup, a null
   * result breaks out of missingId, and the code after the block turns id into a resource name for
   * the exception. For example, with vgNewCouples absent and every earlier id present, the eight
   * lookups before it succeed, the break fires with id equal to R.id.vgNewCouples, and
   * vgNewCouplesBottom and vgUserName are never looked up.
   */
  public static HeartsOfferBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bwAcceptOffer;
      PrimaryButtonS acceptOfferButton = (PrimaryButtonS) ViewBindings.findChildViewById(rootView, id);
      if (acceptOfferButton == null) {
        break missingId;
      }

      id = R.id.bwRejectOffer;
      PrimaryButtonS rejectOfferButton = (PrimaryButtonS) ViewBindings.findChildViewById(rootView, id);
      if (rejectOfferButton == null) {
        break missingId;
      }

      id = R.id.ivHearts;
      ImageView ivHearts = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHearts == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressWidget = (PopProgressWidget) ViewBindings.findChildViewById(rootView, id);
      if (popProgressWidget == null) {
        break missingId;
      }

      id = R.id.svRoot;
      ScrollView svRoot = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TaborUserNameText tvUserName = (TaborUserNameText) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvYourHeartWillTake;
      TextView tvYourHeartWillTake = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYourHeartWillTake == null) {
        break missingId;
      }

      id = R.id.userPhotoHeartsView;
      UserPhotoHeartsView userPhotoHeartsView = (UserPhotoHeartsView) ViewBindings.findChildViewById(rootView, id);
      if (userPhotoHeartsView == null) {
        break missingId;
      }

      id = R.id.vgNewCouples;
      FrameLayout vgNewCouples = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgNewCouples == null) {
        break missingId;
      }

      id = R.id.vgNewCouplesBottom;
      CardView vgNewCouplesBottom = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (vgNewCouplesBottom == null) {
        break missingId;
      }

      id = R.id.vgUserName;
      RelativeLayout vgUserName = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgUserName == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only at this point, so a root of another type throws
      // ClassCastException after every lookup has passed.
      return new HeartsOfferBinding2((CoordinatorLayout) rootView, acceptOfferButton,
          rejectOfferButton, popProgressWidget, svRoot, tvUserName, userPhotoHeartsView,
          vgNewCouples, vgNewCouplesBottom, vgUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
