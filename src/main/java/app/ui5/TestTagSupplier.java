/*
 * Supplies a constant default test tag string; reading CallsRepository.localTestTag first does not
 * change the result.
 */
package app.ui5;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.p0_2;

public final class TestTagSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        p0_2 localTestTag = CallsRepository.localTestTag;
        return "DEFAULT_TEST_TAG";
    }
}
