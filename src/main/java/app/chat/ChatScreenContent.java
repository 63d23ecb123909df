/*
 * Builds the chat screen's content each time it is invoked with a composer and an Integer of
 * flags, reading live state from the fragment's ChatViewModel and from the two captured State
 * objects. It first sets up a status-bar scrim effect keyed on the theme background colour. It
 * then creates or reuses one callback object per ChatFragment or ChatViewModel method and passes
 * everything to ChatScreenKt.ChatContent. The object G returns is reused unless composer.I reports
 * a changed target or G returns the p1.o_2.a_2.a sentinel. When composer.w returns false, the
 * whole body is skipped and composer.P is called instead.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.flow.BadgeInfo;
import app.flow.IntroPromptsData;
import app.graphics.layer.ColorUtils;
import app.links.UiStateUtils;
import app.theme.AppThemes;
import app.theme.ThemeColors;
import app.ui.lists.InfiniteListState;
import app.uistate.ChatInputPanelUiState;
import app.uistate.MessageItem;
import app.uistate.OpponentState;
import app.uistate.OwnerState;

import ru.dalmenix.search2.repositories.FeedsRepository;

/**
 * Reads both State fields only through getValue. The constructor accepts MutableState, but the
 * fields are typed State, so this class never writes them.
 */
public final class ChatScreenContent implements kotlin.jvm.functions.Function2 {
    public final ChatFragment fragment;
    public final androidx.compose.runtime.State chatState;
    public final androidx.compose.runtime.State voiceEnabled;

    public ChatScreenContent(ChatFragment fragment, androidx.compose.runtime.MutableState chatState, androidx.compose.runtime.MutableState voiceEnabled) {
        this.fragment = fragment;
        this.chatState = chatState;
        this.voiceEnabled = voiceEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        ln.k_2<Object>[] properties = ChatFragment.properties;
        // Passes bit 0 of the flags and whether the low two bits differ from 2. For example, flags
        // 2 give w(0, false) and flags 3 give w(1, true).
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            // The value r returns for AppThemes.shapeSmall must be a ThemeColors, or the cast
            // throws ClassCastException. Its background colour is turned into an ARGB int.
            int statusBarColor = ColorUtils.toArgb(((ThemeColors) composer.r(AppThemes.shapeSmall)).background);
            // A boxed copy of the same int, used as the key argument of p1.r0_2.c.
            Integer statusBarColorKey = statusBarColor;
            // The non-short-circuit | makes both composer.I and composer.e run on every pass. With
            // ||, the colour check would be skipped whenever the fragment check is true.
            boolean colorChanged = composer.I(this.fragment) | composer.e(statusBarColor);
            Object scrimEffect = composer.G();
            // A new StatusBarScrimEffect replaces the stored one when either check reports a
            // change or G returns the sentinel. Otherwise the earlier effect object is reused as
            // is.
            if (colorChanged || scrimEffect == p1.o_2.a_2.a) {
                scrimEffect = new StatusBarScrimEffect(this.fragment, statusBarColor);
                composer.x(scrimEffect);
            }
            // The effect is cast to Function1, so StatusBarScrimEffect must implement it.
            p1.r0_2.c(statusBarColorKey, (Function1) scrimEffect, composer);
            // These reads run on every pass through this branch, and getViewModel is called again
            // for each one rather than once.
            BadgeInfo<List<MessageItem>> chatItems = this.fragment.getViewModel().chatItems;
            int unreadCount = this.fragment.getViewModel().unreadCount.v();
            int totalCount = this.fragment.getViewModel().totalCount.v();
            BadgeInfo<Integer> typingState = this.fragment.getViewModel().typingState;
            IntroPromptsData introPrompts = this.fragment.getViewModel().introPrompts;
            // chatState must hold a ChatInputPanelUiState; any other type throws
            // ClassCastException here.
            ChatInputPanelUiState inputState = (ChatInputPanelUiState) this.chatState.getValue();
            InfiniteListState listState = this.fragment.getViewModel().getListState();
            OpponentState opponentState = this.fragment.getViewModel().getOpponentState();
            long scrollTargetId = this.fragment.getViewModel().scrollTargetId.j();
            // loadingState and voiceEnabled must hold non-null Booleans, because unboxing a null
            // throws NullPointerException. lastReadId below stays boxed and may carry null.
            boolean loading = (Boolean) this.fragment.getViewModel().loadingState.getValue();
            boolean isVoiceEnabled = (Boolean) this.voiceEnabled.getValue();

            // The view model is put in a local so that the instance checked by composer.I is the
            // same one bound into the reference. The first constructor argument, 1, matches the
            // single parameter in the onInputEvent descriptor, and the result reaches ChatContent
            // as a Function1.
            ChatViewModel inputEventTarget = this.fragment.getViewModel();
            boolean inputEventChanged = composer.I(inputEventTarget);
            Object inputEventRef = composer.G();
            if (inputEventChanged || inputEventRef == p1.o_2.a_2.a) {
                inputEventRef = new ChatEventHandler(1, inputEventTarget, ChatViewModel.class, "onInputEvent", "onInputEvent(Lru/dalmenix/search2/activities/chat/data/ChatInputEvent;)V", 0);
                composer.x(inputEventRef);
            }
            ln.g_2 onInputEvent = (ln.g_2) inputEventRef;

            // Same pattern for onChatBarAction: the reference is rebuilt only when composer.I
            // reports a different view model or G returns the sentinel.
            ChatViewModel chatBarTarget = this.fragment.getViewModel();
            boolean chatBarChanged = composer.I(chatBarTarget);
            Object chatBarRef = composer.G();
            if (chatBarChanged || chatBarRef == p1.o_2.a_2.a) {
                chatBarRef = new ChatEventHandlerRef(1, chatBarTarget, ChatViewModel.class, "onChatBarAction", "onChatBarAction(Lru/dalmenix/search2/activities/chat/data/ChatActionEvent;)V", 0);
                composer.x(chatBarRef);
            }
            ln.g_2 onChatBarAction = (ln.g_2) chatBarRef;

            // Fragment-bound references are keyed on this.fragment and name ChatFragment.class.
            // The ()Z descriptor takes nothing and returns a boolean, hence arity 0 and a
            // Function0 in the ChatContent call.
            boolean voiceCheckChanged = composer.I(this.fragment);
            Object voiceCheckRef = composer.G();
            if (voiceCheckChanged || voiceCheckRef == p1.o_2.a_2.a) {
                voiceCheckRef = new ChatVoicePermissionCheck(0, this.fragment, ChatFragment.class, "checkVoiceRecordingAllowed", "checkVoiceRecordingAllowed()Z", 0);
                composer.x(voiceCheckRef);
            }
            ln.g_2 checkVoiceRecordingAllowed = (ln.g_2) voiceCheckRef;

            boolean openProfileChanged = composer.I(this.fragment);
            Object openProfileRef = composer.G();
            if (openProfileChanged || openProfileRef == p1.o_2.a_2.a) {
                openProfileRef = new ChatCloseAndOpenAction(0, this.fragment, ChatFragment.class, "openOpponentProfile", "openOpponentProfile()V", 0);
                composer.x(openProfileRef);
            }
            ln.g_2 openOpponentProfile = (ln.g_2) openProfileRef;

            // onIgnoreBannerShown takes a boolean (Z), so it uses arity 1 and is passed as a
            // Function1.
            ChatViewModel bannerTarget = this.fragment.getViewModel();
            boolean bannerChanged = composer.I(bannerTarget);
            Object bannerRef = composer.G();
            if (bannerChanged || bannerRef == p1.o_2.a_2.a) {
                bannerRef = new ChatBannerShownRef(1, bannerTarget, ChatViewModel.class, "onIgnoreBannerShown", "onIgnoreBannerShown(Z)V", 0);
                composer.x(bannerRef);
            }
            ln.g_2 onIgnoreBannerShown = (ln.g_2) bannerRef;

            boolean goBackChanged = composer.I(this.fragment);
            Object goBackRef = composer.G();
            if (goBackChanged || goBackRef == p1.o_2.a_2.a) {
                goBackRef = new ChatScreenRefresher(0, this.fragment, ChatFragment.class, "goBack", "goBack()V", 0);
                composer.x(goBackRef);
            }
            ln.g_2 goBack = (ln.g_2) goBackRef;

            // By its descriptor, fetchAd returns a NativeAdDelegate. Because it is passed as a
            // Function0, ChatContent gets the delegate by invoking it.
            ChatViewModel fetchAdTarget = this.fragment.getViewModel();
            boolean fetchAdChanged = composer.I(fetchAdTarget);
            Object fetchAdRef = composer.G();
            if (fetchAdChanged || fetchAdRef == p1.o_2.a_2.a) {
                fetchAdRef = new ChatSectionProvider(0, fetchAdTarget, ChatViewModel.class, "fetchAd", "fetchAd()Lru/dalmenix/search2/features/ads/NativeAdDelegate;", 0);
                composer.x(fetchAdRef);
            }
            ln.g_2 fetchAd = (ln.g_2) fetchAdRef;

            // scrollToMessage, showImage and openFeed each take one long (J) and reach ChatContent
            // as Function1. Swapping any two of them still compiles but wires the wrong action.
            ChatViewModel scrollTarget = this.fragment.getViewModel();
            boolean scrollChanged = composer.I(scrollTarget);
            Object scrollRef = composer.G();
            if (scrollChanged || scrollRef == p1.o_2.a_2.a) {
                scrollRef = new ChatUserLoader(1, scrollTarget, ChatViewModel.class, "scrollToMessage", "scrollToMessage(J)V", 0);
                composer.x(scrollRef);
            }
            ln.g_2 scrollToMessage = (ln.g_2) scrollRef;

            // onMessageReactionClick and onMessageReaction share the (ChatMessage, String) shape
            // and arity 2. ChatContent receives the click handler first.
            boolean reactionClickChanged = composer.I(this.fragment);
            Object reactionClickRef = composer.G();
            if (reactionClickChanged || reactionClickRef == p1.o_2.a_2.a) {
                reactionClickRef = new ResendMessageReference(2, this.fragment, ChatFragment.class, "onMessageReactionClick", "onMessageReactionClick(Lru/dalmenix/search2/activities/chat/data/ChatItemVO$ChatMessage;Ljava/lang/String;)V", 0);
                composer.x(reactionClickRef);
            }
            ln.g_2 onMessageReactionClick = (ln.g_2) reactionClickRef;

            // Built before onMessageReaction but passed after it, because ChatContent's order is
            // reactionClick, then reaction, then this message-action handler.
            boolean messageActionChanged = composer.I(this.fragment);
            Object messageActionRef = composer.G();
            if (messageActionChanged || messageActionRef == p1.o_2.a_2.a) {
                messageActionRef = new ChatMessageMenuHandler(2, this.fragment, ChatFragment.class, "onMessageAction", "onMessageAction(Lru/dalmenix/search2/activities/chat/data/ChatItemVO$ChatMessage;Lru/dalmenix/search2/core_ui/components/chat/ChatItemMenuVO$ActionType;)V", 0);
                composer.x(messageActionRef);
            }
            ln.g_2 onMessageAction = (ln.g_2) messageActionRef;

            boolean reactionChanged = composer.I(this.fragment);
            Object reactionRef = composer.G();
            if (reactionChanged || reactionRef == p1.o_2.a_2.a) {
                reactionRef = new VibrateOnPressReference(2, this.fragment, ChatFragment.class, "onMessageReaction", "onMessageReaction(Lru/dalmenix/search2/activities/chat/data/ChatItemVO$ChatMessage;Ljava/lang/String;)V", 0);
                composer.x(reactionRef);
            }
            ln.g_2 onMessageReaction = (ln.g_2) reactionRef;

            boolean showImageChanged = composer.I(this.fragment);
            Object showImageRef = composer.G();
            if (showImageChanged || showImageRef == p1.o_2.a_2.a) {
                showImageRef = new OpenPhotoViewerFunction(1, this.fragment, ChatFragment.class, "showImage", "showImage(J)V", 0);
                composer.x(showImageRef);
            }
            ln.g_2 showImage = (ln.g_2) showImageRef;

            boolean openFeedChanged = composer.I(this.fragment);
            Object openFeedRef = composer.G();
            if (openFeedChanged || openFeedRef == p1.o_2.a_2.a) {
                openFeedRef = new ShowActivityFunction(1, this.fragment, ChatFragment.class, "openFeed", "openFeed(J)V", 0);
                composer.x(openFeedRef);
            }
            ln.g_2 openFeed = (ln.g_2) openFeedRef;

            // voipCall is fragment-bound with arity 0, like openOpponentProfile and goBack.
            boolean voipCallChanged = composer.I(this.fragment);
            Object voipCallRef = composer.G();
            if (voipCallChanged || voipCallRef == p1.o_2.a_2.a) {
                voipCallRef = new ChatFunctionReference(0, this.fragment, ChatFragment.class, "voipCall", "voipCall()V", 0);
                composer.x(voipCallRef);
            }
            ln.g_2 voipCall = (ln.g_2) voipCallRef;

            ChatViewModel refreshTarget = this.fragment.getViewModel();
            boolean refreshChanged = composer.I(refreshTarget);
            Object refreshRef = composer.G();
            if (refreshChanged || refreshRef == p1.o_2.a_2.a) {
                // ChatCallbackFunction takes one more trailing argument, 0, than the other
                // reference constructors here. refreshMessages takes a boolean and is passed as a
                // Function1.
                refreshRef = new ChatCallbackFunction(1, refreshTarget, ChatViewModel.class, "refreshMessages", "refreshMessages(Z)V", 0, 0);
                composer.x(refreshRef);
            }
            ln.g_2 refreshMessages = (ln.g_2) refreshRef;

            ChatViewModel appendTarget = this.fragment.getViewModel();
            boolean appendChanged = composer.I(appendTarget);
            Object appendRef = composer.G();
            if (appendChanged || appendRef == p1.o_2.a_2.a) {
                appendRef = new StartPhotoLoadFunction(0, appendTarget, ChatViewModel.class, "appendMessages", "appendMessages()V", 0);
                composer.x(appendRef);
            }
            ln.g_2 appendMessages = (ln.g_2) appendRef;

            ChatViewModel clearErrorTarget = this.fragment.getViewModel();
            boolean clearErrorChanged = composer.I(clearErrorTarget);
            Object clearErrorRef = composer.G();
            if (clearErrorChanged || clearErrorRef == p1.o_2.a_2.a) {
                clearErrorRef = new UpdateStateFunction(0, clearErrorTarget, ChatViewModel.class, "clearError", "clearError()V", 0);
                composer.x(clearErrorRef);
            }
            ln.g_2 clearError = (ln.g_2) clearErrorRef;

            ChatViewModel saveScrollTarget = this.fragment.getViewModel();
            boolean saveScrollChanged = composer.I(saveScrollTarget);
            Object saveScrollRef = composer.G();
            if (saveScrollChanged || saveScrollRef == p1.o_2.a_2.a) {
                // By its descriptor, saveListScroll receives a kotlin.Pair.
                saveScrollRef = new ChatStateReducer(1, saveScrollTarget, ChatViewModel.class, "saveListScroll", "saveListScroll(Lkotlin/Pair;)V", 0);
                composer.x(saveScrollRef);
            }
            ln.g_2 saveListScroll = (ln.g_2) saveScrollRef;

            ChatViewModel readIndexTarget = this.fragment.getViewModel();
            boolean readIndexChanged = composer.I(readIndexTarget);
            Object readIndexRef = composer.G();
            if (readIndexChanged || readIndexRef == p1.o_2.a_2.a) {
                // readListIndex takes an int (I), while onVisibleMessagesChanged below takes a
                // List. Both are Function1, so only position separates them in the ChatContent
                // call.
                readIndexRef = new ClampScrollIndex(1, readIndexTarget, ChatViewModel.class, "readListIndex", "readListIndex(I)V", 0);
                composer.x(readIndexRef);
            }
            ln.g_2 readListIndex = (ln.g_2) readIndexRef;

            ChatViewModel visibleTarget = this.fragment.getViewModel();
            boolean visibleChanged = composer.I(visibleTarget);
            Object visibleRef = composer.G();
            if (visibleChanged || visibleRef == p1.o_2.a_2.a) {
                visibleRef = new MessageIdsListener(1, visibleTarget, ChatViewModel.class, "onVisibleMessagesChanged", "onVisibleMessagesChanged(Ljava/util/List;)V", 0);
                composer.x(visibleRef);
            }
            ln.g_2 onVisibleMessagesChanged = (ln.g_2) visibleRef;

            // Read on every pass and passed straight to ChatContent, not kept through G and x like
            // the callbacks.
            Long lastReadId = (Long) this.fragment.getViewModel().lastReadId.getValue();
            int unreadMark = this.fragment.getViewModel().unreadMark.v();
            UiStateUtils playerState = (UiStateUtils) this.fragment.getViewModel().playerState.getValue();

            ChatViewModel voiceTarget = this.fragment.getViewModel();
            boolean voiceChanged = composer.I(voiceTarget);
            Object voiceRef = composer.G();
            if (voiceChanged || voiceRef == p1.o_2.a_2.a) {
                voiceRef = new StateChangeHandler(1, voiceTarget, ChatViewModel.class, "playStopVoice", "playStopVoice(Lru/dalmenix/search2/activities/chat/data/ChatItemVO$Voice;)V", 0);
                composer.x(voiceRef);
            }
            ln.g_2 playStopVoice = (ln.g_2) voiceRef;

            // The repository is fetched through the view model's delegate on every pass and is not
            // kept through G and x.
            FeedsRepository feedsRepository = (FeedsRepository) this.fragment.getViewModel().feedsRepositoryDelegate.a(ChatViewModel.properties[15]);

            // forbidPermission and allowPermission are both void, arity 0 and view-model-bound.
            // They are passed in that order near the end of the ChatContent call.
            ChatViewModel forbidTarget = this.fragment.getViewModel();
            boolean forbidChanged = composer.I(forbidTarget);
            Object forbidRef = composer.G();
            if (forbidChanged || forbidRef == p1.o_2.a_2.a) {
                forbidRef = new ChatRefreshAction(0, forbidTarget, ChatViewModel.class, "forbidPermission", "forbidPermission()V", 0);
                composer.x(forbidRef);
            }
            ln.g_2 forbidPermission = (ln.g_2) forbidRef;

            ChatViewModel allowTarget = this.fragment.getViewModel();
            boolean allowChanged = composer.I(allowTarget);
            Object allowRef = composer.G();
            if (allowChanged || allowRef == p1.o_2.a_2.a) {
                allowRef = new ChatLaunchFunction(0, allowTarget, ChatViewModel.class, "allowPermission", "allowPermission()V", 0);
                composer.x(allowRef);
            }
            ln.g_2 allowPermission = (ln.g_2) allowRef;

            OwnerState ownerState = this.fragment.getViewModel().getOwnerState();

            ChatViewModel promptsTarget = this.fragment.getViewModel();
            boolean promptsChanged = composer.I(promptsTarget);
            Object promptsRef = composer.G();
            if (promptsChanged || promptsRef == p1.o_2.a_2.a) {
                // getFirstPromptsFlow returns a Flow. Wrapped as a Function0, it lets ChatContent
                // call it to obtain the flow.
                promptsRef = new ChatMessagesFlowRef(0, promptsTarget, ChatViewModel.class, "getFirstPromptsFlow", "getFirstPromptsFlow()Lkotlinx/coroutines/flow/Flow;", 0);
                composer.x(promptsRef);
            }
            ln.g_2 firstPromptsFlow = (ln.g_2) promptsRef;

            boolean removeIgnoreChanged = composer.I(this.fragment);
            Object removeIgnoreRef = composer.G();
            if (removeIgnoreChanged || removeIgnoreRef == p1.o_2.a_2.a) {
                // Unlike the others, this object is built from the fragment alone, with no class,
                // name or descriptor, and is passed to ChatContent without the ln.g_2 cast.
                removeIgnoreRef = new RemoveFromIgnoreAction(0, this.fragment);
                composer.x(removeIgnoreRef);
            }
            // Arguments follow ChatContent's parameter order and end with the composer and a flags
            // value of 0.
            ChatScreenKt.ChatContent(chatItems, unreadCount, totalCount, typingState, inputState, listState,
                    opponentState, loading, scrollTargetId, isVoiceEnabled, (Function1) onInputEvent,
                    (Function1) onChatBarAction, (Function0) checkVoiceRecordingAllowed,
                    (Function0) openOpponentProfile, (Function0) removeIgnoreRef, (Function1) onIgnoreBannerShown,
                    (Function0) goBack, (Function0) fetchAd, (Function1) scrollToMessage,
                    (kotlin.jvm.functions.Function2) onMessageReactionClick, (kotlin.jvm.functions.Function2) onMessageReaction, (kotlin.jvm.functions.Function2) onMessageAction,
                    (Function1) showImage, (Function1) openFeed, (Function0) voipCall, (Function1) refreshMessages,
                    (Function0) appendMessages, (Function0) clearError, (Function1) saveListScroll,
                    (Function1) readListIndex, (Function1) onVisibleMessagesChanged, introPrompts, lastReadId,
                    unreadMark, playerState, (Function1) playStopVoice, feedsRepository, (Function0) forbidPermission,
                    (Function0) allowPermission, ownerState, (Function0) firstPromptsFlow, composer, 0);
        } else {
            // Runs when w returns false, so on this pass no state is read and ChatContent is not
            // called.
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
