/*
 * Composes the subscription list section from a VipScreenState. It picks the first subscription
 * whose period converts to seven days as the weekly option and reads the flag state. It then
 * builds remembered callbacks around onSelect and the view model, and passes everything to
 * VipScreenKt.SubscriptionsSection.
 */
package app.vip2;

import java.util.Iterator;
import java.util.List;

import app.links.UiExtensionsKt;
import app.vip.AbstractVipViewModel;
import app.vip.VipScreenVariant;

import app.planscreen.ViewModelAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.data.Subscription;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public final class SubscriptionListContent implements Function2 {
   public final VipScreenState state;
   public final boolean disabled;
   public final Function1 onSelect;
   public final AbstractVipViewModel viewModel;
   public final Function0 onClose;
   public final State flagState;

   public SubscriptionListContent(VipScreenState state, boolean disabled, Function1 onSelect, AbstractVipViewModel viewModel, Function0 onClose, State flagState) {
      this.state = state;
      this.disabled = disabled;
      this.onSelect = onSelect;
      this.viewModel = viewModel;
      this.onClose = onClose;
      this.flagState = flagState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      if(composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         VipScreenState state = this.state;
         List items = state.items;
         List<Subscription> subscriptions = state.subscriptions;
         // Scans in list order and the first match wins, so later seven-day plans are ignored. An
         // empty list, or one with no match, leaves weekly null.
         Iterator iterator = ((Iterable)subscriptions).iterator();
         Object found;

         // first subscription whose period is seven days
         while(true) {
            if(iterator.hasNext()) {
               found = iterator.next();
               if(UiExtensionsKt.toDays(((Subscription)found).getPeriod()) != 7) {
                  continue;
               }
               break;
            }

            // Reached only when the iterator runs out without a match.
            found = null;
            break;
         }

         Subscription weekly = (Subscription)found;
         VipScreenState.Bottom bottom = state.bottom;
         VipScreenVariant variant = state.variant;
         boolean enabled = !this.disabled;
         // Reading the state here subscribes this group, so a change to the flag recomposes it.
         boolean flag = (Boolean)this.flagState.getValue();
         Function1 onSelect = this.onSelect;
         boolean selectChanged = composer.changed(onSelect);
         AbstractVipViewModel viewModel = this.viewModel;
         // The non-short-circuit | makes both changed calls run. Each one records its value in a
         // slot, and skipping one would shift later slot reads.
         boolean invalid = selectChanged | composer.changedInstance(viewModel);
         Object selectAction = composer.rememberedValue();
         Object empty = Composer.Companion.EMPTY;
         if(invalid || selectAction == empty) {
            // Recreated when onSelect or the view model instance changes, so the callback does not
            // keep a stale reference.
            selectAction = new GuestPagingState(onSelect, viewModel);
            composer.updateRememberedValue(selectAction);
         }

         Function1 selectCallback = (Function1)selectAction;
         boolean viewModelChanged = composer.changedInstance(viewModel);
         Object viewModelAction = composer.rememberedValue();
         if(viewModelChanged || viewModelAction == empty) {
            // Rebuilt only when the view model instance changes; onSelect plays no part here.
            viewModelAction = new ViewModelAction(2, viewModel);
            composer.updateRememberedValue(viewModelAction);
         }

         Function0 viewModelCallback = (Function0)viewModelAction;
         VipScreenKt.SubscriptionsSection(items, subscriptions, weekly, bottom, variant, enabled, flag, selectCallback, this.onClose, viewModelCallback, composer, 0);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
