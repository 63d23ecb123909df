/*
 * Renders the stored count as a single line of text inside a newly emitted layout node. When
 * composer.w reports the call may be skipped, composer.P runs instead and nothing is built.
 */
package app.location.ui;

import en.n_2;
import f3.z0_2;
import h3.e0_2;
import app.layout.i3_2;
import app.layout.l0_2;
import app.sheet.nd_2;
import kotlin.Unit;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;
import s3.c3_2;

public final class CountBadge implements n_2 {
	public final Integer count;

	public CountBadge(Integer num) {
		this.count = num;
	}

	@Override
	public Object invoke(Object obj, Object obj2) {
		o_2 composer = (o_2) obj;
		int changed = (Integer) obj2;
		// Bit 0 of changed is passed as is. The second argument is false only when the low two
		// bits equal 2, so changed 6 gives false and 7 gives true.
		if (composer.w(changed & 1, (changed & 3) != 2)) {
			l0_2 layoutModifier = i3_2.c;
			z0_2 measurePolicy = i0.n_2.d(g2.b_2.a_2.e, false);
			int compositeKeyHash = Long.hashCode(composer.q());
			x2_2 localMap = composer.u();
			g2.h_2 materializedModifier = g2.g_2.c(layoutModifier, composer);
			e0_2.a nodeFactory = h3.g_2.a_2.b_5;
			// Without a non-null composer.l the node cannot be emitted, so hp.e0_2.d is called and
			// the null throw ends the call.
			if (composer.l() == null) {
				hp.e0_2.d();
				throw null;
			}
			// Emit the layout node that hosts the text
			composer.M();
			// composer.h picks between creating a node from nodeFactory and composer.v. The x4_2
			// updates below run in both cases.
			if (composer.h()) {
				composer.O(nodeFactory);
			} else {
				composer.v();
			}
			x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
			x4_2.b(h3.g_2.a_2.e_4, localMap, composer);
			Integer numValueOf = Integer.valueOf(compositeKeyHash);
			x4_2.b(h3.g_2.a_2.g, numValueOf, composer);
			x4_2.a(composer, h3.g_2.a_2.h);
			x4_2.b(h3.g_2.a_2.d_4, materializedModifier, composer);
			// count must be non-null, since a null Integer fails here on unboxing; zero renders as
			// "0".
			String text = String.valueOf(this.count.intValue());
			w3.o_2 fontWeight = w3.o_2.j;
			// The text style uses size 12, line height 16 and letter spacing 0.4, with the weight
			// taken from w3.o_2.j.
			long fontSize = e4.v_2.i(12);
			long lineHeight = e4.v_2.i(16);
			long letterSpacing = e4.v_2.g(0.4d);
			nd_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
					d00.v_2.c(new c3_2(0L, fontSize, fontWeight, null, null, letterSpacing, null, 0, 0, lineHeight, 16646009)), composer, 0, 0, 65534);
			// composer.z closes what composer.M opened above, so the two must stay paired on this
			// branch.
			composer.z();
		} else {
			composer.P();
		}
		return Unit.INSTANCE;
	}
}
