/*
 * Sets a visibility state to false through SympathyListComponents.setVisibleState, then runs up to
 * two optional callbacks.
 */
package sympathy.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class DismissLambda implements Function0 {
   public final MutableState state;
   public final Function0<Unit> onFirst;
   public final Function0<Unit> onSecond;

   public DismissLambda(Function0<Unit> onFirst, Function0<Unit> onSecond, MutableState state) {
      this.onFirst = onFirst;
      this.onSecond = onSecond;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      // The state is updated before either callback runs. Null callbacks are skipped, and onFirst
      // always runs before onSecond.
      SympathyListComponents.setVisibleState(this.state, false);
      Function0 callback = this.onFirst;
      if (callback != null) {
         callback.invoke();
      }

      callback = this.onSecond;
      if (callback != null) {
         callback.invoke();
      }

      return Unit.INSTANCE;
   }
}
