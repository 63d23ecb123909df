/*
 * Hosts three guest pages in a ViewPager: incoming guests, outgoing guests and the Compose page.
 * The tab layout is inflated in onCreateView and tied to the pager in onViewCreated. After that,
 * every page selection rebuilds the toolbar actions. Only the incoming tab gets a delete-all
 * action, which asks for confirmation and then has the view model delete every incoming guest.
 */
package app.guest.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import app.application.ToolBarAction
import app.application.ToolBarConfig
import app.pager.PageVisibilityListener
import app.pager.PagerFragmentBase
import mint.dating.R
import ru.dalmenix.search.databinding.FragmentGuestsBinding
import ru.dalmenix.search2.data.enums.GuestListType
import ru.dalmenix.search2.dialogs.QuestionDialogFragment
import ru.dalmenix.search2.widgets.TaborLRCTabLayout

class GuestsTabsFragment : PagerFragmentBase() {

  private val viewModel: GuestsViewModel by viewModels()

  // Bound lazily to the current view and dropped together with the view lifecycle.
  private val binding: FragmentGuestsBinding by object : Lazy<FragmentGuestsBinding> {
    private var cached: FragmentGuestsBinding? = null

    override val value: FragmentGuestsBinding
      get() {
        // Reading the binding before the view exists or after it is gone throws
        // IllegalArgumentException.
        requireNotNull(view) { "viewBinding on null view" }
        if (cached == null) {
          // The observer is added only when a new binding is made, so each view lifecycle gets one
          // observer.
          viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
              cached = null
            }
          })
          // Binds by calling the binding class's static bind(View) through reflection, so that
          // method must keep this exact signature.
          cached = FragmentGuestsBinding::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, view) as FragmentGuestsBinding
        }
        return cached!!
      }

    override fun isInitialized(): Boolean = cached != null
  }

  private var tabLayout: TaborLRCTabLayout? = null

  private val pageChangeListener = object : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
      // A null result becomes an empty list, so leaving the incoming tab clears the delete action.
      setToolbarActions(buildGuestFilterActions() ?: mutableListOf())
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

  }

  override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
    val groupNameTextView = inflater.inflate(
      R.layout.toolbar2_text,
      null
    ) as TextView
    groupNameTextView.setText(R.string.nav_guests)
    return ToolBarConfig(
      groupNameTextView,
      buildGuestFilterActions(),
      bottomContent = tabLayout
    )
  }

  /**
   * Position 0 shows incoming guests, 1 outgoing guests and 2 the Compose page. This must stay in
   * line with getPageCount and the three tab names set in onViewCreated.
   */
  override fun createPage(position: Int): PageVisibilityListener = when (position) {
    0 -> GuestListFragment().apply {
      arguments = Bundle().apply {
        putSerializable("GUEST_TYPE", GuestListType.In)
      }
    }
    1 -> GuestListFragment().apply {
      arguments = Bundle().apply {
        putSerializable("GUEST_TYPE", GuestListType.Out)
      }
    }
    2 -> GuestsComposeFragment()
    else -> throw IllegalArgumentException()
  }

  override fun getPageCount(): Int = 3
  override fun getPager(): ViewPager = binding.viewPager

  fun buildGuestFilterActions(): MutableList<ToolBarAction>? {
    if (binding.viewPager.currentItem == 0) {
      val fragment = childFragmentManager
        .fragments
        .firstOrNull {
          if (it is GuestListFragment) {
            return@firstOrNull it.guestListType == GuestListType.In
          }
          return@firstOrNull false
        }
      // The action shows unless the list is known to be empty. A null value before loading makes
      // isEmpty() null, which is not true, so the action appears. An empty list hides it. If no
      // incoming child fragment exists, the result is null.
      return if (fragment is GuestListFragment && fragment.viewModel.guestsLiveData.value?.isEmpty() != true) {
        mutableListOf(ToolBarAction(R.drawable.icn_sm_delete_white,
                             func = {
                               showDeleteGuestsDialog()
                             }, word = R.string.item_event_remove))
      } else null
    } else {
      return null
    }
  }

  private fun showDeleteGuestsDialog() {
    // The confirm callback is viewModel::deleteInGuests, so deletion runs only after the user
    // agrees.
    QuestionDialogFragment.createDialog(
      requireContext(),
      R.drawable.pic_attention,
      null,
      null,
      getString(R.string.guests_remove_all_guests_question),
      viewModel::deleteInGuests
    ).show()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Inflated without a parent, because it is handed to the toolbar config as bottomContent and
    // is not part of this fragment's layout.
    tabLayout = layoutInflater.inflate(R.layout.lrc_tab_layout, null) as TaborLRCTabLayout?
    return inflater.inflate(R.layout.fragment_guests, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    tabLayout?.setupViewPager(binding.viewPager)
    tabLayout?.setLeftCenterRightNames(
      getString(R.string.myGuestsTab),
      getString(R.string.iAmGuestTab),
      getString(R.string.moreGuestsTab)
    )
    // Added after the tab layout is set up; every later page selection refreshes the toolbar
    // actions.
    binding.viewPager.addOnPageChangeListener(pageChangeListener)
  }

  companion object {
    private const val DEFAULT_TAB = 0
  }
}
