/*
 * Composable body with two variants, where each constructor fixes the kind. The
 * DeleteProfileDialog2 constructor sets kind 0, which shows an info dialog with the rate-app text,
 * an image, and a cached SimpleDialogAction of kind 3 as its callback. It also passes a
 * DialogSurfaceContent through z1.j_2.c as the third FlatDialog argument. The SupportFaqComponents
 * constructor sets kind 1, which calls FaqCrossScreen with flags built from 1.
 */
package app.deleteprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import actions.SimpleDialogAction;
import dialog.DialogData2;
import dialog.DialogVariant;
import app.dialog3.FlatDialogKt;
import app.callbacks4.SupportFaqComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import mint.dating.R;

public final class RateAppContent implements Function2 {
    // Selects which of the merged lambda bodies this instance runs
    public final int kind;
    public final Object target;

    public RateAppContent(DeleteProfileDialog2 deleteProfileDialog2) {
        this.kind = 0;
        this.target = deleteProfileDialog2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each constructor pairs kind with its own target type, and both fields are final, so the
        // casts in the two branches always match.
        switch (this.kind) {
            case 0:
                DeleteProfileDialog2 deleteProfileDialog2 = (DeleteProfileDialog2) this.target;
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if (composer.w(intValue & 1, (intValue & 3) != 2)) {
                    String string = deleteProfileDialog2.getString(R.string.delete_profile_rate_app_rate_text);
                    Integer valueOf = Integer.valueOf(R.drawable.pic_dialog_thanks);
                    boolean changed = composer.I(deleteProfileDialog2);
                    Object rememberedValue = composer.G();
                    // The SimpleDialogAction is created only when the composer reports
                    // deleteProfileDialog2 as changed or the sentinel matches. Otherwise the
                    // earlier one is reused.
                    if (changed || rememberedValue == Composer.Companion.a) {
                        rememberedValue = new SimpleDialogAction(3, deleteProfileDialog2);
                        composer.x(rememberedValue);
                    }
                    // Only the text, image and callback fields are set here, with 16302 as the
                    // last int. The flags are 384 and 2, where ProfileDialogContent passes 0 and 6
                    // with a null third argument.
                    FlatDialogKt.FlatDialog(new DialogVariant.InfoDialog(new DialogData2(string, null, null, null, valueOf, (Function0) rememberedValue, false, null, null, null, null, 16302)), false, z1.j_2.c(-710612398, composer, new DialogSurfaceContent(deleteProfileDialog2)), composer, 384, 2);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            default:
                SupportFaqComponents supportFaqComponents = (SupportFaqComponents) this.target;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // The incoming flags are not forwarded. updateChangedFlags(1) is passed instead.
                supportFaqComponents.FaqCrossScreen(RecomposeScopeImplKt.updateChangedFlags(1), composer2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind to 1, so invoke takes the FaqCrossScreen branch.
     */
    public RateAppContent(SupportFaqComponents supportFaqComponents, int i) {
        this.kind = 1;
        this.target = supportFaqComponents;
    }
}
