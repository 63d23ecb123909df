/*
 * Handles content submitted to an editor. When enabled, it replaces the whole text with the
 * content's text if there is any, marks the keyboard as requested, launches ShowKeyboardTask in
 * the node's scope and returns true. When disabled, it returns false and does nothing.
 */
package app.actions;

import app.coroutines.Launcher;
import app.input.SubmittedContent;
import kotlin.jvm.functions.Function1;

public final class SubmitTextAction implements Function1 {
   public final boolean enabled;
   public final TextFieldNode editor;

   public SubmitTextAction(boolean enabled, TextFieldNode editor) {
      this.enabled = enabled;
      this.editor = editor;
   }

   @Override
   public final Object invoke(Object value) {
      SubmittedContent content = (SubmittedContent)value;
      if (this.enabled) {
         CharSequence text = content.text();
         TextFieldNode node = this.editor;
         // Null text keeps the current field content, but the keyboard is still requested.
         if (text != null) {
            node.textState.replaceAll(text);
         }

         node.keyboardRequested.setValue(Boolean.TRUE);
         Launcher.launch(node.getCoroutineScope(), null, null, new TextFieldNode.ShowKeyboardTask(node, null), 3);
         return true;
      } else {
         return false;
      }
   }
}
