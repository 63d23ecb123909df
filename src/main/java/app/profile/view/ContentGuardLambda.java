/*
 * Wraps an i_2 so that it runs only when the composer decides it must, and otherwise skips its
 * group.
 */
package app.profile.view;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import app.search.ui.i_2;

public final class ContentGuardLambda implements Function2 {
   public final i_2 content;

   public ContentGuardLambda(i_2 content) {
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      int changedFlags = (Integer)changed;
      // Runs the content or skips the group, depending on the changed flags
      if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
         // The wrapped content receives 0 as its own changed value.
         Integer noChanges = 0;
         this.content.invoke(composer, noChanges);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
