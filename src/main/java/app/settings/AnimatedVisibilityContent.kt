/*
 * Composable content for an animated-visibility block: it ignores its scope and change flags and
 * always renders a LoadingBox.
 */
package app.settings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import app.photo.LoadingBox

class AnimatedVisibilityContent : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        LoadingBox(0, 0, 3, null, composer)
    }
}
