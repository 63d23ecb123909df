/*
 * Drives a swipe-to-vote profile search screen: a pager shows the current profile on its centre
 * page, and a card behind it shows the next profile. The view model's uiState decides which of the
 * content, loading, error, limit, no-photo and empty views are visible. Dragging the pager to an
 * edge, finishing a vote animation or tapping the skip/like buttons all end in voteForProfile. The
 * fragment type read from the arguments (written by getArgs) is passed to the view model and
 * chooses the empty-screen text. setData moves the pager back to its centre page and binds the
 * current and next profiles.
 */
package ru.dalmenix.search2.activities.fenbefen.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentFenbefenSearchBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.launchAndRepeatWithViewLifecycle
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragment
import ru.dalmenix.search2.activities.fenbefen.FenbefenTabFragment
import ru.dalmenix.search2.activities.fenbefen.search.swipe.SearchPageAdapter
import ru.dalmenix.search2.activities.fenbefen.search.swipe.FenbefenSearchViewPager
import ru.dalmenix.search2.common.viewBinding
import ru.dalmenix.search2.common.viewModelsFactory
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.utils.MetricaRepository

@StabilityInferred(parameters = 0)
class FenbefenSearchFragment() : PagerFragment(), FenbefenTabFragment, SearchContainer {
  /**
   * Called on every ErrorLimit emission, so it can fire more than once if that state is emitted
   * again.
   */
  var onLimitError: (() -> Unit)? = null
  /**
   * Called after the error view's refresh button has already asked the view model to fetch
   * profiles.
   */
  var onReload: (() -> Unit)? = null

  private val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
  private val metricaRepository: MetricaRepository by ServiceDelegate(MetricaRepository::class.java)

  private val binding: FragmentFenbefenSearchBinding by viewBinding()
  /**
   * Built from mFragmentType, so the first access needs the fragment's arguments; requireArguments
   * throws if none were set.
   */
  internal val mViewModel: FenbefenSearchViewModel by viewModelsFactory { FenbefenSearchViewModel(mFragmentType) }
  /**
   * Falls back to SEARCH only when the key is missing, not when the arguments bundle itself is
   * missing.
   */
  private val mFragmentType by lazy {
    requireArguments().getInt(FRAGMENT_TYPE, FragmentType.SEARCH.value).let {
      FragmentType.parse(it)
    }
  }

  /**
   * Assigned in initPager during onViewCreated, so setData must not run before the view is
   * created.
   */
  private lateinit var mSearchPageAdapter: SearchPageAdapter

  /**
   * Both branches post their changes with PAGER_ITEM_CHANGE_DELAY, so they run after setData has
   * hidden and reset the pager, and they make the pager visible again. A null next profile hides
   * the behind card and shows the next-load indicator instead.
   */
  private fun bindUserBehind(user: SympathyVoteUser?) {
    if (user == null) {
      binding.vpPhoto.postDelayed({
        // The runnable may run after the view is destroyed; it then does nothing.
        view ?: return@postDelayed
        binding.searchPhotoBehind.cvPhotoBehind.isVisible = false
        binding.nextLoadIndicator.isVisible = true
        binding.vpPhoto.isVisible = true
      }, PAGER_ITEM_CHANGE_DELAY)
      return
    }

    binding.vpPhoto.postDelayed({
      view ?: return@postDelayed
      binding.vpPhoto.isVisible = true
      binding.searchPhotoBehind.cvPhotoBehind.isVisible = true
      binding.nextLoadIndicator.isVisible = false
      binding.searchPhotoBehind.profilePlateView.setProfileData(user)
    }, PAGER_ITEM_CHANGE_DELAY)
  }

  private fun initPager() {
    // The adapter gets the userProfile LiveData as a Flow and reports clicks through this
    // callback.
    mSearchPageAdapter = SearchPageAdapter(mViewModel.userProfile.asFlow(), object : SearchPageAdapter.Callback {
      override fun onProfileClick(profile: ProfileData) {
        openProfile(profile.id)
      }

      override fun onVipClicked() {
        mTransition.openVip(requireActivity(), false)
      }

      override fun onAddPhotosClicked() {
        mTransition.openUploadingPhotos(requireActivity(), 0L)
      }

      override fun onPhotoClick() {
        activity ?: return
        // With no Done state or no avatar, the viewer is opened with an empty URL and photo id -1.
        val currentProfile = (mViewModel.uiState.value as FenbefenSearchUiState?)?.doneData()?.currentProfile
        val photoUrl = currentProfile?.avatar?.toFullSize() ?: ""
        val photoId = currentProfile?.avatar?.toPhotoId() ?: -1L

        mTransition.openFenbefenPhotoViewer(requireActivity(), photoUrl, photoId)
      }

      override fun onPromoClick() {
        mTransition.openTelreTec(requireActivity(), true)
      }
    })
    binding.vpPhoto.setCallback(object : FenbefenSearchViewPager.Callback {
      override fun onStart() {
        // just ignore
      }

      // An edge reached by dragging votes at once: left is a skip (false), right is a like (true).
      override fun isOnLeftEdge() {
        mViewModel.voteForProfile(false)
      }

      override fun isOnRightEdge() {
        mViewModel.voteForProfile(true)
      }

      override fun isGoingLeft() {
        // just ignore
      }

      override fun isGoingRight() {
        // just ignore
      }

      override fun isNearCenter() {
        // just ignore
      }

      override fun onPositionChanged(index: Int, offset: Float) {
        view ?: return
        // Maps pager position to button progress. For example, index 0 with offset 0.25 gives
        // 0.75, the centre page with offset 0.4 gives -0.4, and any other page gives 0.
        val realOffset = when (index) {
          0 -> 1f - offset
          CENTER_PAGE_POS -> -1f * offset
          else -> 0f
        }
        binding.buttonsView.setProgress(realOffset)
      }

      override fun onScaleFactorForPhotoBehindChanged(factor: Float) {
        view ?: return
        // The behind card is scaled only while the pager is not gone.
        if (!binding.vpPhoto.isGone) {
          binding.searchPhotoBehind.cvPhotoBehind.scaleX = factor
          binding.searchPhotoBehind.cvPhotoBehind.scaleY = factor
        }
      }

      override fun onVoteAnimationStart(isGoingLeft: Boolean) {
        // Blocks touches until onVoteAnimationEnd hides the blocker again.
        binding.vTouchBlocker.isVisible = true
      }

      override fun onVoteAnimationEnd(isGoingLeft: Boolean) {
        view ?: return
        binding.vTouchBlocker.isVisible = false
        // The vote is the inverse of the direction: an animation going left is a skip (false).
        mViewModel.voteForProfile(!isGoingLeft)
      }
    })
    binding.vpPhoto.adapter = mSearchPageAdapter
    // The pager rests on CENTER_PAGE_POS, and setData brings it back there after each vote.
    binding.vpPhoto.currentItem = CENTER_PAGE_POS
  }

  fun lock() {
    mViewModel.lock()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_fenbefen_search, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    initPager()

    // When the screen is empty and the you-liked count becomes positive, profiles are fetched
    // again. collectLatest drops the handling of an older count when a newer one arrives.
    launchAndRepeatWithViewLifecycle {
      mViewModel.showNewYouLikedCount.collectLatest { count ->
        if (mViewModel.uiState.value is FenbefenSearchUiState.Empty && count > 0) {
          mViewModel.fetchProfiles()
        }
      }
    }

    // Only the YOU_LIKED type gets an action button on the empty screen.
    if (mFragmentType == FragmentType.YOU_LIKED) {
      binding.emptySceneView.setText(getString(R.string.fenbefen_empty_you_liked))
      binding.emptySceneView.setButtonText(getString(R.string.fenbefen_enable_services))
      binding.emptySceneView.setOnButtonClickListener {
        mTransition.openTelreTec(requireActivity())
      }
    } else {
      binding.emptySceneView.setText(getString(R.string.fenbefen_no_users_found))
    }
    binding.errorView.setHeader(getString(R.string.fenbefen_cant_load))
    binding.errorView.setButtonText(getString(R.string.fenbefen_refresh))
    binding.errorView.setOnButtonClickListener {
      mViewModel.fetchProfiles()
      onReload?.invoke()
    }

    // Only Done sets every container. The other states change just the views they list, so the
    // remaining views keep whatever visibility the previous state left them with.
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        mViewModel.uiState.collect {
          when (it) {
            is FenbefenSearchUiState.Done -> {
              binding.errorView.isVisible = false
              binding.loadIndicator.isVisible = false
              binding.vgContent.isVisible = true
              binding.vgErrorLimit.root.isVisible = false
              binding.vgErrorNoPhoto.root.isVisible = false
              binding.vgEmptyContainer.isVisible = false
            }
            is FenbefenSearchUiState.Error -> {
              // Error code 1000 shows the local no-connection string; any other code shows the
              // server's first error text.
              binding.errorView.setText(if (it.error.firstErrorCode == 1000)
                getString(R.string.fenbefen_no_connection) else it.error.firstErrorText)
              binding.errorView.isVisible = true
              binding.loadIndicator.isVisible = false
              binding.vgContent.isInvisible = true
            }
            FenbefenSearchUiState.Loading -> {
              binding.errorView.isVisible = false
              binding.vgEmptyContainer.isInvisible = true
              binding.loadIndicator.isVisible = true
            }
            FenbefenSearchUiState.ErrorLimit -> {
              onLimitError?.invoke()
              binding.loadIndicator.isVisible = false
              binding.vgContent.isInvisible = true
              binding.vgErrorLimit.root.isVisible = true
            }
            FenbefenSearchUiState.ErrorNoAvatar -> {
              binding.loadIndicator.isVisible = false
              binding.vgContent.isInvisible = true
              binding.vgErrorNoPhoto.root.isVisible = true
            }
            FenbefenSearchUiState.Empty -> {
              binding.loadIndicator.isVisible = false
              binding.vgContent.isInvisible = true
              binding.vgEmptyContainer.isVisible = true
              binding.errorView.isVisible = false
            }
          }
        }
      }
    }

    binding.vgErrorLimit.bwOpenVipService.setOnClickListener {
      mTransition.openVip(requireActivity(), false)
    }
    binding.vgErrorNoPhoto.bwOpenAddPhoto.setOnClickListener {
      metricaRepository.profileSympathyVipButton()
      mTransition.openUploadingPhotos(requireActivity(), 0L)
    }

    binding.buttonsView.setSkipClickCallback {
      // Taps are ignored while an animation is running. The skip button animates to the left,
      // which votes false when the animation ends.
      if (!binding.vpPhoto.isInProgress()) {
        binding.vpPhoto.animateVoteTransition(true)
      }
    }
    binding.buttonsView.setLikeClickCallback {
      if (!binding.vpPhoto.isInProgress()) {
        binding.vpPhoto.animateVoteTransition(false)
      }
    }

    // Each error event is passed to the transition manager together with this fragment.
    mViewModel.errorEvent.observe(viewLifecycleOwner) { error ->
      mTransition.openTaborNotify(this, error)
    }

    launchAndRepeatWithViewLifecycle {
      // Checks the current state once each time the view lifecycle restarts; it does not collect
      // later changes.
      if (mViewModel.uiState.value is FenbefenSearchUiState.Done) {
        setData()
      }
    }
  }

  override fun reloadSearchProfiles() {
    mViewModel.fetchProfiles()
  }

  /**
   * Hides the pager and jumps it to the centre page without animation, then swaps in the current
   * profile if there is one. bindUserBehind then shows the pager again after the delay.
   */
  fun setData() {
    val nextProfile = (mViewModel.uiState.value as FenbefenSearchUiState?)?.doneData()?.nextProfile
    val currentProfile = (mViewModel.uiState.value as FenbefenSearchUiState?)?.doneData()?.currentProfile

    binding.vpPhoto.isVisible = false
    binding.vpPhoto.setCurrentItem(CENTER_PAGE_POS, false)

    if (currentProfile != null) {
      // Reads uiState again; the null check above makes the !! succeed only if the state has not
      // changed in between.
      mSearchPageAdapter.changeProfile((mViewModel.uiState.value as FenbefenSearchUiState?)?.doneData()!!.currentProfile!!)
    }
    bindUserBehind(nextProfile)
  }

  companion object {
    private const val CENTER_PAGE_POS = 1
    /**
     * Delay in milliseconds before the visibility changes posted by bindUserBehind run.
     */
    private const val PAGER_ITEM_CHANGE_DELAY = 10L
    private const val FRAGMENT_TYPE = "extra.FRAGMENT_TYPE"

    /**
     * Produces the bundle that mFragmentType reads; fragments created without it default to
     * SEARCH.
     */
    fun getArgs(fragmentType: FragmentType): Bundle {
      val bundle = Bundle()
      bundle.putInt(FRAGMENT_TYPE, fragmentType.value)
      return bundle
    }
  }
}
