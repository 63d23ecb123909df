package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.dalmenix.search2.widgets.TaborImageView;

/**
 * The gift card of the give-gift screen: its image, price, price caption and title. GiveGiftBinding
 * looks the views up in the card and builds this holder.
 */
public final class GiftPurchaseBinding2 implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TaborImageView imageView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView priceHintView;

  @NonNull
  public final TextView titleView;

  public GiftPurchaseBinding2(@NonNull CardView rootView, @NonNull TaborImageView imageView,
      @NonNull TextView priceView, @NonNull TextView priceHintView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.priceView = priceView;
    this.priceHintView = priceHintView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
