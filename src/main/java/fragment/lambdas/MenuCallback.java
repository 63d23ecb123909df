/*
 * Function1 with three behaviours chosen by kind. Kind 0 backs out of the heart-offer fragment's
 * activity. Kind 1 rebuilds a gift fragment's menu from a Boolean. Any other kind forwards an
 * Integer to p0_2.c and returns its result. target is cast according to kind, so the constructor's
 * object must match the kind given.
 */
package fragment.lambdas;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.gifts2.GiftSendRunnable;
import app.gifts2.GiftUpdateRunnable;
import app.gifts2.UserGiftFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.lazygrid.p0_2;

import kotlin.reflect.KProperty;

import mint.dating.R;

import ru.dalmenix.search2.widgets.menuframe.TaborMenuFrame;

import sheet.SheetBuilder;
import sheet.SheetTitle;

import util.MenuItemAction;

public final class MenuCallback implements Function1 {
    public final int kind;
    public final Object target;

    public MenuCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object object) {
        KProperty<Object>[] kPropertyArr;
        switch (this.kind) {
            case 0:
                Fragment fragment = (CreateHeartOfferFragment) this.target;
                kPropertyArr = CreateHeartOfferFragment.delegatedProperties11;
                FragmentActivity activity = fragment.getActivity();
                // getActivity returns null when the fragment is not attached, and then nothing
                // happens.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            case 1:
                UserGiftFragment userGiftFragment = (UserGiftFragment) this.target;
                Boolean bool = (Boolean) object;
                KProperty<Object>[] kPropertyArr2 = UserGiftFragment.properties;
                // A null Boolean leaves both the label and the menu untouched.
                if (bool != null) {
                    boolean booleanValue = bool.booleanValue();
                    int i;
                    // true gives 8 (View.GONE) and false gives 0 (View.VISIBLE), so the hidden
                    // label shows only when the value is false.
                    if (booleanValue) {
                        i = 8;
                    } else {
                        i = 0;
                    }
                    userGiftFragment.getBinding().giftLayout.hiddenLabel.setVisibility(i);
                    // The frame is cleared before adding, so repeated calls replace the item
                    // instead of stacking new ones.
                    userGiftFragment.getBinding().menuFrame.clear();
                    TaborMenuFrame taborMenuFrame = userGiftFragment.getBinding().menuFrame;
                    // true adds a hide item whose action runs GiftUpdateRunnable of kind 0, and
                    // false adds a show item that runs GiftSendRunnable.
                    if (booleanValue) {
                        GiftUpdateRunnable giftUpdateRunnable = new GiftUpdateRunnable(0, userGiftFragment);
                        SheetTitle sheetTitle = new SheetTitle(taborMenuFrame.getContext());
                        sheetTitle.textView.setText(R.string.user_gift_hide);
                        // Both branches wrap their runnable in a MenuItemAction of kind 2 tied to
                        // the menu frame, then set that action and the title on a newly added
                        // item.
                        MenuItemAction menuItemAction = new MenuItemAction(2, taborMenuFrame, giftUpdateRunnable);
                        SheetBuilder sheetBuilder = taborMenuFrame.getMenu().addItem();
                        sheetBuilder.setAction(menuItemAction);
                        sheetBuilder.setHeader(sheetTitle);
                    } else {
                        GiftSendRunnable giftSendRunnable = new GiftSendRunnable(userGiftFragment);
                        SheetTitle sheetTitle2 = new SheetTitle(taborMenuFrame.getContext());
                        sheetTitle2.textView.setText(R.string.user_gift_show);
                        MenuItemAction menuItemAction2 = new MenuItemAction(2, taborMenuFrame, giftSendRunnable);
                        SheetBuilder sheetBuilder2 = taborMenuFrame.getMenu().addItem();
                        sheetBuilder2.setAction(menuItemAction2);
                        sheetBuilder2.setHeader(sheetTitle2);
                    }
                }
                return Unit.INSTANCE;
            default:
                p0_2 source = (p0_2) this.target;
                // The Integer is passed unchanged, and p0_2.c's result is returned as the
                // callback's value.
                return source.c((Integer) object);
        }
    }
}
