/*
 * A two-argument function object. When invoked, it treats its first argument as the composer and
 * forwards it, with the stored scope, lifecycle owner and content, to
 * LifecycleCollector.collectWithLifecycle, which also gets p1.g3_2.a(1). The second argument and
 * the constructor's flags go unused.
 */
package app.links;

import app.flow.BadgeInfo;

import kotlin.Unit;

public final class CollectWithLifecycleContent implements en.n_2 {
    public final BadgeInfo $scope;
    public final androidx.lifecycle.y_2.b_2 $lifecycleOwner;
    public final en.n_2 $content;

    public CollectWithLifecycleContent(final BadgeInfo $scope, final androidx.lifecycle.y_2.b_2 $lifecycleOwner, final en.n_2 $content, final int flags) {
        this.$scope = $scope;
        this.$lifecycleOwner = $lifecycleOwner;
        this.$content = $content;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final p1.o_2 composer = (p1.o_2) o;
        LifecycleCollector.collectWithLifecycle(this.$scope, this.$lifecycleOwner, this.$content, composer, p1.g3_2.a(1));
        return Unit.INSTANCE;
    }
}
