package app.photos.ui;

import app.callbacks2.PhotoRecommendationScreen;

import kotlin.Unit;

/**
 * Shows the recommendation section with 0 as its flags, behind the same bit check on changed.
 */
public final class PlaceholderContent implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int changed = (Integer) changedArg;
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            PhotoRecommendationScreen.showRecommendationSection(0, composer);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
