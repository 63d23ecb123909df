/*
 * Composes the profile header screen in this order: an animated header keyed by a remembered
 * selector, the header background image, then a row. The row holds leading content, a title and an
 * animated zodiac sign. An optional country line and an optional status bubble follow, with fixed
 * spacers between the parts. The four callbacks are only handed on, two to HeaderBackgroundImage
 * and two to StatusBubble. When the composer reports the inputs unchanged, the whole body is
 * skipped.
 */
package app.profile.plates;

import app.avatar.AvatarState;
import app.flow2.AnimatedContentItems;
import app.headerbackground.HeaderBackgroundImageKt;
import app.headerbackground.StatusBubbleKt;
import app.theme.AppThemes;
import app.theme.CustomTypography;
import app.ui.Spacers;
import app.vo.ProfileVO;

import converter.ComposeIllegalState;

import kotlin.jvm.functions.Function2;

import h3.e0_2$a;

import app.layout.b3_2;
import app.layout.d3_2;
import app.layout.i3_2;

import app.sheet.nd_2;

import i3.j2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import p1.Composer$a_2$a;
import androidx.compose.runtime.p0_2;
import androidx.compose.runtime.s4_2;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.x4_2;

import ru.dalmenix.search2.data.enums.Zodiac;

import s3.c3_2;

public final class ProfileScreenLambda implements Function2 {
   public final ProfileVO profile;
   public final AvatarState avatarState;
   public final Function0 onHeaderClick;
   public final Function0 onAvatarClick;
   public final Function0 onStatusClick;
   public final Function0 onStatusEditClick;

   public ProfileScreenLambda(ProfileVO profile, AvatarState avatarState, Function0 onHeaderClick, Function0 onAvatarClick, Function0 onStatusClick, Function0 onStatusEditClick) {
      this.profile = profile;
      this.avatarState = avatarState;
      this.onHeaderClick = onHeaderClick;
      this.onAvatarClick = onAvatarClick;
      this.onStatusClick = onStatusClick;
      this.onStatusEditClick = onStatusEditClick;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         // rememberedValue returns Composer's empty sentinel on the first composition. So the key
         // selector is created once and stored with updateRememberedValue. Later passes reuse the
         // same instance, keeping animatedContent's argument stable.
         Object headerKey = composer.rememberedValue();
         Composer$a_2$a empty = Composer.Companion.getEmpty();
         if (headerKey == empty) {
            headerKey = new HeaderContentKeyLambda();
            composer.updateRememberedValue(headerKey);
         }
         Function1 headerKeySelector = (Function1)headerKey;
         ProfileVO profile = this.profile;
         z1.i_2 headerContent = z1.j_2.c(-810261124, composer, new HeaderContentLambda(profile));
         AnimatedContentItems.animatedContent(profile, null, headerKeySelector, headerContent, composer, 3456, 2);
         HeaderBackgroundImageKt.HeaderBackgroundImage(profile, this.avatarState, this.onHeaderClick, this.onAvatarClick, composer, 0);
         // baseSize 16 sets both this spacer and the body text size in the country row, so
         // changing it moves both.
         float baseSize = 16;
         g2.h_2.a_2 baseModifier = androidx.compose.ui.Modifier.Companion;
         Spacers.space(i3_2.e(baseModifier, baseSize), composer);

         // row with the leading content and the zodiac sign
         d3_2 rowPolicy = b3_2.a(i0.f_2.g(4), g2.b_2.a_2.k, composer, 54);
         // Hash, locals and materialized modifier are read before the row node opens, then passed
         // to x4_2 together with rowPolicy.
         int hash = Long.hashCode(composer.getCompositeKeyHashCode());
         CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
         androidx.compose.ui.Modifier materialized = g2.g_2.c(baseModifier, composer);
         h3.g_2.B1.getClass();
         e0_2$a factory = h3.g_2.a_2.b_5;
         if (composer.getApplier() == null) {
            ComposeIllegalState.throwInvalidApplier();
            throw null;
         }
         composer.startReusableNode();
         // createNode runs only while inserting. On recomposition useNode reuses the existing row
         // node. endNode below must close it after the trailing spacer, so the row content stays
         // inside it.
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }
         x4_2.b(h3.g_2.a_2.f_4, rowPolicy, composer);
         x4_2.b(h3.g_2.a_2.e_4, locals, composer);
         Integer boxedHash = hash;
         x4_2.b(h3.g_2.a_2.g, boxedHash, composer);
         x4_2.a(composer, h3.g_2.a_2.h);
         x4_2.b(h3.g_2.a_2.d_4, materialized, composer);
         // The row's key selector is remembered the same way, compared against the empty sentinel
         // fetched above.
         Object rowKey = composer.rememberedValue();
         if (rowKey == empty) {
            rowKey = new RowContentKeyLambda();
            composer.updateRememberedValue(rowKey);
         }
         AnimatedContentItems.animatedContent(profile, null, (Function1)rowKey, ProfileScreenContents.rowStart, composer, 3456, 2);
         p0_2 textStyleLocal = nd_2.a;
         s4_2 typographyLocal = AppThemes.localTypography;
         c3_2 titleStyle = ((CustomTypography)composer.consume(typographyLocal)).titleStyle;
         s4_2 densityLocal = j2_2.h_4;
         // A copy of titleStyle, whose size argument is derived from 20 through the consumed
         // density, is handed to p1.z_2.a with the ProfileHeaderLambda content.
         p1.z_2.a(textStyleLocal.a(c3_2.a(titleStyle, 0L, ((e4.d_2)composer.consume(densityLocal)).P(20), null, null, null, 0L, 0, 0L, null, null, 16777213)),
                 z1.j_2.c(1919356676, composer, new ProfileHeaderLambda(profile)), composer, 56);
         // The zodiac block is visible only when profile.zodiac is not Zodiac.Unknown.
         AnimatedContentItems.animatedVisibility(profile.zodiac != Zodiac.Unknown, null, z1.j_2.c(1045271787, composer, new ZodiacContentLambda(profile)), composer, 384);
         Spacers.space(i3_2.n(baseModifier, 11), composer);
         composer.endNode();

         Spacers.space(i3_2.e(baseModifier, 10), composer);
         long profileId = profile.id;
         // no country row for these profile ids
         if (profileId != 3279L && profileId != 404L && profileId != 1014900L) {
            // Each branch opens its own replace group, so the slot table keeps the country text
            // and the empty case apart. For example, id 404 opens the empty group -1628764806 and
            // draws nothing.
            composer.startReplaceGroup(-1621771702);
            p1.z_2.a(textStyleLocal.a(c3_2.a(((CustomTypography)composer.consume(typographyLocal)).bodyStyle, 0L, ((e4.d_2)composer.consume(densityLocal)).P(baseSize), null, null, null, 0L, 0, 0L,
                    null, null, 16777213)), z1.j_2.c(496420589, composer, new CountryHeaderLambda(0, profile)), composer, 56);
         } else {
            composer.startReplaceGroup(-1628764806);
         }
         composer.endReplaceGroup();
         // The bubble appears only for a profile that is not hidden and is either the own profile
         // or has a non-empty status. For example, another user's visible profile with status ""
         // shows nothing. The own profile shows the spacer and bubble even with an empty status.
         if (!profile.isHidden && (profile.isOwnProfile || profile.status.length() > 0)) {
            composer.startReplaceGroup(-1621193366);
            Spacers.space(i3_2.e(baseModifier, 12), composer);
            StatusBubbleKt.StatusBubble(profile, this.onStatusClick, this.onStatusEditClick, composer, 0);
         } else {
            composer.startReplaceGroup(-1628764806);
         }
         composer.endReplaceGroup();
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
