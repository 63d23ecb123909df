/*
 * Renders one service entry for a composer and an Integer mask. It builds a row holding an icon
 * box from iconRes and a weighted column with the titleRes text, an optional free caption and,
 * when trailingIcon is set, a trailing block whose alpha depends on the theme. Each of the four
 * layout nodes repeats one sequence: policy, hash, local map, modifier, M(), then O or v, then the
 * setters. If w returns false, only P() runs.
 */
package app.ui6;

import app.ui.y1_2;

import app.theme.AppThemes;
import app.theme.CustomTypography;

import app.util.s2_2;

import en.n_2;

import f3.z0_2;

import f8.a1_2;

import h3.e0_2$a;
import h3.g_2$a_2$a;
import h3.g_2$a_2$b;
import h3.g_2$a_2$c;
import h3.g_2$a_2$d;
import h3.g_2$a_2$e;

import converter.e0_2;

import app.layout.a0_2;
import app.layout.b2_2;
import app.layout.b3_2;
import app.layout.c0_2;
import app.layout.d3_2;
import app.layout.i3_2;
import app.layout.r2_2;

import app.sheet.d0_2;
import app.sheet.nd_2;
import app.sheet.q0_2;
import app.sheet.r0_2;

import kotlin.Unit;

import app.graphics.layer.j1_2;
import app.graphics.layer.l1_2;

import androidx.compose.runtime.o_2;
import androidx.compose.runtime.p0_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import photoviewer3.SwitchedPairAction;

public final class ServiceItemComposable implements n_2 {
	/**
	 * A null value skips the trailing block, and only the Y/S pair with key 1618218633 is emitted.
	 */
	public final Integer trailingIcon;
	public final int iconRes;
	public final int titleRes;
	/**
	 * True adds s2_2.a and the service_free caption after the title text.
	 */
	public final boolean free;

	public ServiceItemComposable(int i, Integer num, int i2, boolean z) {
		this.iconRes = i;
		this.trailingIcon = num;
		this.titleRes = i2;
		this.free = z;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		o_2 composer = (o_2) obj;
		int intValue = ((Integer) obj2).intValue();
		// The call passes bit 0 of the mask and whether the low two bits differ from 2. For
		// example, 2 gives w(0, false), 3 gives w(1, true) and 0 gives w(0, true).
		if (composer.w(1 & intValue, (intValue & 3) != 2)) {
			i0.f_2.e_2 arrangement = i0.f_2.a;
			g2.d_2.b_2 verticalAlignment = g2.b_2.a_2.k;
			d3_2 rowPolicy = b3_2.a(arrangement, verticalAlignment, composer, 48);
			// Long.hashCode folds the long as (int) (v ^ (v >>> 32)). A value of 1L gives 1, and
			// 0x100000001L gives 0.
			int hashCode = Long.hashCode(composer.q());
			x2_2 localMap = composer.u();
			g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
			g2.h_2 rowModifier = g2.g_2.c(modifierCompanion, composer);
			h3.g_2.B1.getClass();
			e0_2$a nodeFactory = h3.g_2.a_2.b_5;
			// With a null l(), e0_2.d() runs and throw null raises a NullPointerException, so no
			// node is started.
			if (composer.l() == null) {
				e0_2.d();
				throw null;
			}
			composer.M();
			if (composer.h()) {
				composer.O(nodeFactory);
			} else {
				composer.v();
			}
			g_2$a_2$c policySetter = h3.g_2.a_2.f_4;
			x4_2.b(policySetter, rowPolicy, composer);
			g_2$a_2$e localMapSetter = h3.g_2.a_2.e_4;
			x4_2.b(localMapSetter, localMap, composer);
			Integer hashCodeValue = hashCode;
			g_2$a_2$b hashSetter = h3.g_2.a_2.g;
			x4_2.b(hashSetter, hashCodeValue, composer);
			g_2$a_2$a initializer = h3.g_2.a_2.h;
			x4_2.a(composer, initializer);
			g_2$a_2$d modifierSetter = h3.g_2.a_2.d_4;
			x4_2.b(modifierSetter, rowModifier, composer);

			g2.h_2 boxSize = i3_2.k(modifierCompanion, 72);
			z0_2 boxPolicy = i0.n_2.d(g2.b_2.a_2.e, false);
			int boxHashCode = Long.hashCode(composer.q());
			x2_2 boxLocalMap = composer.u();
			g2.h_2 boxModifier = g2.g_2.c(boxSize, composer);
			if (composer.l() == null) {
				e0_2.d();
				throw null;
			}
			composer.M();
			if (composer.h()) {
				composer.O(nodeFactory);
			} else {
				composer.v();
			}
			x4_2.b(policySetter, boxPolicy, composer);
			x4_2.b(localMapSetter, boxLocalMap, composer);
			// Here a single d0.p_2.a call takes the hash, the hash setter and the initializer; the
			// outer row used x4_2.b and x4_2.a separately.
			d0.p_2.a(boxHashCode, composer, hashSetter, composer, initializer);
			x4_2.b(modifierSetter, boxModifier, composer);
			y1_2.a(n3.c_2.a(this.iconRes, 0, composer), null, i3_2.k(modifierCompanion, 28), null, null, 0.0f, null, composer, 440, 120);
			// This z() pairs with the box's M(). The column's and outer row's M() calls are paired
			// by the two z() calls at the end, so keep them matched in reverse order.
			composer.z();

			// With the constant weight 1.0f this test is false, so j0.a_2.a is not reached. A
			// weight of 0 or below would reach it.
			if (!(1.0f > 0.0)) {
				j0.a_2.a("invalid weight; must be greater than zero");
			}
			g2.h_2 columnSize = r2_2.j(new b2_2(1.0f, true), 0.0f, 0.0f, 16, 0.0f, 11);
			c0_2 columnPolicy = a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0);
			int columnHashCode = Long.hashCode(composer.q());
			x2_2 columnLocalMap = composer.u();
			g2.h_2 columnModifier = g2.g_2.c(columnSize, composer);
			if (composer.l() == null) {
				e0_2.d();
				throw null;
			}
			composer.M();
			if (composer.h()) {
				composer.O(nodeFactory);
			} else {
				composer.v();
			}
			x4_2.b(policySetter, columnPolicy, composer);
			x4_2.b(localMapSetter, columnLocalMap, composer);
			d0.p_2.a(columnHashCode, composer, hashSetter, composer, initializer);
			x4_2.b(modifierSetter, columnModifier, composer);

			g2.h_2 titleSize = i3_2.d(modifierCompanion, 1.0f);
			d3_2 titleRowPolicy = b3_2.a(arrangement, verticalAlignment, composer, 48);
			int titleHashCode = Long.hashCode(composer.q());
			x2_2 titleLocalMap = composer.u();
			g2.h_2 titleModifier = g2.g_2.c(titleSize, composer);
			if (composer.l() == null) {
				e0_2.d();
				throw null;
			}
			composer.M();
			if (composer.h()) {
				composer.O(nodeFactory);
			} else {
				composer.v();
			}
			x4_2.b(policySetter, titleRowPolicy, composer);
			x4_2.b(localMapSetter, titleLocalMap, composer);
			d0.p_2.a(titleHashCode, composer, hashSetter, composer, initializer);
			x4_2.b(modifierSetter, titleModifier, composer);

			nd_2.b(a1_2.c(this.titleRes, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
					((CustomTypography) composer.r(AppThemes.shapeMedium)).text16M, composer, 0, 0, 65534);

			if (this.free) {
				// Each branch calls Y with its own key, and both share the S() below, so a branch
				// must not drop its Y call.
				composer.Y(-802317328);
				s2_2.a(i3_2.n(modifierCompanion, 4), composer);
				ServiceTextsKt.CaptionText(a1_2.c(mint.dating.R.string.service_free, composer), composer, 0);
			} else {
				composer.Y(-805117403);
			}
			composer.S();
			// Pairs with the inner title row's M(), so the trailing block below is emitted inside
			// the column.
			composer.z();

			Integer num = this.trailingIcon;
			if (num != null) {
				composer.Y(1621234809);
				p0_2 alphaLocal = q0_2.a;
				// For example, if g() is true and l1_2.h gives 0.8, the alpha is 0.74; if it gives
				// 0.3, the alpha is 0.6.
				long contentColor = ((j1_2) composer.r(r0_2.a_5)).a;
				// darker alpha when the content color contrasts with the current theme
				p1.z_2.a(alphaLocal.a((((d0_2) composer.r(i1.e0_2.a)).g() ? l1_2.h(contentColor) > 0.5 : l1_2.h(contentColor) < 0.5) ? 0.74f : 0.6f),
						z1.j_2.c(-148878380, composer, new SwitchedPairAction(1, num)), composer, 56);
			} else {
				composer.Y(1618218633);
			}
			composer.S();

			composer.z();
			composer.z();
		} else {
			composer.P();
		}
		return Unit.INSTANCE;
	}
}
