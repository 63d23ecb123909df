/*
 * Supplies an animated-visibility slot that shows the profile's name, age and city together with a
 * title string taken from items.
 */
package app.photos2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.vo.ProfileVO
import kotlin.Unit
import kotlin.jvm.functions.Function3

class AnimatedTitleContent(
    private val items: List<String>?,
    private val state: ProfileVO,
) : Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer?, p3: Int) {
        // The last entry of items is used, and a null list falls back to an empty string.
        val animatingOut = items?.last() ?: ""
        ProfileTitleText(animatingOut, state.name, state.age, state.city)
    }
}
