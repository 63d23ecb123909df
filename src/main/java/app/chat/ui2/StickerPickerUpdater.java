/*
 * Re-invokes MessagePreviewKt.MessagePreview with the captured sticker message, g2.h_2 value and
 * selection callback, plus the composer argument and both flag values. The int argument is only
 * cast and checked for null through getClass.
 */
package app.chat.ui2;

import app.uistate.MessageItem;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.o_2;

public final class StickerPickerUpdater implements Function2 {
    public final MessageItem.StickerMessage $viewModel;
    public final g2.h_2 $unused;
    public final Function1 $onStickerSelect;
    public final int $changed;
    public final int $default;

    public StickerPickerUpdater(MessageItem.StickerMessage stickerMessage, g2.h_2 modifierInstance, Function1 function1, int changed, int defaults) {
        this.$viewModel = stickerMessage;
        this.$unused = modifierInstance;
        this.$onStickerSelect = function1;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        // Only $changed gets bit 0 set before conversion. $default is passed unchanged as the last
        // argument.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        MessagePreviewKt.MessagePreview(this.$viewModel, this.$unused, this.$onStickerSelect, composer, flags, this.$default);
        return Unit.INSTANCE;
    }
}
