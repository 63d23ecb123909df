/*
 * Binds a CoordinatorLayout-rooted screen with a heart button, a payment cost block, user name and
 * photo views, and two container views. bind checks the required ids in a fixed order. For the
 * included cost block it also looks up costForPaymentText inside it and builds a TextFrameBinding
 * from the two. ivHearts and tvYouWillTake are checked for presence but not stored, so the layout
 * must still contain them. Any absent child ends the walk with a NullPointerException naming its
 * resource id.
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

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.activities.hearts.UserPhotoHeartsView;
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.TaborUserNameText;

import androidx.viewbinding.ViewBinding;

public final class HeartsOfferBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final PrimaryButtonL bwOfferHeart;

  /**
   * Nested binding for the included cost layout, holding its FrameLayout root and the text view
   * inside it.
   */
  public final TextFrameBinding costForPayment;

  public final PopProgressWidget popProgressView;

  public final ScrollView svRoot;

  public final TaborUserNameText tvUserName;

  public final UserPhotoHeartsView userPhotoHeartsView;

  public final FrameLayout vgNewCouples;

  public final CardView vgNewCouplesBottom;

  public final RelativeLayout vgUserName;

  /**
   * Argument order matches the field declarations; all ten values are stored as given, with no
   * null checks.
   */
  public HeartsOfferBinding(CoordinatorLayout rootView,
      PrimaryButtonL bwOfferHeart, TextFrameBinding costForPayment,
      PopProgressWidget popProgressView, ScrollView svRoot,
      TaborUserNameText tvUserName, UserPhotoHeartsView userPhotoHeartsView,
      FrameLayout vgNewCouples, CardView vgNewCouplesBottom,
      RelativeLayout vgUserName) {
    this.rootView = rootView;
    this.bwOfferHeart = bwOfferHeart;
    this.costForPayment = costForPayment;
    this.popProgressView = popProgressView;
    this.svRoot = svRoot;
    this.tvUserName = tvUserName;
    this.userPhotoHeartsView = userPhotoHeartsView;
    this.vgNewCouples = vgNewCouples;
    this.vgNewCouplesBottom = vgNewCouplesBottom;
    this.vgUserName = vgUserName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HeartsOfferBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so only one missing id is reported
      // even if several are absent.
      id = R.id.bwOfferHeart;
      PrimaryButtonL bwOfferHeart = (PrimaryButtonL) ViewBindings.findChildViewById(rootView, id);
      if (bwOfferHeart == null) {
        break missingId;
      }

      id = R.id.costForPayment;
      View costForPayment = ViewBindings.findChildViewById(rootView, id);
      if (costForPayment == null) {
        break missingId;
      }
      // The included layout's own child is looked up inside it
      TextView costForPaymentText = (TextView) ViewBindings.findChildViewById(costForPayment, R.id.costForPaymentText);
      // A miss inside the included layout throws right here rather than breaking out, because id
      // still holds R.id.costForPayment and would name the wrong view.
      if (costForPaymentText == null) {
        String missingTextId = costForPayment.getResources().getResourceName(R.id.costForPaymentText);
        throw new NullPointerException("Missing required view with ID: ".concat(missingTextId));
      }
      // The cast needs the included root to be a FrameLayout; any other container type throws
      // ClassCastException.
      TextFrameBinding binding_costForPayment =
          new TextFrameBinding((FrameLayout) costForPayment, costForPaymentText);

      // ivHearts must be present, but it is not kept; the binding has no field for it.
      id = R.id.ivHearts;
      ImageView ivHearts = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHearts == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = (PopProgressWidget) ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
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

      // Like ivHearts, tvYouWillTake is required for bind to succeed but is dropped afterward.
      id = R.id.tvYouWillTake;
      TextView tvYouWillTake = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYouWillTake == null) {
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

      // binding_costForPayment is the nested binding built earlier, not the raw costForPayment
      // view.
      return new HeartsOfferBinding((CoordinatorLayout) rootView, bwOfferHeart,
          binding_costForPayment, popProgressView, svRoot, tvUserName, userPhotoHeartsView,
          vgNewCouples, vgNewCouplesBottom, vgUserName);
    }
    // id holds the last top-level id tried; a miss inside the included cost layout never reaches
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
