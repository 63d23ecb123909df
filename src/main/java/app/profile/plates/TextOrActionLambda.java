package app.profile.plates;

import app.tabs.ui.SearchAdvancedFiltersSheetKt;
import app.vo.ProfileVO;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class TextOrActionLambda implements n_2 {
   public final int kind;
   public final Object target;
   public final boolean checked;
   public final Function0 onClick;

   /**
    * kind 0 expects a ProfileVO target and any other kind a String; the wrong type fails at the
    * cast in invoke.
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
            ProfileSettingsFragment.TextOrAction(profile, this.checked, this.onClick, (o_2)composer, g3_2.a(1));
            return Unit.INSTANCE;
         }
         default: {
            String text = (String)this.target;
            // ResetOptionRow takes the flags first and checked last, unlike the TextOrAction call
            // above.
            SearchAdvancedFiltersSheetKt.ResetOptionRow(g3_2.a(1), text, this.onClick, (o_2)composer, this.checked);
            return Unit.INSTANCE;
         }
      }
   }
}
