/*
 * Shows and edits the VIP message filter and service switches, loading them from the server on
 * every resume and sending changes back. createContentView builds the binding that every other
 * member reads. onViewCreated fills the selects, attaches the listeners and ties the switches'
 * enabled state to the view model's connectivity flow. onResume then copies GetVipSettingsCommand
 * data into the widgets. collectSettings is the reverse mapping from widgets to VipSettingsData,
 * read by saveVipSettings, the invisibility lambda and VipSwitchListener, so outgoing commands
 * carry whatever the widgets show at call time.
 */
package app.services

import account.TransitionManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import app.base.ContentFragment
import app.binding.FragmentVipSettingsBinding
import app.binding.VipStatusBinding
import app.links.ServiceDelegate
import app.links.launchAndRepeatWithViewLifecycle
import app.ui.profile3.ToolbarClickListener
import app.webrtc.AgePluralFormatter
import androidx.viewbinding.ViewBindings
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest
import mint.dating.R
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.services.GetVipSettingsCommand
import ru.dalmenix.search2.client.commands.services.PutInvisibleSettingsCommand
import ru.dalmenix.search2.client.commands.services.PutVipSettingsCommand
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreFunction
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL
import ru.dalmenix.structures.CountryMap
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.VipSettingsData
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.CloudsBillingRepository
import ru.dalmenix.search2.widgets.SelectWidget
import ru.dalmenix.search2.widgets.SwitcherWidget
import ru.dalmenix.search2.widgets.TaborDoubleSeekBar

class VipSettingsFragment : ContentFragment() {
    /**
     * Created lazily on first access; its store comes from FragmentProvider(this), and its factory
     * wraps ViewModelFactory2 in ViewModelStoreProvider and FunctionViewModelFactory. Only
     * connectivityState is read in this class.
     */
    private val viewModel: ServicesScreen by ViewModelFactory2().let { viewModelFactory ->
        createViewModelLazy(
            ServicesScreen::class,
            ViewModelStoreFunction(FragmentProvider(this)),
            factoryProducer = { FunctionViewModelFactory(ViewModelStoreProvider(viewModelFactory)) }
        )
    }

    /**
     * Public because ExtendClickListener opens the next screen through it.
     */
    val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val cloudsBillingRepository: CloudsBillingRepository by ServiceDelegate(CloudsBillingRepository::class.java)
    private val coreTaborClient: CoreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    private val authorizationRepository: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)

    /**
     * Assigned in createContentView and read by onResume, onViewCreated, collectSettings and
     * VipSwitchListener; reading it before createContentView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentVipSettingsBinding

    private val exceptionHandler = IgnoreExceptionHandler()

    /**
     * Handles every exception passed to it by doing nothing, with no logging and no rethrow.
     */
    private class IgnoreExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) { }
    }

    override fun onResume() {
        super.onResume()
        // Fetched again on each resume, so returning to the screen overwrites the widgets with the
        // server's current values.
        val command: GetVipSettingsCommand = GetVipSettingsCommand()
        sendOrQueue(command, true, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                // command.data!! throws NullPointerException if the command reports success
                // without data.
                this@VipSettingsFragment.binding.filterView.checked = command.data!!.messagesFilter
                val genders = Gender.values()
                // The select's ids are indexes into the gender string array, so that array must
                // list genders in Gender.values() order. A value not found in Gender.values()
                // gives -1, which collectSettings would then use as an array index.
                this@VipSettingsFragment.binding.genderSelect.selectedId = genders.indexOf(command.data!!.messagesFilterGender)
                val countryMap = CountryMap.instance()
                // Country goes through CountryMap.idByCountry here and back through countryById in
                // collectSettings, so the two must agree.
                this@VipSettingsFragment.binding.countrySelect.selectedId = countryMap.idByCountry(command.data!!.messagesFilterCountry)
                // Photo select id 0 stands for messagesFilterPhotos true and 1 for false;
                // collectSettings reverses this with selectedId == 0.
                this@VipSettingsFragment.binding.photoSelect.selectedId = if (command.data!!.messagesFilterPhotos) 0 else 1
                // The seek bar's min and max are set in onViewCreated, which runs before onResume
                // in the fragment lifecycle.
                this@VipSettingsFragment.binding.ageSeekBar.setStart(command.data!!.messagesFilterFromAge)
                this@VipSettingsFragment.binding.ageSeekBar.setStop(command.data!!.messagesFilterToAge)
                this@VipSettingsFragment.binding.profileUpView.checked = command.data!!.goUp
                this@VipSettingsFragment.binding.fenbefenView.checked = command.data!!.sympathyUnlim
                this@VipSettingsFragment.binding.invisibleView.checked = command.data!!.invisible
                this@VipSettingsFragment.binding.hideView.checked = command.data!!.stopSearch
            }

            // Failures are ignored, so the widgets keep whatever they already showed, e.g. the
            // false switches from onViewCreated.
            override fun onFailure(error: TaborError) {
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding.extendServiceButton.setOnClickListener(ToolbarClickListener(this, 1))
        // All CountryMap entries, with an extra IdNameData(0, any-country text) put at position 0
        // as the first choice; its id 0 goes to countryById like any other id.
        val countries = ArrayList<IdNameData>()
        val idNameDatas = CountryMap.instance().idNameDatas()
        countries.addAll(idNameDatas)
        countries.add(0, IdNameData(0, getString(R.string.service_vip_settings_any_country)))
        // Gender and photo items use their string-array index as id; e.g. the second gender string
        // gets id 1, which collectSettings maps to Gender.values()[1].
        this.binding.genderSelect.setItems(
            resources.getStringArray(R.array.service_vip_settings_gender).mapIndexed { index, name -> IdNameData(index, name) }
        )
        this.binding.countrySelect.setItems(countries)
        this.binding.photoSelect.setItems(
            resources.getStringArray(R.array.service_vip_settings_photo).mapIndexed { index, name -> IdNameData(index, name) }
        )
        // First round of check listeners. profileUpView, fenbefenView, hideView and invisibleView
        // get another setOnCheckListener call below, after every switch is cleared.
        this.binding.filterView.setOnCheckListener(AutoRenewSwitchListener(this))
        this.binding.profileUpView.setOnCheckListener(AutoRenewSwitchListener(this))
        this.binding.fenbefenView.setOnCheckListener(AutoRenewSwitchListener(this))
        this.binding.invisibleView.setOnCheckListener(SwitcherRefreshListener(this))
        this.binding.hideView.setOnCheckListener(SwitcherRefreshListener2(this))
        this.binding.otherFeaturesView.setOnCheckListener(SwitcherRefreshListener3(this))
        this.binding.genderSelect.setOnSelectListener(SelectRefreshListener(this))
        this.binding.countrySelect.setOnSelectListener(SelectRefreshListener2(this))
        this.binding.photoSelect.setOnSelectListener(SelectRefreshListener3(this))
        this.binding.ageSeekBar.setOnChangeListener(
            SeekBarRefreshListener(this)
        )
        // All six switches start off. onResume later sets five of them from server data, but
        // otherFeaturesView is not among the fields it sets.
        this.binding.filterView.checked = false
        this.binding.profileUpView.checked = false
        this.binding.fenbefenView.checked = false
        this.binding.invisibleView.checked = false
        this.binding.hideView.checked = false
        this.binding.otherFeaturesView.checked = false
        // Second listeners for three switches, attached after the reset to false. hideView gets
        // VipSwitchListener, which also clears profileUpView when checked.
        this.binding.profileUpView.setOnCheckListener(StopSearchSwitchListener(this))
        this.binding.hideView.setOnCheckListener(VipSwitchListener(this))
        this.binding.fenbefenView.setOnCheckListener(SympathyUnlimSwitchListener(this))
        // Sends only the invisibility switch, its value read back from collectSettings.
        this.binding.invisibleView.setOnCheckListener { _ ->
            sendOrQueue(PutInvisibleSettingsCommand(collectSettings().invisible), false, ToastFailureCallbackA(this))
        }
        // Age bounds come from AgeGroup here, before onResume applies start and stop; the plural
        // formatter is given the seek bar's own context.
        val ageSeekBar: TaborDoubleSeekBar = binding.ageSeekBar
        ageSeekBar.setPluralFormatter(AgePluralFormatter(ageSeekBar.getContext()))
        val minSearch: Int = AgeGroup.getMinSearch()
        val maxSearch: Int = AgeGroup.getMaxSearch()
        ageSeekBar.setMin(minSearch)
        ageSeekBar.setMax(maxSearch)

        // Tapping the auto-update text opens the clouds settings screen through
        // ExtendClickListener.
        this.binding.vipAutoUpdateSettingsTextView.setOnClickListener(ExtendClickListener(this))

        // The switches work only while the network is there. collectLatest keeps only the newest
        // state; only these five switches follow it.
        launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
            viewModel.connectivityState.collectLatest { isEnable ->
                binding.filterView.setEnabled(isEnable)
                binding.profileUpView.setEnabled(isEnable)
                binding.hideView.setEnabled(isEnable)
                binding.fenbefenView.setEnabled(isEnable)
                binding.invisibleView.setEnabled(isEnable)
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to parent. The root must be a LinearLayout, because the
        // binding constructor receives it cast to one.
        val view = inflater.inflate(R.layout.service_vip_settings_fragment, parent, false)
        // Every child view is required; the id of the first one missing is reported.
        var missingId = R.id.age_seek_bar
        val ageSeekBar = ViewBindings.findChildViewById<android.view.View>(view, R.id.age_seek_bar) as TaborDoubleSeekBar?
        if (ageSeekBar != null) {
            // missingId is advanced before each lookup, so when a lookup returns null it still
            // names that view. E.g. a layout lacking country_select leaves missingId =
            // R.id.country_select, and control falls through to the throw.
            missingId = R.id.country_select
            val countrySelect = ViewBindings.findChildViewById<android.view.View>(view, R.id.country_select) as SelectWidget?
            if (countrySelect != null) {
                missingId = R.id.extend_service_button
                val extendServiceButton = ViewBindings.findChildViewById<android.view.View>(view, R.id.extend_service_button) as PrimaryButtonL?
                if (extendServiceButton != null) {
                    missingId = R.id.filter_layout
                    val filterLayout = ViewBindings.findChildViewById<android.view.View>(view, R.id.filter_layout) as LinearLayout?
                    if (filterLayout != null) {
                        missingId = R.id.filterView
                        val filterView = ViewBindings.findChildViewById<android.view.View>(view, R.id.filterView) as SwitcherWidget?
                        if (filterView != null) {
                            missingId = R.id.gender_select
                            val genderSelect = ViewBindings.findChildViewById<android.view.View>(view, R.id.gender_select) as SelectWidget?
                            if (genderSelect != null) {
                                missingId = R.id.hideView
                                val hideView = ViewBindings.findChildViewById<android.view.View>(view, R.id.hideView) as SwitcherWidget?
                                if (hideView != null) {
                                    missingId = R.id.invisibleView
                                    val invisibleView = ViewBindings.findChildViewById<android.view.View>(view, R.id.invisibleView) as SwitcherWidget?
                                    if (invisibleView != null) {
                                        missingId = R.id.otherFeaturesView
                                        val otherFeaturesView = ViewBindings.findChildViewById<android.view.View>(view, R.id.otherFeaturesView) as SwitcherWidget?
                                        if (otherFeaturesView != null) {
                                            missingId = R.id.photo_select
                                            val photoSelect = ViewBindings.findChildViewById<android.view.View>(view, R.id.photo_select) as SelectWidget?
                                            if (photoSelect != null) {
                                                missingId = R.id.profileUpView
                                                val profileUpView = ViewBindings.findChildViewById<android.view.View>(view, R.id.profileUpView) as SwitcherWidget?
                                                if (profileUpView != null) {
                                                    missingId = R.id.fenbefenView
                                                    val fenbefenView = ViewBindings.findChildViewById<android.view.View>(view, R.id.fenbefenView) as SwitcherWidget?
                                                    if (fenbefenView != null) {
                                                        missingId = R.id.vipAutoUpdateSettingsTextView
                                                        val vipAutoUpdateSettingsTextView =
                                                            ViewBindings.findChildViewById<android.view.View>(view, R.id.vipAutoUpdateSettingsTextView) as TextView?
                                                        if (vipAutoUpdateSettingsTextView != null) {
                                                            missingId = R.id.vipStateSettings
                                                            val vipStateSettings = ViewBindings.findChildViewById<android.view.View>(view, R.id.vipStateSettings)
                                                            if (vipStateSettings != null) {
                                                                // vipStateSettings is an included layout, so it gets
                                                                // its own VipStatusBinding, which is passed into the
                                                                // outer binding.
                                                                val vipStatusBinding = VipStatusBinding.bind(vipStateSettings)
                                                                val binding = FragmentVipSettingsBinding(
                                                                    view as LinearLayout, ageSeekBar, countrySelect,
                                                                    extendServiceButton, filterLayout, filterView,
                                                                    genderSelect, hideView, invisibleView,
                                                                    otherFeaturesView, photoSelect, profileUpView,
                                                                    fenbefenView, vipAutoUpdateSettingsTextView,
                                                                    vipStatusBinding
                                                                )
                                                                // Stored in the field because every other member
                                                                // reads binding from there, not from a returned
                                                                // value.
                                                                this.binding = binding
                                                                return binding.root
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the id into its
        // resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Sends the whole settings snapshot at once; success is silent and a failure shows the
     * server's first error text.
     */
    fun saveVipSettings() {
        sendOrQueue(PutVipSettingsCommand(this.collectSettings()), false, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
            }

            override fun onFailure(error: TaborError) {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, error.firstErrorText, 0).show()
            }
        })
    }

    /**
     * Reads every field back from the widgets into a new VipSettingsData, the inverse of
     * onResume's mapping. Nothing is cached, so each call reflects the widgets at that moment, and
     * binding must already be set.
     */
    fun collectSettings(): VipSettingsData {
        val data: VipSettingsData = VipSettingsData()
        data.messagesFilter = binding.filterView.checked
        val genders = Gender.values()
        // selectedId indexes Gender.values() directly; -1 or any id past the last gender throws
        // ArrayIndexOutOfBoundsException.
        data.messagesFilterGender = genders[binding.genderSelect.selectedId]
        val countryMap = CountryMap.instance()
        data.messagesFilterCountry = countryMap.countryById(binding.countrySelect.selectedId)
        // Photo id 0 gives true; 1 or any other id gives false.
        data.messagesFilterPhotos = binding.photoSelect.selectedId == 0
        // Start and stop go out as the seek bar holds them, with no further check here.
        data.messagesFilterFromAge = binding.ageSeekBar.start
        data.messagesFilterToAge = binding.ageSeekBar.stop
        data.goUp = binding.profileUpView.checked
        data.sympathyUnlim = binding.fenbefenView.checked
        data.invisible = binding.invisibleView.checked
        data.stopSearch = binding.hideView.checked
        return data
    }

    companion object
}
