/*
 * Supplies one of three text transformations from two Boolean state holders, reading them again on
 * every call, so the result tracks their current values.
 */
package app.auth;

import app.ui.html.BulletVisualTransformation;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.d2_2;

public final class ConditionalFlowSupplier implements Function0 {
    public final d2_2 first;
    public final d2_2 second;

    public ConditionalFlowSupplier(d2_2 first, d2_2 second) {
        this.first = first;
        this.second = second;
    }

    // Picks the text transformation from the two state flags
    @Override
    public final Object invoke() {
        // second is read only when first is true; when first is false, the shared x3.u0_2.a_2.a is
        // returned no matter what second holds.
        if (!((Boolean) this.first.getValue()).booleanValue()) {
            return x3.u0_2.a_2.a;
        }
        // Both true-first paths build a new object on each call: true/true gives
        // BulletVisualTransformation, true/false gives x3.c0_2.
        return ((Boolean) this.second.getValue()).booleanValue() ? new BulletVisualTransformation(0) : new x3.c0_2(0);
    }
}
