package ru.dalmenix.search2.activities.hearts.your

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentYourHeartBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.hearts.ScrollForBottomViewMaker
import app.ui3.AvatarImageTarget
import androidx.fragment.app.viewModels
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search.services.TransitionManager

class YourHeartFragment : ApplicationFragment() {
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    // Binding is created lazily from the fragment view and dropped when the view lifecycle is destroyed
    private val binding: FragmentYourHeartBinding by object : Lazy<FragmentYourHeartBinding> {
        // Holds the binding for the current fragment view; it is null before the first access and
        // again after that view's lifecycle reaches onDestroy, so the next view gets a fresh bind.
        private var cached: FragmentYourHeartBinding? = null

        override val value: FragmentYourHeartBinding
            get() {
                // Access is valid only while the fragment has a view; any earlier or later access
                // throws IllegalArgumentException with this message.
                val fragmentView = requireNotNull(view) { "viewBinding on null view" }
                if (cached == null) {
                    // The cleanup observer is registered only when a new binding is created, so
                    // there is one observer per bound view.
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // The observer removes itself before clearing the cache, so it does
                            // not stay attached after its view is gone.
                            viewLifecycleOwner.lifecycle.removeObserver(this)
                            cached = null
                        }
                    })
                    cached = FragmentYourHeartBinding.bind(fragmentView)
                }
                return cached!!
            }

        override fun isInitialized(): Boolean = cached != null
    }
    /**
     * The factory passes userId to the view model; viewModels scopes it to the fragment, so it
     * outlives view recreation while the binding does not.
     */
    private val viewModel: YourHeartViewModel by viewModels { FunctionViewModelFactory { YourHeartViewModel(userId) } }
    private val scrollForBottomViewMaker = ScrollForBottomViewMaker()
    private lateinit var avatarTarget: AvatarImageTarget

    /**
     * Read once, on first use; missing arguments or a missing key both give NO_USER_ID (-1).
     */
    private val userId: Long by lazy { arguments?.getLong(USER_ID_ARG, NO_USER_ID) ?: NO_USER_ID }

    private fun setProfile(profile: ProfileData) {
        val profileInfo = profile.profileInfo
        binding.tvUserName.setText(profileInfo.gender, profileInfo.name)
        binding.userPhotoHeartsView.setGender(profileInfo.gender)
        // For a real avatar, the small and then the medium image are loaded into the same target;
        // otherwise the avatar image is cleared.
        if (profileInfo.avatar.isAvatar()) {
            avatarTarget.load(profileInfo.avatar.toSmall())
            avatarTarget.load(profileInfo.avatar.toMedium())
        } else binding.userPhotoHeartsView.setAvatarImage(null)
        binding.tvDeleteNote.text = getString(R.string.heart_offer_delete_note, profileInfo.name)
    }

    private fun setResultAndFinish() {
        // When the target fragment is missing or not an ApplicationFragment, no result is posted,
        // but the screen still closes below.
        val prevFragmentEvent = ((targetFragment as? ApplicationFragment))
        prevFragmentEvent?.postOnActivityResult(
            targetRequestCode,
            Activity.RESULT_OK,
            Intent().putExtra(EXTRA_HEART_IS_FREE, true)
        )

        activity?.onBackPressed()
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig? {
        // The root view of toolbar2_text is cast to TextView before its title text is set.
        return ToolBarConfig(layoutInflater.inflate(R.layout.toolbar2_text, null).apply {
            this as TextView
            setText(R.string.heart_offer_title)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_your_heart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the view model was already initialized, the view is being recreated; removing the
        // layout transition lets replayed visibility changes apply without animation.
        if (viewModel.isInited()) {
            binding.vgDeleteHeart.layoutTransition = null
        }
        // The delete button stays disabled until the availability event reports true.
        binding.bwDeleteHeart.isEnabled = false
        avatarTarget = AvatarImageTarget(binding.userPhotoHeartsView)
        // Every observer is tied to viewLifecycleOwner and registered before init(), so updates
        // triggered by init() reach this view and stop when it is destroyed.
        viewModel.getProfileLive().observe(viewLifecycleOwner) { profile -> profile?.let { setProfile(it) } }
        viewModel.isProgress().observe(viewLifecycleOwner) { binding.popProgressView.setVisible(it == true) }
        viewModel.getErrorEvent().observe(viewLifecycleOwner) { transition.openTaborNotify(this, it) }
        viewModel.getCloseScreenEvent().observe(viewLifecycleOwner) { setResultAndFinish() }
        // A null value is treated like false: the note is hidden, "unavailable" is shown and
        // deletion stays disabled.
        viewModel.isDeleteAvailableEvent().observe(viewLifecycleOwner) {
            if (it == true) {
                binding.tvDeleteNote.visibility = View.VISIBLE
                binding.tvUnavailable.visibility = View.GONE
            } else {
                binding.tvDeleteNote.visibility = View.GONE
                binding.tvUnavailable.visibility = View.VISIBLE
            }
            binding.bwDeleteHeart.isEnabled = it == true
        }
        viewModel.getSetProfileEvent().observe(viewLifecycleOwner) { profile -> profile?.let { setProfile(it) } }
        viewModel.init()
        scrollForBottomViewMaker.make(binding.svRoot, binding.vgNewCouples, binding.vgNewCouplesBottom, 60)
        // Deletion runs only from the confirmation dialog's callback; the view model then emits
        // the close event that calls setResultAndFinish.
        binding.bwDeleteHeart.setOnClickListener {
            transition.openQuestion(
                requireContext(),
                R.drawable.pic_heart_broken,
                getString(R.string.heart_offer_delete_approval_question),
                getString(R.string.heart_offer_delete_approval_warning)
            ) { viewModel.deleteHeart() }
        }
        binding.vgNewCouples.setOnClickListener { transition.openNewCouples(requireActivity()) }
        binding.vgNewCouplesBottom.setOnClickListener { transition.openNewCouples(requireActivity()) }
        // Both the name row and the photo open the profile for userId, which is -1 when no
        // argument was given.
        binding.vgUserName.setOnClickListener { transition.openProfile(requireActivity(), userId) }
        binding.userPhotoHeartsView.setOnPhotoClicked { transition.openProfile(requireActivity(), userId) }
    }

    companion object {
        const val USER_ID_ARG = "USER_ID_ARG"
        /**
         * Result extra that is set to true when the screen closes after the close event.
         */
        const val EXTRA_HEART_IS_FREE = "EXTRA_HEART_IS_FREE"
        private const val NO_USER_ID = -1L
    }
}
