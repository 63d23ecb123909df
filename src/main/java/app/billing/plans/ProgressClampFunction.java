package app.billing.plans;

import kotlin.jvm.functions.Function1;

public final class ProgressClampFunction implements Function1 {
    public final int $maxCount;
    public final y.c_2 $progressSource;

    public ProgressClampFunction(y.c_2 progressSource, int maxCount) {
        this.$progressSource = progressSource;
        this.$maxCount = maxCount;
    }

    /**
     * Example: progress 0.5 and maxCount 1000 give 500. Item 2 gives (500-160)/250=1.36, clamped
     * to 1. Item 5 gives 0.4. Item 7 is negative, so it becomes 0. The division is in float.
     */
    @Override
    public final Object invoke(Object index) {
        // e() must return a Number, or the cast throws.
        int itemIndex = (Integer) index;
        // Each item starts 80 later than the previous one and ramps over 250, clamped to [0, 1].
        return kn.k_2.k((((Number) this.$progressSource.e()).floatValue() * this.$maxCount - itemIndex * 80) / 250, 0.0F, 1.0F);
    }
}
