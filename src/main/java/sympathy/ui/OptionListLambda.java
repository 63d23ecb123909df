package sympathy.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

public final class OptionListLambda implements en.n_2 {
    public final boolean isSelected;
    public final SympathyBottomBarItem option;
    public final Function1 onSelect;

    /**
     * The trailing int is not stored. The composable always receives the fixed 7, whose low bit is
     * set.
     */
    public OptionListLambda(boolean isSelected, SympathyBottomBarItem option, Function1 onSelect, int i) {
        this.isSelected = isSelected;
        this.option = option;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        // onSelect is handed on unchanged and is not called here.
        SympathyItemComponents.SympathyIconWithCounter(this.isSelected, this.option, this.onSelect, composer, g3_2.a(7));
        return Unit.a;
    }
}
