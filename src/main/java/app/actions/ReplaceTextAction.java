/*
 * Replaces the composing region with the given text, or the selection when nothing is being
 * composed, and attaches the stored annotation ranges to the inserted span. It then collapses the
 * cursor to a position derived from cursorOffset, clamped to the buffer.
 */
package app.actions;

import app.search.filter.EditBuffer;
import app.text.OffsetRange;
import app.ui.Ranges;
import app.util.MathUtils;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReplaceTextAction implements Function1 {
   public final String text;
   public final List ranges;
   public final int cursorOffset;

   public ReplaceTextAction(int cursorOffset, String text, ArrayList ranges) {
      this.text = text;
      this.ranges = ranges;
      this.cursorOffset = cursorOffset;
   }

   @Override
   public final Object invoke(Object value) {
      EditBuffer buffer = (EditBuffer)value;
      OffsetRange composition = buffer.composition;
      String text = this.text;
      List ranges = this.ranges;
      if (composition != null) {
         long packed = composition.packedValue;
         // The packed composition keeps its start in the high 32 bits and its end in the low 32
         // bits.
         int start = (int)(packed >> 32);
         EditCommands.replaceRange(buffer, start, (int)(packed & 4294967295L), text);
         // Empty text gets no annotations, so no zero-length span is set.
         if (text.length() > 0) {
            buffer.setAnnotations(start, text.length() + start, ranges);
         }
      } else {
         // The start is captured before replaceRange, so the annotation span begins where the
         // insertion began.
         int start = OffsetRange.start(buffer.selection);
         EditCommands.replaceRange(buffer, start, OffsetRange.end(buffer.selection), text);
         if (text.length() > 0) {
            buffer.setAnnotations(start, text.length() + start, ranges);
         }
      }

      // The cursor is computed from the selection start as replaceRange left it.
      int cursor = OffsetRange.start(buffer.selection);
      int offset = this.cursorOffset;
      // положительное смещение отсчитывается от начала вставки, иначе — от её конца
      int position = MathUtils.clamp(offset > 0 ? cursor + offset - 1 : cursor + offset - text.length(), 0, buffer.text.length());
      // Example with cursor 10 and text length 3: offset 2 gives 11, offset 0 gives 7, and offset
      // -1 gives 6. Each result is then clamped to 0..buffer length.
      buffer.setSelection(Ranges.of(position, position));
      return Unit.INSTANCE;
   }
}
