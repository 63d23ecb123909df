package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.internal.measurement.sb_2;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.ProfileItemWidget;
import ru.dalmenix.search2.widgets.RadioWidget;
import ru.dalmenix.search2.widgets.TaborImageView;
import ru.dalmenix.search2.widgets.TextInputWidget;
import x7.a_2;

/**
 * Binds the gift-sending screen. purchaseGift is a nested binding built from the gift card view,
 * not a plain view.
 */
public final class GiveGiftBinding implements a_2 {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final PrimaryButtonL giveGiftButton;

  @NonNull
  public final PopProgressWidget popProgressView;

  @NonNull
  public final ProfileItemWidget profileItemWidget;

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

  /**
   * Lookups run in a fixed order and stop at the first null. Card views are searched only inside
   * purchaseGift, and all others under rootView.
   */
  @NonNull
  public static GiveGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bwGiveGift;
      PrimaryButtonL giveGiftButton = (PrimaryButtonL) sb_2.a(R.id.bwGiveGift, rootView);
      if (giveGiftButton == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView =
          (PopProgressWidget) sb_2.a(R.id.popProgressView, rootView);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.profileItemWidget;
      ProfileItemWidget profileItemWidget =
          (ProfileItemWidget) sb_2.a(R.id.profileItemWidget, rootView);
      if (profileItemWidget == null) {
        break missingId;
      }

      id = R.id.purchaseGift;
      View purchaseGift = sb_2.a(R.id.purchaseGift, rootView);
      if (purchaseGift == null) {
        break missingId;
      }

      // Views of the gift card are looked up in the card, and a missing one is reported from it.
      GiftPurchaseBinding2 purchaseGiftBinding2;
      // Leaving this block normally means the card binding is complete, and the outer lookups
      // resume after it.
      purchaseGiftBound: {
        // Kept apart from id, so a missing card view is named by its own id while id still holds
        // R.id.purchaseGift.
        int giftId;
        missingGiftId: {
          giftId = R.id.tivGiftImage;
          TaborImageView giftImage = (TaborImageView) sb_2.a(R.id.tivGiftImage, purchaseGift);
          if (giftImage == null) {
            break missingGiftId;
          }

          giftId = R.id.tvGiftPrice;
          TextView giftPrice = (TextView) sb_2.a(R.id.tvGiftPrice, purchaseGift);
          if (giftPrice == null) {
            break missingGiftId;
          }

          giftId = R.id.tvGiftPriceTitle;
          TextView giftPriceTitle = (TextView) sb_2.a(R.id.tvGiftPriceTitle, purchaseGift);
          if (giftPriceTitle == null) {
            break missingGiftId;
          }

          giftId = R.id.tvGiftTitle;
          TextView giftTitle = (TextView) sb_2.a(R.id.tvGiftTitle, purchaseGift);
          if (giftTitle == null) {
            break missingGiftId;
          }

          // purchaseGift must be a CardView. Any other type throws ClassCastException here, after
          // all four card views were found.
          purchaseGiftBinding2 = new GiftPurchaseBinding2((CardView) purchaseGift, giftImage,
              giftPrice, giftPriceTitle, giftTitle);
          // Skips the throw below. Without this break, a fully bound card would still fall into
          // the missing-view error.
          break purchaseGiftBound;
        }
        // This throw ends bind() directly, so the outer missingId handler never runs for a card
        // view.
        String missingGiftId = purchaseGift.getResources().getResourceName(giftId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingGiftId));
      }

      id = R.id.rwAnonymous;
      RadioWidget anonymousRadio = (RadioWidget) sb_2.a(R.id.rwAnonymous, rootView);
      if (anonymousRadio == null) {
        break missingId;
      }

      id = R.id.rwPrivate;
      RadioWidget privateRadio = (RadioWidget) sb_2.a(R.id.rwPrivate, rootView);
      if (privateRadio == null) {
        break missingId;
      }

      id = R.id.rwPublic;
      RadioWidget publicRadio = (RadioWidget) sb_2.a(R.id.rwPublic, rootView);
      if (publicRadio == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) sb_2.a(R.id.scrollView, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tiwMessage;
      TextInputWidget messageInput = (TextInputWidget) sb_2.a(R.id.tiwMessage, rootView);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.tvAddRecipient;
      TextView addRecipientText = (TextView) sb_2.a(R.id.tvAddRecipient, rootView);
      if (addRecipientText == null) {
        break missingId;
      }

      id = R.id.tvChangeRecipient;
      TextView changeRecipientText = (TextView) sb_2.a(R.id.tvChangeRecipient, rootView);
      if (changeRecipientText == null) {
        break missingId;
      }

      id = R.id.vChangeRecipientBottomAnchor;
      View changeRecipientBottomAnchor = sb_2.a(R.id.vChangeRecipientBottomAnchor, rootView);
      if (changeRecipientBottomAnchor == null) {
        break missingId;
      }

      id = R.id.vChangeRecipientCenter;
      View changeRecipientCenter = sb_2.a(R.id.vChangeRecipientCenter, rootView);
      if (changeRecipientCenter == null) {
        break missingId;
      }

      id = R.id.vChangeRecipientTopAnchor;
      View changeRecipientTopAnchor = sb_2.a(R.id.vChangeRecipientTopAnchor, rootView);
      if (changeRecipientTopAnchor == null) {
        break missingId;
      }

      id = R.id.vgAddRecipient;
      FrameLayout addRecipientLayout = (FrameLayout) sb_2.a(R.id.vgAddRecipient, rootView);
      if (addRecipientLayout == null) {
        break missingId;
      }

      id = R.id.vgChangeRecipient;
      FrameLayout changeRecipientLayout = (FrameLayout) sb_2.a(R.id.vgChangeRecipient, rootView);
      if (changeRecipientLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. Argument order must match the constructor: the three
      // anchor Views share one type, so a swap would still compile and store the wrong view.
      return new GiveGiftBinding((CoordinatorLayout) rootView, giveGiftButton, popProgressView,
          profileItemWidget, purchaseGiftBinding2, anonymousRadio, privateRadio, publicRadio,
          messageInput, addRecipientText, changeRecipientText, changeRecipientBottomAnchor,
          changeRecipientCenter, changeRecipientTopAnchor, addRecipientLayout, changeRecipientLayout);
    }
    // Reached only from the outer breaks. It reports whichever rootView child came back null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
