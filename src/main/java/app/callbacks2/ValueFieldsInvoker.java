/*
 * Replays a PhotoItemKt.PhotoActionButton call with the stored text, line limit, optional count
 * and two click actions when invoked with a composer as its first argument. The changed value is
 * always g3_2.a(1), and the stored flags field is passed unchanged after it as the last argument.
 */
package app.callbacks2;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ValueFieldsInvoker implements n_2 {
    public final String text;
    public final int maxLines;
    /**
     * Being a boxed Integer, the count can be null, and it is passed through as is.
     */
    public final Integer count;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int flags;

    public ValueFieldsInvoker(String text, int maxLines, Integer count, Function0 onClick, Function0 onLongClick, int changed, int flags) {
        this.text = text;
        this.maxLines = maxLines;
        this.count = count;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        o_2 composer = (o_2) object1;
        int changed = g3_2.a(1);
        PhotoItemKt.PhotoActionButton(this.text, this.maxLines, this.count, this.onClick, this.onLongClick, composer, changed, flags);
        return Unit.INSTANCE;
    }
}
