/*
 * A zero-argument function that binds one RegMethod to a one-argument callback. Each invocation
 * passes the same regMethod to onSelect and returns Unit, whatever onSelect returns.
 */
package app.auth.methodchoice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.data.enums.RegMethod;

public final class RegMethodSelectAction implements Function0 {
    public final Function1 onSelect;
    public final RegMethod regMethod;

    public RegMethodSelectAction(Function1 onSelect, RegMethod regMethod) {
        this.onSelect = onSelect;
        this.regMethod = regMethod;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.onSelect.invoke(this.regMethod);
        return Unit.INSTANCE;
    }
}
