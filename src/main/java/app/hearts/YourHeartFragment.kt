package app.hearts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.binding.FragmentYourHeartBinding
import app.callbacks.ProfileCaseFunction
import app.links.ServiceDelegate
import app.dialog2.FragmentDismissObserver
import app.dialog2.FragmentStateObserver
import app.tasks.ValueTask
import app.ui3.AvatarImageTarget
import app.ui3.ScrollPaddingHelper
import account.TransitionManager
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreFunction
import ru.dalmenix.search2.data.ProfileData
import mint.dating.R

class YourHeartFragment : ApplicationFragment() {
    private lateinit var avatarTarget: AvatarImageTarget
    val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * Valid only while the fragment has a view; access without one throws.
     */
    val binding: FragmentYourHeartBinding by FragmentBindingLazy()
    val viewModel: HeartsViewModel by createViewModelLazy(
        HeartsViewModel::class,
        ViewModelStoreFunction(FragmentProvider(this)),
        factoryProducer = {
            FunctionViewModelFactory(ViewModelStoreOwnerProvider(ProfileCaseFunction(3, this)))
        }
    )
    private val scrollHelper = ScrollPaddingHelper()
    /**
     * Computed once on first access and reused afterwards.
     */
    val profileId: Long by lazy(ValueTask(1, this))

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        // Inflated without a parent, so layout attributes on the layout's root are ignored.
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
        // The view model already holds data, so layout changes on a recreated view are not
        // animated.
        if (viewModel.hasLoaded) {
            binding.rootLayout.layoutTransition = null
        }
        binding.deleteButton.isEnabled = false
        avatarTarget = AvatarImageTarget(binding.heartsView)
        val vm = viewModel
        // Bound to the view lifecycle, so observers go away with the view and are added again for
        // each new view.
        vm.heartsState.observe(viewLifecycleOwner, HeartsStateObserver(this))
        vm.isLoading.observe(viewLifecycleOwner, VisibilityObserver(this))
        vm.apply {
            errors.observe(viewLifecycleOwner, PhotosFragment(this@YourHeartFragment))
            heartSent.observe(viewLifecycleOwner, FragmentDismissObserver(this@YourHeartFragment, 1))
            heartsBlocked.observe(viewLifecycleOwner, FragmentStateObserver(this@YourHeartFragment, 1))
            profileData.observe(viewLifecycleOwner, CacheReleasable(this@YourHeartFragment))
            // hasLoaded lives in the view model and survives view recreation; re-setting the
            // current values dispatches them again instead of fetching.
            if (this.hasLoaded) {
                val data = this.profileData
                data.setValue(data.getValue())
                val status = this.heartsBlocked
                status.setValue(status.getValue())
            } else {
                // Set before the request starts, so a view recreated mid-load does not start a
                // second request.
                this.hasLoaded = true
                isLoading.setValue(true)
                val loadCallback = HeartOfferCallback(viewModel)
                profilesRepo.loadProfileData(this.profileId, false, false, true, loadCallback)
            }
        }
        scrollHelper.adjustPaddingToContent(
            binding.scrollRoot,
            binding.newCouplesContainer,
            binding.newCouplesBottom,
            60
        )
        binding.deleteButton.setOnClickListener(DeleteClickListener(this))
        binding.newCouplesContainer.setOnClickListener(ActivityClickListener(this))
        binding.newCouplesBottom.setOnClickListener(DialogClickListener(this, 0))
        binding.userNameContainer.setOnClickListener(DispatchClickListener(0, this))
        val heartsView = binding.heartsView
        val profileProperty = TypedInvoker(0, this)
        heartsView.setOnPhotoClicked(profileProperty)
    }

    fun bindProfile(data: ProfileData) {
        val profileInfo = data.profileInfo
        binding.userNameText.setUserName(profileInfo.name, profileInfo.gender)
        binding.heartsView.let {
            it.setGender(profileInfo.gender)
        }

        if (profileInfo.avatar.isAvatar) {
            avatarTarget.loadUrl(profileInfo.avatar.toSmall())
            avatarTarget.loadUrl(profileInfo.avatar.toMedium())
        } else {
            // Without an avatar the image is cleared, so an earlier avatar is not left showing.
            binding.heartsView.setAvatarImage(null)
        }

        binding.deleteNote.text =
            getString(R.string.heart_offer_delete_note, profileInfo.name)
    }

    /**
     * Caches one binding per view; ViewBindingLifecycleObserver resets it when that view is
     * destroyed.
     */
    inner class FragmentBindingLazy: Lazy<FragmentYourHeartBinding> {
        var binding: FragmentYourHeartBinding? = null
        override val value: FragmentYourHeartBinding
            get() {
                // view is null before onCreateView and after onDestroyView.
                if (view == null) {
                    throw IllegalArgumentException("viewBinding on null view")
                }

                if (binding == null) {
                    val lifecycleObserver = ViewBindingLifecycleObserver(
                        this@YourHeartFragment,
                        this
                    )
                    // Tied to the view lifecycle, not the fragment's, because the binding must not
                    // outlive its view.
                    viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
                    // The binding's static factory method is looked up by name
                    val bindMethod = FragmentYourHeartBinding::class.java.getMethod(
                        "a",
                        View::class.java
                    )
                    // A null receiver works only for a static method; getMethod throws
                    // NoSuchMethodException if no public method with that name takes a View.
                    binding = bindMethod.invoke(null, view) as FragmentYourHeartBinding
                }

                return binding!!
            }

        /**
         * Becomes false again after each view is destroyed.
         */
        override fun isInitialized(): Boolean = binding != null

    }

}
