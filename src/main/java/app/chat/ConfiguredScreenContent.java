/*
 * Holds every argument for ChatMessagesScreen.MessageList and, when invoked as a composable
 * lambda, forwards them unchanged in declaration order. The only values it builds itself are two
 * Function2 wrappers around onError, a CallbackAdapter of kind 1 and a ChatTextSubmitHandler,
 * which pass through the composer's X, G and x calls before use. The onError field itself is never
 * handed to MessageList directly.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import sheet.CallbackAdapter;
import app.flow.BadgeInfo;
import flow.PagingState;
import app.links.UiStateUtils;
import app.ui.lists.InfiniteListState;
import app.uistate.OpponentState;
import app.uistate.OwnerState;
import app.chat2.ChatMessagesScreen;

import ru.dalmenix.search2.repositories.FeedsRepository;

public final class ConfiguredScreenContent implements kotlin.jvm.functions.Function2 {
    public final BadgeInfo account;
    public final int sourceId;
    public final int limit;
    public final OpponentState filter;
    public final InfiniteListState sorter;
    public final boolean showHeader;
    public final boolean showFooter;
    public final Function1 onSelect;
    public final kotlin.jvm.functions.Function2 headerContent;
    public final kotlin.jvm.functions.Function2 footerContent;
    public final kotlin.jvm.functions.Function2 emptyContent;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function0 onRefresh;
    public final Function1 onLoadMore;
    public final Function0 onRetry;
    public final Function0 onClear;
    public final Function0 onDismiss;
    public final Function1 onPageChanged;
    public final Function1 onScroll;
    public final Function1 onVisibilityChanged;
    public final PagingState pagingState;
    public final Long timeoutMillis;
    public final int retryCount;
    public final UiStateUtils paramsProvider;
    public final Function1 onResult;
    public final FeedsRepository repository;
    public final Function0 onStart;
    public final Function0 onStop;
    public final OwnerState listState;
    public final boolean isLoading;
    public final Function0 onEmpty;
    public final Function1 onError;

    /**
     * Parameters are assigned strictly by position, and their names often differ from the fields
     * they fill: holidaysMode becomes showHeader, keyboardHandler becomes repository and
     * onSelected becomes onError. When adding or reordering a parameter, keep call sites in the
     * same order. Many neighbours share the type Function0 or Function1, so a swap still compiles.
     */
    public ConfiguredScreenContent(
        BadgeInfo role,
        int id,
        int ownerId,
        OpponentState chatMode,
        InfiniteListState sender,
        boolean holidaysMode,
        boolean visibilityMode,
        Function1 onIncomingMessage,
        kotlin.jvm.functions.Function2 onSwipeAction,
        kotlin.jvm.functions.Function2 brush,
        kotlin.jvm.functions.Function2 positionProvider,
        Function1 scrollProvider,
        Function1 replyAction,
        Function0 messageProvider,
        Function1 loadMoreCallback,
        Function0 userMoreCallback,
        Function0 sendIntent,
        Function0 drawRegister,
        Function1 leftFunction,
        Function1 loadAction,
        Function1 escapeConsumer,
        PagingState dateSeparator,
        Long timeout,
        int separator,
        UiStateUtils callback,
        Function1 start,
        FeedsRepository keyboardHandler,
        Function0 statusIdentifier,
        Function0 dateProvider,
        OwnerState tracker,
        boolean valueEmitter,
        Function0 visibilityHandler,
        Function1 onSelected
    ) {
        super();
        this.account = role;
        this.sourceId = id;
        this.limit = ownerId;
        this.filter = chatMode;
        this.sorter = sender;
        this.showHeader = holidaysMode;
        this.showFooter = visibilityMode;
        this.onSelect = onIncomingMessage;
        this.headerContent = onSwipeAction;
        this.footerContent = brush;
        this.emptyContent = positionProvider;
        this.onItemClick = scrollProvider;
        this.onItemLongClick = replyAction;
        this.onRefresh = messageProvider;
        this.onLoadMore = loadMoreCallback;
        this.onRetry = userMoreCallback;
        this.onClear = sendIntent;
        this.onDismiss = drawRegister;
        this.onPageChanged = leftFunction;
        this.onScroll = loadAction;
        this.onVisibilityChanged = escapeConsumer;
        this.pagingState = dateSeparator;
        this.timeoutMillis = timeout;
        this.retryCount = separator;
        this.paramsProvider = callback;
        this.onResult = start;
        this.repository = keyboardHandler;
        this.onStart = statusIdentifier;
        this.onStop = dateProvider;
        this.listState = tracker;
        this.isLoading = valueEmitter;
        this.onEmpty = visibilityHandler;
        this.onError = onSelected;
    }

    @Override
    public final Object invoke(Object object, Object changed) {
        p1.o_2 composer = (p1.o_2) object;
        int i = (Integer) changed;
        // The composer's w gets bit 0 of changed as-is and a second argument that is false only
        // when bits 0-1 equal 2. So changed = 2 gives w(0, false) and changed = 3 gives w(1,
        // true).
        if (composer.w(i & 1, (i & 3) != 2)) {
            Function1 function1 = this.onError;
            boolean composition2 = composer.X(function1);
            Object cacheVal = composer.G();
            Object empty = p1.o_2.a_2.a;
            // A new CallbackAdapter is made only when X reports true for onError or G returns the
            // p1.o_2.a_2.a object. Otherwise the object returned by G is used as-is, and only
            // freshly built adapters are handed to x.
            if (composition2 || cacheVal == empty) {
                cacheVal = new CallbackAdapter(1, this.onError);
                composer.x(cacheVal);
            }
            boolean composition = composer.X(this.onError);
            Object cacheVal2 = composer.G();
            // The same check is repeated separately for the ChatTextSubmitHandler, so each wrapper
            // is compared and replaced on its own.
            if (composition || cacheVal2 == empty) {
                cacheVal2 = new ChatTextSubmitHandler(this.onError);
                composer.x(cacheVal2);
            }
            // Argument order mirrors the field declarations, with the two wrappers in the slots
            // after onEmpty, followed by the composer and 0. Any change to MessageList's parameter
            // list must be mirrored here.
            ChatMessagesScreen.MessageList(this.account, this.sourceId, this.limit, this.filter, this.sorter, this.showHeader, this.showFooter, this.onSelect, this.headerContent, this.footerContent, this.emptyContent, this.onItemClick, this.onItemLongClick, this.onRefresh, this.onLoadMore, this.onRetry, this.onClear, this.onDismiss, this.onPageChanged, this.onScroll, this.onVisibilityChanged, this.pagingState, this.timeoutMillis, this.retryCount, this.paramsProvider, this.onResult, this.repository, this.onStart, this.onStop, this.listState, this.isLoading, this.onEmpty, (kotlin.jvm.functions.Function2)cacheVal, (kotlin.jvm.functions.Function2)cacheVal2, composer, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
