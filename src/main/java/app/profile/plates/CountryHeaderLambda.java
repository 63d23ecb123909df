/*
 * Composable content with two modes chosen by kind. Kind 0 draws the country flag for a ProfileVO
 * target. Any other kind emits a layout node that hosts a BaseComposeDialog's page. target must
 * match kind, or the cast fails with ClassCastException. Both modes skip their work when the
 * composer reports the inputs unchanged.
 */
package app.profile.plates;

import app.dialog.BaseComposeDialog;
import app.profile.view.CountryFlagKt;
import app.vo.ProfileVO;

import converter.ComposeIllegalState;

import kotlin.jvm.functions.Function2;

import f3.z0_2;

import h3.e0_2$a;

import app.layout.r2_2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.x4_2;

import ru.dalmenix.search2.data.enums.Country;

public final class CountryHeaderLambda implements Function2 {
   public final int kind;
   public final Object target;

   public CountryHeaderLambda(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0: {
            ProfileVO profile = (ProfileVO)this.target;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // The low two bits of changed equal 2 when the caller marks the inputs unchanged. In
            // that case shouldExecute lets the body be skipped, and skipToGroupEnd keeps the
            // content emitted before.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // The third argument is true for every country except Country.Unknown.
               CountryFlagKt.CountryFlag(profile, false, profile.country != Country.Unknown, 0L, composer, 0, 26);
            } else {
               composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         default: {
            BaseComposeDialog dialog = (BaseComposeDialog)this.target;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            int stable = BaseComposeDialog.$stable;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // box node that hosts the dialog page
               androidx.compose.ui.Modifier modifier = r2_2.f(androidx.compose.ui.Modifier.Companion, 24);
               z0_2 measurePolicy = i0.n_2.d(g2.b_2.a_2.a, false);
               // The composite key hash, the current locals and the materialized modifier are read
               // before the node opens, then handed to x4_2 along with the measure policy.
               int hash = Long.hashCode(composer.getCompositeKeyHashCode());
               CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
               androidx.compose.ui.Modifier materialized = g2.g_2.c(modifier, composer);
               h3.g_2.B1.getClass();
               e0_2$a factory = h3.g_2.a_2.b_5;
               if (composer.getApplier() == null) {
                  ComposeIllegalState.throwInvalidApplier();
                  throw null;
               }
               // createNode runs only while inserting, on the first composition. Later passes take
               // useNode to reuse the existing node. endNode below must close it after
               // onCreateComposePage, so the page is emitted inside this node.
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(factory);
               } else {
                  composer.useNode();
               }
               x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
               x4_2.b(h3.g_2.a_2.e_4, locals, composer);
               Integer boxedHash = hash;
               x4_2.b(h3.g_2.a_2.g, boxedHash, composer);
               x4_2.a(composer, h3.g_2.a_2.h);
               x4_2.b(h3.g_2.a_2.d_4, materialized, composer);
               dialog.onCreateComposePage(0, composer);
               composer.endNode();
            } else {
               composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
      }
   }
}
