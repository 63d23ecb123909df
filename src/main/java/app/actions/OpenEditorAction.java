/*
 * On a focus change, creates a new SharePostAdapter, appends it to the editor's receivers, makes
 * it the current receiver, and asks the StateHolder found for the node, if there is one, to
 * update.
 */
package app.actions;

import app.core.StateHolder;
import app.core.StateHolders;
import app.focus.FocusChange;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OpenEditorAction implements Function1 {
   public final TextFieldNode editor;

   public OpenEditorAction(TextFieldNode editor) {
      this.editor = editor;
   }

   @Override
   public final Object invoke(Object value) {
      FocusChange change = (FocusChange)value;
      SharePostAdapter receiver = new SharePostAdapter();
      TextFieldNode node = this.editor;
      // Every call appends another receiver, and earlier receivers are never removed here.
      node.receivers.add(receiver);
      node.currentReceiver = receiver;
      StateHolder holder = StateHolders.find(node);
      if (holder != null) {
         holder.update();
      }

      return Unit.INSTANCE;
   }
}
