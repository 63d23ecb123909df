/*
 * Restart lambda for VipScreenKt.VipScreen that calls it again with the stored view model,
 * callbacks and content lambda. It passes the force bit through updateChangedFlags(1). Neither the
 * constructor's changed argument nor the runtime's changedArg affects the call.
 */
package app.vip2;

import app.vip.AbstractVipViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class VipItemContent implements Function2 {
   public final AbstractVipViewModel viewModel;
   public final Function1 onSelect;
   public final Function0 onClose;
   public final Function2 content;

   public VipItemContent(AbstractVipViewModel viewModel, Function1 onSelect, Function0 onClose, Function2 content, int changed) {
      this.viewModel = viewModel;
      this.onSelect = onSelect;
      this.onClose = onClose;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int flags = RecomposeScopeImplKt.updateChangedFlags(1);
      VipScreenKt.VipScreen(this.viewModel, this.onSelect, this.onClose, this.content, composer, flags);
      return Unit.INSTANCE;
   }
}
