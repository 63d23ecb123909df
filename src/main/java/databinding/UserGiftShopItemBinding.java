/*
 * Wraps an already inflated user_gift_shop_item tree; it offers no inflate method, so callers pass
 * a root to bind. bind finds five required children in a fixed order: image, title, price, buy
 * button, info button. It returns a binding holding them, or throws naming the first one absent.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Binds user_gift_shop_item: the shop item of a gift on its page, with its buy and info buttons.
 */
public final class UserGiftShopItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final View infoButton;

  private UserGiftShopItemBinding(@NonNull View rootView, @NonNull ImageView itemImage, @NonNull TextView titleText, @NonNull TextView priceText, @NonNull Button buyButton, @NonNull View infoButton) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.titleText = titleText;
    this.priceText = priceText;
    this.buyButton = buyButton;
    this.infoButton = infoButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGiftShopItemBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The lookups run in field order, and the first null ends them. If both priceText and
    // buyButton were missing, only R.id.priceText would be reported.
    missingId: {
      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.buyButton;
      // buyButton is typed as Button, while infoButton below is kept as a plain View. The info
      // control can therefore be any kind of view, but the buy control must be a Button.
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.infoButton;
      View infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      return new UserGiftShopItemBinding(rootView, itemImage, titleText, priceText, buyButton, infoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
