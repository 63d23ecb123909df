/*
 * Stateless two-argument function that calls PhotoRecommendationScreenKt.showRecommendationSection
 * with its first argument cast to o_2 and flags from g3_2.a(1).
 */
package app.callbacks2;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class DefaultContentInvoker implements n_2 {
    @Override
    public final Object invoke(Object object1, Object object2) {
        o_2 composer = (o_2) object1;
        PhotoRecommendationScreenKt.showRecommendationSection(composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
