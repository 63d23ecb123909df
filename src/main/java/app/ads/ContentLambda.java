/*
 * One Compose content lambda with two bodies, chosen by variant. The String constructor sets
 * variant 0, which draws ListScreen.Content with that string. The RemoveProfileDialog constructor
 * sets variant 1, which draws that dialog's DialogContent. captured holds whichever argument the
 * constructor took, and invoke casts it back according to variant, so the two must always match.
 */
package app.ads;

import kotlin.Unit;

import app.compose2.ListScreen;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dialog.RemoveProfileDialog;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ int variant;
    public final Object captured;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                String str = (String) this.captured;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // composer.w gets the lowest flag bit and whether the low two bits differ from 2.
                // For example, flags 2 give (0, false) and flags 3 give (1, true). When w returns
                // false, only composer.P runs.
                if (composer.w(intValue & 1, (intValue & 3) != 2)) {
                    ListScreen.Content(str, sm.v_2.b, composer, 0);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            // Any variant other than 0 comes here. The constructors set only 0 or 1.
            default:
                RemoveProfileDialog removeProfileDialog = (RemoveProfileDialog) this.captured;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                kotlin.reflect.KProperty<Object>[] kPropertyArr = RemoveProfileDialog.delegatedProperties;
                // The incoming flags are unboxed but not used. DialogContent always receives
                // updateChangedFlags(1).
                removeProfileDialog.DialogContent(RecomposeScopeImplKt.updateChangedFlags(1), composer2);
                return Unit.INSTANCE;
        }
    }

    public ContentLambda(RemoveProfileDialog removeProfileDialog, int i) {
        this.variant = 1;
        this.captured = removeProfileDialog;
    }

    public ContentLambda(String str) {
        this.variant = 0;
        this.captured = str;
    }
}
