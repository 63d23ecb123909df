/*
 * Adds the editor's current text layout result to the given list when a layout exists and returns
 * whether the list reported an addition. With no layout yet, nothing is added and false is
 * returned.
 */
package app.actions;

import java.util.List;

import app.text.TextLayoutSnapshot;
import kotlin.jvm.functions.Function1;

public final class AddSelectionAction implements Function1 {
   public final TextFieldNode editor;

   public AddSelectionAction(TextFieldNode editor) {
      this.editor = editor;
   }

   @Override
   public final Object invoke(Object value) {
      List list = (List)value;
      TextLayoutSnapshot layout = this.editor.layoutState.getLayoutResult();
      boolean added;
      if (layout != null) {
         added = list.add(layout);
      } else {
         added = false;
      }

      return added;
   }
}
