/*
 * Reads the current ProfileCounters and, when some block has empty text, starts
 * MainCardsListKt.ScrollBackJob for that block's index through zp.g_2.b on scope. Nothing happens
 * when the state holds null or when TextChecks.anyTextEmpty returns false for every block. Indexes
 * count from a base that depends on the header: without a header the three blocks map to 1, 2 and
 * 3, and with one they map to 2, 3 and 4.
 */
package app.expand;

import app.profile.CountersBlockB;
import app.profile.CountersBlockC;
import app.profile.CountersBlockD;
import app.profile.ProfileCounters;

import app.text.TextChecks;

import app.util.w1_2;

import java.util.Collection;

import k0.m0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

public final class ScrollBackTrigger implements Function0
{public final MutableState state;
    public final f0_2 scope;
    public final m0_2 provider;
    public final int limit;

    public ScrollBackTrigger(final MutableState state, final f0_2 scope, final m0_2 provider, final int limit) {
        this.state = state;
        this.scope = scope;
        this.provider = provider;
        this.limit = limit;
    }

    @Override
    public final Object invoke() {
        final ProfileCounters profileCounters = (ProfileCounters)this.state.getValue();
        if (profileCounters != null) {
            Number value;
            // Finds the first block that should be scrolled to, if any.
            resolve: {
                int firstIndex;
                // With the header enabled and amount above zero, the result is 2 at once and no
                // block is checked; a zero or negative amount only moves the base to 2.
                if (profileCounters.header.enabled) {
                    final Number amount = profileCounters.amount;
                    if ((!(amount.floatValue() > 0.0f) ? null : amount) != null) {
                        value = 2;
                        break resolve;
                    }
                    firstIndex = 2;
                }
                else {
                    firstIndex = 1;
                }
                final CountersBlockB b = profileCounters.firstBlock;
                // The first block checks its three lists, the second block checks its single item
                // plus its list, and the third block checks five lists, in that order, and the
                // first block that returns true wins.
                if (TextChecks.anyTextEmpty(sm.t_2.a0(sm.t_2.a0((Collection)b.firstItems, (Iterable)b.secondItems), (Iterable)b.thirdItems))) {
                    value = firstIndex;
                }
                else {
                    final int secondIndex = firstIndex + 1;
                    final CountersBlockC c = profileCounters.secondBlock;
                    if (TextChecks.anyTextEmpty(sm.t_2.a0((Collection)w1_2.g(c.item), (Iterable)c.items))) {
                        value = secondIndex;
                    }
                    else {
                        final int thirdIndex = firstIndex + 2;
                        final CountersBlockD d = profileCounters.thirdBlock;
                        if (TextChecks.anyTextEmpty(sm.t_2.a0(sm.t_2.a0(sm.t_2.a0(sm.t_2.a0((Collection)d.firstItems, (Iterable)d.secondItems),
                                (Iterable)d.thirdItems), (Iterable)d.fourthItems), (Iterable)d.fifthItems))) {
                            value = thirdIndex;
                        }
                        else {
                            value = null;
                        }
                    }
                }
            }
            if (value != null) {
                final int intValue = value.intValue();
                // provider and limit pass through unchanged with the chosen index; the null fills
                // the job's last constructor argument.
                final MainCardsListKt.ScrollBackJob job = new MainCardsListKt.ScrollBackJob(this.provider, intValue, this.limit, null);
                zp.g_2.b(this.scope, null, null, job, 3);
            }
        }
        return Unit.INSTANCE;
    }
}
