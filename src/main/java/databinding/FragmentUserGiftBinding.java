/*
 * Gives typed access to the user gift screen's texts, image, button groups and sections, plus a
 * nested holder for the embedded shop item. bind looks up twelve ids in a fixed order and throws
 * on the first missing one. The giftItem view found among them is handed on to
 * UserGiftShopItemBinding.bind. Both inflate overloads inflate the layout and then call bind on
 * its root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_user_gift that the screens use; every one of them is required.
 */
public final class FragmentUserGiftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView descriptionIsOwner;

  @NonNull
  public final TextView descriptionIsNotOwner;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView sendText;

  /**
   * giftButtons, myGiftButtons, meetSection and chooseTip are kept as plain View, so their exact
   * widget type is not fixed here.
   */
  @NonNull
  public final View giftButtons;

  @NonNull
  public final View myGiftButtons;

  @NonNull
  public final TextView hideButton;

  @NonNull
  public final Button buyGiftButton;

  @NonNull
  public final Button buyGiftBottomButton;

  @NonNull
  public final View meetSection;

  @NonNull
  public final View chooseTip;

  /**
   * A nested holder rather than a view: bind builds it from the view with id giftItem.
   */
  @NonNull
  public final UserGiftShopItemBinding giftItem;

  /**
   * Private; instances come only from bind, after all twelve lookups have succeeded.
   */
  private FragmentUserGiftBinding(@NonNull View rootView, @NonNull TextView descriptionIsOwner, @NonNull TextView descriptionIsNotOwner, @NonNull ImageView giftImage, @NonNull TextView sendText, @NonNull View giftButtons, @NonNull View myGiftButtons, @NonNull TextView hideButton, @NonNull Button buyGiftButton, @NonNull Button buyGiftBottomButton, @NonNull View meetSection, @NonNull View chooseTip, @NonNull UserGiftShopItemBinding giftItem) {
    this.rootView = rootView;
    this.descriptionIsOwner = descriptionIsOwner;
    this.descriptionIsNotOwner = descriptionIsNotOwner;
    this.giftImage = giftImage;
    this.sendText = sendText;
    this.giftButtons = giftButtons;
    this.myGiftButtons = myGiftButtons;
    this.hideButton = hideButton;
    this.buyGiftButton = buyGiftButton;
    this.buyGiftBottomButton = buyGiftBottomButton;
    this.meetSection = meetSection;
    this.chooseTip = chooseTip;
    this.giftItem = giftItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root, which is what bind
    // expects; attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_user_gift, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserGiftBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The lookups run from descriptionIsOwner to giftItem. If the first eight are found but
    // buyGiftBottomButton is not, the block exits there with id equal to R.id.buyGiftBottomButton,
    // and the later ids are never checked.
    missingId: {
      id = R.id.descriptionIsOwner;
      TextView descriptionIsOwner = ViewBindings.findChildViewById(rootView, id);
      if (descriptionIsOwner == null) {
        break missingId;
      }

      id = R.id.descriptionIsNotOwner;
      TextView descriptionIsNotOwner = ViewBindings.findChildViewById(rootView, id);
      if (descriptionIsNotOwner == null) {
        break missingId;
      }

      id = R.id.giftImage;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.sendText;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.giftButtons;
      View giftButtons = ViewBindings.findChildViewById(rootView, id);
      if (giftButtons == null) {
        break missingId;
      }

      id = R.id.myGiftButtons;
      View myGiftButtons = ViewBindings.findChildViewById(rootView, id);
      if (myGiftButtons == null) {
        break missingId;
      }

      id = R.id.hideButton;
      TextView hideButton = ViewBindings.findChildViewById(rootView, id);
      if (hideButton == null) {
        break missingId;
      }

      id = R.id.buyGiftButton;
      Button buyGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (buyGiftButton == null) {
        break missingId;
      }

      id = R.id.buyGiftBottomButton;
      Button buyGiftBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (buyGiftBottomButton == null) {
        break missingId;
      }

      id = R.id.meetSection;
      View meetSection = ViewBindings.findChildViewById(rootView, id);
      if (meetSection == null) {
        break missingId;
      }

      id = R.id.chooseTip;
      View chooseTip = ViewBindings.findChildViewById(rootView, id);
      if (chooseTip == null) {
        break missingId;
      }

      id = R.id.giftItem;
      // Read as a plain View because only its own subtree matters here; the nested holder's fields
      // come from the next call.
      View giftItem = ViewBindings.findChildViewById(rootView, id);
      if (giftItem == null) {
        break missingId;
      }
      // Runs only after every outer lookup has passed. What it requires inside the included view
      // is decided by UserGiftShopItemBinding.bind.
      UserGiftShopItemBinding binding_giftItem = UserGiftShopItemBinding.bind(giftItem);

      return new FragmentUserGiftBinding(rootView, descriptionIsOwner, descriptionIsNotOwner, giftImage, sendText, giftButtons, myGiftButtons, hideButton, buyGiftButton, buyGiftBottomButton, meetSection, chooseTip, binding_giftItem);
    }
    // id is whatever the last failed step set, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
