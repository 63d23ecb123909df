package app.profile.view;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import modifier.Modifier2;

import app.vo.ProfileVO;

/**
 * Replays one profileAvatarPlaceholder call with the captured model and modifier.
 */
public final class ModelContentLambda implements n_2 {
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
      o_2 composer = (o_2)composerObject;
      ((Number)changed).intValue();
      // The low bit of flags is always set before the call: 4 becomes 5, and 1 stays 1.
      ProfileAvatarKt.profileAvatarPlaceholder(this.model, this.content, composer, g3_2.a(this.flags | 1));
      return Unit.INSTANCE;
   }
}
