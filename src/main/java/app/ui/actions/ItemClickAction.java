/*
 * Zero-argument callback holding two fixed values. Kind 0 passes arg (a zp.f0_2) and a new
 * StageStateSyncEffect built on extra (an r7_2) to zp.g_2.b. Any other kind calls arg as a
 * Function1 with the type of extra, a SympathyBottomBarItem. Both branches return Unit.INSTANCE.
 */
package app.ui.actions;

import app.sheet.r7_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import sympathy.ui.SympathyBottomBarItem;

public final class ItemClickAction implements Function0 {
    public final int kind;
    public final Object arg;
    public final Object extra;

    public ItemClickAction(int kind, Object arg, Object extra) {
        this.kind = kind;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 : {
                zp.g_2.b((zp.f0_2) this.arg, null, null, new StageStateSyncEffect((r7_2) this.extra, null), 3);
                return Unit.INSTANCE;
            }
            default : {
                ((Function1) this.arg).invoke(((SympathyBottomBarItem) this.extra).type);
                return Unit.INSTANCE;
            }
        }
    }
}
