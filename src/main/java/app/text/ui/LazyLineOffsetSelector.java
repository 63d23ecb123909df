/*
 * Snaps a selection endpoint to a word boundary that stays on a given line. It takes the word
 * range around offset from the layout and clamps both ends onto the line held by the lazy value.
 * It then picks which end to return and maps it through toOffset.
 */
package app.text.ui;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import text.OffsetRange;
import text.ParagraphSet;
import text.TextLayoutInfo;

public final class LazyLineOffsetSelector implements Function0 {
    public final Object lazyLine;
    public final Interceptor2 layout;
    public final int offset;
    public final SelectionFlags selection;
    public final int target;

    public LazyLineOffsetSelector(Interceptor2 interceptor2, int i, int i2, SelectionFlags selectionFlags, Lazy lazy) {
        this.layout = interceptor2;
        this.offset = i;
        this.target = i2;
        this.selection = selectionFlags;
        this.lazyLine = lazy;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The lazy value is a line index, computed at most on the first invoke; below it is
        // compared against getLineStart results and lineCount.
        int intValue = ((Number) ((Lazy) this.lazyLine).getValue()).intValue();
        SelectionFlags selectionFlags = this.selection;
        boolean reversed = selectionFlags.reversed;
        boolean crossed = selectionFlags.crossState() == CrossState.CROSSED;
        Interceptor2 interceptor2 = this.layout;
        TextLayoutInfo layoutResult = interceptor2.layoutResult;
        int i = this.offset;
        long l = layoutResult.wordRange(i);
        TextLayoutInfo layoutResult2 = interceptor2.layoutResult;
        ParagraphSet paragraphs = layoutResult2.paragraphs;
        int stability = OffsetRange.stability;
        // The word range packs the start in the high 32 bits and the end in the low 32 bits.
        int size = (int) (l >> 32);
        int line = paragraphs.getLineStart(size);
        int lineCount = paragraphs.lineCount;
        // Clamp the word bounds to the line the selection is on
        if (line != intValue) {
            if (intValue >= lineCount) {
                size = layoutResult2.lineStartOffset(lineCount - 1);
            } else {
                size = layoutResult2.lineStartOffset(intValue);
            }
        }
        int i3 = (int) (l & 0xffffffffL);
        // The word end is clamped the same way, to the end of the target line or of the last line.
        if (paragraphs.getLineStart(i3) != intValue) {
            if (intValue >= lineCount) {
                i3 = paragraphs.lineEnd(lineCount - 1, false);
            } else {
                i3 = paragraphs.lineEnd(intValue, false);
            }
        }
        // If one end already equals target, the other end is returned, so the endpoint moves off
        // the target position.
        int i5 = this.target;
        if (size == i5) {
            return Integer.valueOf(interceptor2.toOffset(i3));
        }
        if (i3 == i5) {
            return Integer.valueOf(interceptor2.toOffset(size));
        }
        // When reversed and crossed differ, the end is chosen only if offset lies strictly past
        // it; otherwise the end is chosen once offset reaches the start. For a word 4..9 with
        // neither flag set, offset 6 gives 9 and offset 2 gives 4.
        return Integer.valueOf(interceptor2.toOffset((reversed ^ crossed ? i > i3 : i >= size) ? i3 : size));
    }
}
