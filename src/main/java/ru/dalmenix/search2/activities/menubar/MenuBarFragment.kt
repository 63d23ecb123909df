/*
 * Shows the drawer's menu bar. It inflates the layout and reaches the views through
 * MenuBarBindingLazy. MenuBarViewModel feeds the views through LiveData observers and through
 * flows collected on the view lifecycle. Each click handler first asks the host activity to close
 * the drawer, then opens a screen through TransitionManager. onViewCreated registers the observers
 * before calling viewModel.fetch, and the binding may only be read while the fragment has a view.
 */
package ru.dalmenix.search2.activities.menubar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.dalmenix.search.databinding.FragmentMenubarBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.DrawerProvider
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.utils.LocalizationUtils

class MenuBarFragment : Fragment() {
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * A fromId of 0 binds the fragment's root view itself rather than a child looked up by id.
     */
    private val binding: FragmentMenubarBinding by MenuBarBindingLazy(this, 0)
    private val viewModel: MenuBarViewModel by viewModels()
    /**
     * The adapter is created lazily, so requireActivity is only called on first access, when the
     * fragment is attached.
     */
    private val menuListAdapter: MenuListAdapter by lazy { MenuListAdapter(requireActivity() as AppCompatActivity) }

    private fun setOnlineImageView(gender: Gender) {
        // The icon shows the opposite gender: a Female profile gets the male icon, and any other
        // gender gets the female icon.
        val iconRes = if (gender == Gender.Female) ru.dalmenix.search.R.drawable.ui_gender_male else ru.dalmenix.search.R.drawable.ui_gender_female
        binding.onlineImageView.setImageResource(iconRes)
    }

    private fun setOnlineTextView(gender: Gender) {
        val textRes = if (gender == Gender.Female) ru.dalmenix.search.R.string.onlineMaleUsersText else ru.dalmenix.search.R.string.onlineFemaleUsersText
        binding.onlineTextView.text = getString(textRes)
    }

    private fun setOnlineViews() {
        // The count is written before the profile checks. It therefore shows even while the
        // profile or its info is null, and in that case the icon and label keep their previous
        // values.
        val online = viewModel.onlineLive.value ?: return
        binding.onlineValueView.text = online.toString()
        val profile = viewModel.profileLive.value ?: return
        val info = profile.profileInfo ?: return
        setOnlineImageView(info.gender)
        setOnlineTextView(info.gender)
    }

    private fun withCloseDrawer(function: () -> Unit) {
        // If the host activity does not implement DrawerProvider, the as? cast yields null and
        // function never runs.
        val drawerProvider = activity as? DrawerProvider
        drawerProvider?.closeDrawerAndRun { function() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(ru.dalmenix.search.R.layout.fragment_menubar, container, false)

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.countersLive.observe(viewLifecycleOwner) { type -> menuListAdapter.updateCounter(type) }
        viewLifecycleOwner.lifecycleScope.launch {
            // The flow is collected only while the view is at least STARTED, and collectLatest
            // cancels an unfinished bind when a newer state arrives.
            viewModel.velsaVikState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest { state -> binding.velsaVikView.bind(state) }
        }
        binding.userView.onProfile = { withCloseDrawer { transition.openOwnerProfile(requireActivity()) } }
        binding.userView.onBalance = { withCloseDrawer { transition.openBalanceRefill(requireActivity()) } }
        binding.velsaVikView.onProfile = {
            viewModel.velsaVikState.value.second?.let { profile ->
                withCloseDrawer { transition.openProfile(requireActivity(), profile.id) }
            }
        }
        binding.velsaVikView.onService = { withCloseDrawer { transition.openVelsaVik(requireActivity()) } }
        viewModel.onlineLive.observe(viewLifecycleOwner) { setOnlineViews() }
        binding.usersOnlineView.setOnClickListener { withCloseDrawer { transition.openSearchResultsPreferred(requireActivity()) } }
        binding.menuListView.adapter = menuListAdapter
        viewModel.fetch()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stays active down to CREATED, so feature changes rebuild the menus even
            // while the view is stopped.
            LocalizationUtils.featuresChangedFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect {
                    menuListAdapter.recreateMenus()
                }
        }
    }
}

// Binds the fragment's view on first access and drops the binding when the view is destroyed.
private class MenuBarBindingLazy(
    private val fragment: Fragment,
    private val fromId: Int
) : Lazy<FragmentMenubarBinding> {
    /**
     * Holds the binding for the current view. It is null before first access and again after the
     * view lifecycle reaches onDestroy.
     */
    private var cached: FragmentMenubarBinding? = null

    override fun isInitialized(): Boolean = cached != null

    override val value: FragmentMenubarBinding
        get() {
            // Reading the binding before onCreateView has returned a view, or after the view is
            // gone, throws IllegalArgumentException.
            requireNotNull(fragment.view) { "viewBinding on null view" }
            if (cached == null) {
                // The observer is added once per cached binding. On destroy it removes itself and
                // clears the cache, so the next view gets a fresh binding instead of references to
                // destroyed views.
                fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                        cached = null
                    }
                })
                val method = FragmentMenubarBinding::class.java.getMethod("bind", View::class.java)
                val view = if (fromId == 0) fragment.view else fragment.view!!.findViewById<View>(fromId)
                // The receiver is null because bind is a static method; the result is cast to the
                // binding type.
                cached = method.invoke(null, view) as FragmentMenubarBinding
            }
            return cached!!
        }
}
