/*
 * Runs the heart offer screen for the profile id passed in the arguments. The view is inflated
 * plainly and bound lazily through ViewBindingLazy, which drops the binding when the view
 * lifecycle ends. onViewCreated wires the view model's events to observers bound to the view
 * lifecycle. It then either starts the profile fetch, once per view model, or reposts the held
 * profile for a later view. Finally it attaches click listeners that open the blocked users list
 * or the profile info. The toolbar is built separately with a back button that goes back.
 */
package app.ui.profile3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import androidx.fragment.app.createViewModelLazy
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.links.ServiceDelegate
import app.ui3.AvatarImageTarget
import app.ui3.ScrollPaddingHelper
import mint.dating.R
import ru.dalmenix.search.databinding.FragmentHeartOfferedBinding
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreFunction
import account.TransitionManager
import ru.dalmenix.search2.widgets.TaborActionButton

class HeartOfferedFragment: ApplicationFragment() {

    /**
     * Binds on first access after the view exists and registers a view lifecycle observer that
     * nulls the binding, so a recreated view gets a fresh binding instead of the old one.
     */
    class ViewBindingLazy(
        private val fragment: HeartOfferedFragment
    ) : Lazy<FragmentHeartOfferedBinding> {

        private var _binding: FragmentHeartOfferedBinding? = null

        override val value: FragmentHeartOfferedBinding get() = _binding.let {
            // Throws IllegalArgumentException when read before onCreateView or after the view is
            // gone.
            require(fragment.view != null) { "viewBinding on null view" }
            if (it == null) {
                fragment.viewLifecycleOwner.lifecycle.addObserver(ViewLifecycleObserver(fragment, this))
                // the binding's static bind method is looked up by its name
                _binding = FragmentHeartOfferedBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, fragment.view) as FragmentHeartOfferedBinding
            }
            _binding!!
        }

        var binding: FragmentHeartOfferedBinding?
            get() = _binding
            set(value) { _binding = value }

        override fun isInitialized() = _binding != null
    }

    private val transitionHelper: ScrollPaddingHelper = ScrollPaddingHelper()
    val transition by ServiceDelegate(TransitionManager::class.java)

    val binding by ViewBindingLazy(this)
    /**
     * The factory builds HeartOfferViewModel with profileId, so the view model's offerId is this
     * profile id.
     */
    val viewModel by createViewModelLazy(
        HeartOfferViewModel::class,
        ViewModelStoreFunction(FragmentProvider(this)),
        factoryProducer = { FunctionViewModelFactory(ViewModelOwnerFunction { HeartOfferViewModel(profileId) }) }
    )
    /**
     * Bundle.getLong gives 0 when profile_id is missing from the arguments.
     */
    val profileId: Long by lazy { requireArguments().getLong("profile_id") }

    internal lateinit var avatarTarget: AvatarImageTarget

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        // Inflated without a parent, then given the screen width as its minimum width.
        val contentView = inflater.inflate(R.layout.toolbar_heart_offered, null)
        contentView.minimumWidth = resources.displayMetrics.widthPixels
        contentView.findViewById<TaborActionButton>(R.id.backButton)?.setOnClickListener(ToolbarClickListener(this, 0))
        activity?.findViewById<ImageView>(R.id.toolBarMenuOrBackView)?.setImageDrawable(null)
        return ToolBarConfig(contentView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_heart_offered, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be set before the observers are attached, because ProfileObserver loads avatars
        // into avatarTarget.
        avatarTarget = AvatarImageTarget(binding.photoHeartsView)
        viewModel.apply {
            loadingLiveData.observe(viewLifecycleOwner, ButtonVisibilityObserver(this@HeartOfferedFragment))
            errorLiveData.observe(viewLifecycleOwner, TaborErrorObserver(this@HeartOfferedFragment))
            actionLiveData.observe(viewLifecycleOwner, OfferedToastObserver(this@HeartOfferedFragment))
            profileLiveData.observe(viewLifecycleOwner, ProfileObserver(this@HeartOfferedFragment))

            profileLiveData.let { profile ->
                profile.observeForever(observer)
                if (loaded)
                    // A later view of the same view model reposts the held profile so its new
                    // ProfileObserver fills the views; the value is null if the fetch has not
                    // finished, and ProfileObserver ignores null.
                    profile.postValue(profile.value)
                else {
                    loaded = true
                    loadingLiveData.postValue(true)
                    // The first view raises loading and fetches the profile with force set;
                    // OfferStatusCallback then asks for the offer status.
                    profilesRepo.fetchProfile(offerId, isPriority = false, isUnknown = false, force = true, callback = OfferStatusCallback(this))
                }
            }
        }

        transitionHelper.adjustPaddingToContent(binding.scrollView as ScrollView, binding.offerFrame, binding.offerCard, 60)

        binding.acceptButton.setOnClickListener(TaggedClickListener(this, 0))
        binding.rejectButton.setOnClickListener(DisableClickListener(this))
        // The offer frame and card both open the blocked users list, while the profile button and
        // the photo both open this profile's info.
        binding.offerFrame.setOnClickListener(ActionButtonClickListener(this, 0))
        binding.offerCard.setOnClickListener(FragmentClickListener(this, 0))
        binding.profileButton.setOnClickListener(MultiClickListener(0, this))

        binding.photoHeartsView.setOnPhotoClicked(OfferActions(0, this))
    }
}
