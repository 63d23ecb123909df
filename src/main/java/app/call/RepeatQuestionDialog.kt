package app.call

import androidx.compose.runtime.Composable
import app.state.StateCollectors
import app.textfield.selection.TaggedFunction2
import app.theme.AppThemes
import app.dialog.BaseTransparentDialogFragment

/**
 * Compose content for the repeat-test question; TestQuestionFragment.onRepeatTest shows it under
 * "REPEAT_QUESTION_REQUEST_KEY".
 */
class RepeatQuestionDialog : BaseTransparentDialogFragment() {
    @Composable
    override fun drawContent() {
        val models = StateCollectors.collectState(stateFlow)
        AppThemes.ApplyAppTheme(
            content = TaggedFunction2(1, this, models)
        )
    }

    companion object {
        const val FLAG_NONE: Int = 0
    }
}
