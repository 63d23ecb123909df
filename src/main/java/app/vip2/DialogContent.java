/*
 * Wraps the VIP dialog in the app theme. When the composer does not skip this lambda, it calls
 * ApplyAppTheme and gives it a remembered SectionContent lambda. That lambda is built from the
 * same dialog state and the two sheet callbacks, and it renders the dialog through
 * VipDialogKt.show.
 */
package app.vip2;

import kotlin.Unit;

import app.sheet.SheetCallback;
import app.theme.AppThemes;

import app.search.ui.ComposableLambdas;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class DialogContent implements Function2 {
   public final DialogScreenState state;
   public final SheetCallback primaryAction;
   public final SheetCallback secondaryAction;

   public DialogContent(DialogScreenState state, SheetCallback primaryAction, SheetCallback secondaryAction) {
      this.state = state;
      this.primaryAction = primaryAction;
      this.secondaryAction = secondaryAction;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // The body is skipped only when the two low bits of changed equal 2, meaning no inputs
      // changed. Bit 0 is passed on as the force flag.
      if(composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         AppThemes.ApplyAppTheme(false, null, ComposableLambdas.rememberComposableLambda(1035482970, composer, new SectionContent(this.state, this.primaryAction, this.secondaryAction)), composer, 384, 3);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
