/*
 * Renders the like buttons for one photo inside an animated-visibility scope, reading the liked
 * and disliked flags from the profile and passing the click callbacks straight through to
 * LikeButtons. A per-item callback built from the index, the controller and the offset state is
 * remembered in the composition, so it survives recompositions.
 */
package photoviewer3

import androidx.compose.runtime.Composer

import androidx.compose.runtime.MutableState
import app.photoviewer2.LikeButtonsKt
import ru.dalmenix.search2.repositories.PhotoRepository

/**
 * AnimatedVisibility content that shows the like buttons for [profile].
 */
class AnimatedVisibilityContent2(
    val profile: PhotoRepository.PhotoInfo,
    val onLikeClick: Boolean,
    val onDislikeClick: () -> Unit,
    val togglePlay: () -> Unit,
    val index: Int,
    val controller: o0.y0_2,
    val offsetTracker: MutableState<*>,
) : (x.u0_2, Composer, Int) -> Unit {

    override fun invoke(scope: x.u0_2, composer: Composer, flags: Int) {
        val profile = this.profile
        val liked = profile.liked
        val disliked = profile.disliked
        val base = g2.h_2.a_2.b
        val alignment = g2.b_2.a_2.h
        val padded: androidx.compose.ui.Modifier = i0.r2_2.j(
            i0.t_2.a.a(base, alignment),
            0.0f,
            0.0f,
            0.0f,
            16.0f,
            7,
        )
        val index = this.index
        val controller = this.controller
        // The ComposeItem is rebuilt when index or controller differs from the previous
        // composition, or on first composition when the slot still holds Composer.Empty. Otherwise
        // the stored instance is reused, so LikeButtons keeps getting the same callback object.
        val changed = composer.changed(index) or composer.changed(controller)
        var remembered = composer.rememberedValue()
        if (changed || remembered === Composer.Empty) {
            remembered = ComposeItem(index, controller, offsetTracker)
            composer.updateRememberedValue(remembered)
        }
        val onItem = remembered as (Any?) -> Unit
        LikeButtonsKt.LikeButtons(
            liked, disliked, onLikeClick, onDislikeClick, togglePlay, padded, onItem, composer, 0)
    }
}
