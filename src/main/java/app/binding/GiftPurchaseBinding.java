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

import com.google.android.gms.internal.measurement.ViewLookup;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonS;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.TaborImageView;
import ru.dalmenix.search2.widgets.TaborUserNameText;
import ru.dalmenix.search2.widgets.menuframe.TaborMenuFrame;

/**
 * Holds direct references to the gift purchase screen's views, found once by bind so callers don't
 * search the tree again. Once built, every field is non-null. The included gift card is exposed as
 * its own GiftItemBinding rather than as loose views.
 */
public final class GiftPurchaseBinding implements ViewBinding {
  @NonNull
  public final PrimaryButtonS buyGiftButton;

  @NonNull
  public final PrimaryButtonS buyGiftBottomButton;

  @NonNull
  public final GiftItemBinding giftItem;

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

  @NonNull
  public final TextView priceAmountText;

  @NonNull
  public final TextView priceAmountBottomText;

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

  @NonNull
  public final CardView bottomBuyCard;

  /**
   * Stores the views as given, with no checks; bind is the path that guarantees each one was
   * found. Many parameters share the type View, so swapping two of them still compiles but
   * silently cross-wires the fields. Keep this order in step with the call in bind.
   */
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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The same object bind received, narrowed by a cast to CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Looks up every required ID under rootView and throws NullPointerException naming the first one
   * that is absent. A layout change therefore fails here, not later at first use. rootView must be
   * a CoordinatorLayout. That cast runs only in the final return, so a wrong root type throws
   * ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static GiftPurchaseBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it still names exactly the view whose lookup returned
    // null.
    int id;
    // Any failed lookup breaks out of this block to the throw below. Reaching the return means
    // every view was found.
    missingId: {
      id = R.id.bwBuyGift;
      PrimaryButtonS buyGiftButton = (PrimaryButtonS) ViewLookup.findView(R.id.bwBuyGift, rootView);
      if (buyGiftButton == null) {
        break missingId;
      }

      id = R.id.bwBuyGiftBottom;
      PrimaryButtonS buyGiftBottomButton = (PrimaryButtonS) ViewLookup.findView(R.id.bwBuyGiftBottom, rootView);
      if (buyGiftBottomButton == null) {
        break missingId;
      }

      // The gift card is found under rootView, and its children are then searched only under
      // giftView.
      id = R.id.giftView;
      View giftView = ViewLookup.findView(R.id.giftView, rootView);
      if (giftView == null) {
        break missingId;
      }

      // The included gift card is bound in place; a missing child is reported by its own ID.
      GiftItemBinding giftItemBinding;
      // On success this block exits with giftItemBinding assigned. On failure the inner block
      // exits to a throw. Code after this block always sees a bound item.
      itemBound: {
        int itemId;
        missingItemId: {
          itemId = R.id.tivGiftImage;
          TaborImageView giftImage = (TaborImageView) ViewLookup.findView(R.id.tivGiftImage, giftView);
          if (giftImage == null) {
            break missingItemId;
          }

          itemId = R.id.tvAnonOrPrivate;
          TextView anonOrPrivateText = (TextView) ViewLookup.findView(R.id.tvAnonOrPrivate, giftView);
          if (anonOrPrivateText == null) {
            break missingItemId;
          }

          itemId = R.id.tvDate;
          TextView dateText = (TextView) ViewLookup.findView(R.id.tvDate, giftView);
          if (dateText == null) {
            break missingItemId;
          }

          itemId = R.id.tvFrom;
          TextView fromText = (TextView) ViewLookup.findView(R.id.tvFrom, giftView);
          if (fromText == null) {
            break missingItemId;
          }

          itemId = R.id.tvGiftTitle;
          TextView giftTitleText = (TextView) ViewLookup.findView(R.id.tvGiftTitle, giftView);
          if (giftTitleText == null) {
            break missingItemId;
          }

          itemId = R.id.tvName;
          TaborUserNameText nameText = (TaborUserNameText) ViewLookup.findView(R.id.tvName, giftView);
          if (nameText == null) {
            break missingItemId;
          }

          itemId = R.id.vMakeGiftVisible;
          FrameLayout makeGiftVisibleLayout = (FrameLayout) ViewLookup.findView(R.id.vMakeGiftVisible, giftView);
          if (makeGiftVisibleLayout == null) {
            break missingItemId;
          }

          itemId = R.id.vSelectableUserName;
          View selectableUserNameView = ViewLookup.findView(R.id.vSelectableUserName, giftView);
          if (selectableUserNameView == null) {
            break missingItemId;
          }

          // giftView must be a CardView for this cast. Any other type throws ClassCastException
          // instead of the missing-view error.
          giftItemBinding = new GiftItemBinding((CardView) giftView, giftImage, anonOrPrivateText,
              dateText, giftTitleText, nameText, makeGiftVisibleLayout, selectableUserNameView);
          break itemBound;
        }
        // Resolved through giftView's resources. getResourceName returns the "package:id/name"
        // form, e.g. ending in id/tvGiftTitle, which reads better in a crash report than the raw
        // integer.
        String missingItem = giftView.getResources().getResourceName(itemId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingItem));
      }

      id = R.id.groupBuy;
      Group buyGroup = (Group) ViewLookup.findView(R.id.groupBuy, rootView);
      if (buyGroup == null) {
        break missingId;
      }

      id = R.id.groupDescription;
      Group descriptionGroup = (Group) ViewLookup.findView(R.id.groupDescription, rootView);
      if (descriptionGroup == null) {
        break missingId;
      }

      id = R.id.groupMessage;
      Group messageGroup = (Group) ViewLookup.findView(R.id.groupMessage, rootView);
      if (messageGroup == null) {
        break missingId;
      }

      // Checked for presence only, like the other lookups with no matching field: a layout without
      // this ID makes bind throw.
      id = R.id.ivMessageIcon;
      ImageView ivMessageIcon = (ImageView) ViewLookup.findView(R.id.ivMessageIcon, rootView);
      if (ivMessageIcon == null) {
        break missingId;
      }

      id = R.id.ivPriceCoins;
      ImageView ivPriceCoins = (ImageView) ViewLookup.findView(R.id.ivPriceCoins, rootView);
      if (ivPriceCoins == null) {
        break missingId;
      }

      id = R.id.ivPriceCoins2;
      ImageView ivPriceCoins2 = (ImageView) ViewLookup.findView(R.id.ivPriceCoins2, rootView);
      if (ivPriceCoins2 == null) {
        break missingId;
      }

      id = R.id.menuFrame;
      TaborMenuFrame menuFrame = (TaborMenuFrame) ViewLookup.findView(R.id.menuFrame, rootView);
      if (menuFrame == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = (PopProgressWidget) ViewLookup.findView(R.id.popProgressView, rootView);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewLookup.findView(R.id.scrollView, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvGiftDescription;
      TextView giftDescriptionText = (TextView) ViewLookup.findView(R.id.tvGiftDescription, rootView);
      if (giftDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvMessageText;
      TextView messageText = (TextView) ViewLookup.findView(R.id.tvMessageText, rootView);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvMessageTitle;
      TextView tvMessageTitle = (TextView) ViewLookup.findView(R.id.tvMessageTitle, rootView);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tvPriceAmount;
      TextView priceAmountText = (TextView) ViewLookup.findView(R.id.tvPriceAmount, rootView);
      if (priceAmountText == null) {
        break missingId;
      }

      id = R.id.tvPriceAmountBottom;
      TextView priceAmountBottomText = (TextView) ViewLookup.findView(R.id.tvPriceAmountBottom, rootView);
      if (priceAmountBottomText == null) {
        break missingId;
      }

      id = R.id.tvPriceText;
      TextView tvPriceText = (TextView) ViewLookup.findView(R.id.tvPriceText, rootView);
      if (tvPriceText == null) {
        break missingId;
      }

      id = R.id.tvPriceText2;
      TextView tvPriceText2 = (TextView) ViewLookup.findView(R.id.tvPriceText2, rootView);
      if (tvPriceText2 == null) {
        break missingId;
      }

      id = R.id.vBuyBg;
      View buyBackground = ViewLookup.findView(R.id.vBuyBg, rootView);
      if (buyBackground == null) {
        break missingId;
      }

      id = R.id.vBuyBottomSpace;
      View buyBottomSpace = ViewLookup.findView(R.id.vBuyBottomSpace, rootView);
      if (buyBottomSpace == null) {
        break missingId;
      }

      id = R.id.vDividerMessage;
      View messageDivider = ViewLookup.findView(R.id.vDividerMessage, rootView);
      if (messageDivider == null) {
        break missingId;
      }

      id = R.id.vGiftBg;
      View giftBackground = ViewLookup.findView(R.id.vGiftBg, rootView);
      if (giftBackground == null) {
        break missingId;
      }

      id = R.id.vGiftBottomDivider;
      View giftBottomDivider = ViewLookup.findView(R.id.vGiftBottomDivider, rootView);
      if (giftBottomDivider == null) {
        break missingId;
      }

      id = R.id.vGiftBottomSpace;
      View giftBottomSpace = ViewLookup.findView(R.id.vGiftBottomSpace, rootView);
      if (giftBottomSpace == null) {
        break missingId;
      }

      id = R.id.vGiftShadow;
      View giftShadow = ViewLookup.findView(R.id.vGiftShadow, rootView);
      if (giftShadow == null) {
        break missingId;
      }

      id = R.id.vGiftTopSpace;
      View giftTopSpace = ViewLookup.findView(R.id.vGiftTopSpace, rootView);
      if (giftTopSpace == null) {
        break missingId;
      }

      id = R.id.vGreyBgGift;
      View greyGiftBackground = ViewLookup.findView(R.id.vGreyBgGift, rootView);
      if (greyGiftBackground == null) {
        break missingId;
      }

      id = R.id.vGreyBgMessage;
      View greyMessageBackground = ViewLookup.findView(R.id.vGreyBgMessage, rootView);
      if (greyMessageBackground == null) {
        break missingId;
      }

      id = R.id.vMessageBg;
      View messageBackground = ViewLookup.findView(R.id.vMessageBg, rootView);
      if (messageBackground == null) {
        break missingId;
      }

      id = R.id.vMessageShadow;
      View messageShadow = ViewLookup.findView(R.id.vMessageShadow, rootView);
      if (messageShadow == null) {
        break missingId;
      }

      id = R.id.vgBottomBuy;
      CardView bottomBuyCard = (CardView) ViewLookup.findView(R.id.vgBottomBuy, rootView);
      if (bottomBuyCard == null) {
        break missingId;
      }

      return new GiftPurchaseBinding((CoordinatorLayout) rootView, buyGiftButton,
          buyGiftBottomButton, giftItemBinding, buyGroup, descriptionGroup, messageGroup,
          menuFrame, popProgressView, scrollView, giftDescriptionText, messageText,
          priceAmountText, priceAmountBottomText, buyBackground, buyBottomSpace, messageDivider,
          giftBackground, giftBottomDivider, giftBottomSpace, giftShadow, giftTopSpace,
          greyGiftBackground, greyMessageBackground, messageBackground, messageShadow,
          bottomBuyCard);
    }
    // Reached only by a break; id still holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
