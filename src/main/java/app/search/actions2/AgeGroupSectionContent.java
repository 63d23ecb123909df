package app.search.actions2;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Two-argument content lambda for one option row. The constructor's int is discarded. The second
 * invoke argument must be a non-null Integer, or the cast throws.
 */
public final class AgeGroupSectionContent
implements n_2 {

    public final String title;
    public final boolean enabled;

    public final Function0 onClick;

    public AgeGroupSectionContent(
            int n,
            String text,
            Function0 function0,
            boolean bl
    ) {
        super();
        title = text;
        enabled = bl;
        onClick = function0;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final o_2 composer = (o_2) object;
        ((Integer)object2).getClass();
        AgeGroupPickerKt.optionItem(g3_2.a(1), this.title, this.onClick, composer, this.enabled);
        return Unit.INSTANCE;
    }
}
