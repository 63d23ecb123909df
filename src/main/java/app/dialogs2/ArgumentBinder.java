package app.dialogs2;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ArgumentBinder implements n_2 {
    public final PostDialogBody this$0;

    public ArgumentBinder(PostDialogBody value, int changed) {
        this.this$0 = value;
    }

    /**
     * Ignores the incoming flags and always redraws the dialog body with flags built by g3_2.a
     * from 1.
     */
    @Override
    public final Object invoke(Object value, Object changed) {
        o_2 composer = (o_2) value;
        ((Integer) changed).intValue();
        int stable = PostDialogBody.stableMarker;
        int updatedFlags = g3_2.a(1);
        this$0.drawContent(updatedFlags, composer);
        return Unit.INSTANCE;
    }
}
