/*
 * Runs one of two deferred actions when invoked, as chosen by kind, and always returns Unit so it
 * can be passed wherever a Kotlin no-argument function is expected.
 */
package app.action;

import app.ads.nativead.NavItem;
import app.lifecycle.LifecycleRef;
import app.state.StateHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
   // Selects which action runs when invoked
   public final int kind;
   public final Object first;
   public final Object second;

   public DeferredAction(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         // For kind 0, first must be a NavItem and second a StateHolder, or the casts fail.
         PhotosFragment.handleNavItem((NavItem)this.first, (StateHolder)this.second);
         return Unit.INSTANCE;
      // Every other kind, not just 1, marks the lifecycle reference active before running the
      // wrapped function, so that function already sees the active state.
      default:
         ((LifecycleRef)this.first).setActive(true);
         ((Function0)this.second).invoke();
         return Unit.INSTANCE;
      }
   }
}
