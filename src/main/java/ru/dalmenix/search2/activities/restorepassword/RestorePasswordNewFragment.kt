/*
 * Handles the password-restore step where the user types a new password twice and submits it. The
 * layout is inflated in onCreateView and reached through a view binding that is created on first
 * use and cleared when the view lifecycle is destroyed. A click runs newPassword, which checks for
 * empty fields, then length, then that both entries match, then the rules in
 * PasswordValidationUtil, and only then passes the password to the activity-scoped
 * RestorePasswordViewModel. Errors published by that view model are observed for the view's
 * lifetime and handed to TransitionManager.
 */
package ru.dalmenix.search2.activities.restorepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentRestorePasswordNewBinding
import ru.dalmenix.search2.PasswordValidationUtil
import app.links.ServiceDelegate
import ru.dalmenix.search2.dialogs.AlertDialogFragment
import ru.dalmenix.search.services.TransitionManager

class RestorePasswordNewFragment() : Fragment() {
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    // Binding is bound to the fragment view and dropped when the view lifecycle is destroyed
    private val binding: FragmentRestorePasswordNewBinding by object : Lazy<FragmentRestorePasswordNewBinding> {
        private var cached: FragmentRestorePasswordNewBinding? = null

        override fun isInitialized(): Boolean = cached != null

        override val value: FragmentRestorePasswordNewBinding
            get() {
                val fragment = this@RestorePasswordNewFragment
                // Throws if the binding is read before onCreateView returns or after the view is
                // gone, since view is null at those times.
                requireNotNull(fragment.view) { "viewBinding on null view" }
                if (cached == null) {
                    // The observer is added only when binding a new view, so each view gets one
                    // observer; clearing the cache lets the next view be bound afresh.
                    fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                            cached = null
                        }
                    })
                    cached = FragmentRestorePasswordNewBinding.bind(fragment.requireView())
                }
                return cached!!
            }
    }
    private val viewModel: RestorePasswordViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_restore_password_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.newPasswordView.setOnClickListener {
            newPassword()
        }

        // Both this fragment and the activity share the view model, so errors from sendNewPassword
        // arrive here; observing with viewLifecycleOwner stops delivery once the view is
        // destroyed.
        viewModel.restorePasswordErrorLive.observe(viewLifecycleOwner) {
            transition.openTaborError(this, it)
        }
    }

    private fun newPassword() {
        // Leading and trailing spaces are dropped, and the trimmed text is what gets checked and
        // sent.
        val password1 = binding.password1View.text.trim().toString()
        val password2 = binding.password2View.text.trim().toString()

        var valid = true

        // Both empty checks run before returning, so both fields can show an error at once.
        if (password1.isEmpty()) {
            valid = false
            binding.password1View.error = getString(R.string.restore_password_empty_password1_error)
        }
        if (password2.isEmpty()) {
            valid = false
            binding.password2View.error = getString(R.string.restore_password_empty_password2_error)
        }
        if (!valid) {
            return
        }

        // The trimmed length must be 6 to 26: a 26-character password passes, while 5 or 27
        // characters fail.
        if (password1.length < 6 || password1.length >= 27) {
            binding.password1View.error = getString(R.string.restore_password_length_password1_error)
            return
        }

        if (password1 != password2) {
            AlertDialogFragment.newInstance(
                    message = getString(R.string.restore_password_passwords_validation_error))
                    .show(parentFragmentManager, null)
            return
        }

        if (context != null) {
            val validationErrors = PasswordValidationUtil.validate(password1)
            val stringErrors = PasswordValidationUtil.validationErrorsToStrings(requireContext(), validationErrors)
            // Only the first message is shown, even when several rules fail.
            if (stringErrors.isNotEmpty()) {
                transition.openMessageError(requireActivity(), stringErrors.first())
                return
            }
        }

        viewModel.sendNewPassword(password1)
    }
}
