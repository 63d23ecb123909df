/*
 * Re-runs ChatItemFeed.chatItemFeed for one feed message, using the message, repository, avatar
 * flag, callbacks and changed flags captured at construction, and acts as a Compose function of
 * (composer, changed).
 */
package app.chat2;

import app.uistate.MessageItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.repositories.FeedsRepository;

public final class ChatMessageContent2 implements kotlin.jvm.functions.Function2 {
    public final MessageItem.FeedMessage $msg;
    public final int $$changed;
    public final Function1 $onAvatarClick;
    public final Function1 $onMenu;
    public final boolean $showAvatar;
    public final FeedsRepository $user;

    public ChatMessageContent2(MessageItem.FeedMessage msg, FeedsRepository user, boolean showAvatar,
            Function1 onAvatarClick, Function1 onMenu, int changed) {
        this.$msg = msg;
        this.$user = user;
        this.$showAvatar = showAvatar;
        this.$onAvatarClick = onAvatarClick;
        this.$onMenu = onMenu;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        // The changedArg given to invoke is ignored. Instead, the captured flags with bit 0 set go
        // through updateChangedFlags, so a $$changed of 6 is passed in as 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        ChatItemFeed.chatItemFeed($msg, this.$user, $showAvatar, $onAvatarClick, $onMenu, composer, changed);
        return Unit.INSTANCE;
    }
}
