/*
 * Hosts the VIP purchase screen. A Compose view built by VipScreenView shows the offers, and
 * callbacks passed into it send subscribe clicks, agreement opening and error display back through
 * this fragment to VipViewModel and the view binding. The toolbar shows a title and, unless the
 * ARG_HELP_VISIBLE argument is false, a help action. A coroutine tied to the view lifecycle
 * watches the profile flow; once the profile reports VIP, it closes this screen and opens the VIP
 * settings. Back navigation clears the help flag, unbinds the view model and restores the toolbar
 * before finishing.
 */
package ru.dalmenix.search2.activities.vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.TextView

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentVipCloudsSubscribeBinding
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.vip.compose.VipScreenView
import ru.dalmenix.search2.activities.vip.compose.VipViewModel
import ru.dalmenix.search2.common.CommonProfileViewModel
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.data.ProfileData

class VipCloudsSubscribeFragment : ApplicationFragment() {

    private val profileViewModel: CommonProfileViewModel by viewModels()
    private val vipViewModel: VipViewModel by viewModels()
    private lateinit var binding: FragmentVipCloudsSubscribeBinding

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        // A missing argument bundle and a missing key both give true, so the help action is shown
        // unless the flag was stored as false, as onBackPressed does.
        val toolbarActions = arguments?.getBoolean(ARG_HELP_VISIBLE, true) ?: true
        return toolBarConfig(toolbarActions = toolbarActions)
    }

    private fun toolBarConfig(toolbarActions: Boolean = true): ToolBarConfig {
        // The view is inflated without a parent, so the TextView stays detached and is handed to
        // the toolbar as its content.
        val toolbarView = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        toolbarView.text = getString(R.string.vip_status_purchase_title)
        return ToolBarConfig(
            content = toolbarView,
            toolbarActions = if (toolbarActions) createToolbarActions() else null
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVipCloudsSubscribeBinding.inflate(inflater, container, false)
        // This binding is paired with the unBind call in onBackPressed.
        vipViewModel.bind(this, true)

        with(binding.content) {
            // The composition is disposed when the fragment's view tree lifecycle is destroyed,
            // not when the ComposeView merely detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MainTheme {
                    // Each callback is wrapped in remember keyed on this fragment, so
                    // recompositions reuse the same lambda instead of creating a new one.
                    VipScreenView(
                        vipViewModel,
                        remember(this@VipCloudsSubscribeFragment) {
                            { subscription ->
                                vipViewModel.onSubscribeClicked(requireActivity(), subscription.id)
                            }
                        },
                        remember(this@VipCloudsSubscribeFragment) {
                            {
                                vipViewModel.onOpenAgreement(requireActivity())
                            }
                        },
                        remember(this@VipCloudsSubscribeFragment) {
                            { caption1: String, caption2: String ->
                                arguments?.getBoolean(ARG_HELP_VISIBLE, false)
                                // скрываем контент,
                                binding.content.visibility = View.GONE
                                // отображаем ErrorLayout
                                binding.errorLayout.visibility = View.VISIBLE
                                // и устанавливаем тексты
                                binding.errorLayout.setCaption1(caption1)
                                binding.errorLayout.setCaption2(caption2)
                            }
                        }
                    )
                }
            }
        }

        // Collection runs in the view lifecycle scope, so it stops when the fragment's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            profileViewModel.ownerEmailStateFlow.collect { profileData: ProfileData ->
                if (profileData.profileInfo.vip) {
                    // If the flow emits a profile with vip = true, the screen finishes and VIP
                    // settings open. Then cancel() stops this coroutine, so later emissions cannot
                    // open the settings a second time.
                    finish()
                    vipViewModel.openVipSettings(requireActivity())
                    cancel()
                }
            }
        }
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        // Writing false here means a later onCreateToolBarContent for this fragment builds the
        // toolbar without the help action.
        arguments?.putBoolean(ARG_HELP_VISIBLE, false)
        vipViewModel.unBind()
        @Suppress("USELESS_CAST")
        (requireActivity() as ApplicationActivity?)?.setToolBarFromFragment(this)
        finish()
        return false
    }

    /**
     * Builds a single help action whose click is handed to the view model's help dialog.
     */
    private fun createToolbarActions(): MutableList<ToolBarAction> {
        return mutableListOf(
            ToolBarAction(
                drawable = R.drawable.ic_help,
                func = {
                    vipViewModel.clickHelpDialog()
                },
                word = R.string.nav_faq,
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset on every resume, so a subscribe flow started earlier does not leave it
        // set when the user returns to this screen.
        vipViewModel.isSubscribeOpening.value = false
    }

    companion object {
        private const val ARG_HELP_VISIBLE = "ARG_HELP_VISIBLE"
    }
}
