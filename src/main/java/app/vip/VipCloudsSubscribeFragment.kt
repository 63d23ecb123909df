/*
 * Hosts a VIP subscription screen in a Compose view and closes itself once the owner's profile
 * becomes VIP. Two view models are used: an AbstractVipViewModel scoped to the activity and shared
 * with other screens, and a CommonProfileViewModel scoped to this fragment whose flow is watched
 * while the view is alive. Leaving by back cancels the shared model's coroutines and also clears
 * the help flag that the toolbar reads.
 */
package app.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import app.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarConfig
import app.binding.VipCloudsSubscribeBinding
import app.vip.AbstractVipViewModel
import app.vip.ScreenHostContent
import mint.dating.R
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.common.CommonProfileViewModel

class VipCloudsSubscribeFragment : ApplicationFragment() {
    /**
     * Scoped to the activity, so this screen sees the same instance as any other fragment in that
     * activity.
     */
    private val viewModelLazy: AbstractVipViewModel by lazy {
        ViewModelProvider(requireActivity())[AbstractVipViewModel::class.java]
    }
    private lateinit var binding: VipCloudsSubscribeBinding
    private val viewModel: CommonProfileViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_vip_clouds_subscribe, container, false)
        binding = VipCloudsSubscribeBinding.bind(view)
        // Called on every view creation, including recreation after a configuration change.
        getVipViewModel().onSubscriptionResult(this, true)

        binding.content.apply {
            // Disposes the composition together with the view tree's lifecycle, not the
            // fragment's, so it matches the inflated view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScreenHostContent(this@VipCloudsSubscribeFragment)
            }
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.ownerEmailStateFlow.collectLatest { profile ->
                if (profile.profileInfo.vip) {
                    popOrFinish()
                    getVipViewModel().transitionManager.openVipSettings(requireActivity(), false)
                    // Cancels this collector after the first VIP emission, so a later emission
                    // cannot open the settings a second time.
                    this@launch.cancel()
                }
            }
        }

        return binding.root
    }

    override fun isBackHandled(): Boolean {
        arguments?.putBoolean("ARG_HELP_VISIBLE", false)
        // Cancels every running coroutine in the shared model's scope, not just those started by
        // this screen.
        getVipViewModel().viewModelScope.coroutineContext.cancelChildren()
        (requireActivity() as ApplicationActivity).onFragmentBack(this)
        popOrFinish()
        // Returns false even though the fragment has already popped itself.
        return false
    }

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        // Defaults to true when there are no arguments or no key, so the help action is shown
        // unless isBackHandled has cleared the flag.
        val mode = arguments?.getBoolean("ARG_HELP_VISIBLE", true) ?: true
        val view = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        view.text = getString(R.string.vip_status_purchase_title)
        return ToolBarConfig(
            content = view,
            toolbarActions = if (mode) listOf(
                ToolBarAction(
                    drawable = R.drawable.ic_help,
                    func = this::onHelpClick
                )
            ) else null,
        )
    }

    override fun onResume() {
        super.onResume()
        // Resets the shared flag each time this screen comes to the foreground.
        getVipViewModel().paywallVisible.value = false
    }

    private fun onHelpClick() {}

    fun getVipViewModel(): AbstractVipViewModel = viewModelLazy
}
