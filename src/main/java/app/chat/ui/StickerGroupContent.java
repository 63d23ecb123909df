/*
 * Composable callback serving two screens, chosen by the constructor used. The StickerGroup
 * constructor sets kind 0 and draws ChatStickerPanelKt.StickerGroupItem. The two-Function0
 * constructor sets kind 1 and draws StatusDeleteDialogKt.StatusDeleteDialog. In both, action holds
 * the boolean and function the first Function0, while payload holds either the StickerGroup or the
 * second Function0.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.comments.StatusDeleteDialogKt;

import ru.dalmenix.search2.common.StickerGroup;

public final class StickerGroupContent implements kotlin.jvm.functions.Function2 {
    public final boolean action;
    public final Function0 function;
    public final int kind;
    public final Object payload;

    /**
     * Sets kind 1, and the second Function0 goes into payload; the trailing int is not stored.
     */
    public StickerGroupContent(boolean z, Function0 function0, Function0 function02, int i) {
        this.kind = 1;
        this.action = z;
        this.function = function0;
        this.payload = function02;
    }

    /**
     * Sets kind 0 with the StickerGroup as payload; the trailing int is not stored.
     */
    public StickerGroupContent(StickerGroup stickerGroup, boolean z, Function0 function0, int i) {
        this.kind = 0;
        this.payload = stickerGroup;
        this.action = z;
        this.function = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                StickerGroup stickerGroup = (StickerGroup) this.payload;
                p1.o_2 composer = (p1.o_2) obj;
                ((Integer) obj2).intValue();
                int a = RecomposeScopeImplKt.updateChangedFlags(1);
                ChatStickerPanelKt.StickerGroupItem(stickerGroup, this.action, this.function, composer, a);
                return Unit.INSTANCE;
            default:
                p1.o_2 composer2 = (p1.o_2) obj;
                ((Integer) obj2).intValue();
                // 385 is 384 | 1, a fixed value for the dialog.
                int a2 = RecomposeScopeImplKt.updateChangedFlags(385);
                // The payload cast to Function0 holds only for instances made by the kind 1
                // constructor.
                StatusDeleteDialogKt.StatusDeleteDialog(this.action, this.function, (Function0) this.payload, composer2, a2);
                return Unit.INSTANCE;
        }
    }
}
