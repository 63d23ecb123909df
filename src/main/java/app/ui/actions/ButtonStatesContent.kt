/*
 * Picks which showcase screen to render from a ButtonsState, with one branch per listed state.
 */
package app.ui.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import ru.dalmenix.search2.databinding.ShowcaseViewBinding

@Composable
fun ButtonStatesContent(
    state: ButtonsState
) {
    when (state) {
        ButtonsState.InputMode -> InputMode()
        ButtonsState.MyScreen -> Buttons()
        // Unlike the other branches, MyScreen2 inflates the XML layout behind ShowcaseViewBinding
        // inside Compose through AndroidViewBinding.
        ButtonsState.MyScreen2 -> AndroidViewBinding(ShowcaseViewBinding::inflate)
        ButtonsState.NewScreen -> SupportScreenState()
        ButtonsState.ImagesScreen -> ImagesScreen()
        ButtonsState.StagingButtons -> StagingButtons()
    }
}
