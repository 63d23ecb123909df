/*
 * Runs one of two actions by kind. Kind 0 sends a gift update for the view model's gift id in the
 * same way as GiftSendRunnable, but with false in both the command and the GiftVisibilityCallback.
 * Any other kind starts an AnimationDrawable.
 */
package app.gifts2;

import android.graphics.drawable.AnimationDrawable;

import kotlin.reflect.KProperty;

import ru.dalmenix.search2.commands.PutUserGiftUpdateCommand;
import ru.dalmenix.search2.repositories.PutUserGiftUpdateCallback;
import ru.dalmenix.search2.repositories.ShopRepository;
import ru.dalmenix.search2.widgets.LoadingAniWidget;

public final class GiftUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public GiftUpdateRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void run() {
        switch (kind) {
            case 0:
                UserGiftFragment fragment = (UserGiftFragment) target;
                KProperty[] props = UserGiftFragment.$$delegatedProperties;
                UserGiftViewModel model = fragment.getViewModel();
                ShopRepository repo = model.getStoreRepository();
                long giftId = model.giftId;
                GiftVisibilityCallback callback = new GiftVisibilityCallback(model, false);
                // The loading flag is raised first, so it is already true when the client sends
                // the command.
                repo.loading.setValue(Boolean.TRUE);
                PutUserGiftUpdateCommand command = new PutUserGiftUpdateCommand(giftId, false);
                repo.client.request(repo, command, new PutUserGiftUpdateCallback(callback, command, repo));
                return;
            default:
                // Whenever kind is not 0, target must be an AnimationDrawable or this cast throws
                // ClassCastException.
                AnimationDrawable animation = (AnimationDrawable) target;
                int flags = LoadingAniWidget.flags;
                animation.start();
                return;
        }
    }
}
