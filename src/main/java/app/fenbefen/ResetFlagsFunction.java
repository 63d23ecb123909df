package app.fenbefen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ResetFlagsFunction implements Function0 {
    public final MutableState $isSecondSheetVisible$delegate;
    public final MutableState $isSuperlikeSheetVisible$delegate;

    public ResetFlagsFunction(MutableState secondSheetState, MutableState superlikeSheetState) {
        this.$isSecondSheetVisible$delegate = secondSheetState;
        this.$isSuperlikeSheetVisible$delegate = superlikeSheetState;
    }

    @Override
    public final Object invoke() {
        // The second sheet's flag is cleared before the superlike sheet's flag is set, swapping
        // one sheet for the other in a single call.
        Boolean hidden = Boolean.FALSE;
        this.$isSecondSheetVisible$delegate.setValue(hidden);
        Boolean shown = Boolean.TRUE;
        this.$isSuperlikeSheetVisible$delegate.setValue(shown);
        return Unit.INSTANCE;
    }
}
