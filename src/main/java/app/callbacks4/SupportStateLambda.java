/*
 * Content lambda for the FAQ selection slot: given the selected item, a composer and change flags,
 * it shows EmptyState when nothing is selected and SelectedItem otherwise.
 */
package app.callbacks4;

import kotlin.Unit;
import tickets.PhotoData2;

public final class SupportStateLambda implements en.o_2 {
    public final SupportFaqComponents screen;

    public SupportStateLambda(SupportFaqComponents b) {
        this.screen = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PhotoData2 photoData2 = (PhotoData2) obj;
        p1.o_2 composerImpl = (p1.o_2) obj2;
        int intValue = (Integer) obj3;
        // When neither bit 2 nor bit 4 is set, X on the item decides: true adds 4 and false adds
        // 2; for example, 0 becomes 2 when X returns false.
        if ((intValue & 6) == 0) {
            if (composerImpl.X(photoData2)) {
                intValue |= 4;
            } else {
                intValue |= 2;
            }
        }
        // The mask 0x13 keeps bits 1, 2 and 16; flags 0x12 equal 18 and make the second argument
        // of w false, while flags 2 give true.
        if (composerImpl.w(intValue & 1, (intValue & 0x13) != 18)) {
            SupportFaqComponents supportFaqComponents = this.screen;
            // without a selection the placeholder is shown, otherwise the selected item
            if (photoData2 == null) {
                composerImpl.Y(-1749589690);
                supportFaqComponents.EmptyState(0, composerImpl);
                composerImpl.S();
            } else {
                composerImpl.Y(-1749588633);
                supportFaqComponents.SelectedItem(0, composerImpl);
                composerImpl.S();
            }
        } else {
            composerImpl.P();
        }
        return Unit.INSTANCE;
    }
}
