/*
 * Acts as a composable lambda body, run inside an AnimatedVisibility scope, that draws a
 * ReactionRow for one photo's details. On each composition it builds three click handlers, for
 * like, wow and comments, and caches each in the composition's remembered slots. Those handlers go
 * to the row together with the counts and flags from state and the view model's isMine. The like
 * and wow handlers also receive the visibleState holder, the input method manager and the root
 * view.
 */
package photoviewer3

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.photoviewer.PhotoViewerUiState
import app.photoviewer2.PlayingState
import app.photoviewer2.ReactionRow
import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.repositories.PhotoDetailsRepository.PhotoDetails

class AnimatedSearchPanel(
    private val state: PhotoDetails,
    private val viewModel: PhotoViewerUiState,
    private val inputMethodManager: InputMethodManager,
    private val rootView: View,
    private val host: l2.r_2,
    private val scope: CoroutineScope,
    private val theme: k0.m0_2,
    private val actions: PlayingState,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val visibleState: MutableState<Boolean>,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Click handlers are remembered and only rebuilt when one of their inputs changes.
        val likeInputsChanged = composer.changed(inputMethodManager) or composer.changed(rootView) or
            composer.changed(host) or composer.changed(scope) or composer.changedInstance(theme) or
            composer.changed(state) or composer.changedInstance(actions) or composer.changedInstance(onDismiss)
        // Remembered slots are read in call order, so the three rememberedValue calls must keep
        // this order on every composition. Composer.Empty marks the first composition.
        var onLikeClick = composer.rememberedValue()
        // The non-short-circuit or above makes every changed call run, so the composer records
        // each input even after one has already changed.
        if (likeInputsChanged || onLikeClick === Composer.Empty) {
            onLikeClick = LikeClick(
                inputMethodManager,
                rootView,
                host,
                scope,
                visibleState,
                theme,
                state,
                actions,
                onDismiss
            )
            composer.updateRememberedValue(onLikeClick)
        }
        // This check leaves out state, actions and onDismiss, so the wow handler is rebuilt only
        // for the shared inputs or a new onConfirm.
        val wowInputsChanged = composer.changed(inputMethodManager) or composer.changed(rootView) or
            composer.changed(host) or composer.changed(scope) or composer.changedInstance(theme) or
            composer.changedInstance(onConfirm)
        var onWowClick = composer.rememberedValue()
        if (wowInputsChanged || onWowClick === Composer.Empty) {
            onWowClick = WowClick(
                inputMethodManager,
                rootView,
                host,
                scope,
                visibleState,
                theme,
                onConfirm
            )
            composer.updateRememberedValue(onWowClick)
        }
        // The comments handler depends only on scope and theme.
        val commentsInputsChanged = composer.changed(scope) or composer.changedInstance(theme)
        var onCommentsClick = composer.rememberedValue()
        if (commentsInputsChanged || onCommentsClick === Composer.Empty) {
            onCommentsClick = CommentsClick(scope, theme)
            composer.updateRememberedValue(onCommentsClick)
        }
        ReactionRow(
            modifier = i0.t_2.a.a(g2.h_2.a_2.b, g2.b_2.a_2.b),
            url = state.url,
            isMine = viewModel.isMine,
            isLiked = state.isLiked,
            isWowed = state.isWowed,
            likeCount = state.likeCount,
            wowCount = state.wowCount,
            commentsCount = state.commentsCount,
            isCommentBlocked = state.commentBlocked && !viewModel.isMine,
            onLikeClick = onLikeClick as () -> Unit,
            onWowClick = onWowClick as () -> Unit,
            onCommentsClick = onCommentsClick as () -> Unit,
            composer = composer,
            0x30000000
        )
    }
}
