/*
 * Shows two SectionTitle entries. The first pairs $unreadTotal with the received-messages string
 * and receivedMessagesColor; the second pairs the target's messagesRemain with the
 * remaining-to-receive string and remainingMessagesColor. Before them, invoke builds a modifier
 * from i3_2.d and r2_2.g (with 16 twice) and gets a measure policy, key hash, local map and
 * materialized modifier. It then calls composer.M(), writes those values through x4_2, and ends
 * with composer.z().
 */
package writeme;

import f8.a1_2;

import h3.e0_2$a;

import app.layout.b3_2;
import app.layout.d3_2;
import app.layout.e3_2;
import app.layout.i3_2;
import app.layout.r2_2;

import kotlin.Unit;

import androidx.compose.runtime.s4_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import theme.AppColors;
import app.theme.AppThemes;

import jw.ServiceWriteMeStateUi;

public final class ReceivedMessagesBody implements kotlin.jvm.functions.Function2 {
    public final int $unreadTotal;
    public final ServiceWriteMeStateUi $target;

    public ReceivedMessagesBody(int i, ServiceWriteMeStateUi serviceWriteMeStateUi) {
        this.$unreadTotal = i;
        this.$target = serviceWriteMeStateUi;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int changed = (Integer) obj2;
        // The body runs only when composer.w returns true; otherwise composer.P() is called. For
        // changed 2 the call is w(0, false), and for changed 3 it is w(1, true).
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            g2.h_2.a_2 modifier = g2.h_2.a_2.b;
            g2.h_2 fillWidth = i3_2.d(modifier, 1.0F);
            float padding = 16;
            g2.h_2 padded = r2_2.g(fillWidth, padding, padding);
            d3_2 measurePolicy = b3_2.a(i0.f_2.f, g2.b_2.a_2.j, composer, 6);
            // Long.hashCode folds the long into an int as the high half XOR the low half, e.g. 1L
            // << 32 gives 1.
            int compositeKeyHash = Long.hashCode(composer.q());
            x2_2 localMap = composer.u();
            g2.h_2 materialized = g2.g_2.c(padded, composer);
            e0_2$a constructor = h3.g_2.a_2.b_5;
            // When composer.l() returns null, hp.e0_2.d() is called and then throw null raises a
            // NullPointerException, so nothing below runs.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            if (composer.h()) {
                composer.O(constructor);
            } else {
                composer.v();
            }
            // These writes come after composer.M() and the O/v branch, and before the two
            // SectionTitle calls, which in turn precede composer.z().
            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, localMap, composer);
            Integer hash = compositeKeyHash;
            x4_2.b(h3.g_2.a_2.g, hash, composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, materialized, composer);
            String receivedTitle = a1_2.c(mint.dating.R.string.service_write_me_received_messages, composer);
            s4_2 colorThemes = AppThemes.colorThemes;
            long receivedColor = ((AppColors) composer.r(colorThemes)).receivedMessagesColor;
            // Each title gets its own e3_2.b(modifier, 1.0F), built separately per call, and flags
            // 0.
            g2.h_2 weighted = e3_2.b(modifier, 1.0F);
            WriteMeScreenKt.SectionTitle(this.$unreadTotal, receivedTitle, receivedColor, weighted, composer, 0);
            WriteMeScreenKt.SectionTitle(this.$target.messagesRemain,
                    a1_2.c(mint.dating.R.string.service_write_me_remaining_to_receive, composer),
                    ((AppColors) composer.r(colorThemes)).remainingMessagesColor, e3_2.b(modifier, 1.0F), composer, 0);
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
