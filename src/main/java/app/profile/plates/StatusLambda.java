/*
 * Calls Divider.TextOrAction with the captured icon id, text, text style id, action flag, action
 * text, button variant and the two click handlers.
 */
package app.profile.plates;

import app.location.ui.ButtonVariant;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class StatusLambda implements Function2 {
   public final int iconId;
   public final String text;
   public final int textStyleId;
   public final boolean actionEnabled;
   public final String actionText;
   public final ButtonVariant buttonVariant;
   public final Function0 onClick;
   public final Function0 onActionClick;

   public StatusLambda(int iconId, String text, int textStyleId, boolean actionEnabled, String actionText, ButtonVariant buttonVariant, Function0 onClick, Function0 onActionClick, int changed) {
      this.iconId = iconId;
      this.text = text;
      this.textStyleId = textStyleId;
      this.actionEnabled = actionEnabled;
      this.actionText = actionText;
      this.buttonVariant = buttonVariant;
      this.onClick = onClick;
      this.onActionClick = onActionClick;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Arguments go in the order they were stored. The forced flag 1 replaces both the changed
      // argument of invoke and the constructor's changed value, so the call runs its body rather
      // than skipping.
      Divider.TextOrAction(this.iconId, this.text, this.textStyleId, this.actionEnabled, this.actionText, this.buttonVariant, this.onClick, this.onActionClick, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
      return Unit.INSTANCE;
   }
}
