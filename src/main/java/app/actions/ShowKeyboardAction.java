/*
 * Calls w2 on the f5_2 editor with the captured index and always returns true, whatever w2 does.
 */
package app.actions;

import app.actions.f5_2;

import kotlin.jvm.functions.Function0;

public final class ShowKeyboardAction implements Function0 {
    public final f5_2 editor;
    public final int index;

    public ShowKeyboardAction(f5_2 editor, int index) {
        this.editor = editor;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.editor.w2(this.index);
        return Boolean.TRUE;
    }
}
