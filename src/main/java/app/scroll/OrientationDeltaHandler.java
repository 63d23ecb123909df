/*
 * Turns a packed two-axis delta into one float along the owner's scroll axis and forwards it to
 * the scroll target. The delta first goes through d_2.h with a multiplier of -1 when
 * reverseDirection is set and 1 otherwise. Then one 32-bit half is reinterpreted as a float.
 */
package app.scroll;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import m2.d_2;

public final class OrientationDeltaHandler implements Function1 {
    public final Interceptor2 scrollTarget;
    public final ScrollOwner owner;

    @Override
    public Object invoke(Object obj) {
        // The count's packedValue carries both axes in one long.
        long packedDelta = ((CountersDao.Count) obj).packedValue;
        
        ScrollOwner scrollOwner = this.owner;
        float multiplier = scrollOwner.reverseDirection ? -1.0F : 1.0F;
        
        long adjustedDelta = d_2.h(packedDelta, multiplier);
        
        ScrollOwner owner = this.owner;
        Orientation orientation = owner.orientation;
        SharePostAdapter.Companion companion = SharePostAdapter.Companion;
        
        // Vertical uses the low 32 bits of the packed value, horizontal the high 32 bits
        float x;
        if (orientation == Orientation.Vertical) {
            x = Float.intBitsToFloat((int) (adjustedDelta & 0xFFFFFFFFL));
        } else {
            // Any orientation other than Vertical reads the high half; for example, a high half of
            // 0x3F800000 yields 1.0f.
            x = Float.intBitsToFloat((int) (adjustedDelta >> 32));
        }
        
        this.scrollTarget.onDelta(x);
        return Unit.INSTANCE;
    }

    public OrientationDeltaHandler(Interceptor2 scrollTarget, ScrollOwner owner) {
        this.scrollTarget = scrollTarget;
        this.owner = owner;
    }
}
