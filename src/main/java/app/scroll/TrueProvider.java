/*
 * Supplier that always returns TRUE; reading ChangePhoneRepository.threshold does not affect the
 * result.
 */
package app.scroll;

import kotlin.jvm.functions.Function0;

public final class TrueProvider implements Function0 {
    
    @Override
    public final Object invoke() {
        float threshold = ChangePhoneRepository.threshold;
        return Boolean.TRUE;
    }
}
