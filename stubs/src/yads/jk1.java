// Stand-in for an internal, obfuscated class of the Yandex Mobile Ads SDK (not served by any registry): no ad is ever shown, so its callback changes nothing.
package yads;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class jk1 {
    private jk1() {
    }

    public static Object a(Ref.ObjectRef<?> holder, bn1 source, qg3 value) {
        return Unit.INSTANCE;
    }
}
