/*
 * Provides two composable bodies behind one Function2, picked by $switching. With 0 it shows a
 * UserCard for the stored ProfileVO. With any other value it places a ChatFragment's chat screen
 * inside OptionalPanel.showPanel. Both branches call skipToGroupEnd when shouldExecute returns
 * false.
 */
package app.guest.callbacks;

import chat.ChatFragment;

import kotlin.Unit;

import app.compose2.OptionalPanel;

import app.ui.content2.UserCardKt;

import app.vo.ProfileVO;

public final class ButtonSwitchContent implements kotlin.jvm.functions.Function2 {
    public final int $switching;
    /**
     * Cast to ProfileVO in branch 0 and to ChatFragment otherwise, so the caller must pass an
     * object matching the index.
     */
    public final Object screen;

    public ButtonSwitchContent(int i, Object obj) {
        this.$switching = i;
        this.screen = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$switching) {
            case 0: {
                ProfileVO profile = (ProfileVO) this.screen;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = (Integer) obj2;
                ln.k_2<Object>[] properties = GuestListFragment.delegatedProperties;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The status comes from the profile itself, and the card content is the shared
                    // GuestComposableSingletons.userCardContent, so only the profile varies
                    // between instances.
                    UserCardKt.UserCard(profile, profile.status, false, null, false, false, GuestComposableSingletons.userCardContent, composer, 1572864, 60);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ChatFragment chatFragment = (ChatFragment) this.screen;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = (Integer) obj2;
                ln.k_2<Object>[] properties2 = ChatFragment.delegatedProperties;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // The panel's inner content is MultiSwitchContent branch 1 built from the same
                    // fragment, held by rememberComposableLambda under a fixed key with the
                    // fragment's view model as the first panel argument.
                    OptionalPanel.showPanel(chatFragment.getViewModel(), null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-340202981, true, new MultiSwitchContent(1, chatFragment), composer2, 54), composer2, 384, 2);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
