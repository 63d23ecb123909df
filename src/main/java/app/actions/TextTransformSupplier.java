/*
 * Kind 0 builds a single-line view of a text state by copying it code point by code point and
 * swapping line feeds and carriage returns, recording each swap in an OffsetMappingTable. If
 * anything changed, it returns a Result with the new text, its selection and composition mapped
 * through that table and the current mapping. Unchanged text yields null. Other kinds pass the
 * message's common id to a Function1 target.
 */
package app.actions;

import app.search.filter.SubSequence;
import app.text.OffsetRange;
import app.uistate.MessageItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextTransformSupplier implements Function0 {
   public final int kind;
   public final Object target;
   public final Object extra;

   public TextTransformSupplier(int kind, Object target, Object extra) {
      this.kind = kind;
      this.target = target;
      this.extra = extra;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            TransformedState state = (TransformedState)this.target;
            BalanceListener transform = (BalanceListener)this.extra;
            SubSequence current = state.textState.getText();
            PaymentRepositoryTask6 mapping = (PaymentRepositoryTask6)state.mappingState.getValue();
            OffsetMappingTable table = new OffsetMappingTable();
            table.ops = new int[30];
            StringBuilder builder = new StringBuilder();
            boolean changed = false;
            int charCount;
            // The index advances by the source code point's char count, so a surrogate pair is
            // read as one code point.
            for (int index = 0; index < current.text.length(); index += charCount) {
               int codePoint = Character.codePointAt(current, index);
               // Calling getClass throws NullPointerException at this point when extra is null.
               transform.getClass();
               // перевод строки становится пробелом, возврат каретки — символом U+FEFF
               int replacement;
               if (codePoint == 10) {
                  replacement = 32;
               } else if (codePoint == 13) {
                  replacement = 65279;
               } else {
                  replacement = codePoint;
               }

               charCount = Character.charCount(codePoint);
               if (replacement != codePoint) {
                  int replacementCount = Character.charCount(replacement);
                  // Both swapped characters and their replacements are one char each, so
                  // builder.length() equals the source index here. For example, "a\nb" records the
                  // span 1..2, replaced by one char.
                  table.recordReplacement(builder.length(), builder.length() + charCount, replacementCount);
                  changed = true;
               }

               builder.appendCodePoint(replacement);
            }

            String replaced = builder.toString();
            CharSequence transformed;
            // Keeping the original object when nothing changed makes the identity check below
            // yield null.
            if (changed) {
               transformed = replaced;
            } else {
               transformed = current;
            }

            TransformedState.Result result = null;
            // This is a reference comparison, so only a newly built string produces a Result.
            if (transformed != current) {
               // Selection and composition are both passed through Mapper.mapRange with the new
               // table and the current mapping value, and a null composition stays null.
               long selection = TransformedState.Mapper.mapRange(current.selection, table, mapping);
               OffsetRange composition = current.composition;
               OffsetRange mappedComposition;
               if (composition != null) {
                  long mappedRange = TransformedState.Mapper.mapRange(composition.packedValue, table, mapping);
                  mappedComposition = new OffsetRange(mappedRange);
               } else {
                  mappedComposition = null;
               }

               SubSequence sequence = new SubSequence(transformed, selection, mappedComposition, null, null, null, 56);
               result = new TransformedState.Result(sequence, table);
            }

            return result;
         // The default branch expects a Function1 target and a MessageItem.BaseMessage extra, and
         // it returns Unit.
         default:
            ((Function1)this.target).invoke(((MessageItem.BaseMessage)this.extra).getCommon().id);
            return Unit.INSTANCE;
      }
   }
}
