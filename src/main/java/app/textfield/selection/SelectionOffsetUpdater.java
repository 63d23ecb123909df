/*
 * Converts the two parts of a measured e4.k_2 value through the density object read from the owner
 * via composition local j2_2.h_4, and stores them packed as an e4.q_2 in the owner's measuredSize
 * state.
 */
package app.textfield.selection;

import i3.j2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.s4_2;

public final class SelectionOffsetUpdater implements Function1 {
    public final ComplaintViewModel owner;

    public SelectionOffsetUpdater(ComplaintViewModel complaintViewModel) {
        this.owner = complaintViewModel;
    }

    @Override
    public final Object invoke(Object offset) {
        e4.k_2 size = (e4.k_2) offset;
        s4_2 compositionLocal = j2_2.h_4;
        ComplaintViewModel content = this.owner;
        e4.d_2 density = (e4.d_2) h3.i_2.a(content, compositionLocal);
        // first converted value goes into the high 32 bits, second into the low 32 bits
        long packed = (long) density.E0(e4.k_2.b(size.a)) << 32 | density.E0(e4.k_2.a(size.a)) & 0xffffffffL;
        content.measuredSize.setValue(new e4.q_2(packed));
        return Unit.INSTANCE;
    }
}
