/*
 * Shows the heart offer for one profile, whose id comes from the "USER_ID_ARG" argument, and
 * offers to delete it. The first view fetches the profile through HeartOfferCallback, which stores
 * it in HeartsViewModel and then requests the heart-offer status; later views reuse what the view
 * model holds. LiveData observers bound to the view lifecycle drive the screen. The view binding
 * is built lazily once per view and cleared when that view is destroyed.
 */
package app.hearts

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.binding.FragmentYourHeartBinding
import app.links.ServiceDelegate
import app.ui3.AvatarImageTarget
import app.ui3.ScrollPaddingHelper
import account.TransitionManager
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreFunction
import ru.dalmenix.search2.data.ProfileData
import mint.dating.R

class YourHeartFragment : ApplicationFragment() {
    /**
     * Recreated in each onViewCreated, and bindProfile relies on it, so no profile can be bound
     * before then.
     */
    private lateinit var avatarTarget: AvatarImageTarget
    val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * Reading it while there is no view throws.
     */
    val binding: FragmentYourHeartBinding by FragmentBindingLazy()
    /**
     * The factory builds HeartsViewModel from this fragment's profileId, so the arguments must be
     * readable when the view model is first created.
     */
    val viewModel: HeartsViewModel by createViewModelLazy(
        HeartsViewModel::class,
        ViewModelStoreFunction(FragmentProvider(this)),
        factoryProducer = {
            FunctionViewModelFactory(ViewModelStoreOwnerProvider { HeartsViewModel(profileId) })
        }
    )
    private val scrollHelper = ScrollPaddingHelper()
    /**
     * requireArguments throws if none were given; a missing key yields 0.
     */
    val profileId: Long by lazy { requireArguments().getLong("USER_ID_ARG") }

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        val content = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        content.setText(R.string.heart_offer_title)
        return ToolBarConfig(content = content)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_your_heart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When data is already loaded, layout animations are turned off so the cached content
        // appears on the new view without animating.
        if (viewModel.hasLoaded) {
            binding.rootLayout.layoutTransition = null
        }
        // Stays disabled until heartsBlocked emits true.
        binding.deleteButton.isEnabled = false
        avatarTarget = AvatarImageTarget(binding.heartsView)
        val vm = viewModel
        // Bound to the view lifecycle, so observers go away with the view and are added again for
        // each new view.
        // Null emissions are ignored, so the screen keeps the last bound profile.
        vm.heartsState.observe(viewLifecycleOwner) { profile -> if (profile != null) bindProfile(profile) }
        vm.isLoading.observe(viewLifecycleOwner, VisibilityObserver(this))
        vm.apply {
            error.observe(viewLifecycleOwner) { transition.showFragmentError(this@YourHeartFragment, it) }
            // The heart was deleted: the screen reports the freed heart to the profile that opened
            // it and closes.
            heartSent.observe(viewLifecycleOwner) {
                (targetFragment as? ApplicationFragment)?.deliverActivityResult(
                    targetRequestCode,
                    Intent().putExtra("EXTRA_HEART_IS_FREE", true)
                )
                // Runs after the result is delivered; if the target is not an ApplicationFragment,
                // the screen still closes but no result is sent.
                requireActivity().onBackPressed()
            }
            // The heart can be deleted only once the server allows it.
            heartsBlocked.observe(viewLifecycleOwner) { deletable -> binding.deleteButton.isEnabled = deletable == true }
            profileData.observe(viewLifecycleOwner) { profile -> if (profile != null) bindProfile(profile) }
            // A later view makes no request: each value is set to itself so the new observers
            // receive it again. A null profile is skipped, and a null status leaves delete
            // disabled.
            if (this.hasLoaded) {
                val data = this.profileData
                data.setValue(data.getValue())
                val status = this.heartsBlocked
                status.setValue(status.getValue())
            } else {
                // Set before the request, so a view recreated while it runs does not fetch again.
                this.hasLoaded = true
                isLoading.setValue(true)
                val loadCallback = HeartOfferCallback(viewModel)
                profilesRepo.fetchProfile(this.profileId, false, false, true, false, loadCallback)
            }
        }
        (binding.scrollRoot as? ScrollView)?.let { scrollRoot ->
            scrollHelper.adjustPaddingToContent(
                scrollRoot,
                binding.newCouplesContainer,
                binding.newCouplesBottom,
                60
            )
        }
        binding.deleteButton.setOnClickListener(DeleteClickListener(this))
        binding.newCouplesContainer.setOnClickListener(ActivityClickListener(this))
        // With id 0, this opens the same blocked-users screen as the container above.
        binding.newCouplesBottom.setOnClickListener(DialogClickListener(this, 0))
        binding.userNameContainer.setOnClickListener(DispatchClickListener(0, this))
        val heartsView = binding.heartsView
        val profileProperty = TypedInvoker(0, this)
        heartsView.setOnPhotoClicked(profileProperty)
    }

    /**
     * Fills in the name, gender, avatar and delete note; it runs for every non-null heartsState or
     * profileData emission.
     */
    fun bindProfile(data: ProfileData) {
        val profileInfo = data.profileInfo
        binding.userNameText.setUserName(profileInfo.name, profileInfo.gender)
        binding.heartsView.let {
            it.setGender(profileInfo.gender)
        }

        // Both sizes load into the same target, with the small URL requested before the medium
        // one; without an avatar the image is cleared.
        if (profileInfo.avatar.isAvatar) {
            avatarTarget.loadUrl(profileInfo.avatar.toSmall())
            avatarTarget.loadUrl(profileInfo.avatar.toMedium())
        } else {
            binding.heartsView.setAvatarImage(null)
        }

        binding.deleteNote.text =
            getString(R.string.heart_offer_delete_note, profileInfo.name)
    }

    /**
     * An inner class, so it reads the fragment's current view and view lifecycle owner.
     */
    inner class FragmentBindingLazy: Lazy<FragmentYourHeartBinding> {
        var binding: FragmentYourHeartBinding? = null
        override val value: FragmentYourHeartBinding
            get() {
                if (view == null) {
                    throw IllegalArgumentException("viewBinding on null view")
                }

                // Bound once per view; the observer registered next nulls binding when the view is
                // destroyed, which forces a rebind for the next view.
                if (binding == null) {
                    val lifecycleObserver = ViewBindingLifecycleObserver(
                        this@YourHeartFragment,
                        this
                    )
                    viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
                    // The binding's static factory method is looked up by name
                    val bindMethod = FragmentYourHeartBinding::class.java.getMethod(
                        "bind",
                        View::class.java
                    )
                    // bind(View) is static, so invoke is given a null receiver.
                    binding = bindMethod.invoke(null, view) as FragmentYourHeartBinding
                }

                return binding!!
            }

        /**
         * Turns false again once the view is destroyed.
         */
        override fun isInitialized(): Boolean = binding != null

    }

}
