/*
 * Composable lambda that shows PhotoRecommendationScreenKt.showRecommendationSection with flags 0,
 * or skips its group when shouldExecute declines. For example, changed = 2 makes (changed & 3) !=
 * 2 false and passes 0 as the second argument.
 */
package app.photos.ui;

import androidx.compose.runtime.Composer;

import app.callbacks2.PhotoRecommendationScreenKt;

import kotlin.Unit;

public final class PlaceholderContent implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            PhotoRecommendationScreenKt.showRecommendationSection(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
