/*
 * Builds a new ReactionType from eight ReactionDefaults values on each invocation.
 */
package app.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class ConfigFactory implements Function0 {

    @Override
    public final Object invoke() {
        // Sixth is passed before fifth, so the fifth argument is the sixth default.
        return new ReactionType(
            ReactionDefaults.first,
            ReactionDefaults.second,
            ReactionDefaults.third,
            ReactionDefaults.fourth,
            ReactionDefaults.sixth,
            ReactionDefaults.fifth,
            ReactionDefaults.seventh,
            ReactionDefaults.eighth
        );
    }
}
