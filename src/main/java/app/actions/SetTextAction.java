/*
 * Writes text over the composing region, or over the selection when there is none, and then places
 * a collapsed cursor computed from cursorOffset and clamped to the buffer. The steps match
 * ReplaceTextAction except that no annotations are set.
 */
package app.actions;

import app.search.filter.EditBuffer;
import app.text.OffsetRange;
import app.ui.Ranges;
import app.util.MathUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetTextAction implements Function1 {
   public final String text;
   public final int cursorOffset;

   public SetTextAction(String text, int cursorOffset) {
      this.text = text;
      this.cursorOffset = cursorOffset;
   }

   @Override
   public final Object invoke(Object value) {
      EditBuffer buffer = (EditBuffer)value;
      OffsetRange composition = buffer.composition;
      String text = this.text;
      if (composition != null) {
         long packed = composition.packedValue;
         // The high 32 bits of the packed composition give its start and the low 32 bits give its
         // end.
         EditCommands.replaceRange(buffer, (int)(packed >> 32), (int)(packed & 4294967295L), text);
      } else {
         EditCommands.replaceRange(buffer, OffsetRange.start(buffer.selection), OffsetRange.end(buffer.selection), text);
      }

      int cursor = OffsetRange.start(buffer.selection);
      int offset = this.cursorOffset;
      // положительное смещение отсчитывается от начала вставки, иначе — от её конца
      int position = MathUtils.clamp(offset > 0 ? cursor + offset - 1 : cursor + offset - text.length(), 0, buffer.text.length());
      // Example: text "ab", cursor 5 and offset -1 give 5 - 1 - 2 = 2. With offset 3 the result is
      // 7, which is clamped down if the text is shorter than 7.
      buffer.setSelection(Ranges.of(position, position));
      return Unit.INSTANCE;
   }
}
