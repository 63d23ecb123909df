/*
 * Compose content lambda that shows the like-limit dialog with the fixed arguments 0 and 3 and no
 * callbacks, or skips its group.
 */
package app.ui.photoviewer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ContentLambda implements Function2 {
    @Override
    public final Object invoke(Object composable, Object number) {
        Composer composer = (Composer) composable;
        int changed = (Integer) number;
        // The body runs unless the low two bits of changed equal 2. Bit 0 is passed along as the
        // second flag.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            PhotoLikeLimitDialog.showLikeLimitDialog(0, 3, null, null, composer);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
