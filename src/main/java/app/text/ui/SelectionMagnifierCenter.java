/*
 * Computes where the text field's magnifier should center while a handle is dragged. It reads the
 * drag position, the dragged handle kind and the field selection, maps the relevant selection end
 * into transformed text, and clamps the drag x to that line's horizontal extent. The y value is
 * the line's vertical middle. A missing drag, null or empty text, no dragged handle, or missing
 * layout or text state leaves the unspecified result. So does a drag more than half the magnifier
 * width beyond the line.
 */
package app.text.ui;

import kotlin.jvm.functions.Function0;

import branching.UnmatchedBranchException;
import geometry.PackedOffset;
import ranges.RangeUtils;
import runtime.MutableValue;
import text.OffsetRange;
import text.ParagraphSet;
import text.RichText;
import text.TextLayoutInfo;
import textinput.FieldState;
import textinput.HandleKind;
import textinput.LayoutProxy;
import units.PackedIntSize;

public final class SelectionMagnifierCenter implements Function0 {
    public final MutableValue magnifierPosition;
    public final TextFieldSelectionState state;

    public SelectionMagnifierCenter(TextFieldSelectionState selectionState, MutableValue mutableValue) {
        this.state = selectionState;
        this.magnifierPosition = mutableValue;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Magnifier size in pixels, with the width in the high 32 bits. A zero size turns off the
        // distance check below.
        long magnifierSize = ((PackedIntSize) this.magnifierPosition.getValue()).packed;
        TextFieldSelectionState state = this.state;
        PackedOffset dragPosition = state.currentDragPosition();
        // Unspecified offset unless a magnifier position is found
        long result = 9205357640488583168L;
        if (dragPosition != null) {
            long drag = dragPosition.packed;
            RichText text = state.getText();
            if (text != null && text.text.length() != 0) {
                HandleKind value = (HandleKind) state.draggingHandle.getValue();
                int branch;
                // No dragged handle maps to -1, which skips everything and returns the unspecified
                // offset.
                if (value == null) {
                    branch = -1;
                } else {
                    branch = SelectionHandles.SwitchMaps.$SwitchMap$textinput$HandleKind[value.ordinal()];
                }
                if (branch != -1) {
                    long rawOffset;
                    // Switch-map results 1 and 2 take the selection start from the high half, and
                    // 3 takes the end from the low half. Any other result throws
                    // UnmatchedBranchException.
                    if (branch != 1 && branch != 2) {
                        if (branch != 3) {
                            throw new UnmatchedBranchException();
                        }
                        long selection = state.fieldValue().selection;
                        int stability = OffsetRange.stability;
                        rawOffset = selection & 0xffffffffL;
                    } else {
                        long selection = state.fieldValue().selection;
                        int stability = OffsetRange.stability;
                        rawOffset = selection >> 32;
                    }
                    int offset = (int) rawOffset;
                    FieldState textState = state.textState;
                    if (textState != null) {
                        LayoutProxy layoutProxy = textState.layoutProxy();
                        if (layoutProxy != null) {
                            FieldState textState2 = state.textState;
                            if (textState2 != null) {
                                RichText fieldText = textState2.core.text;
                                if (fieldText != null) {
                                    // The selection offset is mapped into transformed text and
                                    // clamped to its length; with length 10, a mapped 12 becomes
                                    // 10.
                                    int transformed = RangeUtils.coerceInt(state.offsetMapping.originalToTransformed(offset), 0, fieldText.text.length());
                                    // The drag is converted to inner layout coordinates; its x is
                                    // stored as float bits in the high half.
                                    float dragX = Float.intBitsToFloat((int) (layoutProxy.toInnerPosition(drag) >> 32));
                                    TextLayoutInfo layout = layoutProxy.layout;
                                    ParagraphSet paragraphs = layout.paragraphs;
                                    int line = paragraphs.getLineForOffset(transformed);
                                    float lineLeft = layout.lineLeft(line);
                                    float lineRight = layout.lineRight(line);
                                    // Min and max are taken because lineLeft and lineRight may
                                    // come in either order.
                                    float centerX = RangeUtils.coerceFloat(dragX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight));
                                    // Hide the magnifier when the drag is too far outside the line
                                    if (PackedIntSize.equalsPacked(magnifierSize, 0L) || !(Math.abs(dragX - centerX) > (int) (magnifierSize >> 32) / 2)) {
                                        float top = paragraphs.lineTop(line);
                                        // The center y is the midpoint between the line's top and
                                        // bottom.
                                        float centerY = (paragraphs.lineBottom(line) - top) / 2 + top;
                                        // Packed with x in the high 32 bits and y in the low 32
                                        // bits, each as raw float bits.
                                        result = (long) Float.floatToRawIntBits(centerX) << 32
                                                | Float.floatToRawIntBits(centerY) & 0xffffffffL;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return new PackedOffset(result);
    }
}
