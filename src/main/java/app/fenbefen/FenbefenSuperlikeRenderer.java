/*
 * Behaves the same as FenbefenSuperlikeContent: the captured ui state, superlike action and
 * enabled flag are replayed into renderSuperlikeAction, with the stored changed bits plus the low
 * bit as flags.
 */
package app.fenbefen;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.data.fenbefen.SuperlikeAction;

import app.dramevia.FenbefenNewMainUiState;

public final class FenbefenSuperlikeRenderer implements Function2 {
    public final FenbefenNewMainUiState $uiState;
    public final SuperlikeAction $action;
    public final boolean $isEnabled;
    public final int $$changed;

    public FenbefenSuperlikeRenderer(FenbefenNewMainUiState fenbefenNewMainUiState, SuperlikeAction superlikeAction, boolean isEnabled, int changed) {
        this.$uiState = fenbefenNewMainUiState;
        this.$action = superlikeAction;
        this.$isEnabled = isEnabled;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing with 1 leaves odd values unchanged. For a stored 6 the flags start from 7, and for
        // a stored 7 they stay at 7.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        FenbefenScreenKt.renderSuperlikeAction(this.$uiState, this.$action, this.$isEnabled, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
