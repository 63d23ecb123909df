/*
 * A zero-argument function that never returns: each call throws the exception built by t_2.b with
 * a fixed message.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.t_2;

public final class DefaultProviderThrower implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        throw t_2.b("Unexpected call to default provider");
    }
}
