/*
 * Supplier with two behaviours chosen by kind. Kind 0 answers whether the TextFieldSelectionState
 * is editable, that is not readOnly; any other kind returns nq0.w applied to the target.
 */
package app.text.ui;

import kotlin.jvm.functions.Function0;

import yads.nq0;

public final class TextBoundsProvider implements Function0 {
    public final int kind;
    public final Object target;

    public TextBoundsProvider(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(!((TextFieldSelectionState) this.target).readOnly);
            default:
                return nq0.w((nq0) this.target);
        }
    }
}
