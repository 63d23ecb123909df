/*
 * Restart lambda that redraws renderSuperlikeAction with the captured ui state, superlike action
 * and enabled flag. Unlike FenbefenScreenRenderer, it keeps the caller's changed bits and ORs in 1
 * before calling updateChangedFlags; for example, a stored 4 becomes 5.
 */
package app.fenbefen;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.data.fenbefen.SuperlikeAction;

import app.dramevia.FenbefenNewMainUiState;

public final class FenbefenSuperlikeContent implements Function2 {
    public final FenbefenNewMainUiState $uiState;
    public final SuperlikeAction $action;
    public final boolean $isEnabled;
    public final int $$changed;

    public FenbefenSuperlikeContent(FenbefenNewMainUiState fenbefenNewMainUiState, SuperlikeAction superlikeAction, boolean isEnabled, int changed) {
        this.$uiState = fenbefenNewMainUiState;
        this.$action = superlikeAction;
        this.$isEnabled = isEnabled;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument above is only unboxed, not used. A null there throws before any
        // drawing happens.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        FenbefenScreenKt.renderSuperlikeAction(this.$uiState, this.$action, this.$isEnabled, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
