/*
 * Shows the chat appearance screen in Compose. It collects the view model's three theme states and
 * passes their current values to ChatAppearanceScreen, together with this fragment. Each time the
 * fragment pauses, it compares a fresh snapshot of the three values with the last one reported,
 * and posts an analytics event only when they differ.
 */
package app.chat.appearance2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.base.BaseFragment
import app.navigation.NoActionBarScreen
import app.navigation.NoBottomBarScreen
import app.theme.AppTheme

class ChatAppearanceFragment : BaseFragment(), NoActionBarScreen, NoBottomBarScreen {

    val viewModel: ChatAppearanceViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return content {
            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED,
            // so updates stop once the screen is in the background.
            val bubbleTheme = viewModel.bubbleThemeState.collectAsStateWithLifecycle()
            val backgroundTheme = viewModel.backgroundState.collectAsStateWithLifecycle()
            val textSizeTheme = viewModel.textSizeState.collectAsStateWithLifecycle()
            AppTheme {
                ChatAppearanceScreen(this@ChatAppearanceFragment, bubbleTheme.value, backgroundTheme.value, textSizeTheme.value)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Report the chosen appearance only when it changed since the last report
        val combinedState = viewModel.buildCombinedState()
        if (combinedState != viewModel.combinedState) {
            // The snapshot is saved before posting, so a later pause with no further change posts
            // nothing.
            val (bubbleTheme, background, textSize) = combinedState.also { viewModel.combinedState = it }
            viewModel.metricaRepository.postChatAppearanceClosed(bubbleTheme, background, textSize)
        }
    }
}
