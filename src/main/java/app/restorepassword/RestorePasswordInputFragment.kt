/*
 * Hosts the restore-password input screen, switching between an email form and a phone form with a
 * flag kept across recreation in the saved state. The view model comes from the activity's store,
 * and the view binding is created on first access and dropped when the view is destroyed. Email
 * and phone errors both go through EmailErrorHandler, each with its own validation code.
 */
package app.restorepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import account.TransitionManager
import app.binding.RestorePasswordBinding
import app.links.ServiceDelegate
import app.ui2.ToggleEnabledFunction
import connectivity.listenConnectivityWithViewLifecycle
import mint.dating.R
import registration2.PhoneHelpClickListener
import registration2.RestoreClickListener
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel
import ru.dalmenix.search2.dialogs.AlertDialogs
import ru.dalmenix.search2.wrapEmails

class RestorePasswordInputFragment : Fragment() {
    internal val transition by ServiceDelegate(TransitionManager::class.java)
    private val viewBinding: ViewBindingLazy = ViewBindingLazy()
    private var isByEmailState: Boolean = false
    /**
     * Scoped to the activity rather than this fragment, so the instance is shared with anything
     * else using the activity's store.
     */
    private val viewModelDelegate = ViewModelLazy(
        viewModelClass = RestorePasswordViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras }
    )
    val viewModel: RestorePasswordViewModel
        get() = viewModelDelegate.value
    val binding: RestorePasswordBinding
        get() = viewBinding.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the saved flag wins; on first creation there is no bundle, so the default
        // false (phone form) is kept.
        isByEmailState = savedInstanceState?.getBoolean("BY_EMAIL_STATE") ?: this.isByEmailState
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_restore_password_input, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("BY_EMAIL_STATE", isByEmailState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the listeners are attached so the current flag is shown at once; this first
        // binding access also registers the cleanup observer.
        updateInputVisibility()

        binding.switchToEmailText.setOnClickListener {
            isByEmailState = true
            updateInputVisibility()
        }

        binding.switchToPhoneText.setOnClickListener {
            isByEmailState = false
            updateInputVisibility()
        }

        binding.restorePasswordByEmailButton.setOnClickListener(RestoreClickListener(this, 1))

        binding.restorePasswordByPhoneButton.setOnClickListener(PhoneHelpClickListener(this, 1))

        // Email errors use the default validation code 102; phone errors below use 101 with the
        // phone alert text.
        viewModel.restoreByEmailErrorLive.observe(viewLifecycleOwner, FunctionObserverAdapter(EmailErrorHandler(this)))
        viewModel.restoreByPhoneErrorLive.observe(viewLifecycleOwner, FunctionObserverAdapter(
            EmailErrorHandler(this, 101, R.string.restore_password_phone_validation_error)
        ))

        // Only a fresh view gets a country observer, and CountryObserver removes itself after the
        // first value; after recreation none is added.
        if (savedInstanceState == null) {
            viewModel.countryLiveData.observe(
                viewLifecycleOwner,
                CountryObserver(this)
            )
        }

        listenConnectivityWithViewLifecycle(
            baseConnectivity = this.viewModel,
            onChanged = ToggleEnabledFunction(1, this)::invoke
        )
    }

    /**
     * Exactly one layout is visible: true shows the email form, false shows the phone form.
     */
    internal fun updateInputVisibility() {
        if (this.isByEmailState) {
            binding.restoreByEmailLayout.visibility = View.VISIBLE
            binding.restoreByPhoneLayout.visibility = View.GONE
        } else {
            binding.restoreByEmailLayout.visibility = View.GONE
            binding.restoreByPhoneLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Wraps each email address in the message with the link pattern (see [wrapEmails]).
     */
    internal fun showEmailLinkDialog(messageText: String) {
        // Without a context, getString would throw, so the dialog is skipped when the fragment is
        // detached.
        if (context == null) return
        val supportLinkFormat = getString(R.string.restore_password_email_link_pattern)
        val formattedMessage = messageText.wrapEmails(supportLinkFormat)
        val dialog = AlertDialogs.DialogsFactoryHolder
            .create(
                type = AlertDialogs.ComplaintType.CLICK_TO_SUPPORT,
                text = formattedMessage
            )
        dialog.show(requireActivity().supportFragmentManager, null)
    }

    /**
     * Caches the binding for the current view and throws if it is read while the fragment has no
     * view.
     */
    internal inner class ViewBindingLazy : Lazy<RestorePasswordBinding> {
        internal var binding: RestorePasswordBinding? = null

        override val value: RestorePasswordBinding
            get() {
                val view = view
                if (view == null) {
                    throw IllegalArgumentException("viewBinding on null view")
                }
                if (binding == null) {
                    // The observer is added only when a binding is created; it clears the cache on
                    // view destroy, so a new view binds again.
                    viewLifecycleOwner.lifecycle.addObserver(ViewBindingLifecycleObserver2(this@RestorePasswordInputFragment, this))
                    binding = RestorePasswordBinding.bind(view)
                }
                return binding!!
            }

        override fun isInitialized(): Boolean = binding != null
    }
}
