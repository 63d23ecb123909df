/*
 * Composable lambda that holds an enabled flag, the fenbefen main UI state, a search state and
 * three callbacks. When invoked, it renders them through SearchScreenKt.SearchContent. Its fields
 * are final, so each call passes the same values captured at construction.
 */
package app.ui.fenbefen;

import app.dramevia.FenbefenNewMainUiState;
import fenbefen.search.FenbefenSearchState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SympathyContentBlock implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final FenbefenNewMainUiState state;
    public final FenbefenSearchState item;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Function0 onRetry;

    /**
     * The trailing changed argument is accepted but not stored, so nothing the caller passes there
     * reaches SearchContent.
     */
    public SympathyContentBlock(boolean enabled, FenbefenNewMainUiState state, FenbefenSearchState item, Function1 onSelect, Function1 onDismiss, Function0 onRetry, int changed) {
        this.enabled = enabled;
        this.state = state;
        this.item = item;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
    }

    /**
     * composerArg must be a Composer or the cast throws ClassCastException. changedArg is never
     * read.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The flags never depend on changedArg; they are always RecomposeScopeImplKt.updateChangedFlags(1). Callbacks go through in
        // the same order as the constructor takes them.
        SearchScreenKt.SearchContent(this.enabled, this.state, this.item, this.onSelect, this.onDismiss, this.onRetry, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
