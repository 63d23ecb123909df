/*
 * Holds every argument for one ChatMessagesScreen.item call and replays that call when invoked as
 * a Compose function of (composer, changed). The twenty captured values are set once in the
 * constructor and passed back in the same order. Adding or moving a parameter therefore means
 * changing the constructor, a field and the item call together.
 */
package app.chat2;

import app.links.UiStateUtils;
import app.uistate.MessageItem;
import app.uistate.OwnerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.repositories.FeedsRepository;

public final class ChatMessagesContent implements kotlin.jvm.functions.Function2 {
    public final boolean $isMine;
    public final Function0 $onStop;
    public final Function1 $onOpen;
    public final kotlin.jvm.functions.Function2 $onCopy;
    public final Function1 $onClose;
    public final kotlin.jvm.functions.Function2 $onEdit;
    public final int $id;
    public final kotlin.jvm.functions.Function2 $onDelete;
    public final boolean $isLoading;
    public final Function1 $onSelect;
    public final FeedsRepository $api;
    public final Function1 $onReply;
    public final Function1 $onRetry;
    /**
     * Typed as the MessageItem base, so any subtype can be captured and handed to item.
     */
    public final MessageItem $chat;
    public final Function0 $onStart;
    public final UiStateUtils $ch;
    public final OwnerState $chatOpParam;
    public final Function0 $onLoad;
    /**
     * A boxed Long, so it can hold null; it is passed to item as it is.
     */
    public final Long $userId;
    /**
     * Also a boxed Long, passed to item without any unboxing or check.
     */
    public final Long $voiceMessagesPlaybackSpeed;

    /**
     * Parameter, field and argument orders must match. onCopy, onEdit and onDelete are all kotlin.jvm.functions.Function2,
     * so a swap among them still compiles.
     */
    public ChatMessagesContent(MessageItem chat, boolean isMine, Function1 onOpen, kotlin.jvm.functions.Function2 onCopy, kotlin.jvm.functions.Function2 onEdit,
            kotlin.jvm.functions.Function2 onDelete, Function1 onReply, Function1 onSelect, Function0 onLoad, Long userId, int id,
            UiStateUtils ch, Function1 onClose, FeedsRepository api, Function0 onStart, Function0 onStop,
            OwnerState chatOpParam, boolean isLoading, Long voiceMessagesPlaybackSpeed, Function1 onRetry, int flags) {
        this.$chat = chat;
        this.$isMine = isMine;
        this.$onOpen = onOpen;
        this.$onCopy = onCopy;
        this.$onEdit = onEdit;
        this.$onDelete = onDelete;
        this.$onReply = onReply;
        this.$onSelect = onSelect;
        this.$onLoad = onLoad;
        this.$userId = userId;
        this.$id = id;
        this.$ch = ch;
        this.$onClose = onClose;
        this.$api = api;
        this.$onStart = onStart;
        this.$onStop = onStop;
        this.$chatOpParam = chatOpParam;
        this.$isLoading = isLoading;
        this.$voiceMessagesPlaybackSpeed = voiceMessagesPlaybackSpeed;
        this.$onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        // The changedArg given to invoke is not read. The flags are always updateChangedFlags(1),
        // and nothing is captured from the caller for them.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ChatMessagesScreen.item($chat, this.$isMine, $onOpen, $onCopy, $onEdit, $onDelete, $onReply, $onSelect, $onLoad,
                $userId, $id, $ch, $onClose, this.$api, $onStart, $onStop, $chatOpParam, $isLoading,
                $voiceMessagesPlaybackSpeed, $onRetry, composer, changed);
        return Unit.INSTANCE;
    }
}
