/*
 * Supplies, on each invoke, the result of c_2.i applied to an empty string.
 */
package app.profile.day2;

import kotlin.jvm.functions.Function0;

import cj.c_2;

public final class EmptyStringProvider implements Function0 {
    public EmptyStringProvider() {
    }

    @Override
    public final Object invoke() {
        return c_2.i("");
    }
}
