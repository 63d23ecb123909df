/*
 * Shows one profile for voting in a swipe pager and turns swipes and button taps into calls to
 * voteForProfile on a view model keyed by the profile id from the arguments. onViewCreated first
 * builds the pager adapter, then wires the buttons and every LiveData observer, and calls init
 * last. The observers toggle the loading indicator, the content and the error panels, push
 * profiles into the adapter, show errors and close the screen. All view access goes through a
 * lazily bound binding that is valid only while the view exists.
 */
package ru.dalmenix.search2.activities.fenbefen.vote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow

import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.fenbefen.search.swipe.SearchPageAdapter
import ru.dalmenix.search2.activities.fenbefen.search.swipe.FenbefenSearchViewPager
import ru.dalmenix.search2.activities.fenbefen.search.swipe.VotePageAdapter
import ru.dalmenix.search2.client.api.TaborError
import androidx.fragment.app.viewModels
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.utils.MetricaRepository

class FenbefenVoteFragment : ApplicationFragment() {

    companion object {
        const val EXTRA_PROFILE_ID = "extra.PROFILE_ID"

        private const val CENTER_PAGE_POS = 1
    }

    private val metricaRepository: MetricaRepository by ServiceDelegate(MetricaRepository::class.java)
    private val binding by FenbefenVoteBindingLazy(this)
    private val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * If EXTRA_PROFILE_ID is missing from the arguments, the id falls back to -1.
     */
    private val mProfileId: Long by lazy {
        requireArguments().getLong(EXTRA_PROFILE_ID, -1)
    }
    private val mViewModel: FenbefenVoteViewModel by viewModels { FunctionViewModelFactory { FenbefenVoteViewModel(mProfileId) } }
    private lateinit var mSearchPageAdapter: SearchPageAdapter

    /**
     * Only hides: false or null leaves vgContent's current visibility untouched, so showing the
     * content is left to the showContent observer.
     */
    private fun hideContentIfNeed(hide: Boolean?) {
        binding.vgContent.visibility = if (hide == true) View.GONE else binding.vgContent.visibility
    }

    private fun initPager() {
        // Must run before the showUser observer is registered, because that observer dereferences
        // the lateinit adapter.
        mSearchPageAdapter = VotePageAdapter(mViewModel.userProfile.asFlow(), object : SearchPageAdapter.Callback {
            override fun onPromoClick() {
                mTransition.openTelreTec(requireActivity(), true)
            }

            override fun onProfileClick(profile: ProfileData) {}
            override fun onVipClicked() {
                mTransition.openVip(requireActivity(), false)
            }

            override fun onAddPhotosClicked() {
                mTransition.openUploadingPhotos(requireActivity(), 0L)
            }

            override fun onPhotoClick() {
                activity ?: return
                val userSearched = mViewModel.showUser.value
                val avatarUrl = userSearched?.avatar
                // When there is no shown user or no avatar, the viewer is opened with an empty URL
                // and photo id -1.
                mTransition.openFenbefenPhotoViewer(requireActivity(), avatarUrl?.toFullSize().orEmpty(),
                    avatarUrl?.toPhotoId() ?: -1
                )
            }
        })

        binding.vpPhoto.callback = object : FenbefenSearchViewPager.Callback {
            override fun onPositionChanged(position: Int, positionOffset: Float) {
                // Pager callbacks can still arrive after the view is destroyed, and touching
                // binding then would throw.
                if (view == null) return
                // Example: on page 0 with offset 0.25, progress is 0.75, moving from 1 toward 0 on
                // the way to the center. On the center page with offset 0.25, progress is -0.25,
                // moving toward -1. Any other page gives 0.
                binding.buttonsView.progress = when (position) {
                    0 -> 1 - positionOffset
                    CENTER_PAGE_POS -> -1 * positionOffset
                    else -> 0f
                }
            }

            // Reaching the left edge votes false and reaching the right edge votes true.
            override fun isOnLeftEdge() {
                mViewModel.voteForProfile(false)
            }

            override fun isOnRightEdge() {
                mViewModel.voteForProfile(true)
            }

            override fun isGoingLeft() {
            }

            override fun isGoingRight() {
            }

            override fun onStart() {
            }

            override fun isNearCenter() {
            }

            override fun onVoteAnimationStart(isGoingLeft: Boolean) {
            }

            override fun onVoteAnimationEnd(isGoingLeft: Boolean) {
                // The vote is the inverse of the direction, matching the edge handlers: an
                // animation going left votes false.
                mViewModel.voteForProfile(!isGoingLeft)
            }

            override fun onScaleFactorForPhotoBehindChanged(scale: Float) {
            }
        }
        binding.vpPhoto.apply {
            adapter = mSearchPageAdapter
            // The pager starts on the center page, so page 0 lies to its left and a page lies to
            // its right.
            currentItem = CENTER_PAGE_POS
        }
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig? {
        // The view is inflated without a parent; the toolbar that receives it through
        // ToolBarConfig attaches it.
        val title = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        title.setText(R.string.fenbefen_title)
        return ToolBarConfig(
            centralView = title,
            enable = true,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_fenbefen_vote, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initPager()

        binding.vgErrorLimit.bwOpenVipService.setOnClickListener {
            mTransition.openVip(requireActivity(), false)
        }
        binding.vgErrorNoPhoto.bwOpenAddPhoto.setOnClickListener {
            metricaRepository.profileSympathyVipButton()
            mTransition.openUploadingPhotos(requireActivity(), 0L)
        }
        // The skip button passes true and the like button passes false to animateVoteTransition.
        binding.buttonsView.setSkipClickCallback {
            binding.vpPhoto.animateVoteTransition(true)
        }
        binding.buttonsView.setLikeClickCallback {
            binding.vpPhoto.animateVoteTransition(false)
        }

        mViewModel.isProgress.observe(viewLifecycleOwner) {
            if (it == true) binding.loadIndicator.show() else binding.loadIndicator.hide()
        }

        // Every emitted error, null included, is handed to openTaborNotify.
        mViewModel.errorEvent.observe(viewLifecycleOwner, object : Observer<TaborError?> {
            override fun onChanged(value: TaborError?) {
                mTransition.openTaborNotify(this@FenbefenVoteFragment, value)
            }
        })

        mViewModel.showContent.observe(viewLifecycleOwner, {
            binding.vgContent.isVisible = it == true
        })

        // A null profile is ignored, so the adapter keeps showing the previous one.
        mViewModel.showUser.observe(viewLifecycleOwner, {
            if (it != null) {
                mSearchPageAdapter.changeProfile(it)
            }
        })

        // Each error panel shows only on true and hides vgContent at the same time.
        mViewModel.showErrorStateLimit.observe(viewLifecycleOwner, {
            binding.vgErrorLimit.root.isVisible = it == true
            hideContentIfNeed(it)
        })

        mViewModel.showErrorStateNoAvatar.observe(viewLifecycleOwner, {
            binding.vgErrorNoPhoto.root.isVisible = it == true
            hideContentIfNeed(it)
        })

        // Any emission, whatever its value, closes the screen through a back press.
        mViewModel.closeScreen.observe(viewLifecycleOwner, {
            activity?.onBackPressed()
        })

        // Called last, after every observer above is registered.
        mViewModel.init()
    }
}
