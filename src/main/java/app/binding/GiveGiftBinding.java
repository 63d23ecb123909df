/*
 * Binds the gift-giving screen, which has a CoordinatorLayout root with a give button, a progress
 * widget, a profile item, a nested gift-purchase card, three radio widgets, a message input and
 * views for adding or changing the recipient. bind walks the required children in a fixed order.
 * The purchase card gets its own inner lookup pass, which produces a GiftPurchaseBinding2 before
 * the outer pass goes on. A missing child ends the bind with a NullPointerException that names it,
 * so only a complete set of views reaches the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.ProfileItemWidget;
import ru.dalmenix.search2.widgets.RadioWidget;
import ru.dalmenix.search2.widgets.TaborImageView;
import ru.dalmenix.search2.widgets.TextInputWidget;
import androidx.viewbinding.ViewBinding;

public final class GiveGiftBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final PrimaryButtonL giveGiftButton;

  @NonNull
  public final PopProgressWidget popProgressView;

  @NonNull
  public final ProfileItemWidget profileItemWidget;

  /**
   * Holds the nested binding built from the card view and its four children, not the bare card
   * view.
   */
  @NonNull
  public final GiftPurchaseBinding2 purchaseGift;

  @NonNull
  public final RadioWidget anonymousRadio;

  @NonNull
  public final RadioWidget privateRadio;

  @NonNull
  public final RadioWidget publicRadio;

  @NonNull
  public final TextInputWidget messageInput;

  @NonNull
  public final TextView addRecipientText;

  @NonNull
  public final TextView changeRecipientText;

  /**
   * The three anchors are typed only as View because bind looks them up without a cast.
   */
  @NonNull
  public final View changeRecipientBottomAnchor;

  @NonNull
  public final View changeRecipientCenter;

  @NonNull
  public final View changeRecipientTopAnchor;

  @NonNull
  public final FrameLayout addRecipientLayout;

  @NonNull
  public final FrameLayout changeRecipientLayout;

  public GiveGiftBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PrimaryButtonL giveGiftButton, @NonNull PopProgressWidget popProgressView,
      @NonNull ProfileItemWidget profileItemWidget, @NonNull GiftPurchaseBinding2 purchaseGift,
      @NonNull RadioWidget anonymousRadio, @NonNull RadioWidget privateRadio,
      @NonNull RadioWidget publicRadio, @NonNull TextInputWidget messageInput,
      @NonNull TextView addRecipientText, @NonNull TextView changeRecipientText,
      @NonNull View changeRecipientBottomAnchor, @NonNull View changeRecipientCenter,
      @NonNull View changeRecipientTopAnchor, @NonNull FrameLayout addRecipientLayout,
      @NonNull FrameLayout changeRecipientLayout) {
    this.rootView = rootView;
    this.giveGiftButton = giveGiftButton;
    this.popProgressView = popProgressView;
    this.profileItemWidget = profileItemWidget;
    this.purchaseGift = purchaseGift;
    this.anonymousRadio = anonymousRadio;
    this.privateRadio = privateRadio;
    this.publicRadio = publicRadio;
    this.messageInput = messageInput;
    this.addRecipientText = addRecipientText;
    this.changeRecipientText = changeRecipientText;
    this.changeRecipientBottomAnchor = changeRecipientBottomAnchor;
    this.changeRecipientCenter = changeRecipientCenter;
    this.changeRecipientTopAnchor = changeRecipientTopAnchor;
    this.addRecipientLayout = addRecipientLayout;
    this.changeRecipientLayout = changeRecipientLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiveGiftBinding bind(@NonNull View rootView) {
    // Holds the ID of the screen-level lookup in progress. It is read only after a break, to name
    // the missing view.
    int id;
    missingId: {
      id = R.id.bwGiveGift;
      PrimaryButtonL giveGiftButton = (PrimaryButtonL) ViewBindings.findChildViewById(rootView, R.id.bwGiveGift);
      if (giveGiftButton == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView =
          (PopProgressWidget) ViewBindings.findChildViewById(rootView, R.id.popProgressView);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.profileItemWidget;
      ProfileItemWidget profileItemWidget =
          (ProfileItemWidget) ViewBindings.findChildViewById(rootView, R.id.profileItemWidget);
      if (profileItemWidget == null) {
        break missingId;
      }

      id = R.id.purchaseGift;
      // The card is kept as an untyped View because it serves as the search root for the inner
      // lookups and, once those succeed, is cast to CardView for the nested binding.
      View purchaseGift = ViewBindings.findChildViewById(rootView, R.id.purchaseGift);
      if (purchaseGift == null) {
        break missingId;
      }

      // Views of the gift card are looked up in the card, and a missing one is reported from it.
      GiftPurchaseBinding2 purchaseGiftBinding2;
      // On success this inner block exits through break purchaseGiftBound and skips the throw
      // after the missingGiftId block. Only a failed card lookup reaches that throw.
      purchaseGiftBound: {
        int giftId;
        // giftId does for the card what id does for the screen: it tracks which card child is
        // being sought.
        missingGiftId: {
          giftId = R.id.tivGiftImage;
          TaborImageView giftImage = (TaborImageView) ViewBindings.findChildViewById(purchaseGift, R.id.tivGiftImage);
          if (giftImage == null) {
            break missingGiftId;
          }

          giftId = R.id.tvGiftPrice;
          TextView giftPrice = (TextView) ViewBindings.findChildViewById(purchaseGift, R.id.tvGiftPrice);
          if (giftPrice == null) {
            break missingGiftId;
          }

          giftId = R.id.tvGiftPriceTitle;
          TextView giftPriceTitle = (TextView) ViewBindings.findChildViewById(purchaseGift, R.id.tvGiftPriceTitle);
          if (giftPriceTitle == null) {
            break missingGiftId;
          }

          giftId = R.id.tvGiftTitle;
          TextView giftTitle = (TextView) ViewBindings.findChildViewById(purchaseGift, R.id.tvGiftTitle);
          if (giftTitle == null) {
            break missingGiftId;
          }

          // A card root that is not a CardView fails this cast with ClassCastException, and only
          // after all four children were found.
          purchaseGiftBinding2 = new GiftPurchaseBinding2((CardView) purchaseGift, giftImage,
              giftPrice, giftPriceTitle, giftTitle);
          break purchaseGiftBound;
        }
        // The error is thrown here instead of breaking to missingId because id still holds the
        // card's own ID, which was found. For example, a card that lacks its price text reports
        // the price ID, not the card's.
        String missingGiftId = purchaseGift.getResources().getResourceName(giftId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingGiftId));
      }

      // The three radio widgets are looked up as anonymous, private, public. When several are
      // absent, the first in that order is reported.
      id = R.id.rwAnonymous;
      RadioWidget anonymousRadio = (RadioWidget) ViewBindings.findChildViewById(rootView, R.id.rwAnonymous);
      if (anonymousRadio == null) {
        break missingId;
      }

      id = R.id.rwPrivate;
      RadioWidget privateRadio = (RadioWidget) ViewBindings.findChildViewById(rootView, R.id.rwPrivate);
      if (privateRadio == null) {
        break missingId;
      }

      id = R.id.rwPublic;
      RadioWidget publicRadio = (RadioWidget) ViewBindings.findChildViewById(rootView, R.id.rwPublic);
      if (publicRadio == null) {
        break missingId;
      }

      // The scroll view must be present for bind to succeed, even though the constructor takes no
      // parameter for it.
      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tiwMessage;
      TextInputWidget messageInput = (TextInputWidget) ViewBindings.findChildViewById(rootView, R.id.tiwMessage);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.tvAddRecipient;
      TextView addRecipientText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAddRecipient);
      if (addRecipientText == null) {
        break missingId;
      }

      id = R.id.tvChangeRecipient;
      TextView changeRecipientText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvChangeRecipient);
      if (changeRecipientText == null) {
        break missingId;
      }

      id = R.id.vChangeRecipientBottomAnchor;
      View changeRecipientBottomAnchor = ViewBindings.findChildViewById(rootView, R.id.vChangeRecipientBottomAnchor);
      if (changeRecipientBottomAnchor == null) {
        break missingId;
      }

      id = R.id.vChangeRecipientCenter;
      View changeRecipientCenter = ViewBindings.findChildViewById(rootView, R.id.vChangeRecipientCenter);
      if (changeRecipientCenter == null) {
        break missingId;
      }

      id = R.id.vChangeRecipientTopAnchor;
      View changeRecipientTopAnchor = ViewBindings.findChildViewById(rootView, R.id.vChangeRecipientTopAnchor);
      if (changeRecipientTopAnchor == null) {
        break missingId;
      }

      id = R.id.vgAddRecipient;
      FrameLayout addRecipientLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.vgAddRecipient);
      if (addRecipientLayout == null) {
        break missingId;
      }

      id = R.id.vgChangeRecipient;
      FrameLayout changeRecipientLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.vgChangeRecipient);
      if (changeRecipientLayout == null) {
        break missingId;
      }

      // Every argument is non-null by this point. The root cast comes last, so it can fail only
      // after every lookup has passed.
      return new GiveGiftBinding((CoordinatorLayout) rootView, giveGiftButton, popProgressView,
          profileItemWidget, purchaseGiftBinding2, anonymousRadio, privateRadio, publicRadio,
          messageInput, addRecipientText, changeRecipientText, changeRecipientBottomAnchor,
          changeRecipientCenter, changeRecipientTopAnchor, addRecipientLayout, changeRecipientLayout);
    }
    // The card block either completes or throws on its own, so this message can name only a
    // screen-level child, never one inside the card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
