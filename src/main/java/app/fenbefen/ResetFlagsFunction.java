/*
 * Switches which sheet is shown by writing false to the second sheet's state and then true to the
 * superlike sheet's state.
 */
package app.fenbefen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ResetFlagsFunction implements Function0 {
    public final MutableState secondSheetVisible;
    public final MutableState superlikeSheetVisible;

    public ResetFlagsFunction(MutableState secondSheetVisible, MutableState superlikeSheetVisible) {
        this.secondSheetVisible = secondSheetVisible;
        this.superlikeSheetVisible = superlikeSheetVisible;
    }

    @Override
    public final Object invoke() {
        this.secondSheetVisible.setValue(Boolean.FALSE);
        // Each call writes the same two values, so calling it more than once leaves the second
        // sheet false and the superlike sheet true.
        this.superlikeSheetVisible.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
