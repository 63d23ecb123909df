/*
 * Shows a profile's status comments as a Compose screen backed by NewStatusCommentListViewModel.
 * onResume restarts a 60-second timer, refreshes the profile and reloads comments from page 0 with
 * the poll interval reset. onPause stops the timer and cancels the pending handle, so no polling
 * runs while the fragment is paused. Actions in the view model emit StatusCommentEvent values.
 * onViewCreated collects these events and turns them into clipboard writes, toasts, error text,
 * profile navigation or closing the screen.
 */
package app.status

import account.TransitionManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.ads.CallHistoryDaoListener
import app.ads.ListenerMarker
import app.application.ApplicationFragment
import app.chat.ui.ChatLambdaSupplier
import app.compose.composeView
import app.links.ServiceDelegate
import app.links.launchWhenStarted
import app.ui.dialogs.FaqResultHandler
import app.ui.dialogs.FaqUpdateHandler
import mint.dating.R
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreFunction

class NewStatusCommentListFragment : ApplicationFragment(), CallHistoryDaoListener, ListenerMarker {

    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    /** The profile whose status comments are shown: the hub passes it as PROFILE_ID_ARG. */
    val statusId: Long by lazy { arguments?.getLong("PROFILE_ID_ARG") ?: 0L }

    /**
     * The view model lives in this fragment's store, and its factory gets the instance from
     * ChatLambdaSupplier(4, this) through ViewModelStoreSupplier.
     */
    private val viewModel: NewStatusCommentListViewModel by createViewModelLazy(
        NewStatusCommentListViewModel::class,
        ViewModelStoreFunction(FragmentProvider(this)),
        factoryProducer = { FunctionViewModelFactory(ViewModelStoreSupplier(ChatLambdaSupplier(4, this))) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeView { NewStatusCommentsScreen(viewModel) }
    }

    override fun onPause() {
        super.onPause()
        // The subscription and the timer handle are both dropped, so nothing fires while the
        // fragment is paused.
        viewModel.commentsSubscription?.stop()
        viewModel.commentsSubscription = null
        viewModel.timerHandle?.cancel(null)
        viewModel.timerHandle = null
    }

    override fun onResume() {
        super.onResume()
        // Any earlier subscription is stopped first, so only one 60000 ms timer runs at a time.
        viewModel.commentsSubscription?.stop()
        viewModel.commentsSubscription = viewModel.timerFactory.start(60000L, false) { timer -> FaqResultHandler(3, viewModel).invoke(timer) }
        viewModel.profileRepo.fetchProfile(viewModel.profileId, false, false)
        // Resetting pageNumber and the interval before the fetch means that paging and
        // firstPageRetry start again from page 0 and a 2000 ms wait.
        viewModel.pageNumber = 0
        viewModel.pollIntervalMillis = 2000L
        viewModel.timerHandle?.cancel(null)
        viewModel.statusCommentsRepo.fetchStatusComments(0, viewModel.profileId, true, FaqUpdateHandler(3, viewModel))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchWhenStarted {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is StatusCommentEvent.CopyText -> {
                        // With no context the clipboard is null and nothing is copied, but the
                        // toast below is still shown.
                        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        val clip = ClipData.newPlainText("", event.text)
                        clipboard?.setPrimaryClip(clip)

                        transitionManager.showFragmentToast(this@NewStatusCommentListFragment, getString(R.string.fragment_char_message_copied))
                    }
                    is StatusCommentEvent.OpenProfile -> {

                        // requireActivity throws if the fragment is detached when the event
                        // arrives.
                        val activity = requireActivity()
                        transitionManager.openProfileInfo(activity, event.profileId, true)
                    }
                    StatusCommentEvent.NavigateBackEvent -> {
                        // This event is sent after a successful delete, so the screen closes once
                        // the status is gone.
                        popOrFinish()
                    }
                    is StatusCommentEvent.ShowError -> {

                        transitionManager.showFragmentErrorText(this@NewStatusCommentListFragment, event.error)
                    }
                    StatusCommentEvent.ComplaintSentEvent -> {
                        transitionManager.showFragmentToast(this@NewStatusCommentListFragment, getString(R.string.comment_complaint_sent))
                    }
                    StatusCommentEvent.UnknownErrorEvent -> {
                        transitionManager.showFragmentToast(this@NewStatusCommentListFragment, getString(R.string.unknown_error))
                    }
                }
            }
        }
    }
}
