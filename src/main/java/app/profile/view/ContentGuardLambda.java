package app.profile.view;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.o_2;

import app.search.ui.i_2;

public final class ContentGuardLambda implements n_2 {
   public final i_2 content;

   public ContentGuardLambda(i_2 content) {
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      o_2 composer = (o_2)composerObject;
      // Unboxing is direct, so a null changed throws. The second test is false only when the low
      // two bits equal 2, as with 2 or 6.
      int changedFlags = (Integer)changed;
      // Runs the content or skips the group, depending on the changed flags
      if (composer.w(changedFlags & 1, (changedFlags & 3) != 2)) {
         // The content always receives 0 as its changed value, whatever arrived here.
         Integer noChanges = 0;
         this.content.invoke(composer, noChanges);
      } else {
         composer.P();
      }

      return Unit.INSTANCE;
   }
}
