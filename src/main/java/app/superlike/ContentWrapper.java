/*
 * Restart function for SuperlikeIds.SuperlikeOptions. It captures the sheet data, the state and
 * four actions, and on each invoke calls SuperlikeOptions again with them and the composer it
 * receives.
 */
package app.superlike;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.ui.bottomsheet.x2_2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentWrapper implements Function2 {
    public final SuperlikeSheetData sheetData;
    public final x2_2 state;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;

    public ContentWrapper(SuperlikeSheetData superlikeSheetData, x2_2 state, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int changed) {
        this.sheetData = superlikeSheetData;
        this.state = state;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.fourthAction = function04;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerStartRestartGroup = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags always come from RecomposeScopeImplKt.updateChangedFlags(433); the integer argument is only null-checked and does
        // not affect them.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(433);
        // The four actions go out in the same order they were captured, so swapping two
        // constructor arguments swaps which handler each option gets; the composer is the only
        // value taken from the call itself.
        SuperlikeIds.SuperlikeOptions(this.sheetData, this.state, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, composerStartRestartGroup, updatedFlags);
        return Unit.INSTANCE;
    }
}
