/*
 * Draws a profile card as a full-width column with two parts: a photo box sized with weight, and
 * an info footer. The photo box shows either a placeholder or the avatar, a superlike badge for
 * superlike sympathies and, only when onClick is set, a message icon whose click runs a remembered
 * ClickAction built from onClick and the sympathy. The footer holds a row with the name and the
 * joined info parts, then the location line. Each layout node is opened by hand with
 * startReusableNode and closed with endNode, so the openings and closings must stay nested exactly
 * as the layout is.
 */
package sympathy.ui;

import app.util.ErrorTextComposables;
import app.util.TextJoiner;
import app.vo.ProfileVO;
import app.ui.state.ClickAction;
import app.photo.AsyncPhotoKt;
import app.photos2.SuperLikeButtonKt;
import app.profile.view.ProfileAvatarKt;
import app.theme.AppThemes;
import app.theme.ThemeColors;

import h3.e0_2$a;
import h3.g_2$a_2$a;
import h3.g_2$a_2$b;
import h3.g_2$a_2$c;
import h3.g_2$a_2$d;
import h3.g_2$a_2$e;

import app.layout.b2_2;
import app.layout.b3_2;
import app.layout.d3_2;
import app.layout.i3_2;
import app.layout.r2_2;

import app.sheet.nd_2;
import app.sheet.q3_2;

import i3.j2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.s4_2;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.x4_2;

import ru.dalmenix.search2.data.SympathyData;

import s3.c3_2;

public final class SympathyCardContent implements kotlin.jvm.functions.Function2 {
    /**
     * Used only as the second argument of i3_2.e when the photo box modifier is built.
     */
    public final float weight;
    public final ProfileVO profile;
    public final SympathyData sympathy;
    /**
     * May be null. When it is null, the message icon node is not created at all.
     */
    public final Function1 onClick;

    public SympathyCardContent(float weight, ProfileVO profile, SympathyData sympathy, Function1 onClick) {
        this.weight = weight;
        this.profile = profile;
        this.sympathy = sympathy;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = (Integer) obj2;
        // Content is drawn only when the low bits allow it. A value with (v & 3) == 2 goes to
        // composer.skipToGroupEnd() instead.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            androidx.compose.ui.Modifier.a_2 companion = androidx.compose.ui.Modifier.Companion;
            // Outer column: the modifier comes from i3_2.d(companion, 1.0f), with the top
            // arrangement and start alignment. The footer column reuses both of these values.
            androidx.compose.ui.Modifier fillMaxWidth = i3_2.d(companion, 1.0f);
            i0.f_2.m_2 top = i0.f_2.c;
            g2.d_2.a_2 start = g2.b_2.a_2.m;
            i0.c0_2 columnPolicy = i0.a0_2.a(top, start, composer, 0);
            // Long.hashCode folds the composer's 64-bit key hash into an int (high half XOR low
            // half), since the node's composite-key setter takes an Integer.
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialize = g2.g_2.c(fillMaxWidth, composer);
            h3.g_2.B1.getClass();
            // The constructor and the five setters read here are reused for every node the card
            // opens, so all nodes are built from this same constructor.
            e0_2$a constructor = h3.g_2.a_2.b_5;
            // Every node opening below repeats this order. It fails if composer.getApplier() is null, then
            // calls M, then O(constructor) or v, then sets the measure policy, locals, key hash,
            // init and modifier. Keep that order the same for each node.
            if (composer.getApplier() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.startReusableNode();
            // While inserting, a new node is created from the constructor. On recomposition the
            // existing node is reused, and the setters below then update it.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            g_2$a_2$c setMeasurePolicy = h3.g_2.a_2.f_4;
            x4_2.b(setMeasurePolicy, columnPolicy, composer);
            g_2$a_2$e setResolvedCompositionLocals = h3.g_2.a_2.e_4;
            x4_2.b(setResolvedCompositionLocals, locals, composer);
            // The key hash is boxed once so that x4_2.b can take it as an object. Later nodes
            // instead pass the raw int, the composer, setCompositeKeyHash and initNode to
            // d0.p_2.a.
            Integer hashBox = compositeKeyHash;
            g_2$a_2$b setCompositeKeyHash = h3.g_2.a_2.g;
            x4_2.b(setCompositeKeyHash, hashBox, composer);
            g_2$a_2$a initNode = h3.g_2.a_2.h;
            x4_2.a(composer, initNode);
            g_2$a_2$d setModifier = h3.g_2.a_2.d_4;
            x4_2.b(setModifier, materialize, composer);

            // photo area
            androidx.compose.ui.Modifier sized = i3_2.e(i3_2.d(companion, 1.0f), this.weight);
            g2.d_2 contentAlignment = g2.b_2.a_2.a;
            // contentAlignment is kept in a variable because the superlike badge below aligns
            // itself with the same value through boxScope.a.
            f3.z0_2 boxPolicy = i0.n_2.d(contentAlignment, false);
            int compositeKeyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialize2 = g2.g_2.c(sized, composer);
            if (composer.getApplier() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            x4_2.b(setMeasurePolicy, boxPolicy, composer);
            x4_2.b(setResolvedCompositionLocals, locals2, composer);
            d0.p_2.a(compositeKeyHash2, composer, setCompositeKeyHash, composer, initNode);
            x4_2.b(setModifier, materialize2, composer);
            ProfileVO profile = this.profile;
            // A null avatarUrl picks the placeholder, and any other value goes to AsyncPhoto. Each
            // choice has its own replace-group key, and both receive i3_2.c as the modifier.
            if (profile.avatarUrl == null) {
                composer.startReplaceGroup(-1455612959);
                ProfileAvatarKt.profileAvatarPlaceholder(profile, i3_2.c, composer, 48);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1455607164);
                AsyncPhotoKt.AsyncPhoto(profile.avatarUrl, i3_2.c, null, false, null, false, null, composer, 48, 508);
                composer.endReplaceGroup();
            }
            SympathyData sympathyData = this.sympathy;
            boolean superlike = sympathyData.isSuperlike();
            i0.t_2 boxScope = i0.t_2.a;
            // The badge appears only for superlikes. Both paths call composer.Y so that the shared
            // composer.endReplaceGroup() after the branch matches either way.
            if (superlike) {
                composer.startReplaceGroup(2121020697);
                SuperLikeButtonKt.SuperLikeButton(48, 0, boxScope.a(companion, contentAlignment), composer, true);
            } else {
                composer.startReplaceGroup(2117628460);
            }
            composer.endReplaceGroup();
            Function1 function1 = this.onClick;
            // With no onClick, an empty group with key 2121242873 is still opened and closed, so
            // each case leaves exactly one group in this spot; the other case uses the key one
            // higher.
            if (function1 == null) {
                composer.startReplaceGroup(2121242873);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2121242874);
                // Icon container modifier chain, in order: boxScope.a with g2.b_2.a_2.i, then
                // r2_2.f(12), then k2.f0_2.d with shape r0.g_2.a, then a0.o_2.b with the theme
                // background color in that same shape, then r2_2.f(8), and finally the click
                // handler.
                androidx.compose.ui.Modifier padded = r2_2.f(boxScope.a(companion, g2.b_2.a_2.i), 12);
                r0.f_2 shape = r0.g_2.a;
                androidx.compose.ui.Modifier shadowed = k2.f0_2.d(padded, 2, shape, false, 0L, 0L, 28);
                s4_2 colorsLocal = AppThemes.shapeSmall;
                androidx.compose.ui.Modifier padded2 = r2_2.f(a0.o_2.b(shadowed, ((ThemeColors) composer.consume(colorsLocal)).background, shape), 8);
                // The ClickAction is rebuilt when onClick changes, when a different sympathy
                // instance arrives (changedInstance compares by identity), or when the slot still
                // holds Composer.a_2.a. Otherwise the stored one is reused.
                boolean changed = composer.changed(function1) | composer.changedInstance(sympathyData);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == androidx.compose.runtime.Composer.a_2.a) {
                    rememberedValue = new ClickAction(1, function1, sympathyData);
                    composer.updateRememberedValue(rememberedValue);
                }
                androidx.compose.ui.Modifier clickable = ErrorTextComposables.clickableModifier(padded2, (Function0) rememberedValue);
                f3.z0_2 boxPolicy2 = i0.n_2.d(contentAlignment, false);
                int compositeKeyHash3 = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap locals3 = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier materialize3 = g2.g_2.c(clickable, composer);
                if (composer.getApplier() == null) {
                    hp.e0_2.d();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                x4_2.b(setMeasurePolicy, boxPolicy2, composer);
                x4_2.b(setResolvedCompositionLocals, locals3, composer);
                d0.p_2.a(compositeKeyHash3, composer, setCompositeKeyHash, composer, initNode);
                x4_2.b(setModifier, materialize3, composer);
                // The message icon drawable is tinted with iconTint from the same theme local that
                // gave the background.
                q3_2.a(n3.c_2.a(mint.dating.R.drawable.icn_msg, 0, composer), null, null, ((ThemeColors) composer.consume(colorsLocal)).iconTint, composer, 56, 4);
                // Closes the icon container. The replace group that wraps it closes right after.
                composer.endNode();
                Unit unit = Unit.INSTANCE;
                composer.endReplaceGroup();
            }
            // Closes the photo box, whichever of the optional children were added to it.
            composer.endNode();

            // info footer
            androidx.compose.ui.Modifier footerWidth = i3_2.d(companion, 1.0f);
            // Footer height: X applied to e4.v_2.i(40), on the value read from j2_2.h_4, plus 16.
            // The result goes to i3_2.f as its first argument.
            androidx.compose.ui.Modifier footerHeight = i3_2.f(((e4.d_2) composer.consume(j2_2.h_4)).X(e4.v_2.i(40)) + 16, 0.0f, 2, footerWidth);
            s4_2 colors = AppThemes.shapeSmall;
            // The footer background uses the theme's surface color with shape n2.j2_2.a.
            androidx.compose.ui.Modifier footerBackground = a0.o_2.b(footerHeight, ((ThemeColors) composer.consume(colors)).surface, n2.j2_2.a);
            float horizontalPadding = 12;
            float verticalPadding = 8;
            androidx.compose.ui.Modifier footerModifier = r2_2.i(footerBackground, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            i0.c0_2 footerColumnPolicy = i0.a0_2.a(top, start, composer, 0);
            int footerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap footerLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier footerMaterialize = g2.g_2.c(footerModifier, composer);
            if (composer.getApplier() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            x4_2.b(setMeasurePolicy, footerColumnPolicy, composer);
            x4_2.b(setResolvedCompositionLocals, footerLocals, composer);
            d0.p_2.a(footerKeyHash, composer, setCompositeKeyHash, composer, initNode);
            x4_2.b(setModifier, footerMaterialize, composer);
            // Name row: arranged by i0.f_2.a and aligned by g2.b_2.a_2.j, with no modifier beyond
            // the companion.
            d3_2 rowPolicy = b3_2.a(i0.f_2.a, g2.b_2.a_2.j, composer, 0);
            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowMaterialize = g2.g_2.c(companion, composer);
            if (composer.getApplier() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            x4_2.b(setMeasurePolicy, rowPolicy, composer);
            x4_2.b(setResolvedCompositionLocals, rowLocals, composer);
            d0.p_2.a(rowKeyHash, composer, setCompositeKeyHash, composer, initNode);
            x4_2.b(setModifier, rowMaterialize, composer);
            // The weight given to b2_2 must be above zero. With the literal 1.0f the check passes,
            // and j0.a_2.a is not reached.
            if (!(1.0f > 0.0)) {
                j0.a_2.a("invalid weight; must be greater than zero");
            }
            // Only the name text gets nameWeight. The info text is passed null in that position.
            b2_2 nameWeight = new b2_2(1.0f, false);
            String name = profile.name;
            long nameColor = ((ThemeColors) composer.consume(colors)).textPrimary;
            w3.o_2 fontWeight = w3.o_2.c;
            long nameFontSize = e4.v_2.i(16);
            long nameLineHeight = e4.v_2.i(20);
            // The name, info and location styles share fontWeight and a line height from
            // e4.v_2.i(20). Location uses e4.v_2.i(14) for its size, where the other two use 16.
            c3_2 nameStyle = new c3_2(0L, nameFontSize, fontWeight, null, null, 0L, null, 0, 0, nameLineHeight, 16646137);
            nd_2.b(name, nameWeight, nameColor, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null, nameStyle, composer, 0, 3120, 55288);
            // The info line text comes from TextJoiner.join over profile.infoParts, with the
            // separator ", ".
            String info = TextJoiner.join(profile.infoParts, ", ");
            long infoColor = ((ThemeColors) composer.consume(colors)).textPrimary;
            long infoFontSize = e4.v_2.i(16);
            long infoLineHeight = e4.v_2.i(20);
            c3_2 infoStyle = new c3_2(0L, infoFontSize, fontWeight, null, null, 0L, null, 0, 0, infoLineHeight, 16646137);
            nd_2.b(info, null, infoColor, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null, infoStyle, composer, 0, 3120, 55290);
            // Closes the name row. The location text that follows is placed in the footer column,
            // after the row.
            composer.endNode();
            String location = profile.location;
            long locationColor = ((ThemeColors) composer.consume(colors)).textSecondary;
            long locationFontSize = e4.v_2.i(14);
            long locationLineHeight = e4.v_2.i(20);
            c3_2 locationStyle = new c3_2(0L, locationFontSize, fontWeight, null, null, 0L, null, 0, 0, locationLineHeight, 16646137);
            nd_2.b(location, null, locationColor, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null, locationStyle, composer, 0, 3120, 55290);
            // Closes the footer column, then the outer column. Five nodes are opened (four when
            // onClick is null), and each has its matching endNode.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
