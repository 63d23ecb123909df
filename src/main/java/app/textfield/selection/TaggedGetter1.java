/*
 * Zero-argument getter chosen by tag: tag 0 returns what the divider's editorState gives through
 * d(), and any other tag delegates to tq3.V7.
 */
package app.textfield.selection;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class TaggedGetter1 implements Function0 {
    public final int tag;
    public final Object target;

    public TaggedGetter1(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0:
                // Each call reads editorState afresh, so callers get the value current at call
                // time rather than one captured earlier.
                return ((Divider) this.target).editorState.d();
            default:
                return tq3.V7((tq3) this.target);
        }
    }
}
