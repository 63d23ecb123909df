/*
 * Captures the full argument set of ChatMessagesScreen.messageList and replays it when invoked as
 * a Compose function of (composer, changed). The 34 values are stored once and passed back in
 * constructor order, followed by the composer and updateChangedFlags(1). Many neighbouring values
 * share a type, so a misordered edit can still compile. header, content, footer, banner and
 * overlay are all Function2, seven callbacks are Function0 and eight are Function1.
 */
package app.chat2;

import app.flow.BadgeInfo;
import app.flow.StickerState;
import app.links.UiStateUtils;
import app.ui.lists.InfiniteListState;
import app.uistate.OpponentState;
import app.uistate.OwnerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.repositories.FeedsRepository;

public final class ChatScreenContent implements kotlin.jvm.functions.Function2 {
    public final StickerState $chat;
    /**
     * $count and $index are plain ints handed on as they are; nothing here checks their range.
     */
    public final int $count;
    public final int $index;
    public final OpponentState $ch;
    public final InfiniteListState $reply;
    public final boolean $isOnline;
    public final boolean $isVisible;
    public final Function1 $onEdit;
    /**
     * The five Function2 slots ($header, $content, $footer, $banner, $overlay) are passed through
     * untouched; invoke never calls them itself.
     */
    public final kotlin.jvm.functions.Function2 $header;
    public final kotlin.jvm.functions.Function2 $content;
    public final kotlin.jvm.functions.Function2 $footer;
    public final Function1 $onCopy;
    public final Function1 $onOpen;
    public final Function0 $onStart;
    public final Function1 $onClose;
    public final Function0 $onStop;
    public final Function0 $onAccept;
    public final Function0 $onReject;
    public final Function1 $onDismiss;
    public final Function1 $onSelect;
    public final Function1 $onLoad;
    public final BadgeInfo $badge;
    /**
     * A boxed Long that can hold null and is forwarded without a check.
     */
    public final Long $timestamp;
    public final int $id;
    public final UiStateUtils $theme;
    public final Function1 $onRetry;
    public final FeedsRepository $api;
    public final Function0 $onPause;
    public final Function0 $onScroll;
    public final OwnerState $filter;
    public final boolean $isLoading;
    public final Function0 $onBack;
    public final kotlin.jvm.functions.Function2 $banner;
    public final kotlin.jvm.functions.Function2 $overlay;

    public ChatScreenContent(StickerState chat, int count, int index, OpponentState ch, InfiniteListState reply,
            boolean isOnline, boolean isVisible, Function1 onEdit, kotlin.jvm.functions.Function2 header, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function2 footer,
            Function1 onCopy, Function1 onOpen, Function0 onStart, Function1 onClose, Function0 onStop,
            Function0 onAccept, Function0 onReject, Function1 onDismiss, Function1 onSelect, Function1 onLoad,
            BadgeInfo badge, Long timestamp, int id, UiStateUtils theme, Function1 onRetry, FeedsRepository api,
            Function0 onPause, Function0 onScroll, OwnerState filter, boolean isLoading, Function0 onBack,
            kotlin.jvm.functions.Function2 banner, kotlin.jvm.functions.Function2 overlay, int flags) {
        this.$chat = chat;
        this.$count = count;
        this.$index = index;
        this.$ch = ch;
        this.$reply = reply;
        this.$isOnline = isOnline;
        this.$isVisible = isVisible;
        this.$onEdit = onEdit;
        this.$header = header;
        this.$content = content;
        this.$footer = footer;
        this.$onCopy = onCopy;
        this.$onOpen = onOpen;
        this.$onStart = onStart;
        this.$onClose = onClose;
        this.$onStop = onStop;
        this.$onAccept = onAccept;
        this.$onReject = onReject;
        this.$onDismiss = onDismiss;
        this.$onSelect = onSelect;
        this.$onLoad = onLoad;
        this.$badge = badge;
        this.$timestamp = timestamp;
        this.$id = id;
        this.$theme = theme;
        this.$onRetry = onRetry;
        this.$api = api;
        this.$onPause = onPause;
        this.$onScroll = onScroll;
        this.$filter = filter;
        this.$isLoading = isLoading;
        this.$onBack = onBack;
        this.$banner = banner;
        this.$overlay = overlay;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        // changedArg is not read; every invoke passes updateChangedFlags(1), whatever flags the
        // caller supplied.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // The Function2 slots sit at argument positions 9 to 11 and 33 to 34, so swapping two of
        // them still compiles but hands messageList a different slot.
        ChatMessagesScreen.messageList($chat, this.$count, $index, $ch, $reply, $isOnline, $isVisible, $onEdit,
                $header, $content, $footer, $onCopy, $onOpen, this.$onStart, $onClose, $onStop, $onAccept, $onReject,
                $onDismiss, $onSelect, $onLoad, $badge, $timestamp, $id, $theme, $onRetry, $api, $onPause, $onScroll,
                $filter, $isLoading, $onBack, $banner, $overlay, composer, changed);
        return Unit.INSTANCE;
    }
}
