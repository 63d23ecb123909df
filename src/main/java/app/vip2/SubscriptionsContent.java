/*
 * Restart lambda for VipScreenKt.SubscriptionsSection. It holds every argument of an earlier call
 * and, when the runtime invokes it, calls the section again with the same values. It passes flags
 * from updateChangedFlags(1), which sets the force bit so the call is not skipped.
 */
package app.vip2;

import java.util.List;

import app.vip.VipScreenVariant;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.data.Subscription;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SubscriptionsContent implements Function2 {
   public final List items;
   public final List subscriptions;
   public final Subscription weekly;
   public final VipScreenState.Bottom bottom;
   public final VipScreenVariant variant;
   public final boolean enabled;
   public final boolean flag;
   public final Function1 onSelect;
   public final Function0 onClose;
   public final Function0 onViewModelAction;

   /**
    * The changed argument is accepted but not stored, so the flags used in invoke do not depend on
    * it.
    */
   public SubscriptionsContent(List items, List subscriptions, Subscription weekly, VipScreenState.Bottom bottom, VipScreenVariant variant, boolean enabled, boolean flag, Function1 onSelect, Function0 onClose, Function0 onViewModelAction, int changed) {
      this.items = items;
      this.subscriptions = subscriptions;
      this.weekly = weekly;
      this.bottom = bottom;
      this.variant = variant;
      this.enabled = enabled;
      this.flag = flag;
      this.onSelect = onSelect;
      this.onClose = onClose;
      this.onViewModelAction = onViewModelAction;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int flags = RecomposeScopeImplKt.updateChangedFlags(1);
      VipScreenKt.SubscriptionsSection(this.items, this.subscriptions, this.weekly, this.bottom, this.variant, this.enabled, this.flag, this.onSelect, this.onClose, this.onViewModelAction, composer, flags);
      return Unit.INSTANCE;
   }
}
