/*
 * Themed content lambda that calls VipDialogKt.show with its state and two callbacks, passing 0 as
 * the changed flags.
 */
package app.vip2;

import kotlin.Unit;

import app.sheet.SheetCallback;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class SectionContent implements Function2 {
   public final DialogScreenState state;
   public final SheetCallback primaryAction;
   public final SheetCallback secondaryAction;

   public SectionContent(DialogScreenState state, SheetCallback primaryAction, SheetCallback secondaryAction) {
      this.state = state;
      this.primaryAction = primaryAction;
      this.secondaryAction = secondaryAction;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // Runs unless the low two bits equal 2, meaning no inputs changed. Otherwise skipToGroupEnd
      // keeps the previous output.
      if(composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         VipDialogKt.show(this.state, this.primaryAction, this.secondaryAction, composer, 0);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
