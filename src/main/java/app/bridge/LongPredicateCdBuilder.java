/*
 * Combines an l66 test, which hands the boxed Long to cd1.b, with a static helper that builds a
 * v3_2.
 */
package app.bridge;

import kotlin.coroutines.CoroutineContext;

import androidx.compose.runtime.o_2;
import androidx.compose.runtime.v3_2;

import yads.cd1;
import yads.l66;

public final class LongPredicateCdBuilder implements l66 {

    /**
     * Creates the v3_2 from the coroutine context, passes it to composer.x, then returns that same
     * instance.
     */
    public static v3_2 createSubscriber(CoroutineContext ctx, o_2 composer) {
        v3_2 subscriber = new v3_2(ctx);
        composer.x(subscriber);
        return subscriber;
    }

    @Override
    public boolean a(Object key) {
        return cd1.b((Long) key);
    }
}
