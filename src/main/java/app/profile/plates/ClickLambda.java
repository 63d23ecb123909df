/*
 * Click handler that passes the profile's isOwnProfile flag to onToggle when enabled, and runs
 * onClick otherwise. It always returns Unit.
 */
package app.profile.plates;

import app.vo.ProfileVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickLambda implements Function0 {
   public final boolean enabled;
   public final Function1 onToggle;
   public final ProfileVO profile;
   public final Function0 onClick;

   public ClickLambda(boolean enabled, Function1 onToggle, ProfileVO profile, Function0 onClick) {
      this.enabled = enabled;
      this.onToggle = onToggle;
      this.profile = profile;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke() {
      // enabled is fixed at construction, so a change needs a new instance. profile is
      // dereferenced only on this branch.
      if (this.enabled) {
         Boolean ownProfile = this.profile.isOwnProfile;
         this.onToggle.invoke(ownProfile);
      } else {
         this.onClick.invoke();
      }
      return Unit.INSTANCE;
   }
}
