/*
 * Casts its argument to a SemanticsScope, leaves all property setup to SemanticsHelper.configure,
 * and returns Unit.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import semantics.SemanticsHelper;
import app.util3.SemanticsScope;

public final class ConsumeResultAction implements Function1 {

    @Override
    public final Object invoke(Object object) {
        final SemanticsScope semanticsScope;

        semanticsScope = (SemanticsScope) object;

        SemanticsHelper.configure(semanticsScope);
        return Unit.INSTANCE;
    }
}
