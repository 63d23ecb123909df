/*
 * Runs one of two click actions, picked by kind. For 0 it calls an optional Function0 and then
 * finishes an ActionController. For any other value it passes the String held in a MutableState to
 * a Function1.
 */
package sympathy.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import core.ListHolder;

import controller.ActionController;

public final class ClickHandlerLambda implements Function0 {
   // Selects which of the two actions this instance performs
   public final int kind;
   /**
    * The runtime type of this field must match kind: a Function0 or null for 0, and a Function1
    * otherwise. Any other type makes the cast throw.
    */
   public final ListHolder callback;
   public final Object target;

   public ClickHandlerLambda(ListHolder callback, Object target, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            Function0 action = (Function0)this.callback;
            ActionController controller = (ActionController)this.target;
            if (action != null) {
               action.invoke();
            }

            controller.finish();
            return Unit.INSTANCE;
         default:
            Function1 handler = (Function1)this.callback;
            handler.invoke((String)((MutableState)this.target).getValue());
            return Unit.INSTANCE;
      }
   }
}
