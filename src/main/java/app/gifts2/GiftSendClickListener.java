/*
 * On a click, sends a gift update carrying true for the view model's gift id through the store
 * repository, with a GiftVisibilityCallback for true receiving the reply through a
 * PutUserGiftUpdateCallback.
 */
package app.gifts2;

import android.view.View;

import kotlin.reflect.KProperty;

import ru.dalmenix.search2.commands.PutUserGiftUpdateCommand;
import ru.dalmenix.search2.repositories.PutUserGiftUpdateCallback;
import ru.dalmenix.search2.repositories.ShopRepository;

public final class GiftSendClickListener implements View.OnClickListener {
    public final UserGiftFragment fragment;

    public GiftSendClickListener(UserGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        KProperty[] props = UserGiftFragment.$$delegatedProperties;
        UserGiftViewModel model = this.fragment.getViewModel();
        ShopRepository repo = model.getStoreRepository();
        long giftId = model.giftId;
        // The callback and the command carry the same true value, so the reply is handled for the
        // change that was requested.
        GiftVisibilityCallback callback = new GiftVisibilityCallback(model, true);
        repo.loading.setValue(Boolean.TRUE);
        PutUserGiftUpdateCommand command = new PutUserGiftUpdateCommand(giftId, true);
        repo.client.request(repo, command, new PutUserGiftUpdateCallback(callback, command, repo));
    }
}
