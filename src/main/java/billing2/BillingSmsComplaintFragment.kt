/*
 * Builds the SMS complaint form. onCreateView inflates the layout, finds each required child
 * widget by ID and stores them in binding, throwing if any is missing. onViewCreated then fills
 * the pickers, preselects the country from the current user's profile, sets up the two multi-line
 * fields, and attaches the send listener and the per-field listeners that clear error marks. The
 * view model's loading, completion and error streams are observed through helper classes that
 * receive this fragment and reach the widgets via binding. Because binding is assigned only in
 * onCreateView, onViewCreated and every helper depend on that call having finished.
 */
package billing2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.binding.BillingSmsComplaintBinding
import app.links.ServiceDelegate
import app.listeners3.ComplaintErrorObserver
import app.listeners3.ComplaintProgressObserver
import app.listeners3.ComplaintSentObserver
import app.settings.NotificationTimeListener
import account.TransitionManager
import androidx.viewbinding.ViewBindings
import mint.dating.R
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL
import ru.dalmenix.structures.CountryMap
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.widgets.FrameWidget
import ru.dalmenix.search2.widgets.SelectWidget
import ru.dalmenix.search2.widgets.TextInputWidget

class BillingSmsComplaintFragment : ApplicationFragment() {
    internal val transitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * Assigned only inside onCreateView, once every widget lookup succeeds; reading it before then
     * throws UninitializedPropertyAccessException. The listener and observer classes in this
     * package reach the widgets only through it.
     */
    lateinit var binding: BillingSmsComplaintBinding
    /**
     * viewModels() scopes this to the fragment, so it is created on first access and kept across
     * configuration changes.
     */
    internal val viewModel: BillingSmsComplaintViewModel by viewModels()
    
    /**
     * The root of the toolbar layout is cast to TextView so its title can be set; any other root
     * type throws ClassCastException here.
     */
    override fun createToolBarConfig(inflater: LayoutInflater) = ToolBarConfig(inflater.inflate(R.layout.toolbar2_text, null)
        .apply { this as TextView
            setText(R.string.billing_mobile_complaint_sms_title)
        },
    )
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_billing_sms_complaint, container, false)
        // Each required child is looked up in turn; the first one that is missing gets reported.
        var missingId = R.id.countryView
        // return@run leaves the block and falls through to the throw below, with missingId already
        // naming the lookup that failed. For example, if countryView and dayView are present but
        // hourView is absent, missingId holds R.id.hourView when the block exits. A view that is
        // found but has the wrong type throws ClassCastException from the cast instead of being
        // reported as missing.
        run {
            val countryView = ViewBindings.findChildViewById<android.view.View>(view, R.id.countryView) as SelectWidget? ?: return@run
            missingId = R.id.dayView
            val dayView = ViewBindings.findChildViewById<android.view.View>(view, R.id.dayView) as SelectWidget? ?: return@run
            missingId = R.id.hourView
            val hourView = ViewBindings.findChildViewById<android.view.View>(view, R.id.hourView) as TextInputWidget? ?: return@run
            missingId = R.id.minView
            val minView = ViewBindings.findChildViewById<android.view.View>(view, R.id.minView) as TextInputWidget? ?: return@run
            missingId = R.id.moneyOutView
            val moneyOutView = ViewBindings.findChildViewById<android.view.View>(view, R.id.moneyOutView) as SelectWidget? ?: return@run
            missingId = R.id.monthView
            val monthView = ViewBindings.findChildViewById<android.view.View>(view, R.id.monthView) as SelectWidget? ?: return@run
            missingId = R.id.operatorView
            val operatorView = ViewBindings.findChildViewById<android.view.View>(view, R.id.operatorView) as TextInputWidget? ?: return@run
            missingId = R.id.phoneNumberView
            val phoneNumberView = ViewBindings.findChildViewById<android.view.View>(view, R.id.phoneNumberView) as TextInputWidget? ?: return@run
            missingId = R.id.problemView
            val problemView = ViewBindings.findChildViewById<android.view.View>(view, R.id.problemView) as TextInputWidget? ?: return@run
            missingId = R.id.requestDateView
            val requestDateView = ViewBindings.findChildViewById<android.view.View>(view, R.id.requestDateView) as FrameWidget? ?: return@run
            missingId = R.id.requestTimeView
            val requestTimeView = ViewBindings.findChildViewById<android.view.View>(view, R.id.requestTimeView) as FrameWidget? ?: return@run
            missingId = R.id.sendView
            val sendView = ViewBindings.findChildViewById<android.view.View>(view, R.id.sendView) as PrimaryButtonL? ?: return@run
            missingId = R.id.shortNumberView
            val shortNumberView = ViewBindings.findChildViewById<android.view.View>(view, R.id.shortNumberView) as TextInputWidget? ?: return@run
            missingId = R.id.smsAnswerView
            val smsAnswerView = ViewBindings.findChildViewById<android.view.View>(view, R.id.smsAnswerView) as TextInputWidget? ?: return@run
            missingId = R.id.smsSentView
            val smsSentView = ViewBindings.findChildViewById<android.view.View>(view, R.id.smsSentView) as TextInputWidget? ?: return@run
            // The inflated root must be a LinearLayout, or this cast throws.
            val root = view as LinearLayout
            binding = BillingSmsComplaintBinding(
                root, countryView, dayView, hourView, minView, moneyOutView,
                monthView, operatorView, phoneNumberView, problemView, requestDateView,
                requestTimeView, sendView, shortNumberView, smsAnswerView, smsSentView,
            )
            // Because run is inline, this return exits onCreateView itself, so the throw below is
            // reached only when a lookup failed.
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.countryView.setItems(CountryMap.instance().idNameDatas().toList())
        binding.dayView.setItems((1..31).map { IdNameData(it, it.toString()) })
        // Day IDs equal the day number and month IDs start at 1, so the first month_names entry
        // gets ID 1. The yes_no_2 IDs below start at 0.
        binding.monthView.setItems(resources.getStringArray(R.array.month_names).mapIndexed { i, s -> IdNameData(i + 1, s) })
        binding.moneyOutView.setItems(resources.getStringArray(R.array.yes_no_2).mapIndexed { i, s -> IdNameData(i, s) })
        // Reads the profile's current LiveData value synchronously. If no profile is loaded yet,
        // or it has no country, Russia is used.
        val profileCountry = viewModel.profilesRepository.profileLiveData(viewModel.authorizationRepository.currentUserId).value?.profileInfo?.country ?: Country.Russia
        // Maps the search2 Country to the structures Country by enum name; valueOf throws
        // IllegalArgumentException if that name does not exist there.
        binding.countryView.setSelectedId(CountryMap.instance()
            .idByCountry(ru.dalmenix.structures.enums.Country.valueOf(profileCountry.name)))
        binding.smsAnswerView.textGravity = Gravity.TOP
        binding.smsAnswerView.minLines = 2
        binding.smsAnswerView.maxLines = 2
        binding.smsAnswerView.extractUi = true
        binding.problemView.textGravity = Gravity.TOP
        binding.problemView.minLines = 4
        binding.problemView.maxLines = 4
        binding.problemView.extractUi = true
        binding.sendView.setOnClickListener(ComplaintSubmitClickListener(this))
        // These observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed.
        viewModel.loadingState.observe(viewLifecycleOwner, ComplaintProgressObserver(this))
        viewModel.completionEvent.observe(viewLifecycleOwner, ComplaintSentObserver(this))
        viewModel.errorEvent.observe(viewLifecycleOwner, ComplaintErrorObserver(this))
        // Text fields clear their own error on focus. The pickers and time fields below instead
        // clear errors through listeners when their value is selected or edited.
        binding.phoneNumberView.resetErrorStateOnFocus = true
        binding.smsAnswerView.resetErrorStateOnFocus = true
        binding.shortNumberView.resetErrorStateOnFocus = true
        binding.operatorView.resetErrorStateOnFocus = true
        binding.smsSentView.resetErrorStateOnFocus = true
        binding.dayView.setOnSelectListener(DateErrorResetListener(this))
        binding.monthView.setOnSelectListener(NotificationTimeListener(this))
        binding.hourView.setOnEditListener(FirstFieldErrorResetListener(this))
        binding.minView.setOnEditListener(SecondFieldErrorResetListener(this))
        binding.moneyOutView.setOnSelectListener(MoneyErrorResetListener(this))
        binding.problemView.resetErrorStateOnFocus = true
    }

    /**
     * While the complaint is being sent the send button shows its loading state and takes no
     * clicks.
     */
    fun setProgressVisible(visible: Boolean) {
        // A disabled button ignores clicks, so no second submit can start until visible is false
        // again.
        binding.sendView.isEnabled = !visible
        binding.sendView.setLoading(visible)
    }
}
