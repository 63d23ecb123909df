package app.search.actions;

import java.util.List;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.data.enums.AgeGroup;

public final class FilterContentLambda implements n_2 {
    public final String title;
    public final List options;
    public final AgeGroup selected;
    public final Function0 onDismiss;
    public final Function1 onSelect;

    /**
     * variant is dropped. The remaining arguments become fields and are forwarded in the same
     * order.
     */
    public FilterContentLambda(String title, List options, AgeGroup selected, Function0 onDismiss, Function1 onSelect, int variant) {
        this.title = title;
        this.options = options;
        this.selected = selected;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        ((Integer) changedArg).intValue();
        AgeGroupComposablesKt.FilterContent(this.title, this.options, this.selected, this.onDismiss, this.onSelect, composer, g3_2.a(3073));
        return Unit.INSTANCE;
    }
}
