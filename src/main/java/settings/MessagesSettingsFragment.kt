/*
 * Shows the message-receiving settings screen: once the view exists, it wires view-model events
 * and switch listeners to UI handlers, then starts the settings loads. A male profile triggers
 * both the man request and the without-photo request; any other gender, or a profile not yet
 * loaded, triggers only the without-photo one. Each load sets its loading flag before pushing true
 * into loadingState, so canSave, and with it the progress view, stays on while a flag is set. The
 * binding is created lazily from the inflated view and dropped when the view lifecycle ends.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import app.binding.FragmentMessagesSettingsBinding


import app.ui5.StateSetter

import account.TransitionManager

import app.links.ServiceDelegate

import mint.dating.R

import agreement.SettingsLambda
import agreement.ValueBinder

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.GetManMessagesSettingsCommand
import ru.dalmenix.search2.client.commands.GetWithoutPhotoMessagesSettingsCommand
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.repositories.ManMessagesSettingsCallback
import ru.dalmenix.search2.repositories.WithoutPhotoMessagesSettingsCallback

/**
 * Реализация интерфейса настроек получения сообщений
 */
class MessagesSettingsFragment : Fragment() {
    val mTransition by ServiceDelegate(TransitionManager::class.java)
    // The app's client; requests go out on behalf of the services repository.
    private val client by ServiceDelegate(CoreTaborClient::class.java)
    /**
     * Scoped to this fragment, so the model and its loading flags outlive a recreated view.
     */
    val viewModel by viewModels<MessagesSettingsViewModel>()
    /**
     * Valid only while a view exists; reading it without a view throws.
     */
    val binding: FragmentMessagesSettingsBinding by BindingLazy()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Not attached here; the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_messages_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val errorAction = StateSetter(1, this)
        viewModel.errorEvent.observe(viewLifecycleOwner) { errorAction(it) }
        val visibilityAction = VisibilityAction(0, this)
        // canSave drives the progress view: true shows popProgressView.
        viewModel.canSave.observe(viewLifecycleOwner) { visibilityAction(it) }
        val visibilityReset = VisibilityReset(0, this)
        viewModel.refreshEvent.observe(viewLifecycleOwner) { visibilityReset(it) }
        // Both loads show the content: the man settings through refreshEvent, the without-photo ones
        // through reloadEvent.
        val reloadAction = VisibilityReset(0, this)
        viewModel.reloadEvent.observe(viewLifecycleOwner) { reloadAction(it) }
        val saveEnabledAction = ValueBinder(this, 1)
        viewModel.saveEnabled.observe(viewLifecycleOwner) { saveEnabledAction(it) }
        val manSwitchAction = SettingsLambda(this, 1)
        binding.allowMessagesSwitch.setOnCheckListener { manSwitchAction(it) }
        val closeAction = SwitchCheckedListener(this)
        viewModel.closeEvent.observe(viewLifecycleOwner) { closeAction(it) }
        val photoSwitchAction = PhotoMessagesToggleListener(this)
        binding.photoMessagesSwitch.setOnCheckListener { photoSwitchAction(it) }

        val model = viewModel
        val loadingState = model.loadingState
        // Read once from the current value; if the profile has not loaded yet, gender is null and
        // the man settings are skipped.
        val data = model.profileData.value as ProfileData?
        val gender = data?.profileInfo?.gender
        if (gender == Gender.Male) {
            // Set before loadingState so the combiner sees the flag when it recomputes canSave.
            model.manSettingsLoading = true
            loadingState.value = true
            val servicesRepo = model.mServicesRepo
            // The man callback gets the model wrapped in LoaderHolder, unlike the without-photo
            // callback below, which takes the model directly.
            val callback = LoaderHolder(model)
            val command = GetManMessagesSettingsCommand()
            client.request(servicesRepo, command, ManMessagesSettingsCallback(callback, command))
        }
        // This load runs for every gender.
        model.withoutPhotoSettingsLoading = true
        loadingState.value = true
        val servicesRepo = model.mServicesRepo
        val command = GetWithoutPhotoMessagesSettingsCommand()
        client.request(servicesRepo, command, WithoutPhotoMessagesSettingsCallback(model, command))
    }

    inner class BindingLazy : Lazy<FragmentMessagesSettingsBinding> {
        @JvmField
        var cachedBinding: FragmentMessagesSettingsBinding? = null

        override val value: FragmentMessagesSettingsBinding
            get() {
                val fragment = this@MessagesSettingsFragment
                // Checked first because viewLifecycleOwner itself throws when no view exists.
                if (fragment.view == null) {
                    throw IllegalArgumentException("viewBinding on null view")
                }
                if (cachedBinding == null) {
                    // Registered once per binding; on view destruction it clears cachedBinding, so
                    // a recreated view is bound afresh instead of reusing views from the old one.
                    val observer = BindingLifecycleObserver(fragment, this)
                    fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
                    // The binding's static factory method is looked up reflectively
                    cachedBinding = FragmentMessagesSettingsBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, fragment.view) as FragmentMessagesSettingsBinding
                }
                return cachedBinding!!
            }

        /**
         * False again after the view is destroyed, because the observer resets cachedBinding.
         */
        override fun isInitialized(): Boolean = cachedBinding != null
    }
}
