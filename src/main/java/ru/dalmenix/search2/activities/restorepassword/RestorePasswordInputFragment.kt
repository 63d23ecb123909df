/*
 * Lets the user request a password reset either by email or by phone number plus birth year,
 * switching between two layouts inside one inflated view. Button clicks check the input locally
 * and pass it to the activity-scoped RestorePasswordViewModel. Error results come back through its
 * LiveData and are shown as a dialog or handed to TransitionManager. The chosen mode is held in
 * byEmailState, which is read back in onCreate, applied in onViewCreated and written out in
 * onSaveInstanceState.
 */
package ru.dalmenix.search2.activities.restorepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.Locale
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentRestorePasswordInputBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.dialogs.AlertDialogFragment
import ru.dalmenix.search2.isContainsEmail
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.wrapEmails

@StabilityInferred(parameters = 0)
class RestorePasswordInputFragment : Fragment() {
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val binding by RestorePasswordInputBindingLazy(this, 0)
    /**
     * activityViewModels gives this fragment the view model instance owned by the host activity,
     * so it outlives the fragment's view and is shared with the activity.
     */
    private val viewModel by activityViewModels<RestorePasswordViewModel>()

    /**
     * True shows the email layout and false the phone layout. Without saved state it starts as
     * false, so the phone layout comes first.
     */
    private var byEmailState = false

    private fun restoreByEmail() {
        val email = binding.emailView.text.trim().toString().lowercase(Locale.ROOT)
        if (email.isEmpty()) {
            binding.emailView.error = getString(R.string.restore_password_empty_email_error)
            return
        }
        viewModel.restoreByEmail(email)
    }

    private fun restoreByPhone() {
        val phone = binding.phoneInputView.completePhone
        // Empty or non-numeric text becomes -1, e.g. "abc" gives -1, so the year check below
        // rejects it.
        val year = binding.birthYearView.text.toString().toIntOrNull() ?: -1
        // Both checks run before returning, so the phone and year fields can show their errors at
        // the same time.
        var errored = false
        if (!binding.phoneInputView.isValid) {
            binding.phoneInputView.error = getString(R.string.restore_password_empty_phone_error)
            errored = true
        }
        if (year < 0) {
            binding.birthYearView.error = getString(R.string.restore_password_empty_year_error)
            errored = true
        }
        if (errored) return
        viewModel.restoreByPhone(phone, year)
    }

    private fun setByEmailStateLayouts() {
        if (byEmailState) {
            binding.restoreByEmailLayout.visibility = View.VISIBLE
            binding.restoreByPhoneLayout.visibility = View.GONE
        } else {
            binding.restoreByEmailLayout.visibility = View.GONE
            binding.restoreByPhoneLayout.visibility = View.VISIBLE
        }
    }

    private fun setViewModelObservers(savedInstanceState: Bundle?) {
        // A null error skips both special cases and is passed as null to openTaborError.
        viewModel.restoreByEmailErrorLive.observe(viewLifecycleOwner) { errors: TaborError? ->
            if (errors?.hasError(102) == true) {
                showInvalidEmailError()
            } else if (errors != null && errors.firstErrorText != null && isContainsEmail(errors.firstErrorText)) {
                showTextToSupportError(errors.firstErrorText)
            } else {
                transition.openTaborError(this, errors)
            }
        }
        viewModel.restoreByPhoneErrorLive.observe(viewLifecycleOwner) { errors: TaborError? ->
            if (errors?.hasError(101) == true) {
                showInvalidPhoneError()
            } else if (errors != null && errors.firstErrorText != null && isContainsEmail(errors.firstErrorText)) {
                showTextToSupportError(errors.firstErrorText)
            } else {
                transition.openTaborError(this, errors)
            }
        }
        // Skipped when the fragment is recreated from saved state. On a fresh start the observer
        // removes itself after the first value, so the phone view gets at most one country from
        // the view model.
        if (savedInstanceState == null) {
            viewModel.countryLiveData.observe(viewLifecycleOwner, object : Observer<Country> {
                override fun onChanged(value: Country) {
                    viewModel.countryLiveData.removeObserver(this)
                    binding.phoneInputView.country = value
                }
            })
        }
    }

    private fun showInvalidEmailError() {
        // getString needs an attached context. Without one, no dialog is shown.
        if (context == null) return
        val message = getString(R.string.restore_password_email_validation_error)
        AlertDialogFragment.newInstance(message = message).show(parentFragmentManager, null)
    }

    private fun showInvalidPhoneError() {
        if (context == null) return
        val message = getString(R.string.restore_password_phone_validation_error)
        AlertDialogFragment.newInstance(message = message).show(parentFragmentManager, null)
    }

    private fun showTextToSupportError(message: String) {
        if (context == null) return
        val linkText = getString(R.string.restore_password_email_link_pattern)
        // Unlike the two dialogs above, this one is shown on the activity's fragment manager
        // rather than parentFragmentManager.
        AlertDialogFragment.newInstance(AlertDialogFragment.Type.CLICK_TO_SUPPORT, wrapEmails(message, linkText)).show(requireActivity().supportFragmentManager, null)
    }

    private fun switchToEmailLayout() {
        byEmailState = true
        setByEmailStateLayouts()
    }

    private fun switchToPhoneLayout() {
        byEmailState = false
        setByEmailStateLayouts()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved bundle overrides the default. If the key is missing, getBoolean returns false.
        byEmailState = savedInstanceState?.getBoolean(BY_EMAIL_STATE_KEY) ?: byEmailState
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_restore_password_input, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(BY_EMAIL_STATE_KEY, byEmailState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Applies the mode read in onCreate before any click can change it.
        setByEmailStateLayouts()

        binding.switchToRestoreByEmailView.setOnClickListener { switchToEmailLayout() }
        binding.switchToRestoreByPhoneView.setOnClickListener { switchToPhoneLayout() }
        binding.restorePasswordByEmailView.setOnClickListener { restoreByEmail() }
        binding.restorePasswordByPhoneView.setOnClickListener { restoreByPhone() }

        setViewModelObservers(savedInstanceState)
    }

    companion object {
        private const val BY_EMAIL_STATE_KEY = "BY_EMAIL_STATE"
    }
}

/**
 * Binds the fragment's view on first access and drops the cached binding
 * when the view lifecycle is destroyed. A non-zero [fromId] binds a child view instead of the root.
 */
private class RestorePasswordInputBindingLazy(
    private val fragment: Fragment,
    private val fromId: Int,
) : Lazy<FragmentRestorePasswordInputBinding> {
    /**
     * Holds one binding for the current view only and is reset when that view's lifecycle is
     * destroyed.
     */
    private var cached: FragmentRestorePasswordInputBinding? = null

    override fun isInitialized(): Boolean = cached != null

    override val value: FragmentRestorePasswordInputBinding
        get() {
            // Reading the binding before onCreateView returns a view, or after the view is gone,
            // throws IllegalArgumentException here.
            val root = requireNotNull(fragment.view) { "viewBinding on null view" }
            if (cached == null) {
                // A new observer is added only when the cache is empty, so each view lifecycle
                // gets exactly one. Clearing the cache on destroy makes the next view bind afresh
                // instead of reusing stale views.
                fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                        cached = null
                    }
                })
                // This fragment passes 0, so the inflated root itself is bound.
                val view = if (fromId == 0) root else root.findViewById<View>(fromId)
                cached = FragmentRestorePasswordInputBinding.bind(view)
            }
            // The value is non-null here because it was either assigned just above or on an
            // earlier read during the same view lifecycle.
            return cached!!
        }
}
