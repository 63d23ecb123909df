/*
 * Composable row body that shows one ProfileVO as a UserCard, passing its status, the highlighted
 * flag, and a nested composable built from the title.
 */
package app.guest.callbacks;

import kotlin.Unit;

import app.ui.content2.UserCardKt;

import app.vo.ProfileVO;

public final class ItemContent implements kotlin.jvm.functions.Function2 {
    public final ProfileVO item;
    public final boolean highlighted;
    public final String title;

    public ItemContent(String str, ProfileVO profileVO, boolean z) {
        this.item = profileVO;
        this.highlighted = z;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = (Integer) obj2;
        ln.k_2<Object>[] properties = GuestListFragment.delegatedProperties;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // The third argument is true only for a marked item that is not highlighted. With
            // marked true and highlighted false it is true; with highlighted true it is false
            // whatever marked is. The title goes into ProfileItemContent under a fixed lambda key.
            UserCardKt.UserCard(this.item, this.item.status, (this.highlighted || !this.item.marked) ? false : true, null, false, this.highlighted, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1309860400, true, new ProfileItemContent(this.title), composer, 54), composer, 1572864, 24);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
