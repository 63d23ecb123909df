/*
 * Computes an offset, wrapped in an e4.m_2, from state values read at call time. The default is
 * the scroll position less half the width. An alternative starts from itemCountState and subtracts
 * the density.E0 value of the cursor's b, the base and optional extra offsets, the width and
 * density.E0(8), then adds the insets offset.
 */
package photoviewer3;

import k0.StateProvider;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;

public final class CursorOffsetCalculator implements Function0 {
    public final float width;
    public final float baseOffset;
    public final float extraOffset;
    public final e4.d_2 density;
    public final StateProvider insets;
    public final p1.b2_2 scrollPosition;
    public final androidx.compose.runtime.MutableState hasSelection;
    public final p1.b2_2 itemCountState;
    public final State cursorState;

    public CursorOffsetCalculator(float width, float baseOffset, float extraOffset, e4.d_2 density, StateProvider insets, p1.b2_2 scrollPosition, androidx.compose.runtime.MutableState hasSelection, p1.b2_2 itemCountState, State cursorState) {
        this.width = width;
        this.baseOffset = baseOffset;
        this.extraOffset = extraOffset;
        this.density = density;
        this.insets = insets;
        this.scrollPosition = scrollPosition;
        this.hasSelection = hasSelection;
        this.itemCountState = itemCountState;
        this.cursorState = cursorState;
    }

    @Override public final Object invoke() {
        float scroll = this.scrollPosition.v();
        int offset = (int) (scroll - (this.width / 2));
        // The extra offset counts only while hasSelection holds a non-null String; otherwise only
        // the base offset is used.
        float offset2 = ((String) this.hasSelection.getValue() != null ? this.extraOffset : 0.0f) + this.baseOffset;
        int width = ((this.itemCountState.v() - this.density.E0(((e4.h_2) this.cursorState.getValue()).b)) - ((int) offset2)) - ((int) this.width);
        e4.d_2 density = this.density;
        int offset3 = width - density.E0(8);
        int value = this.insets.getOffset() + offset3;
        // The smaller alternative wins only if the cursor's b compares above zero: with a default
        // of 250, an alternative of 180 gives 180, while 300 keeps 250.
        if (value < offset && e4.h_2.b(((e4.h_2) this.cursorState.getValue()).b, 0) > 0) {
            offset = value;
        }
        // Packs 0 into the high 32 bits and the offset into the low 32 bits.
        return new e4.m_2((long) 0 << 32 | offset & 0xffffffffL);
    }
}
