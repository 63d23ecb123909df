/*
 * Supplier chosen by tag. Tag 0 computes a rectangle around the divider's cursor or selection
 * handles, combined through f with a rectangle derived from the layout coordinates. It proceeds
 * only when the mode matches the selection (Cursor with b3_2.d true, Selection with it false),
 * getHandleRect is null and canShowHandles is true. Otherwise it returns null. Tag 1 delegates to
 * tq3.f8. Other tags return z0.k_2.a for a menu whose o flag is set, else w0.d_2.b.
 */
package app.textfield.selection;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.h4_2;

import s3.b3_2;
import s3.w2_2;

import yads.tq3;

public final class TaggedSelectionSupplier implements Function0 {
    public final int tag;
    public final Object target;

    public TaggedSelectionSupplier(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (tag) {
            case 0: {
                Divider divider = (Divider) target;
                h4_2 modeState = divider.modeState;
                d1.x5_2 editorState = divider.editorState;
                boolean z = b3_2.d(editorState.d().e);
                if ((z && (Layouts) modeState.getValue() == Layouts.Cursor || !z && (Layouts) modeState.getValue() == Layouts.Selection)
                        && divider.getHandleRect() == null && (Boolean) divider.canShowHandles.getValue()) {
                    f3.z_2 textLayoutCoords = divider.getLayoutCoords();
                    if (textLayoutCoords != null) {
                        m2.f_2 rect = h1.y1_2.b(textLayoutCoords);
                        // rect2 is built from rect's e point mapped through T together with rect's
                        // d; handleBounds is later tested against it with h and combined with f.
                        m2.f_2 rect2 = cn.a_2.b(textLayoutCoords.T(rect.e()), rect.d());
                        // Coordinates are fetched again, and a null here is thrown as an error,
                        // whereas a null at the first fetch simply leads to null.
                        f3.z_2 textLayoutCoordinates = divider.getLayoutCoords();
                        if (textLayoutCoordinates == null) {
                            h0.d_2.d("textLayoutCoordinates should not be null.");
                            throw new rm.i_2();
                        }
                        long selection = editorState.d().e;
                        m2.f_2 handleBounds;
                        // With b3_2.d true the bounds come from the start handle's rectangle
                        // alone, mapped through T the same way as rect2.
                        if (b3_2.d(selection)) {
                            m2.f_2 startHandle = divider.getStartHandle();
                            handleBounds = cn.a_2.b(textLayoutCoordinates.T(startHandle.e()), startHandle.d());
                        } else {
                            long handleOffset = textLayoutCoordinates.T(divider.getHandleOffset(true));
                            long handleOffset2 = textLayoutCoordinates.T(divider.getHandleOffset(false));
                            w2_2 w2_ = divider.textLayout.c();
                            // When textLayout.c() returns null, the bounds fall back to m2.f_2.e.
                            if (w2_ == null) {
                                handleBounds = m2.f_2.e;
                            } else {
                                // packed offsets hold x as float bits in the high and y in the low 32 bits
                                float fraction = w2_.c((int) (selection >> 32)).b;
                                float y = Float.intBitsToFloat((int) (textLayoutCoordinates.T((long) Float.floatToRawIntBits(0.0F)
                                        << 32 | Float.floatToRawIntBits(fraction) & 0xffffffffL) & 0xffffffffL));
                                float c2 = w2_.c((int) (selection & 0xffffffffL)).b;
                                float intBits = Float.intBitsToFloat((int) (textLayoutCoordinates.T((long) Float.floatToRawIntBits(0.0F)
                                        << 32 | Float.floatToRawIntBits(c2) & 0xffffffffL) & 0xffffffffL));
                                // Left and right are the smaller and larger high-half floats of
                                // the two mapped handle offsets, so values 40 and 10 give left 10
                                // and right 40. Top is the smaller of the two mapped values above.
                                // Bottom is the larger low-half float of the handle offsets.
                                int startX = (int) (handleOffset >> 32);
                                float startHandleX = Float.intBitsToFloat(startX);
                                int endX = (int) (handleOffset2 >> 32);
                                float left = Math.min(startHandleX, Float.intBitsToFloat(endX));

                                float right = Math.max(Float.intBitsToFloat(startX), Float.intBitsToFloat(endX));
                                float top = Math.min(y, intBits);
                                float bottom = Math.max(Float.intBitsToFloat((int) (handleOffset & 0xffffffffL)),
                                        Float.intBitsToFloat((int) (handleOffset2 & 0xffffffffL)));
                                handleBounds = new m2.f_2(left, top, right, bottom);
                            }
                        }
                        // When h is false for the two rectangles, the method falls through to
                        // return null.
                        if (handleBounds.h(rect2)) {
                            return handleBounds.f(rect2);
                        }
                    }
                }
                return null;
            }
            case 1:
                return tq3.f8((tq3) target);
            default: {
                g2.h_2.c_2 menu = (z0.p_2) target;
                // The menu's o flag decides between z0.k_2.a and the w0.d_2.b constant.
                return menu.o ? z0.k_2.a(menu) : w0.d_2.b;
            }
        }
    }
}
