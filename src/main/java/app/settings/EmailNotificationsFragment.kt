/*
 * Shows five email notification toggles and reloads their state from the server on every resume.
 * createContentView builds the binding from the inflated layout, and onViewCreated adds the toggle
 * items to a BooleanAdapter and keeps references to them. onResume then sends
 * GetSettingsEmailNotificationsCommand, and its success callback writes the returned flags into
 * those items. Error 101 swaps the list for the email confirmation layout, while other errors are
 * shown through TransitionManager. The change listener is attached only after a successful load
 * and is removed again in onPause.
 */
package app.settings

import account.TransitionManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SettingsEmailNotificationsBinding
import com.google.android.gms.internal.measurement.sb_2
import connectivity.listenConnectivityWithViewLifecycle
import app.sheet.e2_2
import mint.dating.R
import app.webrtc.BooleanAdapter
import ru.dalmenix.search2.adapters.BooleanAdapter.BooleanItem
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.settings.GetSettingsEmailNotificationsCommand
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonXL
import org.quanotro.utils.ServiceLocator
class EmailNotificationsFragment : PresenterFragment() {
    /**
     * Assigned in createContentView; as a lateinit property, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SettingsEmailNotificationsBinding

    private val navigator = ServiceLocator.getService(TransitionManager::class.java)
    private val taborClient = ServiceLocator.getService(CoreTaborClient::class.java)
    private val viewModel: EmailConfirmViewModel by viewModels()
    /**
     * These five are filled in onViewCreated and dereferenced with !! in the load callback, so a
     * success that arrived before onViewCreated would throw NullPointerException.
     */
    private var newMessagesItem: BooleanItem? = null
    private var newProfilesItem: BooleanItem? = null
    private var newCommentsItem: BooleanItem? = null
    private var newSympathyItem: BooleanItem? = null
    private var otherEventsItem: BooleanItem? = null
    private var settingsLoaded = false

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.settings_email_notifications_fragment, container, false)
        // If sb_2.a yields null for any required ID, view creation aborts with a
        // NullPointerException that names that resource.
        val confirmationLayout: FrameLayout = sb_2.a(R.id.confirmation_layout, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.confirmation_layout)}")
        val emailView: PrimaryButtonXL = sb_2.a(R.id.emailConfirmView, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.emailConfirmView)}")
        val settingsList: RecyclerView = sb_2.a(R.id.settings_list, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.settings_list)}")
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        val root = view as LinearLayout

        binding = SettingsEmailNotificationsBinding(
            root, confirmationLayout, emailView, settingsList
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = BooleanAdapter()
        newMessagesItem = adapter.addItem(getString(R.string.settings_email_new_messages))
        newProfilesItem = adapter.addItem(getString(R.string.settings_email_new_profiles))
        newCommentsItem = adapter.addItem(getString(R.string.settings_email_new_comments))
        newSympathyItem = adapter.addItem(getString(R.string.settings_email_new_sympathy))
        otherEventsItem = adapter.addItem(getString(R.string.settings_email_other_events))
        binding.settingsList.setLayoutManager(LinearLayoutManager(context))
        binding.settingsList.setAdapter(adapter)
        binding.emailConfirmView.setOnClickListener(SettingsClickListener(this, 0))
        listenConnectivityWithViewLifecycle(this, viewModel, e2_2(1, this))
    }

    override fun onResume() {
        super.onResume()
        // A fresh command is made on each resume, and onSuccess reads the flags back from this
        // same instance.
        val command = GetSettingsEmailNotificationsCommand()
        sendOrQueue(
            command,
            true,
            object : CoreTaborClient.BaseCallback() {
                override fun onSuccess() {
                    // Reverses the layout swap that an earlier 101 failure may have made.
                    settingsLoaded = true
                    binding.confirmationLayout.setVisibility(View.GONE)
                    binding.settingsList.setVisibility(View.VISIBLE)
                    // The flags are applied while no listener is attached, because onPause cleared
                    // it and it is set again only below.
                    newMessagesItem!!.setChecked(command.isNewMessagesEnabled)
                    newProfilesItem!!.setChecked(command.isNewProfilesEnabled)
                    newCommentsItem!!.setChecked(command.isNewCommentsEnabled)
                    newSympathyItem!!.setChecked(command.isNewSympathyEnabled)
                    otherEventsItem!!.setChecked(command.isOtherEventsEnabled)
                    // Once the view is gone the listener is not reattached, although the item
                    // updates above have already run.
                    if (view == null) {
                        return
                    }
                    (binding.settingsList.getAdapter() as BooleanAdapter)
                        .setListener(EmailSettingChangeListener(this@EmailNotificationsFragment))
                }

                override fun onFailure(error: TaborError) {
                    // Error 101 shows the confirmation layout instead of the settings list
                    if (error.hasError(101)) {
                        binding.confirmationLayout.setVisibility(View.VISIBLE)
                        binding.settingsList.setVisibility(View.GONE)
                    } else {
                        navigator.showFragmentErrorText(this@EmailNotificationsFragment, error)
                    }
                }
            }
        )
    }

    override fun onPause() {
        // With the listener detached here, toggle changes made while paused, or before the next
        // load succeeds, do not reach EmailSettingChangeListener.
        super.onPause()
        (binding.settingsList.getAdapter() as BooleanAdapter).setListener(null)
    }
}
