/*
 * Routes a click to one of two optional callbacks according to the stored SympathyType.
 */
package sympathy.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.data.enums.SympathyType;

import core.NoWhenBranchException;

public final class SympathyTypeDispatchLambda implements Function0 {
   public final SympathyType type;
   public final Function0<Unit> onYouLiked;
   public final Function0<Unit> onYouLike;

   public SympathyTypeDispatchLambda(SympathyType type, Function0<Unit> onYouLiked, Function0<Unit> onYouLike) {
      this.type = type;
      this.onYouLiked = onYouLiked;
      this.onYouLike = onYouLike;
   }

   @Override
   public final Object invoke() {
      // A null type throws NullPointerException here. A constant other than the three listed
      // throws NoWhenBranchException.
      switch (this.type) {
         // YouLike and Mutual share a branch, so Mutual also runs onYouLike. A null callback is
         // skipped without error.
         case YouLike:
         case Mutual:
            Function0 callback = this.onYouLike;
            if (callback != null) {
               callback.invoke();
            }
            break;
         case YouLiked:
            callback = this.onYouLiked;
            if (callback != null) {
               callback.invoke();
            }
            break;
         default:
            throw new NoWhenBranchException();
      }

      return Unit.INSTANCE;
   }
}
