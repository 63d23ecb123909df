/*
 * Compose content that lays out two nested boxes, both aligned to center, and places a 24dp icon
 * tinted from the theme colors inside the inner box. Each box follows the same node sequence:
 * build the measure policy, read the key hash, the locals and the modifier, start the node, then
 * set those four values before drawing its children.
 */
package app.calls;

import f3.z0_2;

import h3.e0_2$a;
import h3.g_2$a_2$a;
import h3.g_2$a_2$b;
import h3.g_2$a_2$c;
import h3.g_2$a_2$d;
import h3.g_2$a_2$e;

import app.layout.i3_2;

import app.sheet.q3_2;

import kotlin.Unit;

import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import app.theme.AppThemes;
import app.theme.ThemeColors;

/**
 * Blacklist icon centered inside a 48dp box.
 */
public final class CallsScreenContent implements kotlin.jvm.functions.Function2 {
	@Override
	public Object invoke(Object composer, Object changed) {
		final p1.o_2 $composer = (p1.o_2) composer;
		final int $changed = (Integer) changed;
		// When w lets the body be skipped, P() is called and no nodes are emitted.
		if ($composer.w($changed & 1, ($changed & 3) != 2)) {
			final g2.d_2 center = g2.b_2.a_2.e;
			final z0_2 rememberBoxMeasurePolicy = i0.n_2.d(center, false);
			final int compositeKeyHash = Long.hashCode($composer.q());
			
			final x2_2 localMap = $composer.u();
			final g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
			final g2.h_2 materializedModifier = g2.g_2.c(modifierCompanion, $composer);
			final e0_2$a applierFactory = h3.g_2.a_2.b_5;
			// Without an applier, the code calls hp.e0_2.d() and throws before emitting anything.
			if ($composer.l() == null) {
				hp.e0_2.d();
				throw null;
			}
			$composer.M();
			// While inserting, O creates a new node from the factory; otherwise v reuses the node
			// already present.
			if ($composer.h()) {
				$composer.O(applierFactory);
			} else {
				$composer.v();
			}
			final g_2$a_2$c setMeasurePolicy = h3.g_2.a_2.f_4;
			x4_2.b(setMeasurePolicy, rememberBoxMeasurePolicy, $composer);
			final g_2$a_2$e setLocalMap = h3.g_2.a_2.e_4;
			x4_2.b(setLocalMap, localMap, $composer);
			final java.lang.Integer setArg = compositeKeyHash;
			final g_2$a_2$b setCompositeKeyHash = h3.g_2.a_2.g;
			x4_2.b(setCompositeKeyHash, setArg, $composer);
			final g_2$a_2$a initialize = h3.g_2.a_2.h;
			x4_2.a($composer, initialize);
			final g_2$a_2$d setModifier = h3.g_2.a_2.d_4;
			x4_2.b(setModifier, materializedModifier, $composer);
			// The inner box is sized to 48 and uses the same centered policy.
			final g2.h_2 sizedModifier = i3_2.k(modifierCompanion, 48);
			z0_2 innerMeasurePolicy = i0.n_2.d(center, false);
			int innerKeyHash = Long.hashCode($composer.q());

			x2_2 innerLocalMap = $composer.u();
			g2.h_2 innerModifier = g2.g_2.c(sizedModifier, $composer);
			if ($composer.l() == null) {
				hp.e0_2.d();
				throw null;
			}
			$composer.M();
			if ($composer.h()) {
				$composer.O(applierFactory);
			} else {
				$composer.v();
			}
			x4_2.b(setMeasurePolicy, innerMeasurePolicy, $composer);
			x4_2.b(setLocalMap, innerLocalMap, $composer);
			// Here the key hash, its setter and initialize are passed together to d0.p_2.a,
			// whereas the outer box called them one at a time.
			d0.p_2.a(innerKeyHash, $composer, setCompositeKeyHash, $composer, initialize);
			x4_2.b(setModifier, innerModifier, $composer);
			final g2.h_2 iconModifier = i3_2.k(modifierCompanion, 24);
			q3_2.a(n3.c_2.a(mint.dating.R.drawable.icn_blacklist, 0, $composer), null, iconModifier,
					((ThemeColors) $composer.r(AppThemes.localColors)).iconTint, $composer, 440, 0);
			// The first z() closes the inner box and the second closes the outer one, matching the
			// two M() calls.
			$composer.z();
			$composer.z();
		} else {
			$composer.P();
		}
		return Unit.INSTANCE;
	}
}
