/*
 * Binds an os2 resolver and an ao2 context so that a lookup needs only a key. Method a passes all
 * three to os2.a.
 */
package app.bridge;

import yads.ao2;
import yads.mr5;
import yads.os2;

public final class ResolverBinding implements mr5 {
    public final os2 resolver;
    public final ao2 context;

    public ResolverBinding(os2 resolver, ao2 context) {
        this.resolver = resolver;
        this.context = context;
    }

    public final Object a(String key) {
        return os2.a(resolver, context, key);
    }
}
