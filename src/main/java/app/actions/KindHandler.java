/*
 * Kind 0 handles a pointer position on a text field. It converts the position through the layout
 * coordinates when they are attached, puts the cursor at the text offset found there, and updates
 * the cursor handle. Other kinds return my1.a of the target and value.
 */
package app.actions;

import app.geometry.PointerPosition;
import app.layout.Value;
import app.selection.HandleType;
import app.ui.Ranges;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import yads.ms2;
import yads.my1;
import yads.vq0;

public final class KindHandler implements Function1 {
   public final int kind;
   public final Object target;

   public KindHandler(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      switch(this.kind) {
         case 0:
            TextLayoutHolder layoutState = ((TextFieldNode)this.target).layoutState;
            PointerPosition position = (PointerPosition)value;
            long offset = position.packedValue;
            Value coordinates = layoutState.getCoordinates();
            // Without attached coordinates the raw packed position is used as is.
            if (coordinates != null && coordinates.isAttached()) {
               offset = coordinates.convertPosition(offset);
            }

            int index = layoutState.getOffsetForPosition(offset, true);
            // A negative index means no text offset was found, so the selection stays unchanged,
            // but the handle update below runs in both cases.
            if (index >= 0) {
               TextFieldNode node = (TextFieldNode)this.target;
               // The collapsed range index..index places the cursor without selecting any text.
               node.textState.setSelection(Ranges.of(index, index));
            }

            ((TextFieldNode)this.target).selectionState.updateHandle(HandleType.Cursor, offset);
            result = Unit.INSTANCE;
            break;
         default:
            result = my1.a((vq0)this.target, (ms2)value);
      }

      return result;
   }
}
