package app.profile.view;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import modifier.Modifier2;

import app.graphics.layer.ColorValue;

/**
 * Replays one CaptionText call with the captured title, modifier and color.
 */
public final class ChatLambda implements n_2 {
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
      o_2 composer = (o_2)composerObject;
      ((Number)changed).intValue();
      // Only flags gets its low bit set, so 4 becomes 5. extraFlags is passed through as the final
      // argument.
      CaptionTextKt.CaptionText(this.title, this.content, this.avatar, composer, g3_2.a(this.flags | 1), this.extraFlags);
      return Unit.INSTANCE;
   }
}
