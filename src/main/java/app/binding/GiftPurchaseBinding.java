/*
 * Binds the gift purchase screen, whose root is a coordinator layout, to its two buy buttons,
 * price texts, visibility groups, background views and an included gift card. The static bind
 * walks the children in a fixed order and records the current ID, so the first absent view can be
 * named in a NullPointerException. Midway it binds the card's own children into a GiftItemBinding,
 * which has its own ID tracking and error path, and then goes on with the outer views. Some
 * children are looked up only to require that they exist; the constructor stores the rest, and
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonS;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.TaborImageView;
import ru.dalmenix.search2.widgets.TaborUserNameText;
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame;

/**
 * Every reference is final, so one binding describes one inflated layout for its whole life.
 */
public final class GiftPurchaseBinding implements ViewBinding {
  /**
   * There are two separate buy buttons, bound from bwBuyGift and bwBuyGiftBottom; nothing here
   * links them, so callers set each one up separately.
   */
  @NonNull
  public final PrimaryButtonS buyGiftButton;

  @NonNull
  public final PrimaryButtonS buyGiftBottomButton;

  /**
   * Holds a nested binding for the included gift card rather than a view, so the card's children
   * are reached through this field; it is built during bind from the giftView child.
   */
  @NonNull
  public final GiftItemBinding giftItem;

  /**
   * ConstraintLayout Group helpers: changing a Group's visibility applies to every view it
   * references, so each of these switches a whole section at once.
   */
  @NonNull
  public final Group buyGroup;

  @NonNull
  public final Group descriptionGroup;

  @NonNull
  public final Group messageGroup;

  @NonNull
  public final TaborMenuFrame menuFrame;

  @NonNull
  public final PopProgressWidget popProgressView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView giftDescriptionText;

  @NonNull
  public final TextView messageText;

  /**
   * The two price texts are independent views; setting one does not update the other.
   */
  @NonNull
  public final TextView priceAmountText;

  @NonNull
  public final TextView priceAmountBottomText;

  /**
   * This field and the ones below are typed only as View, so only base-class calls are available
   * without a cast.
   */
  @NonNull
  public final View buyBackground;

  @NonNull
  public final View buyBottomSpace;

  @NonNull
  public final View messageDivider;

  @NonNull
  public final View giftBackground;

  @NonNull
  public final View giftBottomDivider;

  @NonNull
  public final View giftBottomSpace;

  @NonNull
  public final View giftShadow;

  @NonNull
  public final View giftTopSpace;

  @NonNull
  public final View greyGiftBackground;

  @NonNull
  public final View greyMessageBackground;

  @NonNull
  public final View messageBackground;

  @NonNull
  public final View messageShadow;

  /**
   * Bound as a CardView; the cast in bind throws ClassCastException if the layout uses another
   * type for vgBottomBuy.
   */
  @NonNull
  public final CardView bottomBuyCard;

  public GiftPurchaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PrimaryButtonS buyGiftButton, @NonNull PrimaryButtonS buyGiftBottomButton,
      @NonNull GiftItemBinding giftItem, @NonNull Group buyGroup,
      @NonNull Group descriptionGroup, @NonNull Group messageGroup,
      @NonNull TaborMenuFrame menuFrame, @NonNull PopProgressWidget popProgressView,
      @NonNull ScrollView scrollView, @NonNull TextView giftDescriptionText,
      @NonNull TextView messageText, @NonNull TextView priceAmountText,
      @NonNull TextView priceAmountBottomText, @NonNull View buyBackground,
      @NonNull View buyBottomSpace, @NonNull View messageDivider, @NonNull View giftBackground,
      @NonNull View giftBottomDivider, @NonNull View giftBottomSpace, @NonNull View giftShadow,
      @NonNull View giftTopSpace, @NonNull View greyGiftBackground,
      @NonNull View greyMessageBackground, @NonNull View messageBackground,
      @NonNull View messageShadow, @NonNull CardView bottomBuyCard) {
    // Plain field assignments with no view touched or configured, so any listener or state must be
    // set after construction.
    this.rootView = rootView;
    this.buyGiftButton = buyGiftButton;
    this.buyGiftBottomButton = buyGiftBottomButton;
    this.giftItem = giftItem;
    this.buyGroup = buyGroup;
    this.descriptionGroup = descriptionGroup;
    this.messageGroup = messageGroup;
    this.menuFrame = menuFrame;
    this.popProgressView = popProgressView;
    this.scrollView = scrollView;
    this.giftDescriptionText = giftDescriptionText;
    this.messageText = messageText;
    this.priceAmountText = priceAmountText;
    this.priceAmountBottomText = priceAmountBottomText;
    this.buyBackground = buyBackground;
    this.buyBottomSpace = buyBottomSpace;
    this.messageDivider = messageDivider;
    this.giftBackground = giftBackground;
    this.giftBottomDivider = giftBottomDivider;
    this.giftBottomSpace = giftBottomSpace;
    this.giftShadow = giftShadow;
    this.giftTopSpace = giftTopSpace;
    this.greyGiftBackground = greyGiftBackground;
    this.greyMessageBackground = greyMessageBackground;
    this.messageBackground = messageBackground;
    this.messageShadow = messageShadow;
    this.bottomBuyCard = bottomBuyCard;
  }

  /**
   * Returns the coordinator root, so a host can pass getRoot() as its content view.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Declared after getRoot but assigned first in the constructor, like the other finals; getRoot
   * returns this coordinator layout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public static GiftPurchaseBinding bind(@NonNull View rootView) {
    // The outer ID tracker; it is not touched while the gift card is bound, because that step uses
    // its own itemId.
    int id;
    missingId: {
      id = R.id.bwBuyGift;
      // Each step sets id, looks the view up and breaks on null; a cast throws ClassCastException
      // instead of reporting a missing view when the type differs.
      PrimaryButtonS buyGiftButton = (PrimaryButtonS) ViewBindings.findChildViewById(rootView, R.id.bwBuyGift);
      if (buyGiftButton == null) {
        break missingId;
      }

      id = R.id.bwBuyGiftBottom;
      PrimaryButtonS buyGiftBottomButton = (PrimaryButtonS) ViewBindings.findChildViewById(rootView, R.id.bwBuyGiftBottom);
      if (buyGiftBottomButton == null) {
        break missingId;
      }

      // The included card's root is fetched first, so a missing include is reported as giftView by
      // the outer path before any of its children are checked.
      id = R.id.giftView;
      View giftView = ViewBindings.findChildViewById(rootView, R.id.giftView);
      if (giftView == null) {
        break missingId;
      }

      // The included gift card is bound in place; a missing child is reported by its own ID.
      GiftItemBinding giftItemBinding;
      // Labelled block so that success can jump past the throw with break itemBound, while a
      // missing child breaks only the inner block and reaches the throw.
      itemBound: {
        int itemId;
        missingItemId: {
          // Card children are looked up under giftView, not rootView, so these IDs are resolved
          // within the card only.
          itemId = R.id.tivGiftImage;
          TaborImageView giftImage = (TaborImageView) ViewBindings.findChildViewById(giftView, R.id.tivGiftImage);
          if (giftImage == null) {
            break missingItemId;
          }

          itemId = R.id.tvAnonOrPrivate;
          TextView anonOrPrivateText = (TextView) ViewBindings.findChildViewById(giftView, R.id.tvAnonOrPrivate);
          if (anonOrPrivateText == null) {
            break missingItemId;
          }

          itemId = R.id.tvDate;
          TextView dateText = (TextView) ViewBindings.findChildViewById(giftView, R.id.tvDate);
          if (dateText == null) {
            break missingItemId;
          }

          itemId = R.id.tvFrom;
          TextView fromText = (TextView) ViewBindings.findChildViewById(giftView, R.id.tvFrom);
          if (fromText == null) {
            break missingItemId;
          }

          itemId = R.id.tvGiftTitle;
          TextView giftTitleText = (TextView) ViewBindings.findChildViewById(giftView, R.id.tvGiftTitle);
          if (giftTitleText == null) {
            break missingItemId;
          }

          itemId = R.id.tvName;
          TaborUserNameText nameText = (TaborUserNameText) ViewBindings.findChildViewById(giftView, R.id.tvName);
          if (nameText == null) {
            break missingItemId;
          }

          itemId = R.id.vMakeGiftVisible;
          FrameLayout makeGiftVisibleLayout = (FrameLayout) ViewBindings.findChildViewById(giftView, R.id.vMakeGiftVisible);
          if (makeGiftVisibleLayout == null) {
            break missingItemId;
          }

          // Kept as a plain View, so its concrete type is not checked here.
          itemId = R.id.vSelectableUserName;
          View selectableUserNameView = ViewBindings.findChildViewById(giftView, R.id.vSelectableUserName);
          if (selectableUserNameView == null) {
            break missingItemId;
          }

          // Casting giftView to CardView throws ClassCastException, not the missing-view error, if
          // the included layout's root is another type.
          giftItemBinding = new GiftItemBinding((CardView) giftView, giftImage, anonOrPrivateText,
              dateText, giftTitleText, nameText, makeGiftVisibleLayout, selectableUserNameView);
          break itemBound;
        }
        // Example: if tvDate is absent, itemId holds R.id.tvDate and the exception names it, so
        // the message points into the card rather than at giftView.
        String missingItem = giftView.getResources().getResourceName(itemId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingItem));
      }

      // The outer lookups resume here; id is reassigned, so a later failure names the outer view,
      // not a card child.
      id = R.id.groupBuy;
      Group buyGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.groupBuy);
      if (buyGroup == null) {
        break missingId;
      }

      id = R.id.groupDescription;
      Group descriptionGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.groupDescription);
      if (descriptionGroup == null) {
        break missingId;
      }

      id = R.id.groupMessage;
      Group messageGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.groupMessage);
      if (messageGroup == null) {
        break missingId;
      }

      // ivMessageIcon, both price-coin images, tvMessageTitle and both tvPriceText views below are
      // checked only for presence and are not passed to the constructor, yet a missing one still
      // aborts the bind.
      id = R.id.ivMessageIcon;
      ImageView ivMessageIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivMessageIcon);
      if (ivMessageIcon == null) {
        break missingId;
      }

      id = R.id.ivPriceCoins;
      ImageView ivPriceCoins = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivPriceCoins);
      if (ivPriceCoins == null) {
        break missingId;
      }

      id = R.id.ivPriceCoins2;
      ImageView ivPriceCoins2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivPriceCoins2);
      if (ivPriceCoins2 == null) {
        break missingId;
      }

      id = R.id.menuFrame;
      TaborMenuFrame menuFrame = (TaborMenuFrame) ViewBindings.findChildViewById(rootView, R.id.menuFrame);
      if (menuFrame == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = (PopProgressWidget) ViewBindings.findChildViewById(rootView, R.id.popProgressView);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvGiftDescription;
      TextView giftDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvGiftDescription);
      if (giftDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvMessageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvMessageText);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvMessageTitle;
      TextView tvMessageTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvMessageTitle);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tvPriceAmount;
      TextView priceAmountText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPriceAmount);
      if (priceAmountText == null) {
        break missingId;
      }

      id = R.id.tvPriceAmountBottom;
      TextView priceAmountBottomText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPriceAmountBottom);
      if (priceAmountBottomText == null) {
        break missingId;
      }

      id = R.id.tvPriceText;
      TextView tvPriceText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPriceText);
      if (tvPriceText == null) {
        break missingId;
      }

      id = R.id.tvPriceText2;
      TextView tvPriceText2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPriceText2);
      if (tvPriceText2 == null) {
        break missingId;
      }

      // From here each lookup returns a plain View with no cast, so only absence, not a wrong
      // type, can make these steps fail.
      id = R.id.vBuyBg;
      View buyBackground = ViewBindings.findChildViewById(rootView, R.id.vBuyBg);
      if (buyBackground == null) {
        break missingId;
      }

      id = R.id.vBuyBottomSpace;
      View buyBottomSpace = ViewBindings.findChildViewById(rootView, R.id.vBuyBottomSpace);
      if (buyBottomSpace == null) {
        break missingId;
      }

      id = R.id.vDividerMessage;
      View messageDivider = ViewBindings.findChildViewById(rootView, R.id.vDividerMessage);
      if (messageDivider == null) {
        break missingId;
      }

      id = R.id.vGiftBg;
      View giftBackground = ViewBindings.findChildViewById(rootView, R.id.vGiftBg);
      if (giftBackground == null) {
        break missingId;
      }

      id = R.id.vGiftBottomDivider;
      View giftBottomDivider = ViewBindings.findChildViewById(rootView, R.id.vGiftBottomDivider);
      if (giftBottomDivider == null) {
        break missingId;
      }

      id = R.id.vGiftBottomSpace;
      View giftBottomSpace = ViewBindings.findChildViewById(rootView, R.id.vGiftBottomSpace);
      if (giftBottomSpace == null) {
        break missingId;
      }

      id = R.id.vGiftShadow;
      View giftShadow = ViewBindings.findChildViewById(rootView, R.id.vGiftShadow);
      if (giftShadow == null) {
        break missingId;
      }

      id = R.id.vGiftTopSpace;
      View giftTopSpace = ViewBindings.findChildViewById(rootView, R.id.vGiftTopSpace);
      if (giftTopSpace == null) {
        break missingId;
      }

      id = R.id.vGreyBgGift;
      View greyGiftBackground = ViewBindings.findChildViewById(rootView, R.id.vGreyBgGift);
      if (greyGiftBackground == null) {
        break missingId;
      }

      id = R.id.vGreyBgMessage;
      View greyMessageBackground = ViewBindings.findChildViewById(rootView, R.id.vGreyBgMessage);
      if (greyMessageBackground == null) {
        break missingId;
      }

      id = R.id.vMessageBg;
      View messageBackground = ViewBindings.findChildViewById(rootView, R.id.vMessageBg);
      if (messageBackground == null) {
        break missingId;
      }

      id = R.id.vMessageShadow;
      View messageShadow = ViewBindings.findChildViewById(rootView, R.id.vMessageShadow);
      if (messageShadow == null) {
        break missingId;
      }

      id = R.id.vgBottomBuy;
      CardView bottomBuyCard = (CardView) ViewBindings.findChildViewById(rootView, R.id.vgBottomBuy);
      if (bottomBuyCard == null) {
        break missingId;
      }

      // Argument order must match the constructor's long parameter list; many neighbouring
      // parameters share a type, so a swap would still compile and bind the wrong view.
      return new GiftPurchaseBinding((CoordinatorLayout) rootView, buyGiftButton,
          buyGiftBottomButton, giftItemBinding, buyGroup, descriptionGroup, messageGroup,
          menuFrame, popProgressView, scrollView, giftDescriptionText, messageText,
          priceAmountText, priceAmountBottomText, buyBackground, buyBottomSpace, messageDivider,
          giftBackground, giftBottomDivider, giftBottomSpace, giftShadow, giftTopSpace,
          greyGiftBackground, greyMessageBackground, messageBackground, messageShadow,
          bottomBuyCard);
    }
    // Reached only by breaking out of the outer block; failures inside the card throw earlier with
    // their own ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
