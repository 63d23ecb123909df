/*
 * Shows system events in a paged RecyclerView backed by SystemEventsViewModel. Scrolling and
 * resuming report the visible item range so the view model can fetch pages covering it, and
 * nearing the end of the list asks for the next page. LiveData observers fill the adapter, drive
 * the progress, refresh and empty-list views, and pass heart offer results to TransitionManager.
 * Pull-to-refresh and adapter callbacks send user actions back to the view model.
 */
package ru.dalmenix.search2.activities.events

import ru.dalmenix.search2.common.viewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentSystemEventsBinding
import app.links.ServiceDelegate
import ru.dalmenix.search.TaborLinkRouter
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import ru.dalmenix.search.services.TransitionManager

class SystemEventsFragment : ApplicationFragment() {

    private val binding: FragmentSystemEventsBinding by viewBinding()
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig =
        (layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView).apply {
            setText(R.string.system_events_title)
        }.let { ToolBarConfig(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_system_events, container, false)

    private val viewModel: SystemEventsViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Re-sends the visible range on each resume; if the list has not been laid out yet, both
        // positions are RecyclerView.NO_POSITION.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        viewModel.fetchPageAtPositionRange(IntRange(
            layoutManager.findFirstVisibleItemPosition(),
            layoutManager.findLastVisibleItemPosition()
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an item animator, list updates from setSystemEvents redraw rows directly instead
        // of animating the changes.
        binding.recyclerView.itemAnimator = null

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                viewModel.fetchPageAtPositionRange(IntRange(
                    firstVisibleItemPosition,
                    layoutManager.findLastVisibleItemPosition()
                ))
                // Load the next page once the last visible item is within 10 of the end
                if (layoutManager.itemCount - 10 < layoutManager.findLastVisibleItemPosition()) {
                    // With itemCount 50, this fires once the last visible position reaches 41, and
                    // it runs again on every later onScrolled call, not just once.
                    viewModel.fetchNextPage()
                }
            }
        })

        binding.recyclerView.adapter = SystemEventsAdapter(
            TaborLinkRouter(activity),
            object : SystemEventsAdapter.Callback {
                // Adapter rows call this to have the view model check a heart offer; the outcome
                // comes back through the heart offer events observed below.
                override fun checkHeartOfferStatus(userId: Long) {
                    viewModel.checkHeartOfferStatus(userId)
                }
            }
        )

        binding.swipeRefreshView.setOnRefreshListener {
            viewModel.refresh()
        }

        viewModel.systemEventsLive.observe(viewLifecycleOwner) {
            val adapter = binding.recyclerView.adapter as SystemEventsAdapter
            // A null list is shown as an empty one, so the adapter never receives null.
            adapter.setSystemEvents(it ?: emptyList())
        }

        viewModel.systemEventsFetchLive.observe(viewLifecycleOwner) {
            binding.popProgressView.setVisible(it == true)
            // Any change in fetch state stops the swipe spinner, while the progress view is shown
            // only when the value is true.
            binding.swipeRefreshView.isRefreshing = false
        }

        viewModel.systemEventsEmptyLive.observe(viewLifecycleOwner) {
            binding.emptyListHintView.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        // Confirmed and rejected events ignore their payload and only show a fixed message.
        viewModel.heartOfferConfirmedEvent.observe(viewLifecycleOwner) {
            transitionManager.openMessageNotify(this, R.string.heart_offer_confirmed)
        }

        viewModel.heartOfferRejectedEvent.observe(viewLifecycleOwner) {
            transitionManager.openMessageNotify(this, R.string.heart_offer_rejected)
        }

        viewModel.heartOfferOpenEvent.observe(viewLifecycleOwner) {
            // The heart offer screen opens only when the event carries a non-null value.
            it?.let {
                transitionManager.openHeartOffered(
                    requireActivity(), it
                )
            }
        }

        viewModel.heartOfferErrorEvent.observe(viewLifecycleOwner) {
            transitionManager.openTaborError(this, it)
        }
    }
}
