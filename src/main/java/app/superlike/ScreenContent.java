/*
 * Restart function for SuperlikeIds.SuperlikeDialog. It captures the sheet data, four
 * zero-argument actions and a one-argument close callback, and on each invoke calls
 * SuperlikeDialog again with them and the composer it is handed.
 */
package app.superlike;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenContent implements Function2 {
    public final SuperlikeSheetData sheetData;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    /**
     * Unlike the four actions, onClose takes one argument; in this package, DismissAction calls
     * such a function with a SuperlikeSheetCloseMethod value.
     */
    public final Function1 onClose;

    public ScreenContent(SuperlikeSheetData superlikeSheetData, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function1, int changed) {
        this.sheetData = superlikeSheetData;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.fourthAction = function04;
        this.onClose = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerStartRestartGroup = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming integer is only null-checked by getClass. The flags passed on always come
        // from RecomposeScopeImplKt.updateChangedFlags(1), not from that integer.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // The argument order must match SuperlikeDialog: the sheet data, then the four actions in
        // constructor order, then onClose, the composer and finally the flags. Reordering the
        // constructor arguments changes which action each dialog control runs.
        SuperlikeIds.SuperlikeDialog(this.sheetData, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.onClose, composerStartRestartGroup, updatedFlags);
        return Unit.INSTANCE;
    }
}
