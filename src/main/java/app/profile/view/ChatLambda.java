/*
 * Captures the arguments of one CaptionText call so the Compose runtime can run it again. invoke
 * casts its first argument to Composer, reads and discards the second, and repeats the call with
 * the stored title, content, avatar and flags.
 */
package app.profile.view;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import modifier.Modifier2;

import app.graphics.layer.ColorValue;

public final class ChatLambda implements Function2 {
   public final String title;
   public final Modifier2 content;
   public final ColorValue avatar;
   public final int flags;
   public final int extraFlags;

   public ChatLambda(String title, Modifier2 content, ColorValue avatar, int flags, int extraFlags) {
      this.title = title;
      this.content = content;
      this.avatar = avatar;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      // The stored flags get their lowest bit set and then pass through updateChangedFlags.
      // extraFlags is passed through unchanged.
      CaptionTextKt.CaptionText(this.title, this.content, this.avatar, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
      return Unit.INSTANCE;
   }
}
