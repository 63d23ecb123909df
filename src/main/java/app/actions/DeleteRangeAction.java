/*
 * Deletes characters after and then before the selection, counting the lengths in the transformed
 * text that mapping describes. Each computed range is mapped back to buffer offsets before it is
 * deleted. Deleting the after-range first leaves every offset before the selection where it was,
 * so the before-range can still be built from the same selection value.
 */
package app.actions;

import app.search.filter.EditBuffer;
import app.text.OffsetRange;
import app.text.span.Errors;
import app.ui.Ranges;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteRangeAction implements Function1 {
   public final int beforeLength;
   public final int afterLength;
   public final InputCallback source;

   public DeleteRangeAction(int beforeLength, int afterLength, InputCallback source) {
      this.beforeLength = beforeLength;
      this.afterLength = afterLength;
      this.source = source;
   }

   @Override
   public final Object invoke(Object value) {
      InputCallback source = this.source;
      ScrollStateObserver visualText = source.visualText;
      ScrollStateObserver mapping = source.offsetMapping;
      EditBuffer buffer = (EditBuffer)value;
      int before = this.beforeLength;
      int after = this.afterLength;
      if (before < 0 || after < 0) {
         Errors.illegalArgument("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + before + " and " + after + " respectively.");
      }

      // The selection is taken into transformed coordinates, so both lengths count characters of
      // the transformed text rather than of the buffer.
      long selection = mapping.mapToTransformed(buffer.selection);
      int end = OffsetRange.end(selection);
      int sum = end + after;
      // при переполнении суммы удаление идёт до конца текста
      int afterEnd = ((after ^ sum) & (end ^ sum)) < 0 ? visualText.length() : sum;
      // The end is also capped at the transformed length. For example, selection end 8, after 5
      // and length 10 give the range 8..10.
      long afterRange = mapping.mapFromTransformed(Ranges.of(OffsetRange.end(selection), Math.min(afterEnd, visualText.length())));
      // The after-range start and end are already mapped back to buffer offsets here.
      EditCommands.deleteRange(buffer, OffsetRange.start(afterRange), OffsetRange.end(afterRange));
      int start = OffsetRange.start(selection);
      int difference = start - before;
      // при переполнении разности удаление идёт от начала текста
      long beforeRange = mapping.mapFromTransformed(Ranges.of(Math.max(0, ((start ^ difference) & (before ^ start)) < 0 ? 0 : difference), OffsetRange.start(selection)));
      EditCommands.deleteRange(buffer, OffsetRange.start(beforeRange), OffsetRange.end(beforeRange));
      return Unit.INSTANCE;
   }
}
