/*
 * Shows the paged list of system events. The view model supplies the events plus loading,
 * refreshing, heart-offer and error LiveData, which the fragment observes against its view
 * lifecycle. Resume and every scroll ask for pages missing in the visible range, and near the end
 * of the list for the last and next pages. Tapping an event id sends a heart-offer status request,
 * and its callback picks which LiveData gets the id. The binding is built on first access and
 * cleared when the view is destroyed, so it may only be read while a view exists.
 */
package systemevents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import connectivity.listenConnectivityWithViewLifecycle
import app.links.DeepLinkRouter
import app.links.ServiceDelegate
import ru.dalmenix.search.databinding.FragmentSystemEventsBinding
import app.feed3.LikesErrorObserver
import app.feed3.LikesObserver
import app.feed3.ResultObserver
import mint.dating.R
import ru.dalmenix.search2.commands.GetHeartOfferStatusCommand
import account.TransitionManager
import app.settings.ChangeObserver
import app.settings.SettingsObserver

class SystemEventsFragment : ApplicationFragment() {
    /**
     * Internal so BindingLifecycleObserver can clear it; it stays null until binding is first read
     * for the current view.
     */
    internal var cachedBinding: FragmentSystemEventsBinding? = null
    val viewModel: SystemEventsViewModel by viewModels()
    val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        return ToolBarConfig(
                (inflater.inflate(R.layout.toolbar2_text, null) as TextView).apply {
                    setText(R.string.system_events_title)
                })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_system_events, container, false)
    }

    /**
     * Fetches missing pages for the rows between the first and last visible positions on every
     * resume, not only while scrolling.
     */
    override fun onResume() {
        super.onResume()

        // The cast throws if the list uses another layout manager; with no visible rows both
        // positions are RecyclerView.NO_POSITION, giving the range -1..-1.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        viewModel.fetchMissingPages(
                IntRange(
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With the animator set to null, item updates are applied without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                viewModel.fetchMissingPages(
                        IntRange(
                                layoutManager.findFirstVisibleItemPosition(),
                                layoutManager.findLastVisibleItemPosition()))

                // Within ten rows of the end, asks for the last loaded page and the next one.
                // Example: 50 items with the last visible row at 41 triggers it. With no events
                // loaded, pages 0 and 1 are asked for.
                if (layoutManager.getItemCount() - 10 < layoutManager.findLastVisibleItemPosition()) {
                    val page = viewModel.systemEvents.getValue()?.lastOrNull()?.page ?: 0

                    viewModel.fetchPage(page)
                    viewModel.fetchPage(page + 1)
                }
            }
        })
        // The click listener passes the command itself to the callback, which reads the command's
        // status once the request succeeds.
        val adapter = SystemEventsAdapter(DeepLinkRouter(requireActivity()), object : SystemEventsAdapter.OnEventIdClickListener {
            override fun onEventIdClicked(eventId: Long) {
                val command = GetHeartOfferStatusCommand(eventId)
                viewModel.coreTaborClient.request(
                        viewModel,
                        command,
                        HeartOfferStatusCallback(command, viewModel, eventId))
            }
        })

        binding.recyclerView.adapter = adapter
        // Adapter animation follows connectivity for as long as the view lifecycle lasts.
        listenConnectivityWithViewLifecycle(viewModel) { adapter.animated = it }
        binding.swipeRefreshView.setOnRefreshListener(SwipeRefreshListener(this))

        viewModel.systemEvents.observe(viewLifecycleOwner, ChangeObserver(this, 1))
        viewModel.isLoading.observe(viewLifecycleOwner, SettingsObserver(1, this))
        // SystemEventsApiResultHandler sets isRefreshing from whether the list is empty, and this
        // observer shows the hint view to match.
        viewModel.isRefreshing.observe(viewLifecycleOwner, LoadingVisibilityObserver(this))

        // The three heart-offer outcomes from HeartOfferStatusCallback each arrive on their own
        // LiveData.
        viewModel.eventIdToRemove.observe(viewLifecycleOwner, HeartOfferObserver(this))
        viewModel.eventIdToHide.observe(viewLifecycleOwner, ResultObserver(this, 1))
        viewModel.eventIdToMark.observe(viewLifecycleOwner, LikesObserver(this, 1))
        viewModel.errors.observe(viewLifecycleOwner, LikesErrorObserver(this, 1))
    }

    /** Hides the progress shown while a heart offer is answered. */
    fun hideProgress() {
        binding.popProgressView.setVisible(false)
    }

    val binding: FragmentSystemEventsBinding
        get() {
            // Reading binding before onCreateView returns, or after the view is destroyed, throws
            // IllegalArgumentException with this message.
            val rootView = requireNotNull(view) { "viewBinding on null view" }
            if (cachedBinding == null) {
                // Registered only when a new binding is made, so one observer per view lifecycle
                // clears it on destroy.
                viewLifecycleOwner.lifecycle.addObserver(BindingLifecycleObserver(this))
                // The binding is created through its static bind method, looked up by name
                cachedBinding = FragmentSystemEventsBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, rootView) as FragmentSystemEventsBinding
            }
            return cachedBinding!!
        }
}
