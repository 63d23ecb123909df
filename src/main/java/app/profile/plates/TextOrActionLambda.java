/*
 * Calls one of two composables, chosen by kind. Kind 0 calls ProfileSettingsFragment.TextOrAction
 * for a ProfileVO target. Any other kind calls SearchAdvancedFiltersSheetKt.ResetOptionRow for a
 * String target.
 */
package app.profile.plates;

import app.tabs.ui.SearchAdvancedFiltersSheetKt;
import app.vo.ProfileVO;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TextOrActionLambda implements Function2 {
   public final int kind;
   public final Object target;
   public final boolean checked;
   public final Function0 onClick;

   /**
    * kind is the last constructor argument but is stored first. target must be a ProfileVO when
    * kind is 0 and a String otherwise, or the cast in invoke fails.
    */
   public TextOrActionLambda(Object target, boolean checked, Function0 onClick, int changed, int kind) {
      this.kind = kind;
      this.target = target;
      this.checked = checked;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0: {
            ProfileVO profile = (ProfileVO)this.target;
            ProfileSettingsFragment.TextOrAction(profile, this.checked, this.onClick, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
         }
         default: {
            String text = (String)this.target;
            // ResetOptionRow takes the forced flags first and checked last, unlike the kind 0
            // call.
            SearchAdvancedFiltersSheetKt.ResetOptionRow(RecomposeScopeImplKt.updateChangedFlags(1), text, this.onClick, (Composer)composer, this.checked);
            return Unit.INSTANCE;
         }
      }
   }
}
