/*
 * Shows another user's heart offer and lets the viewer accept or reject it. The user id comes from
 * the arguments and is passed into the view model. The fragment observes the view model's
 * progress, error, profile and close events, and then calls init. The accept and reject buttons
 * forward to acceptOrRejectHeartOffer. The close event then either shows a toast and opens the
 * owner's profile, or goes back. View binding comes from a lazy delegate that binds the current
 * view and forgets it when that view is destroyed.
 */
package ru.dalmenix.search2.activities.hearts.offered

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentHeartOfferedBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.hearts.ScrollForBottomViewMaker
import app.ui3.AvatarImageTarget
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.widgets.TaborActionButton

class HeartOfferedFragment : ApplicationFragment() {
    private val transition by ServiceDelegate(TransitionManager::class.java)
    /**
     * Safe to read only once fragment.view exists, so from onViewCreated on; the 0 selects the
     * root view rather than a child id.
     */
    private val binding by HeartOfferedBindingLazy(this, 0)

    /**
     * userId is resolved inside the factory, so arguments must already be set when the view model
     * is first created.
     */
    private val viewModel by viewModels<HeartOfferedViewModel> {
        FunctionViewModelFactory {
            HeartOfferedViewModel(userId)
        }
    }

    private val scrollForBottomViewMaker = ScrollForBottomViewMaker()

    /**
     * With no arguments or no key, this falls back to NO_USER_ID (-1), which is used unchanged for
     * the view model and profile links.
     */
    private val userId by lazy { arguments?.getLong(USER_ID_ARG, NO_USER_ID) ?: NO_USER_ID }

    private lateinit var avatarTarget: AvatarImageTarget

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        val view = layoutInflater.inflate(R.layout.toolbar_heart_offered, null)
        view.minimumWidth = resources.displayMetrics.widthPixels

        view.findViewById<TaborActionButton>(R.id.backButton)?.setOnClickListener {
            activity?.onBackPressed()
        }

        // Clears the drawable of the activity's own menu-or-back view; nothing in this class sets
        // it back.
        activity
            ?.findViewById<ImageView>(R.id.toolBarMenuOrBackView)
            ?.setImageDrawable(null)

        return ToolBarConfig(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_heart_offered, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created before the observers so that setProfile has a target whenever a profile arrives.
        avatarTarget = AvatarImageTarget(binding.userPhotoHeartsView)

        viewModel.isProgress.observe(viewLifecycleOwner) {
            binding.popProgressView.setVisible(it == true)
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { event ->
            transition.openTaborNotify(this, event)
        }
        viewModel.closeScreenEvent.observe(viewLifecycleOwner) { isAccept ->
            val owner = viewModel.ownerProfile.value
            // Both values are required; a close event that arrives while ownerProfile has no value
            // is ignored.
            if (null != isAccept && null != owner) {
                setResultAndFinish(isAccept, owner, viewModel.partnerName)
            }
        }
        viewModel.setProfileEvent.observe(viewLifecycleOwner) { profile ->
            if (null != profile) {
                setProfile(profile)
            }
        }
        // Called only after every observer is attached, so the events it triggers have listeners.
        viewModel.init()

        scrollForBottomViewMaker.make(
            scrollView = binding.svRoot,
            innerView = binding.vgNewCouples,
            topView = binding.vgNewCouplesBottom,
            duration = 60
        )

        binding.bwRejectOffer.setOnClickListener {
            viewModel.acceptOrRejectHeartOffer(false)
        }
        binding.bwAcceptOffer.setOnClickListener {
            viewModel.acceptOrRejectHeartOffer(true)
        }
        binding.vgNewCouples.setOnClickListener {
            transition.openNewCouples(requireActivity())
        }
        binding.vgNewCouplesBottom.setOnClickListener {
            transition.openNewCouples(requireActivity())
        }
        binding.vgUserName.setOnClickListener {
            transition.openProfile(requireActivity(), userId)
        }
        binding.userPhotoHeartsView.setOnPhotoClicked {
            transition.openProfile(requireActivity(), userId)
        }
    }

    private fun setProfile(data: ProfileData) {
        val profileInfo = data.profileInfo
        binding.tvUserName.setText(profileInfo.gender, profileInfo.name)
        binding.userPhotoHeartsView.setGender(profileInfo.gender)
        if (profileInfo.avatar.isAvatar) {
            // Both sizes load into the same target, small first and then medium.
            avatarTarget.load(profileInfo.avatar.toSmall())
            avatarTarget.load(profileInfo.avatar.toMedium())
        } else {
            binding.userPhotoHeartsView.setAvatarImage(null)
        }
    }

    private fun setResultAndFinish(isAccept: Boolean, myProfile: ProfileData, partnerName: String?) {
        if (isAccept) {
            // A Female owner gets the "he took your heart" text, and every other gender gets the
            // "she" text; partnerName may be null when formatted.
            val stringRes = if (myProfile.profileInfo.gender == Gender.Female) {
                R.string.heart_offer_he_took_your_heart
            } else {
                R.string.heart_offer_she_took_your_heart
            }
            Toast.makeText(
                requireContext(),
                getString(stringRes, partnerName),
                Toast.LENGTH_SHORT
            ).show()
            transition.openProfile(requireActivity(), myProfile.id, false)
        } else {
            // On rejection the screen is simply left.
            activity?.onBackPressed()
        }
    }

    companion object {
        private const val NO_USER_ID = -1L

        /**
         * Key under which callers store the Long user id.
         */
        const val USER_ID_ARG = "USER_ID_ARG"
    }
}

/**
 * Binds [FragmentHeartOfferedBinding] to the fragment's view on first access
 * and drops the cached binding when the view lifecycle is destroyed.
 */
private class HeartOfferedBindingLazy(
    private val fragment: Fragment,
    private val fromId: Int
) : Lazy<FragmentHeartOfferedBinding> {
    /**
     * Holds the binding for the current view only; it is null before the first read and after the
     * view is destroyed.
     */
    private var cached: FragmentHeartOfferedBinding? = null

    override val value: FragmentHeartOfferedBinding
        get() {
            // Throws IllegalArgumentException when the value is read while the fragment has no
            // view.
            requireNotNull(fragment.view) { "viewBinding on null view" }
            if (cached == null) {
                // Registered once per binding; on view destroy it unregisters itself and clears
                // the cache, so a recreated view is bound again.
                fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                        cached = null
                    }
                })
                // Calls the generated static bind(View) through reflection, which is why invoke
                // gets a null receiver.
                val bind = FragmentHeartOfferedBinding::class.java.getMethod("bind", View::class.java)
                // fromId 0 binds the root view; any other value binds the child with that id.
                val view = if (fromId == 0) fragment.view else fragment.view!!.findViewById<View>(fromId)
                cached = bind.invoke(null, view) as FragmentHeartOfferedBinding
            }
            return cached!!
        }

    /**
     * Reports false again after the view is destroyed, because the cache is reset.
     */
    override fun isInitialized(): Boolean = cached != null
}
