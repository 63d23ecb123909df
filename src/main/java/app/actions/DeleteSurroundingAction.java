/*
 * Works in two phases: two loops count how many chars to remove on each side, one step per
 * requested character, and only then do the two deletions run. The loops only read the buffer, so
 * every step sees the same selection and text.
 */
package app.actions;

import app.search.filter.EditBuffer;
import app.text.OffsetRange;
import app.text.span.Errors;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Удаляет заданное число символов до и после курсора, не разрывая суррогатные пары.
 */
public final class DeleteSurroundingAction implements Function1 {
   public final int lengthBeforeCursor;
   public final int lengthAfterCursor;

   public DeleteSurroundingAction(int lengthBeforeCursor, int lengthAfterCursor) {
      this.lengthBeforeCursor = lengthBeforeCursor;
      this.lengthAfterCursor = lengthAfterCursor;
   }

   @Override
   public final Object invoke(Object value) {
      EditBuffer buffer = (EditBuffer)value;
      int before = this.lengthBeforeCursor;
      int after = this.lengthAfterCursor;
      if (before < 0 || after < 0) {
         Errors.illegalArgument("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + before + " and " + after + " respectively.");
      }

      int deleteBefore = 0;
      // Each step extends deleteBefore by one char, or by two when the char being taken is a low
      // surrogate preceded by a high surrogate. The guard start <= next also keeps start - next -
      // 1 from going below 0. For example, text "a" followed by one surrogate pair, with start 3
      // and before 1, gives 2, which removes the whole pair.
      for (int step = 0; step < before; step++) {
         int next = deleteBefore + 1;
         long selection = buffer.selection;
         TextContent text = buffer.text;
         if (OffsetRange.start(selection) <= next) {
            // Reaching the text start takes the whole prefix. With start 1 and before 4,
            // deleteBefore becomes 1.
            deleteBefore = OffsetRange.start(buffer.selection);
            break;
         }

         char previous = text.charAt(OffsetRange.start(buffer.selection) - next - 1);
         char current = text.charAt(OffsetRange.start(buffer.selection) - next);
         if (Character.isHighSurrogate(previous) && Character.isLowSurrogate(current)) {
            deleteBefore += 2;
         } else {
            deleteBefore = next;
         }
      }

      int deleteAfter = 0;
      // The same counting runs forward from the selection end. The guard keeps end + next inside
      // the text before charAt reads it, and a high surrogate followed by a low one is counted as
      // 2.
      for (int step = 0; step < after; step++) {
         int next = deleteAfter + 1;
         long selection = buffer.selection;
         TextContent text = buffer.text;
         if (OffsetRange.end(selection) + next >= text.length()) {
            // Running past the text end takes all remaining chars. With end 2, length 3 and after
            // 5, deleteAfter becomes 1.
            deleteAfter = text.length() - OffsetRange.end(buffer.selection);
            break;
         }

         char previous = text.charAt(OffsetRange.end(buffer.selection) + next - 1);
         char current = text.charAt(OffsetRange.end(buffer.selection) + next);
         if (Character.isHighSurrogate(previous) && Character.isLowSurrogate(current)) {
            deleteAfter += 2;
         } else {
            deleteAfter = next;
         }
      }

      // Deleting after the end first keeps the selection start, and so the before-range, at the
      // offsets the loop counted.
      EditCommands.deleteRange(buffer, OffsetRange.end(buffer.selection), OffsetRange.end(buffer.selection) + deleteAfter);
      EditCommands.deleteRange(buffer, OffsetRange.start(buffer.selection) - deleteBefore, OffsetRange.start(buffer.selection));
      return Unit.INSTANCE;
   }
}
