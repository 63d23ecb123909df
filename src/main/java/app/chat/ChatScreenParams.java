/*
 * Holds one value for each ChatContent parameter in final fields, set once by the constructor, and
 * replays them into a single ChatScreenKt.ChatContent call whenever it is invoked with a composer.
 * Unlike ChatScreenContent, it reads no live state. Every call forwards exactly the values
 * captured at construction, so a later change in the source view model is not seen until a new
 * instance is built.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.flow.BadgeInfo;
import app.flow.PromptsState;
import app.links.UiStateUtils;
import app.ui.lists.InfiniteListState;
import app.uistate.ChatInputPanelUiState;
import app.uistate.OpponentState;
import app.uistate.OwnerState;

import ru.dalmenix.search2.repositories.FeedsRepository;

/**
 * Composable lambda that captures every ChatContent argument and forwards them unchanged. Many
 * fields share a type (Function0, Function1, kotlin.jvm.functions.Function2). Swapping two of the same type in the
 * forwarding call still compiles but wires the wrong callback, so keep the argument order matched
 * to ChatContent's parameter list.
 */
public final class ChatScreenParams implements kotlin.jvm.functions.Function2 {
    public final BadgeInfo chatItems;
    public final int unreadCount;
    public final int totalCount;
    public final BadgeInfo typingState;
    public final ChatInputPanelUiState inputState;
    public final InfiniteListState listState;
    public final OpponentState opponentState;
    /**
     * loading, voiceEnabled, unreadCount, totalCount and unreadMark are primitives and cannot be
     * null. lastReadId is a boxed Long and may be null.
     */
    public final boolean loading;
    public final long scrollTargetId;
    public final boolean voiceEnabled;
    /**
     * The callbacks are typed only by arity: Function0 takes nothing, Function1 takes one argument
     * and Function2 takes two. Nothing in their types records which method they call.
     */
    public final Function1 onInputEvent;
    public final Function1 onChatBarAction;
    public final Function0 checkVoiceRecordingAllowed;
    public final Function0 openOpponentProfile;
    public final Function0 removeFromIgnore;
    public final Function1 onIgnoreBannerShown;
    public final Function0 goBack;
    public final Function0 fetchAd;
    public final Function1 scrollToMessage;
    /**
     * onMessageReactionClick and onMessageReaction both take a chat message and a String, so only
     * their position tells them apart.
     */
    public final kotlin.jvm.functions.Function2 onMessageReactionClick;
    public final kotlin.jvm.functions.Function2 onMessageReaction;
    public final kotlin.jvm.functions.Function2 onMessageAction;
    public final Function1 showImage;
    public final Function1 openFeed;
    public final Function0 voipCall;
    public final Function1 refreshMessages;
    public final Function0 appendMessages;
    public final Function0 clearError;
    public final Function1 saveListScroll;
    public final Function1 readListIndex;
    public final Function1 onVisibleMessagesChanged;
    public final PromptsState introPrompts;
    public final Long lastReadId;
    public final int unreadMark;
    public final UiStateUtils playerState;
    public final Function1 playStopVoice;
    /**
     * The repository is forwarded as given; this class never calls it.
     */
    public final FeedsRepository feedsRepository;
    public final Function0 forbidPermission;
    public final Function0 allowPermission;
    public final OwnerState ownerState;
    /**
     * A Function0 that ChatContent invokes to obtain the prompts flow; it is not invoked here.
     */
    public final Function0 firstPromptsFlow;

    /**
     * Parameters arrive in ChatContent's order, without the composer. Each is stored as given,
     * with no null checks.
     */
    public ChatScreenParams(BadgeInfo chatItems, int unreadCount, int totalCount, BadgeInfo typingState,
            ChatInputPanelUiState inputState, InfiniteListState listState, OpponentState opponentState,
            boolean loading, long scrollTargetId, boolean voiceEnabled, Function1 onInputEvent,
            Function1 onChatBarAction, Function0 checkVoiceRecordingAllowed, Function0 openOpponentProfile,
            Function0 removeFromIgnore, Function1 onIgnoreBannerShown, Function0 goBack, Function0 fetchAd,
            Function1 scrollToMessage, kotlin.jvm.functions.Function2 onMessageReactionClick, kotlin.jvm.functions.Function2 onMessageReaction,
            kotlin.jvm.functions.Function2 onMessageAction, Function1 showImage, Function1 openFeed, Function0 voipCall,
            Function1 refreshMessages, Function0 appendMessages, Function0 clearError, Function1 saveListScroll,
            Function1 readListIndex, Function1 onVisibleMessagesChanged, PromptsState introPrompts, Long lastReadId,
            int unreadMark, UiStateUtils playerState, Function1 playStopVoice, FeedsRepository feedsRepository,
            Function0 forbidPermission, Function0 allowPermission, OwnerState ownerState, Function0 firstPromptsFlow,
            int changedFlags) {
        this.chatItems = chatItems;
        this.unreadCount = unreadCount;
        this.totalCount = totalCount;
        this.typingState = typingState;
        this.inputState = inputState;
        this.listState = listState;
        this.opponentState = opponentState;
        this.loading = loading;
        this.scrollTargetId = scrollTargetId;
        this.voiceEnabled = voiceEnabled;
        this.onInputEvent = onInputEvent;
        this.onChatBarAction = onChatBarAction;
        this.checkVoiceRecordingAllowed = checkVoiceRecordingAllowed;
        this.openOpponentProfile = openOpponentProfile;
        this.removeFromIgnore = removeFromIgnore;
        this.onIgnoreBannerShown = onIgnoreBannerShown;
        this.goBack = goBack;
        this.fetchAd = fetchAd;
        this.scrollToMessage = scrollToMessage;
        this.onMessageReactionClick = onMessageReactionClick;
        this.onMessageReaction = onMessageReaction;
        this.onMessageAction = onMessageAction;
        this.showImage = showImage;
        this.openFeed = openFeed;
        this.voipCall = voipCall;
        this.refreshMessages = refreshMessages;
        this.appendMessages = appendMessages;
        this.clearError = clearError;
        this.saveListScroll = saveListScroll;
        this.readListIndex = readListIndex;
        this.onVisibleMessagesChanged = onVisibleMessagesChanged;
        this.introPrompts = introPrompts;
        this.lastReadId = lastReadId;
        this.unreadMark = unreadMark;
        this.playerState = playerState;
        this.playStopVoice = playStopVoice;
        this.feedsRepository = feedsRepository;
        this.forbidPermission = forbidPermission;
        this.allowPermission = allowPermission;
        this.ownerState = ownerState;
        this.firstPromptsFlow = firstPromptsFlow;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be a non-null Integer, because the cast and getClass() throw otherwise. Its
        // value is not used, and the flag passed on is always androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1).
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Fields go out in declaration order, which matches the constructor order, followed by the
        // composer and the computed flags.
        ChatScreenKt.ChatContent(chatItems, unreadCount, totalCount, typingState, inputState, listState,
                opponentState, loading, scrollTargetId, voiceEnabled, onInputEvent, onChatBarAction,
                checkVoiceRecordingAllowed, openOpponentProfile, removeFromIgnore, onIgnoreBannerShown, goBack,
                fetchAd, scrollToMessage, onMessageReactionClick, onMessageReaction, onMessageAction, showImage,
                openFeed, voipCall, refreshMessages, appendMessages, clearError, saveListScroll, readListIndex,
                onVisibleMessagesChanged, introPrompts, lastReadId, unreadMark, playerState, playStopVoice,
                feedsRepository, forbidPermission, allowPermission, ownerState, firstPromptsFlow, composer, changed);
        // Returns Unit whatever ChatContent does, since nothing from that call is kept.
        return Unit.INSTANCE;
    }
}
