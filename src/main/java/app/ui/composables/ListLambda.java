/*
 * Callback with two forms, chosen by the constructor used. The List constructor sets kind 0 and
 * re-runs ItemList with the list and that constructor's first int. The Modifier constructor sets
 * kind 1 and re-runs LoadingIndicator with the modifier and that constructor's second int. Each
 * call uses the composer passed in and updateChangedFlags(1) as flags.
 */
package app.ui.composables;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.photo.LoadingIndicatorKt;

public final class ListLambda implements Function2 {
    public final int kind;
    public final Object payload;
    public final int number;

    /**
     * This form keeps i2, not i, as number, and LoadingIndicator receives it as its last argument.
     */
    public ListLambda(Modifier modifier, int i, int i2) {
        this.kind = 1;
        this.payload = modifier;
        this.number = i2;
    }

    /**
     * This form keeps i, not i2, and ItemList receives it right after the list.
     */
    public ListLambda(List list, int i, int i2) {
        this.kind = 0;
        this.payload = list;
        this.number = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = obj;
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ItemListKt.ItemList((List) this.payload, this.number, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Only the Modifier constructor produces kind 1, so the payload here is a Modifier.
            default:
                ((Number) obj2).intValue();
                Composer composer2 = (Composer) obj3;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                LoadingIndicatorKt.LoadingIndicator((Modifier) this.payload, composer2, updateChangedFlags2, this.number);
                return Unit.INSTANCE;
        }
    }
}
