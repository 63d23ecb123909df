/*
 * Function0 returning a fresh random UUID string on each call.
 */
package authorization;

public final class RandomUuidSupplier implements kotlin.jvm.functions.Function0 {

    @Override
    public final Object invoke() {
        return java.util.UUID.randomUUID().toString();
    }
}
