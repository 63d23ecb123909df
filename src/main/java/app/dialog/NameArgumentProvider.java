/*
 * Supplies a value by kind: a SimpleDialog's NAME_ARG argument for kind 0, or the result of tq3.a9
 * for any other kind.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class NameArgumentProvider implements Function0 {
    public final Object $router;
    public final int kind;

    public NameArgumentProvider(int kind, Object target) {
        this.kind = kind;
        this.$router = target;
    }

    @Override
    public final Object invoke() {
        Object a9;
        int kind = this.kind;
        Object obj = $router;
        switch (kind) {
            case 0:
                int i = SimpleDialog.$stable;
                String str = ((SimpleDialog) obj).requireArguments().getString("NAME_ARG");
                // A missing NAME_ARG becomes an empty string, so a caller formatting it never gets
                // null.
                return str == null ? "" : str;
            default:
                a9 = tq3.a9((tq3) obj);
                return a9;
        }
    }
}
