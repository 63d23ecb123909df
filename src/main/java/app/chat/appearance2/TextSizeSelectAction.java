/*
 * Click action that passes its fixed BubbleTheme to onSelect and returns Unit;
 * TextSizeOptionsContent creates one for each BubbleTheme entry.
 */
package app.chat.appearance2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.chat.appearance.BubbleTheme;

public final class TextSizeSelectAction implements Function0 {
    public final Function1 onSelect;
    public final BubbleTheme size;

    public TextSizeSelectAction(Function1 onSelect, BubbleTheme size) {
        this.onSelect = onSelect;
        this.size = size;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.size);
        return Unit.INSTANCE;
    }
}
