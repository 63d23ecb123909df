/*
 * Binds one AgeGroupOptionUi to a Function1 so it can be handed out as a no-argument click
 * callback; every invocation passes the same option.
 */
package app.search.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.fenbefen.model.AgeGroupOptionUi;

public final class ItemClickAction implements Function0 {
    public final Function1 onClick;
    public final AgeGroupOptionUi option;

    public ItemClickAction(Function1 onClick, AgeGroupOptionUi option) {
        this.onClick = onClick;
        this.option = option;
    }

    @Override
    public final Object invoke() {
        this.onClick.invoke(this.option);
        return Unit.INSTANCE;
    }
}
