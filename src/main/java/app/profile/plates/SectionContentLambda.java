/*
 * Calls RelationshipBlock.show with the captured profile, the checked and enabled flags, the click
 * handler and the checked-change handler.
 */
package app.profile.plates;

import app.vo.ProfileVO;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SectionContentLambda implements Function2 {
   public final ProfileVO profile;
   public final boolean checked;
   public final boolean enabled;
   public final Function0 onClick;
   public final Function1 onCheckedChange;

   public SectionContentLambda(ProfileVO profile, boolean checked, boolean enabled, Function0 onClick, Function1 onCheckedChange, int changed) {
      this.profile = profile;
      this.checked = checked;
      this.enabled = enabled;
      this.onClick = onClick;
      this.onCheckedChange = onCheckedChange;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // updateChangedFlags(1) sets only the force bit, so the block runs its body instead of being
      // skipped. The flags given to invoke and to the constructor are not used here.
      RelationshipBlock.show(this.profile, this.checked, this.enabled, this.onClick, this.onCheckedChange, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
      return Unit.INSTANCE;
   }
}
