/*
 * Shows a paged list of call permissions, each row a profile card, for the list type given in the
 * fragment arguments. The type sets the toolbar title and is also passed to the view model, which
 * is built through ViewModelStoreLazy so that its constructor receives the type. The base list's
 * load callbacks drive paging: a start launches the next page, and a finish releases the paging
 * controller. Row and placeholder actions go straight to the view model.
 */
package ru.dalmenix.search2.activities.calls

import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import app.ads.NativeAdsListFragment
import app.calls.CallPermissionsViewModel
import app.calls.ProfileItemContent
import app.links.ServiceDelegate
import kotlinx.coroutines.launch
import mint.dating.R
import app.compose2.OptionalPanel
import panels.PanelContent
import profilecards.FileSelectContent
import app.vo.ProfileMapper
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.ViewModelStoreFunction
import ru.dalmenix.search2.data.CallPermissionWithProfileData
import ru.dalmenix.search2.data.enums.CallPermissionsListType
import account.TransitionManager
import app.application.ToolBarConfig

class CallBlacklistFragment : NativeAdsListFragment<CallPermissionWithProfileData>() {

    companion object

    /**
     * Read on first use. requireArguments throws if the fragment has no arguments, and the cast
     * fails unless the enum is stored under its class name.
     */
    private val listType by lazy {
        requireArguments().getSerializable(CallPermissionsListType::class.java.name) as CallPermissionsListType
    }
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)
    val viewModel: CallPermissionsViewModel by createViewModelLazy(
            CallPermissionsViewModel::class,
            ViewModelStoreFunction(FragmentProvider(this)),
            ViewModelStoreLazy { CallPermissionsViewModel(listType) }
    )

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        val view = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        // Only the Forbid list gets a title; any other type leaves the toolbar text empty.
        view.text = if (listType == CallPermissionsListType.Forbid) {
            view.context.getString(R.string.call_blacklist_title)
        } else {
            ""
        }
        return ToolBarConfig(view)
    }

    @Composable
    override fun renderPlaceholder() {
        OptionalPanel(
                viewModel = viewModel,
                panelContent = { PanelContent(onAddClick = { viewModel.pickCallPermission() }) }
        )
    }

    override fun onLoadStarted() {
        // A new page is requested only when checkProgress returns false. The coroutine runs in the
        // view model's scope, not the fragment's.
        if (!viewModel.pagingController.checkProgress()) {
            val model = viewModel
            model.viewModelScope.launch {
                model.loadNextPage()
            }
        }
    }

    override fun onLoadFinished() {
        viewModel.pagingController.release()
    }

    @Composable
    override fun Item(position: Int, item: CallPermissionWithProfileData) {
        FileSelectContent(
                item = ProfileMapper.toProfileVO(item.profileData, isLight = true)
                        .copy(isOnlineVisible = false, isMenuVisible = false),
                action = { transitionManager.openProfile(requireActivity(), item.profileData) }
        ) {
            // Edit re-adds the permission for the same profile with the chosen allowed flag.
            ProfileItemContent(
                    item = item,
                    onEditClick = { isAllowed ->
                        viewModel.addCallPermission(item.profileData, isAllowed)
                    },
                    onDeleteClick = {
                        viewModel.deleteCallPermission(item.profileData)
                    }
            )
        }
    }
}
