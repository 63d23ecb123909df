/*
 * Shows the heart offer screen for the user whose id is in targetUserId. onCreateView inflates the
 * layout, then onViewCreated wires the view model's live data to views through helper function
 * objects and listeners, and starts loading prices. Views are reached through binding, a
 * BindingLazy that binds on first access and is cleared when the view lifecycle is destroyed, so
 * it can only be read while the fragment has a view. The offer button sets heartPossible, which
 * shows the progress view, and sends an OfferHeartCommand whose callback reaches the view model
 * through ViewModelHolder.
 */
package fragment.lambdas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import account.TransitionManager
import app.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarConfig
import app.binding.HeartsOfferBinding
import app.links.ServiceDelegate
import app.ui3.AvatarImageTarget
import app.ui3.ScrollPaddingHelper
import connectivity.listenConnectivityWithViewLifecycle
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import mint.dating.R
import ru.dalmenix.search2.client.commands.OfferHeartCommand
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreFunction
import ru.dalmenix.search2.repositories.OfferHeartCallback
import ru.dalmenix.structures.enums.Gender

/**
 * Fragment for creating a heart offer.
 */
class CreateHeartOfferFragment : ApplicationFragment() {
    val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    val binding: HeartsOfferBinding by BindingLazy()

    /**
     * The factory builds HeartOfferViewModel from targetUserId, so the first access reads the
     * fragment arguments and throws if there are none.
     */
    private val viewModel: HeartOfferViewModel by createViewModelLazy(
        HeartOfferViewModel::class,
        ViewModelStoreFunction(FragmentProvider(this)),
        factoryProducer = { FunctionViewModelFactory(ViewModelStoreProvider { HeartOfferViewModel(targetUserId) }) }
    )
    private val scrollBehavior = ScrollPaddingHelper()

    /**
     * requireArguments throws without arguments; a missing USER_ID_ARG key (the one its openers
     * put) yields 0.
     */
    val targetUserId: Long by lazy { requireArguments().getLong("USER_ID_ARG") }

    /**
     * Binds the view of this fragment once and drops the binding when the view is destroyed.
     */
    inner class BindingLazy : Lazy<HeartsOfferBinding> {
        /**
         * This is null until first access and again after the view is destroyed; the next access
         * then binds the new view and adds a fresh observer.
         */
        var cachedBinding: HeartsOfferBinding? = null

        override val value: HeartsOfferBinding
            get() {
                val fragment = this@CreateHeartOfferFragment
                // The view is checked first, so with no view no observer is added and no bind is
                // attempted.
                if (fragment.view == null) {
                    throw IllegalArgumentException("viewBinding on null view")
                }
                if (cachedBinding == null) {
                    // The observer is added only when a binding is created, so each cached binding
                    // has exactly one observer that clears it.
                    val observer = BindingLifecycleObserver(fragment, this)
                    fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
                    // the binding's static bind method is looked up reflectively
                    cachedBinding = HeartsOfferBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, fragment.view) as HeartsOfferBinding
                }
                return cachedBinding!!
            }

        override fun isInitialized(): Boolean = cachedBinding != null
    }

    private inner class HeartOfferClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // The progress shows until the callback clears heartPossible; on a balance refusal the
            // callback posts the shortfall from heartCost, which stays -1 until a price list with a
            // heart entry arrives.
            val repo = viewModel.heartsRepo
            repo.heartPossible.value = true
            val command = OfferHeartCommand(viewModel.targetUserId)
            repo.client.request(repo, command, OfferHeartCallback(repo, ViewModelHolder(viewModel), command))
        }

    }

    companion object {
        /**
         * This lives in the companion, so every instance in the process shares it: the description
         * dialog opens by itself only on the first onViewCreated.
         */
        var showOnFirstOpen = true
    }

    /**
     * Assigned at the start of onViewCreated, before the profile observer that loads avatars into
     * it is registered.
     */
    internal lateinit var avatarTarget: AvatarImageTarget

    private fun showDescriptionDialog() {
        // When the current user's gender.opposite() is Female the type is LOVE_FEMALE; any other
        // result, including a profile not yet loaded, gives LOVE_MALE.
        val showLimitInfo = InfoDialogFragment.newInstance(
            if (viewModel.currentProfile.value?.profileInfo?.gender?.opposite() == Gender.Female) InfoDialogFragment.Type.LOVE_FEMALE else InfoDialogFragment.Type.LOVE_MALE,
            ""
        )
        showLimitInfo.show(parentFragmentManager, null)
    }

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        val toolbar = inflater
            .inflate(R.layout.toolbar2_text, null) as TextView
        toolbar.setText(R.string.heart_offer_title)
        val toolbarWidget = toolbar

        // The only toolbar action opens the same description dialog as the new couples container.
        val actions = mutableListOf(ToolBarAction(R.drawable.icn_sm_navigation_desc, ::showDescriptionDialog, word = R.string.nav_faq))

        return ToolBarConfig(toolbarWidget, actions)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_create_heart_offer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        avatarTarget = AvatarImageTarget(binding.userPhotoHeartsView)

        viewModel.apply {
            // The progress view is visible while heartPossible is true and hidden for false or
            // null.
            heartsState.observe(viewLifecycleOwner, ViewStateFunction(0, this@CreateHeartOfferFragment)::invoke)
            errors.observe(viewLifecycleOwner) {
                transition.showTaborError(requireActivity(), it)
            }
            profileById.observe(viewLifecycleOwner, BindProfileFunction(0, this@CreateHeartOfferFragment)::invoke)
            // Each cost event opens a money info dialog in the child fragment manager.
            costEvents.observe(viewLifecycleOwner, ShowDialogFunction(0, this@CreateHeartOfferFragment)::invoke)
            // A successful offer pops this screen off the back stack at once.
            successEvents.observe (viewLifecycleOwner) {
                parentFragmentManager.popBackStackImmediate()

            }
            // Both this observer and the connectivity listener below set the offer button's
            // isEnabled, so whichever fires last decides; null prices disable the button.
            pricesLiveData.observe(viewLifecycleOwner) { prices ->
                binding.bwOfferHeart.isEnabled = prices != null
            }
            // This runs on every view creation, but the view model requests prices from the
            // repository only once.
            loadPrices()
        }


        val scrollView = binding.svRoot
        val buttonContainer = binding.vgNewCouples
        val newCouples = binding.vgNewCouplesBottom
        scrollBehavior.adjustPaddingToContent(scrollView, buttonContainer, newCouples, 60)

        binding.vgNewCouples.setOnClickListener {
            showDescriptionDialog()
        }

        binding.vgNewCouplesBottom.setOnClickListener(PurchaseOfferClickListener(this));
        binding.vgUserName.setOnClickListener(OpenProfileClickListener(this));
        binding.bwOfferHeart.setOnClickListener(HeartOfferClickListener());
        binding.userPhotoHeartsView.setOnPhotoClicked {
            transition.openProfileInfo(requireActivity(), targetUserId, true)
        }
        if (showOnFirstOpen) {
            showOnFirstOpen = false
            showDescriptionDialog()
        }
        listenConnectivityWithViewLifecycle(viewModel) { connected ->
            binding.bwOfferHeart.isEnabled = connected
        }
    }
}
