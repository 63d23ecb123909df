/*
 * Captures the data source, callbacks and settings of a chat messages screen and, when invoked
 * with a Composer and an Integer flag word, renders ChatMessagesScreen.Content with them. A
 * CodeSubmitHandler2 built from showHeader, dataSource and content serves as the submit callback.
 * It is taken back from composer.G() unless a change check on those three reports true or G
 * returns Composer.Companion.Empty. The visibility flag is read from visibleState on every pass
 * rather than captured.
 */
package app.chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.links.UiStateUtils;
import app.uistate.MessageItem;
import app.uistate.OwnerState;

import ru.dalmenix.search2.repositories.FeedsRepository;

public final class ScreenContentLambda implements Function2 {
    public final FeedsRepository state;
    public final MessageItem dataSource;
    public final Function1 onSelect;
    public final Long cacheTimeout;
    public final int pageSize;
    public final boolean showHeader;
    public final Function1 onAction;
    public final UiStateUtils theme;
    public final Function2 content;
    public final Function1 onChange;
    public final Function1 onDismiss;
    public final Function0 onRetry;
    public final OwnerState listState;
    public final boolean isLoading;
    public final Function0 onBack;
    public final Function0 onClose;
    public final MutableState visibleState;

    public ScreenContentLambda(
            MessageItem dataSource,
            Function1 onSelect,
            boolean showHeader,
            Function2 content,
            Function1 onChange,
            Function1 onDismiss,
            Function0 onRetry,
            Long cacheTimeout,
            int pageSize,
            UiStateUtils theme,
            Function1 onAction,
            FeedsRepository state,
            Function0 onBack,
            Function0 onClose,
            OwnerState listState,
            boolean isLoading,
            MutableState visibleState) {
        this.dataSource = dataSource;
        this.onSelect = onSelect;
        this.showHeader = showHeader;
        this.content = content;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.cacheTimeout = cacheTimeout;
        this.pageSize = pageSize;
        this.theme = theme;
        this.onAction = onAction;
        this.state = state;
        this.onBack = onBack;
        this.onClose = onClose;
        this.listState = listState;
        this.isLoading = isLoading;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // changedObject must be a non-null Integer; a null here fails with NullPointerException
        // when unboxed.
        int value = (Integer) changedObject;
        // composer.w receives the low bit of the flags and whether the low two bits differ from 2:
        // value 2 gives (0, false), value 3 gives (1, true) and value 0 gives (0, true). Only a
        // true result runs the body; otherwise composer.P is called.
        if (composer.w(value & 1, (value & 3) != 2)) {
            boolean header = showHeader;
            Function2 contentFunction = content;
            boolean changed = composer.c(header)
                    | composer.I(dataSource)
                    | composer.X(contentFunction);
            Object remembered = composer.G();
            // A fresh CodeSubmitHandler2 is built and passed to composer.x only when a check
            // reported a change or G returned Composer.Companion.Empty. Otherwise the earlier
            // object is reused, so onSubmit stays the same instance across passes.
            if (changed || remembered == Composer.Companion.Empty) {
                remembered = new CodeSubmitHandler2(header, dataSource, contentFunction);
                composer.x(remembered);
            }
            // Whatever G returned is cast to Function1, so any stored value reaching this line
            // must be one.
            Function1 onSubmit = (Function1) remembered;
            // visibleState's value is unboxed as it is passed, so the state must hold a non-null
            // Boolean.
            ChatMessagesScreen.Content(
                    dataSource,
                    onSelect,
                    onSubmit,
                    onChange,
                    onDismiss,
                    onRetry,
                    ((Boolean) visibleState.getValue()).booleanValue(),
                    cacheTimeout,
                    pageSize,
                    theme,
                    onAction,
                    state,
                    onBack,
                    onClose,
                    listState,
                    isLoading,
                    composer,
                    0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
