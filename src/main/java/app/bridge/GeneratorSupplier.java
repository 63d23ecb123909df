/*
 * A zero-argument supplier that returns a fresh Generator.create result each time it is invoked.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.Generator;

public final class GeneratorSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Generator.create();
    }
}
