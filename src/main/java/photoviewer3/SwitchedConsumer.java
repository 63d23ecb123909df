/*
 * Consumes one argument by kind: kind 0 passes an Integer to a p1.b2_2 target, kind 1 writes a
 * cursor semantics property built from a TextCursorState into the given SemanticsScope, and any
 * other kind passes a result array to it2.a.
 */
package photoviewer3;

import app.text.ui.CursorAnchor;
import app.text.ui.CursorProperty;
import app.text.ui.TextCursorState;
import app.text.ui.TextKeys;

import app.util3.SemanticsScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import t0.SemanticsType;

import u7.PermissionRequester;

import yads.it2;

public final class SwitchedConsumer implements Function1 {
    public final int kind;
    public final Object target;

    public SwitchedConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                ((p1.b2_2) this.target).f((Integer) value);
                return Unit.INSTANCE;
            case 1:
                TextCursorState cursor = (TextCursorState) this.target;
                SemanticsScope semantics = (SemanticsScope) value;
                // The cursor's offset is read when this lambda runs, not when it is created, and
                // the property pairs it with the Middle anchor and true.
                semantics.set(TextKeys.cursor, new CursorProperty(SemanticsType.Cursor, cursor.getOffset(), CursorAnchor.Middle, true));
                return Unit.INSTANCE;
            default:
                PermissionRequester result = (PermissionRequester) this.target;
                return it2.a(result, (int[]) value);
        }
    }
}
