/*
 * Runs the same request as GiftSendClickListener outside a click: raises the store repository's
 * loading flag, then sends a gift update carrying true for the view model's gift id, with a
 * GiftVisibilityCallback for true receiving the reply.
 */
package app.gifts2;

import kotlin.reflect.KProperty;

import ru.dalmenix.search2.commands.PutUserGiftUpdateCommand;
import ru.dalmenix.search2.repositories.PutUserGiftUpdateCallback;
import ru.dalmenix.search2.repositories.ShopRepository;

public final class GiftSendRunnable implements Runnable {
    public final UserGiftFragment fragment;

    public GiftSendRunnable(UserGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void run() {
        KProperty[] props = UserGiftFragment.$$delegatedProperties;
        UserGiftViewModel model = this.fragment.getViewModel();
        ShopRepository repo = model.getStoreRepository();
        long giftId = model.giftId;
        GiftVisibilityCallback callback = new GiftVisibilityCallback(model, true);
        repo.loading.setValue(Boolean.TRUE);
        PutUserGiftUpdateCommand command = new PutUserGiftUpdateCommand(giftId, true);
        repo.client.request(repo, command, new PutUserGiftUpdateCallback(callback, command, repo));
    }
}
