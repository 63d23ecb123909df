/*
 * No-argument function where kinds 0 and 1 return static tq3 results for the owner. Any other kind
 * reads the ARG_TEXT string from a SimpleComposeDialog's arguments.
 */
package app.bridge;

import app.dialog.SimpleComposeDialog;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class IndexedFragmentThunk implements Function0 {
    public final int kind;
    public final Object owner;

    public IndexedFragmentThunk(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                return tq3.g3((tq3) obj);
            case 1:
                return tq3.X9((tq3) obj);
            default:
                int stable = SimpleComposeDialog.$stable;
                // requireArguments throws IllegalStateException when the dialog has no arguments.
                // A missing ARG_TEXT key yields the empty string, not null.
                return ((SimpleComposeDialog) obj).requireArguments().getString("ARG_TEXT", "");
        }
    }
}
