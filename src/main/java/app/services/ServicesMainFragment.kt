/*
 * Services screen hosted in Compose. The view model's connectivity state is rendered by
 * ServicesContent, and taps come back through onEvent into the openEvents LiveEvent. onViewCreated
 * observes that stream, and open maps each event to a screen through one of two TransitionManager
 * services. The toolbar carries a text title and a single messages action.
 */
package app.services

import account.TransitionManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.compose.content
import app.ads.ListenerMarker
import app.ads.ScreenMarker
import app.application.ApplicationFragment
import app.application.ToolBarActionFactory
import app.application.ToolBarConfig
import app.links.ServiceDelegate
import mint.dating.R
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreFunction

class ServicesMainFragment : ApplicationFragment(), ListenerMarker, ScreenMarker {
    /**
     * The view model lives in the store that FragmentProvider(this) resolves and is built by
     * ViewModelFactory through ViewModelStoreGetter. Because the delegate is lazy, nothing is
     * created until onCreateView or onViewCreated first reads it.
     */
    private val viewModel: ServicesViewModel by createViewModelLazy(
        viewModelClass = ServicesViewModel::class,
        storeProducer = ViewModelStoreFunction(FragmentProvider(this)),
        factoryProducer = { FunctionViewModelFactory(ViewModelStoreGetter(ViewModelFactory())) },
    )

    val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * A second TransitionManager type, from another package, opens the remaining service screens.
     */
    private val serviceScreens: ru.dalmenix.search.services.TransitionManager by ServiceDelegate(ru.dalmenix.search.services.TransitionManager::class.java)

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        val titleView = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        titleView.setText(R.string.services_title)
        val actionFactory = ToolBarActionFactory(this)
        return ToolBarConfig(
            content = titleView,
            toolbarActions = mutableListOf(
                actionFactory.createMessagesAction(),
            ),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        // Recomposes whenever the state flow emits. Per ServicesViewModel, that value is true
        // while the device is offline.
        val state by viewModel.state.collectAsState()
        ServicesContent(
            state = state,
            onEvent = viewModel::onEvent,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner so the observer is dropped when the view is destroyed
        // and is not doubled when the view is recreated.
        viewModel.openEvents.observe(viewLifecycleOwner) { event -> open(event) }
    }

    private fun open(event: ServicesEvent?) {
        val activity = requireActivity()
        when (event) {
            // Refill passes null and Vip passes false as their second argument. A null event does
            // nothing.
            ServicesEvent.Refill -> transitionManager.openRefillScreen(activity, null)
            ServicesEvent.Vip -> transitionManager.openVip(activity, false)
            ServicesEvent.ProfileOfTheDay -> transitionManager.openVelsaVikScreen(activity)
            ServicesEvent.QuickSympathy -> serviceScreens.openTelreTec(activity)
            ServicesEvent.ProfileUp -> transitionManager.openProfileUp(activity)
            ServicesEvent.WriteMe -> serviceScreens.openWriteMe(activity)
            ServicesEvent.Invisible -> serviceScreens.openInvisible(activity)
            ServicesEvent.Tests -> serviceScreens.openTests(activity)
            null -> {}
        }
    }
}
