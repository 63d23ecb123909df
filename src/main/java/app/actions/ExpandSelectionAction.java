/*
 * Sets the buffer selection from start and end offsets given in transformed coordinates. The whole
 * buffer range is mapped to find the transformed bounds, each offset is clamped into them, and the
 * clamped range is mapped back before setSelection.
 */
package app.actions;

import app.search.filter.EditBuffer;
import app.text.OffsetRange;
import app.ui.Ranges;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExpandSelectionAction implements Function1 {
   public final InputCallback textHolder;
   public final int startOffset;
   public final int endOffset;

   public ExpandSelectionAction(int startOffset, int endOffset, InputCallback textHolder) {
      this.textHolder = textHolder;
      this.startOffset = startOffset;
      this.endOffset = endOffset;
   }

   @Override
   public final Object invoke(Object value) {
      EditBuffer buffer = (EditBuffer)value;
      long fullRange = Ranges.of(0, buffer.text.length());
      ScrollStateObserver mapping = this.textHolder.offsetMapping;
      long mapped = mapping.mapToTransformed(fullRange);
      int lower = OffsetRange.start(mapped);
      int upper = OffsetRange.end(mapped);
      int start = this.startOffset;
      // Clamping example: with bounds 0..12, a start of -4 becomes 0 and a start of 20 becomes 12.
      // Start and end are clamped separately and never swapped, so start may end up greater than
      // end.
      if (start < lower) {
         start = lower;
      }

      if (start > upper) {
         start = upper;
      }

      lower = OffsetRange.start(mapped);
      upper = OffsetRange.end(mapped);
      int end = this.endOffset;
      if (end < lower) {
         end = lower;
      }

      if (end > upper) {
         end = upper;
      }

      buffer.setSelection(mapping.mapFromTransformed(Ranges.of(start, end)));
      return Unit.INSTANCE;
   }
}
