/*
 * Shows a paged list of auth activities in a RecyclerView, driven by AuthActivitiesViewModel.
 * onViewCreated wires observers for list updates, progress, errors, dialogs and pagination, then
 * calls onLoad. Tapping an item asks the view model to show that item's dialog, and the dialog's
 * fragment result deletes the entry. A scroll listener, switched on by the view model, fetches the
 * next page at the list end. Attaching and detaching switch the settings activity's toolbar
 * action.
 */
package ru.dalmenix.search2.activities.settings.activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentAuthActivitiesBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.settings.InformationExecutor
import ru.dalmenix.search.activities.settings.SettingsMainActivity
import authactivity.ui.AuthActivitiesAdapter
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import ru.dalmenix.search.services.TransitionManager

class AuthActivitiesFragment : Fragment(), InformationExecutor {

    /**
     * Usable only while a view exists; the delegate rebinds after each view recreation.
     */
    private val binding: FragmentAuthActivitiesBinding by AuthActivitiesBindingDelegate(this)
    private val mViewModel: AuthActivitiesViewModel by viewModels()
    private val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    private lateinit var mAdapter: AuthActivitiesAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? SettingsMainActivity)?.showInformationToolbarAction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance rather than per view; the result bundle carries
        // the id of the auth activity to delete.
        setFragmentResultListener(AuthActivityDialog.REQUEST_KEY) { _, pack ->
            val id = AuthActivityDialog.unpackAuthId(pack)
            mViewModel.deleteAuthActivity(id)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_auth_activities, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        (activity as? SettingsMainActivity)?.showMessagesToolbarAction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvAuthActivities.layoutManager = LinearLayoutManager(context)
        // The adapter is created once per fragment and reused across view recreations.
        if (!::mAdapter.isInitialized) {
            mAdapter = AuthActivitiesAdapter { authActivityData ->
                mViewModel.getAuthActivityAndShowDialog(authActivityData.id)
            }
        }
        binding.rvAuthActivities.adapter = mAdapter
        val list = binding.rvAuthActivities
        // Clearing the adapter on view destruction stops the retained adapter from keeping the old
        // RecyclerView registered. The list is captured up front so this callback does not read
        // binding.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                list.adapter = null
            }
        })
        // addListData appends data, while changeData updates one entry by passing the pair's first
        // and second to the adapter.
        mViewModel.addListData.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                mAdapter.addData(data)
            }
        }
        mViewModel.changeData.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                mAdapter.changeData(data.first, data.second)
            }
        }
        mViewModel.isProgress.observe(viewLifecycleOwner) { progress ->
            binding.popProgressView.visible = progress == true
        }
        mViewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            mTransition.openTaborNotify(this, error)
        }
        mViewModel.showActivityDialogEvent.observe(viewLifecycleOwner) { data ->
            if (data != null && isAdded) {
                AuthActivityDialog.show(parentFragmentManager, null, data)
            }
        }
        mViewModel.showAboutDialog.observe(viewLifecycleOwner) {
            showInformation()
        }
        // Each true value adds another ScrollListener, while false removes every scroll listener
        // on the list.
        mViewModel.enablePagination.observe(viewLifecycleOwner) { isEnable ->
            if (isEnable == true) {
                binding.rvAuthActivities.addOnScrollListener(ScrollListener())
            } else {
                binding.rvAuthActivities.clearOnScrollListeners()
            }
        }
        mViewModel.clearData.observe(viewLifecycleOwner) {
            mAdapter.clearData()
        }
        // Runs on every view creation, after all observers are in place.
        mViewModel.onLoad()
    }

    override fun showInformation() {
        InfoDialogFragment.newInstance(InfoDialogFragment.Type.NET_SECURITY).show(parentFragmentManager, null)
    }

    /**
     * Requests the next page when scrolling stops, the last adapter item is visible and no page
     * fetch is running. For example, with 20 items it fires only when findLastVisibleItemPosition
     * returns 19.
     */
    private inner class ScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!mViewModel.isPageFetchInProgress) {
                    // The cast relies on the LinearLayoutManager set in onViewCreated.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val adapter = recyclerView.adapter!!
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    if (lastVisibleItemPosition == adapter.itemCount - 1) {
                        mViewModel.getAuthActivities()
                    }
                }
            }
        }
    }
}
