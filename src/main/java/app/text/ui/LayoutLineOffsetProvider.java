/*
 * Supplies, boxed as an Integer, paragraphs.getLineStart for the stored offset. The holder's
 * layout result is read when invoke runs, not at construction.
 */
package app.text.ui;

import kotlin.jvm.functions.Function0;

public final class LayoutLineOffsetProvider implements Function0 {
    public final Interceptor2 layout;
    public final int offset;

    public LayoutLineOffsetProvider(Interceptor2 interceptor2, int i) {
        this.layout = interceptor2;
        this.offset = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Integer.valueOf(this.layout.layoutResult.paragraphs.getLineStart(this.offset));
    }
}
