/*
 * Shows one list of dialogs, chosen by the DIALOG_TYPE argument, as one page of a pager. Two
 * inputs drive loading through DialogListViewModel.fetchAtItemPositionRange. The range of rows on
 * screen is sent unforced each time it changes. Forced reloads come from a change in the shared
 * sync count and from the page coming into view. The fragment keeps two pieces of its own state:
 * syncCount, the last count it loaded at, and visibleRange, which the list's scroll observer fills
 * in and onPageCome reads. The view model must get its list type in onCreate, before the view asks
 * it for rows.
 */
package ru.dalmenix.search2.activities.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.links.ServiceDelegate
import image.remoteImage
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import mint.dating.R
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragment
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.data.DialogData
import ru.dalmenix.search2.data.enums.DialogListType
import ru.dalmenix.search2.repositories.DialogsSyncCounter

/**
 * One page of the messages screen: the dialogs of the DIALOG_TYPE list, loaded page by page as the
 * rows come into view. A tap opens the conversation.
 */
class DialogListFragment : PagerFragment() {

    /**
     * Scoped to this fragment, so each page of the pager keeps its own list and type.
     */
    private val viewModel: DialogListViewModel by viewModels()
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val dialogsSync: DialogsSyncCounter by ServiceDelegate(DialogsSyncCounter::class.java)

    /** The sync count this page last loaded at; a later count reloads page 0. */
    private var syncCount = 0L

    /** Rows on screen, as the list last reported them; -1..-1 while none is shown. */
    private var visibleRange: IntRange = -1..-1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with a DIALOG_TYPE argument; without the arguments or the
        // key, onCreate throws.
        viewModel.dialogListType = requireArguments().getSerializable("DIALOG_TYPE") as DialogListType
        // Counts up to this point are treated as already loaded, so only a later change triggers
        // the forced reload below.
        syncCount = dialogsSync.countFlow.value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog that got a message moves the sync count: page 0 is loaded again at once.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The flow's value is checked against syncCount. If the current count is delivered
                // again after a stop and start, it is skipped unless it changed. For example,
                // syncCount 5 and a new count 6 give one reload, and syncCount becomes 6.
                dialogsSync.countFlow.filter { it != syncCount }.collect { count ->
                    syncCount = count
                    // Forced, with no rows, the range the comment above ties to reloading page 0.
                    viewModel.fetchAtItemPositionRange(-1..-1, true)
                }
            }
        }
    }

    /**
     * The whole screen is Compose, wrapped in MainTheme.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                MainTheme {
                    DialogList()
                }
            }
        }

    /** A page that comes on screen reloads the rows shown, past the fetch interval. */
    override fun onPageCome() {
        // Uses the range the list reported last, or -1..-1 if the list has not been shown yet.
        viewModel.fetchAtItemPositionRange(visibleRange, true)
    }

    @Composable
    private fun DialogList() {
        // Disabled is checked first, so a disabled list never shows the empty text.
        when {
            viewModel.isDisabled -> Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
                ConversationMessagesDisabledText()
            }
            viewModel.isNoData -> Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(R.string.dialogs_list_empty),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
            }
            else -> {
                // Remembered only inside this branch, so switching to the disabled or empty state
                // drops the scroll position.
                val listState = rememberLazyListState()
                // Each change of the rows on screen asks for their pages, at most once per interval.
                LaunchedEffect(listState) {
                    // Reads layoutInfo inside snapshotFlow, so every layout pass is checked. With
                    // rows 3 to 9 on screen, the range is 3..9. distinctUntilChanged drops repeats
                    // while the same rows stay visible.
                    snapshotFlow {
                        val rows = listState.layoutInfo.visibleItemsInfo
                        if (rows.isEmpty()) -1..-1 else rows.first().index..rows.last().index
                    }.distinctUntilChanged().collect { range ->
                        visibleRange = range
                        viewModel.fetchAtItemPositionRange(range, false)
                    }
                }
                LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                    // Rows are keyed by profile id, and LazyColumn needs its keys to be unique, so
                    // items must not hold two dialogs with the same profile.
                    items(viewModel.items, key = { it.profileData.id }) { dialog ->
                        DialogRow(dialog)
                    }
                }
            }
        }
    }

    @Composable
    private fun DialogRow(dialog: DialogData) {
        val info = dialog.profileData.profileInfo
        // A tap anywhere on the row opens the conversation with that profile.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { transitionManager.openMessages(requireActivity(), dialog.profileData.id) }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A small avatar, cut to a 56 dp circle.
            remoteImage(
                url = info.avatar?.toSmall(),
                modifier = Modifier.size(56.dp).clip(CircleShape)
            )
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                // A missing name becomes empty, so a profile aged 30 with no name reads ", 30".
                Text(text = "${info.name.orEmpty()}, ${info.age}", style = MaterialTheme.typography.subtitle1)
                Text(text = info.city.orEmpty(), style = MaterialTheme.typography.body2)
            }
            // Unread messages of the dialog; none shows no counter.
            if (dialog.messagesCount > 0) {
                // The count is shown as a bare number, with no cap.
                Text(text = dialog.messagesCount.toString(), style = MaterialTheme.typography.subtitle2)
            }
        }
    }
}
