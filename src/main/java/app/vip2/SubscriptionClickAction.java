/*
 * Click action that passes the id of the captured subscription to onSelect. The id is read when
 * the action runs, not when it is built.
 */
package app.vip2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.data.Subscription;

public final class SubscriptionClickAction implements Function0 {
   public final Function1 onSelect;
   public final Subscription subscription;

   public SubscriptionClickAction(Function1 onSelect, Subscription subscription) {
      this.onSelect = onSelect;
      this.subscription = subscription;
   }

   @Override
   public final Object invoke() {
      String id = this.subscription.getId();
      this.onSelect.invoke(id);
      return Unit.INSTANCE;
   }
}
