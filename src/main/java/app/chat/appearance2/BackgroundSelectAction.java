/*
 * No-argument click action that forwards its fixed BackgroundTheme to onBackgroundSelected and
 * returns Unit; BackgroundOptionsContent creates one for each theme option.
 */
package app.chat.appearance2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.chat.appearance.BackgroundTheme;

public final class BackgroundSelectAction implements Function0 {
    public final Function1 onBackgroundSelected;
    public final BackgroundTheme color;

    public BackgroundSelectAction(Function1 onBackgroundSelected, BackgroundTheme color) {
        this.onBackgroundSelected = onBackgroundSelected;
        this.color = color;
    }

    @Override
    public final Object invoke() {
        this.onBackgroundSelected.invoke(this.color);
        return Unit.INSTANCE;
    }
}
