/*
 * Drives a screen for changing the current profile's name, with its services read from
 * ServiceLocator when the fragment is constructed. createContentView inflates the layout and
 * builds binding, which onViewCreated then wires to click and edit callbacks. onResume redraws the
 * views from currentProfile and attaches the fragment's listener objects to profileListeners and
 * connectivity, and onPause detaches the same instances, so they stay attached only while the
 * fragment is resumed. onCreate must run first because it creates profileListeners, which the
 * resume and pause code dereferences with !!. updateButtons and validateUsername both enable
 * saving just when there is a network connection, the validator accepts the name and the name
 * differs from the current one.
 */
package app.settings

import account.PaidServicesManager
import account.TransitionManager
import account.UserNameValidator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.BalanceBinding
import app.binding.UsernameFragmentBinding
import app.planscreen.FeedObserver
import com.google.android.gms.internal.measurement.sb_2
import mint.dating.R
import ru.dalmenix.search2.client.ConnectivityService
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonXL
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonXS
import ru.dalmenix.search2.data.PricesData
import ru.dalmenix.search2.repositories.ProfilesRepository
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.widgets.TextInputWidget

class SettingsUsernameFragment() : PresenterFragment() {

    /**
     * Resolved once per instance at construction, so each service must already be registered with
     * ServiceLocator before the fragment is created.
     */
    val profileService: PaidServicesManager = ServiceLocator.getService(PaidServicesManager::class.java)
    val nameValidator: UserNameValidator = ServiceLocator.getService(UserNameValidator::class.java)
    val profileSettings: TransitionManager = ServiceLocator.getService(TransitionManager::class.java)
    val userRepository: ProfilesRepository = ServiceLocator.getService(ProfilesRepository::class.java)
    val connectivity: ConnectivityService = ServiceLocator.getService(ConnectivityService::class.java)

    lateinit var binding: UsernameFragmentBinding
    /**
     * Created in onCreate; the !! uses in onResume and onPause rely on onCreate having run before
     * them.
     */
    var profileListeners: PaidServicesManager.ServicePurchases? = null

    /**
     * Each listener keeps a reference to this fragment; onPause removes these exact instances, so
     * they must not be replaced between resume and pause.
     */
    val profileListener = MainActivityToggleListener(this)
    val balanceListener = ChangeUserNamePaymentAction(this)
    val pricesListener = NameChangedListener(this)
    val usernameListener = PricesDataListener(this)
    val connectivityListener = ConnectivityListener(this)
    val freeChangeListener = SettingsErrorListener(this)

    /**
     * While null, bindProfile leaves the price text as it is.
     */
    var prices: PricesData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        profileListeners = account.ServicePurchases()
        userRepository.profileLiveData(currentProfile.id).f(this, FeedObserver(this, 1))
    }
    override fun onPause() {
        super.onPause()

        // Removes what onResume added; usernameListener is taken from pendingPriceCallbacks
        // because onResume hands it to loadPrices instead of adding it to a list.
        profileListeners!!.loadingListeners.remove(profileListener)
        profileListeners!!.insufficientFundsListeners.remove(balanceListener)
        profileListeners!!.failureListeners.remove(freeChangeListener)
        profileListeners!!.successListeners.remove(pricesListener)
        profileListeners!!.pendingPriceCallbacks.remove(usernameListener)

        connectivity.unregisterListener(connectivityListener)
    }
    override fun onResume() {
        super.onResume()

        bindProfile()

        profileListeners!!.loadingListeners.add(profileListener)
        profileListeners!!.insufficientFundsListeners.add(balanceListener)
        profileListeners!!.failureListeners.add(freeChangeListener)
        profileListeners!!.successListeners.add(pricesListener)

        profileListeners!!.loadPrices(usernameListener)

        connectivity.registerListener(connectivityListener)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.saveButton.setOnClickListener(ChangeUsernameClickListener(this))
        binding.balanceLayout.yourBalanceFullupButton.setOnClickListener(ShowDialogClickListener(this))

        // Every edit re-runs validation, which updates the save button and the field's error.
        binding.newUsernameText.setOnEditListener(object : TextInputWidget.OnEditListener {
            override fun onEdit(text: String?) {
                validateUsername()
            }
        })

        textInputRegistry.widgets.add(binding.newUsernameText)

        // Sets the starting enabled state from the connectivity known at this moment.
        updateButtons(connectivity.isNetworkConnectionAvailable)
    }
    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the view is returned for the caller to attach.
        val view = inflater.inflate(R.layout.settings_username_fragment, parent, false)

        // Views are looked up among the children; a missing one is reported by its resource name
        val balanceLayout = sb_2.a(R.id.balanceLayout, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.balanceLayout))

        // The balance button and text are searched inside balanceLayout, not the root view.
        val balanceButton = sb_2.a(R.id.your_balance_fullup_button, balanceLayout) as PrimaryButtonXS?
            ?: throw NullPointerException("Missing required view with ID: " + balanceLayout.resources.getResourceName(R.id.your_balance_fullup_button))

        val balanceText = sb_2.a(R.id.your_balance_text, balanceLayout) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + balanceLayout.resources.getResourceName(R.id.your_balance_text))

        val balanceBinding = BalanceBinding(
            balanceLayout as LinearLayout,
            balanceButton,
            balanceText
        )

        val usernameText = sb_2.a(R.id.new_username_text, view) as TextInputWidget?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.new_username_text))

        val priceText = sb_2.a(R.id.price_text, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.price_text))

        val saveButton = sb_2.a(R.id.save_button, view) as PrimaryButtonXL?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.save_button))

        // Both LinearLayout casts throw ClassCastException if the layout's root or balanceLayout
        // is another view type.
        binding = UsernameFragmentBinding(
            view as LinearLayout,
            balanceBinding,
            usernameText,
            priceText,
            saveButton
        )

        return view
    }

    /**
     * Example: connected, input "anna", validator returns null, current name "bob" gives an
     * enabled save button; with current name also "anna" it is disabled. The top-up button follows
     * the network state alone.
     */
    fun updateButtons(isNetworkConnected: Boolean) {
        binding.balanceLayout.yourBalanceFullupButton.isEnabled = isNetworkConnected
        binding.saveButton.isEnabled = isNetworkConnected && binding.newUsernameText.text
            .let { nameValidator.validate(it) == null &&
                    currentProfile.profileInfo.name != it }
    }

    /**
     * Called from onResume, so it runs on every return to the screen; a non-empty input is kept as
     * typed, so an unsaved edit survives pause and resume.
     */
    fun bindProfile() {
        prices?.let {
            // Shows the cost of the first changeUserName entry, so that list must not be empty.
            binding.priceText.text = it.changeUserName[0].cost.toString()
        }

        // An empty input is prefilled with the current name
        when (val userName = binding.newUsernameText.text) {
            "" -> currentProfile.profileInfo.name.apply { binding.newUsernameText.text = this }
            else -> userName
        }

        binding.balanceLayout.yourBalanceText.text = currentProfile.profileInfo.balance.toString()

        // The balance layout is hidden when the name can be changed free and shown otherwise.
        when (currentProfile.profileInfo.mayChangeUserNameFree) {
            true -> binding.balanceLayout.rootView.visibility = View.GONE
            false -> binding.balanceLayout.rootView.visibility = View.VISIBLE
        }
    }

    /**
     * Applies the same save-button rule as updateButtons, reading connectivity directly, and also
     * updates the field's error.
     */
    fun validateUsername() {
        val userName = binding.newUsernameText.text
        val status = nameValidator.validate(userName)
        val isValid = status == null

        binding.saveButton.isEnabled = (
                currentProfile.profileInfo.name != userName &&
                        isValid &&
                        connectivity.isNetworkConnectionAvailable)

        // A non-null validator status is shown as the error; otherwise setError is called with an
        // empty string.
        status?.let { binding.newUsernameText.error = it } ?: binding.newUsernameText.setError("")
    }
}
