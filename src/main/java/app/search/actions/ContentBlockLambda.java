package app.search.actions;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ContentBlockLambda implements n_2 {
    public final String title;
    public final boolean selected;
    public final Function0 onClick;

    /**
     * variant is accepted but never stored, so every instance behaves the same.
     */
    public ContentBlockLambda(int variant, String title, Function0 onClick, boolean selected) {
        this.title = title;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        ((Integer) changedArg).intValue();
        AgeGroupComposablesKt.OptionRow(g3_2.a(1), this.title, this.onClick, composer, this.selected);
        return Unit.INSTANCE;
    }
}
