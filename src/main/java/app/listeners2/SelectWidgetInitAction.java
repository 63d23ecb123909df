package app.listeners2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.widgets.SelectWidget;

/**
 * No-argument function that does nothing and returns Unit, usable as a placeholder callback.
 */
public final class SelectWidgetInitAction implements Function0 {
    public SelectWidgetInitAction() {

    }

    public Object invoke() {
        return Unit.INSTANCE;
    }
}
