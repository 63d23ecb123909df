/*
 * Calls ProfileActionsBlock.show again with the captured profile, the enabled and highlighted
 * flags and four click callbacks, in the order they were stored. updateChangedFlags(1) sets only
 * the force bit, so the block runs without skipping.
 */
package app.profile.plates;

import app.vo.ProfileVO;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SectionActionsLambda implements Function2 {
   public final ProfileVO profile;
   public final boolean enabled;
   public final boolean highlighted;
   public final Function0 onPrimaryClick;
   public final Function0 onSecondaryClick;
   public final Function0 onTertiaryClick;
   public final Function0 onMenuClick;

   public SectionActionsLambda(ProfileVO profile, boolean enabled, boolean highlighted, Function0 onPrimaryClick, Function0 onSecondaryClick, Function0 onTertiaryClick, Function0 onMenuClick, int changed) {
      this.profile = profile;
      this.enabled = enabled;
      this.highlighted = highlighted;
      this.onPrimaryClick = onPrimaryClick;
      this.onSecondaryClick = onSecondaryClick;
      this.onTertiaryClick = onTertiaryClick;
      this.onMenuClick = onMenuClick;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Neither the changed argument of invoke nor the constructor's changed value is forwarded.
      // Every call uses the fixed flag 1.
      ProfileActionsBlock.show(this.profile, this.enabled, this.highlighted, this.onPrimaryClick, this.onSecondaryClick, this.onTertiaryClick, this.onMenuClick, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
      return Unit.INSTANCE;
   }
}
