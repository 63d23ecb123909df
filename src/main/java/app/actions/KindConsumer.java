/*
 * A single Function1 whose branch is chosen by kind. Kind 0 takes target as a TextFieldNode and
 * value as a SelectionGesture, then launches a task for that gesture in the node's coroutine
 * scope. Any other kind takes target as a description string and value as a SemanticsScope.
 */
package app.actions;

import app.coroutines.Launcher;
import app.coroutines.StartMode;
import app.selection.SelectionGesture;
import app.util3.SemanticsScope;
import app.util3.SemanticsSetters;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KindConsumer implements Function1 {
   public final int kind;
   public final Object target;

   public KindConsumer(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      switch (this.kind) {
         case 0:
            TextFieldNode node = (TextFieldNode)this.target;
            SelectionGesture gesture = (SelectionGesture)value;
            // The task receives both the gesture and the node, and the call returns without
            // waiting for the launched work.
            Launcher.launch(node.getCoroutineScope(), null, StartMode.UNDISPATCHED, new DradeZaRatingCallback(gesture, node, null), 1);
            result = Unit.INSTANCE;
            break;
         default:
            // A target that is not a String fails here with ClassCastException.
            String description = (String)this.target;
            SemanticsScope scope = (SemanticsScope)value;
            SemanticsSetters.setContentDescription(scope, description);
            // The content description is set before the role, and role 5 is passed exactly as
            // given.
            SemanticsSetters.setRole(scope, 5);
            result = Unit.INSTANCE;
      }

      return result;
   }
}
