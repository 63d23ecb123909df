/*
 * Sets a test tag on a semantics scope. When sheet.b() is true, it also registers under p3.q_2.v a
 * p3.a_2 entry holding a ClosedStateThunk over the sheet and scope.
 */
package app.sheet;

import app.chat.ui.ClosedStateThunk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConditionalSemanticsLambda implements Function1 {
    public final String testTag;
    public final i1.j2_2 sheet;
    public final zp.f0_2 scope;
    public ConditionalSemanticsLambda(String testTag, i1.j2_2 sheet, zp.f0_2 scope) {
        this.testTag = testTag;
        this.sheet = sheet;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        p3.l0_2 semanticsScope = (p3.l0_2)obj;
        p3.i0_2.h(semanticsScope, testTag);
        // When sheet.b() is false only the tag is applied, so the scope carries no entry under
        // p3.q_2.v.
        if (sheet.b()) {
            ClosedStateThunk closeAction = new ClosedStateThunk(1, sheet, scope);
            semanticsScope.a(p3.q_2.v, new p3.a_2<>(null, closeAction));
        }
        return Unit.INSTANCE;
    }
}
