/*
 * Shows a paged list of profiles with call permissions, either allowed or forbidden depending on a
 * list type passed in the fragment arguments. The type is read lazily from the arguments and
 * handed to the view model, whose paging controller supplies the items, loading flag and emptiness
 * that the list draws. Tapping a row opens that profile. The row's trailing button either starts a
 * call (allowed list) or grants permission (forbidden list). Scroll-end and refresh hooks from the
 * base list screen forward to the view model's fetch and refresh.
 */
package ru.dalmenix.search2.activities.calls

import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import mint.dating.R as R
import app.links.ServiceDelegate
import app.compose2.WordIconButton
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.call.WebRtcController
import ru.dalmenix.search2.activities.utils.VoipCallAndroidUtils
import ru.dalmenix.search2.common.viewModelsFactory
import ru.dalmenix.search2.core_ui.components.graphics.LoadingBox
import ru.dalmenix.search2.core_ui.components.profiles.layouts.ProfileItemLayout
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.fragments.ListScreenFragment
import ru.dalmenix.search2.core_ui.layout.FragmentLayout
import ru.dalmenix.search2.data.CallPermissionWithProfileData
import ru.dalmenix.search2.data.enums.CallPermissionsDirectionType
import ru.dalmenix.search2.data.enums.CallPermissionsListType
import ru.dalmenix.search.services.TransitionManager

class CallPermissionsFragment : ListScreenFragment<CallPermissionWithProfileData>() {
    companion object {
        private const val TYPE_ARG = "TYPE_ARG"
        /**
         * Use this factory: the type is stored as a Serializable under TYPE_ARG, and a fragment
         * built without arguments makes requireArguments throw the first time listType is read.
         */
        fun create(type: CallPermissionsListType): CallPermissionsFragment {
            val fragment = CallPermissionsFragment()
            fragment.arguments = bundleOf(TYPE_ARG to type)
            return fragment
        }
    }
    private val listType by lazy { requireArguments().getSerializable(TYPE_ARG) as CallPermissionsListType }
    /**
     * The direction is fixed to In for both list types, and listType is resolved when the view
     * model is first created.
     */
    private val viewModel: CallPermissionsViewModel by viewModelsFactory { CallPermissionsViewModel(requireActivity().application, listType, CallPermissionsDirectionType.In) }

    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val webRtcController: WebRtcController by ServiceDelegate(WebRtcController::class.java)

    @Composable
    override fun Content() {
        return FragmentLayout(model = viewModel) {
            DrawList(
                items = viewModel.pagingFetchController.items,
                isLoading = viewModel.pagingFetchController.fetching,
                isEmpty = viewModel.pagingFetchController.isEmpty(),
                data = when (listType) {
                    CallPermissionsListType.Allow -> EmptyData(
                        imageId = R.drawable.pic_dialog_secure,
                        messageId = R.string.fragment_calls_empty_allowed,
                    )
                    CallPermissionsListType.Forbid -> EmptyData(
                        imageId = R.drawable.pic_spread_arms,
                        messageId = R.string.fragment_calls_empty_blocked,
                    )
                },
            )
            // LoadingBox is drawn after the list inside the layout while inProgress is set, a flag
            // separate from the paging fetch state.
            if (viewModel.inProgress) LoadingBox()
        }
    }

    override fun onCheckAppend() {
        // Skips fetchNext while a page request is already running, so repeated scroll-end
        // callbacks do not start duplicate loads.
        if (!viewModel.pagingFetchController.fetching) {
            viewModel.fetchNext()
        }
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        return ToolBarConfig(layoutInflater.inflate(R.layout.toolbar2_text, null).also {
            it as TextView
            // Only the forbidden list gets a toolbar title; the allowed list shows empty text.
            it.text = if (listType == CallPermissionsListType.Forbid) it.context.getString(R.string.call_blacklist_title) else ""
        })
    }

    override fun onListRefresh() {
        viewModel.refresh()
    }

    @Composable
    override fun ListItem(index: Int, data: CallPermissionWithProfileData) {
        ProfileItemLayout(
            data = ProfileVO()
                .makeByProfileData(data.profileData),
            onClick = remember(this, data) {
                {
                    // The click lambda is remembered per fragment and row data, so it is rebuilt
                    // only when the row's data changes; it opens the profile by the id in data.
                    this@CallPermissionsFragment.requireActivity().let { activity ->
                        transitionManager.openProfile(activity, data.profileData.id)
                    }
                }
            },
        ) { profile ->
            if (listType == CallPermissionsListType.Allow) {
                // No call button is shown for an ignored or blocked profile, leaving that row
                // without an action.
                if (!data.profileData.profileInfo.isIgnored && !data.profileData.profileInfo.isBlocked) {
                    WordIconButton(
                        painterResource(R.drawable.ic_call_24),
                        stringResource(R.string.calls_available_start_call),
                        LocalContentColor.current,
                        onClick = remember(this@CallPermissionsFragment, profile) {
                            {
                                // profile here is the ProfileVO built from data.profileData, and
                                // its id is what the call is placed to.
                                VoipCallAndroidUtils.voipCall(this@CallPermissionsFragment, profile.id)
                            }
                        },
                    )
                }
            } else if (listType == CallPermissionsListType.Forbid) {
                WordIconButton(
                    painterResource(R.drawable.icn_24_decline_people),
                    stringResource(R.string.chat_call_permission_allow),
                    LocalContentColor.current,
                    onClick = remember(this@CallPermissionsFragment, profile) {
                        {
                            // Passes the row profile's id to the view model's allowPermission.
                            viewModel.allowPermission(profile.id)
                        }
                    },
                )
            }
        }
    }
}
