/*
 * Turns one input value into a key, with the mapping picked by the kind set at construction.
 */
package app.feed.ui;

import kotlin.jvm.functions.Function1;

import app.text3.StringFormatter;

import yads.zg1;

public final class SkeletonKeyMapper implements Function1 {
    public final int kind;

    public SkeletonKeyMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object num) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs an Integer input; any other type throws ClassCastException.
                return StringFormatter.format((Integer) num, "history-skeleton-");
            // Every kind other than 0, negatives included, takes this branch.
            default:
                return zg1.f(num);
        }
    }
}
