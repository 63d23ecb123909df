/*
 * Replays profileAvatarPlaceholder for a stored ProfileVO and Modifier2 whenever the Compose
 * runtime invokes it with a Composer. The changed value it receives is ignored.
 */
package app.profile.view;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import modifier.Modifier2;

import app.vo.ProfileVO;

public final class ModelContentLambda implements Function2 {
   public final ProfileVO model;
   public final Modifier2 content;
   public final int flags;

   public ModelContentLambda(ProfileVO model, Modifier2 content, int flags) {
      this.model = model;
      this.content = content;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      // Only flags is adjusted: its lowest bit is set, then updateChangedFlags maps it before the
      // call.
      ProfileAvatarKt.profileAvatarPlaceholder(this.model, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
      return Unit.INSTANCE;
   }
}
