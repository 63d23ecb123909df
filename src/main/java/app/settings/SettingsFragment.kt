/*
 * Settings screen built with Compose for both the toolbar and the body. The toolbar is a
 * ComposeView that shows the nav_settings title through ContentLambda. The body view comes from
 * k6.a_2.a, given SettingsHideProfileContent bound to this fragment. HideProfileSettingsViewModel
 * is created lazily with viewModels().
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.ads.AdsScreen
import app.ads.ContentLambda
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import mint.dating.R

class SettingsFragment : ApplicationFragment(), AdsScreen {
    val viewModel: HideProfileSettingsViewModel by viewModels()

    override fun createToolBarConfig(contextThemeWrapper: LayoutInflater): ToolBarConfig {
        val title = getString(R.string.nav_settings)
        val toolbarContainer = ComposeView(contextThemeWrapper.context).apply {
            setViewCompositionStrategy(i3.e4_2.b_2.a)
            setContent(z1.i_2(900430562, ContentLambda(title), true))
        }
        return ToolBarConfig(toolbarContainer = toolbarContainer)
    }

    /**
     * container and savedInstanceState are not used; the whole body comes from the composable
     * content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = k6.a_2.a(
        this,
        z1.i_2(-310314809, SettingsHideProfileContent(this), true)
    )

    companion object {
        const val DEFAULT_MODE = 0
    }
}
