/*
 * Draws the support screen's tab body in a full-size box. It shows the fragment's
 * ScrollStateObserver while the view model holds an image state and RefreshContent otherwise.
 * Bottom insets are added only when the hosting activity is E2eSessionInfoActivity.
 */
package app.screens

import ru.dalmenix.search2.activities.support.SupportFragment
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.main.E2eSessionInfoActivity
import app.util.findActivity

class SupportTabContent(private val fragment: SupportFragment) {
    @Composable
    operator fun invoke() {
        var modifier: Modifier = Modifier.fillMaxSize()
        // Inside this activity the content is padded above the keyboard and the navigation bar
        if (LocalContext.current.findActivity() is E2eSessionInfoActivity) {
            // The union takes the larger of the keyboard and navigation bar insets on each side,
            // and only(Bottom) keeps the bottom. The content therefore sits above whichever is
            // taller.
            modifier = modifier.windowInsetsPadding(
                WindowInsets.ime.union(WindowInsets.navigationBars).only(WindowInsetsSides.Bottom)
            )
        }
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // Reading currentPage.value here subscribes this composition, so setting or clearing
            // the image state swaps the two contents.
            if (fragment.viewModel.currentPage.value != null) {
                fragment.ScrollStateObserver()
            } else {
                fragment.RefreshContent()
            }
        }
    }
}
