/*
 * Calls ProfileHeaderPlates.profileHeader again with the captured profile, avatar state and four
 * click callbacks, in the order they were stored.
 */
package app.profile.plates;

import app.avatar.AvatarState;
import app.vo.ProfileVO;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ProfileActionsLambda implements Function2 {
   public final ProfileVO profile;
   public final AvatarState avatarState;
   public final Function0 onHeaderClick;
   public final Function0 onAvatarClick;
   public final Function0 onStatusClick;
   public final Function0 onStatusEditClick;
   /**
    * Change flags from the original call, reused on every invocation.
    */
   public final int changed;

   public ProfileActionsLambda(ProfileVO profile, AvatarState avatarState, Function0 onHeaderClick, Function0 onAvatarClick, Function0 onStatusClick, Function0 onStatusEditClick, int changed) {
      this.profile = profile;
      this.avatarState = avatarState;
      this.onHeaderClick = onHeaderClick;
      this.onAvatarClick = onAvatarClick;
      this.onStatusClick = onStatusClick;
      this.onStatusEditClick = onStatusEditClick;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // this.changed | 1 keeps the original flags and adds the force bit, so for example 6 becomes
      // 7. The changed argument passed to invoke is not used.
      ProfileHeaderPlates.profileHeader(this.profile, this.avatarState, this.onHeaderClick, this.onAvatarClick, this.onStatusClick, this.onStatusEditClick, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
      return Unit.INSTANCE;
   }
}
