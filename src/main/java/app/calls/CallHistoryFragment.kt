/*
 * Shows the paged call history as a list of profile rows, each with call direction, time and a
 * call button. The view model is built lazily by ViewModelFactoryLambda kind 0 and kept in this
 * fragment's own store. onLoadStarted starts paging once, and onLoadFinished closes the flow.
 * Tapping a row opens the caller's profile through transitionManager.
 */
package app.calls

import app.ads.NativeAdsListFragment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callsscreen.CallsListScreen
import app.links.ServiceDelegate
import kotlinx.coroutines.launch
import app.chat.ui.MultiLambdaContent
import profileitems.ProfileItemLayout
import app.vo.ProfileMapper
import app.vo.ProfileVO
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreFunction
import ru.dalmenix.search2.data.CallHistoryWithProfileData
import account.TransitionManager

class CallHistoryFragment : NativeAdsListFragment<CallHistoryWithProfileData>() {

    /**
     * Created on first access, not at fragment construction, so requireActivity inside the factory
     * only runs once the fragment is attached.
     */
    val viewModel: CallHistoryViewModel by run {
        val factory = ViewModelFactoryLambda(0, this)
        createViewModelLazy(
            CallHistoryViewModel::class,
            storeProducer = ViewModelStoreFunction(FragmentProvider(this)),
            factoryProducer = { FunctionViewModelFactory { factory() as ViewModel } }
        )
    }
    /**
     * Resolved through ServiceDelegate; ProfileOpenOrDismissAction reads it to open the caller's
     * profile.
     */
    val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    @Composable
    override fun renderPlaceholder() {
        CallsListScreen(viewModel, content = rememberComposableLambda(209228375, true, MultiLambdaContent(1, this)))
    }

    override fun onLoadStarted() {
        // Only the first load start fetches; while the flow reports it has started, later calls do
        // nothing.
        if (!viewModel.callHistoryFlow.isStarted()) {
            // Runs in the view model's scope, so the fetch is tied to the view model's lifetime
            // rather than the fragment view's.
            viewModel.viewModelScope.launch {
                viewModel.callHistoryFlow.fetchNext()
            }
        }
    }

    override fun onLoadFinished() {
        viewModel.callHistoryFlow.close()
    }

    @Composable
    override fun renderItem(pos: Int, data: CallHistoryWithProfileData) {

        ProfileItemLayout(
            // Copy of the mapped profile; the masks select which fields keep their defaults.
            profileVO = ProfileVO.copyWithDefaults(
                ProfileMapper.toProfileVO(data.profileData, true),
                false, false, 0, 0, null, null, false, false, false, -524289, 1015
            ),
            onClick = remember(this, data) { ProfileOpenOrDismissAction(0, this, data) },
            content = CallHistoryItemContent(data),
            rightAction = ProfileItemLambda(data, this)
        )
    }
}
