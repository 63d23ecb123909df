/*
 * Shows the step where a user enters a code to restore a password, and lets them request a new
 * code by SMS, call or another method. The fragment reads and triggers everything through the
 * activity-scoped RestorePasswordViewModel and its stateContext. It observes the view model's
 * LiveData errors and events and renders them into the layout. A main-thread Handler refreshes the
 * resend button once a second between onResume and onPause. View access goes through a reflective,
 * view-lifecycle-aware binding delegate.
 */
package ru.dalmenix.search2.activities.restorepassword

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentRestorePasswordCodeBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.dialogs.AlertDialogFragment
import ru.dalmenix.search2.dialogs.SelectSendCodeTypeActivity
import ru.dalmenix.search2.isTrue
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.setTextWithVisibility

/**
 * Binds the fragment view lazily through the binding's static `bind` method
 * and drops the cached binding when the view lifecycle is destroyed.
 */
private inline fun <reified T : ViewBinding> Fragment.viewBinding(fromId: Int = 0): Lazy<T> {
    val fragment = this
    return object : Lazy<T> {
        /**
         * Holds the binding for the current view only; it is reset to null when the view lifecycle
         * is destroyed, so a recreated view is bound again.
         */
        var cached: T? = null

        override fun isInitialized(): Boolean = cached != null

        override val value: T
            get() {
                // Reading the binding before onCreateView returns a view, or after it is gone,
                // throws here.
                if (fragment.view == null) {
                    throw IllegalArgumentException("viewBinding on null view")
                }
                if (cached == null) {
                    // The observer is registered on the view lifecycle that exists at bind time,
                    // so clearing happens per view instance rather than per fragment.
                    fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                            cached = null
                        }
                    })
                    // Calls the generated binding class's static bind(View) through reflection. A
                    // fromId of 0 binds the fragment root; any other id binds the child view with
                    // that id.
                    val bind = T::class.java.getMethod("bind", View::class.java)
                    val view = if (fromId == 0) fragment.view else fragment.view!!.findViewById<View>(fromId)
                    cached = bind.invoke(null, view) as T
                }
                return cached!!
            }
    }
}

class RestorePasswordCodeFragment : Fragment() {
    /**
     * Assigned in onViewCreated and launched only from the resend button's click handler, so it is
     * always set before use.
     */
    private lateinit var selectSendCodeTypeLauncher: ActivityResultLauncher<Intent>

    /**
     * Bound to the main looper, so the countdown callbacks run on the UI thread and can touch
     * views directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val binding by viewBinding<FragmentRestorePasswordCodeBinding>()
    /**
     * Scoped to the hosting activity, so this fragment shares state with the activity and with any
     * other fragment that uses the same view model.
     */
    private val viewModel: RestorePasswordViewModel by activityViewModels()
    private val transition by ServiceDelegate(TransitionManager::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_restore_password_code, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Removes every pending countdown tick, which stops the loop that scheduleUpdateWaitSec
        // keeps re-posting.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Starts the countdown loop. The first tick runs one second later; onViewCreated has
        // already drawn the initial state.
        scheduleUpdateWaitSec()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateWaitSmsViews()
        binding.sendCodeAgainButton.setOnClickListener { selectRequestType() }
        binding.newPasswordView.setOnClickListener { restoreByCode() }
        // Each call re-reads stateContext, so a later call with false redraws the headline and
        // hints after a new code is requested.
        setHintView(savedInstanceState == null)
        binding.helpView.setOnClickListener {
            activity?.let { transition.openWriteToModerator(it) }
        }
        // Redraws the hints whenever the view model reports that a code was requested.
        viewModel.requestCodeEvent.observe(viewLifecycleOwner) { setHintView(false) }

        viewModel.restoreByCodeErrorLive.observe(viewLifecycleOwner) { e ->
            if (e?.hasError(105).isTrue()) {
                // When the error has code 105, a support dialog opens in the activity's fragment
                // manager. The error text is still written below in both cases.
                AlertDialogFragment.newInstance(
                    AlertDialogFragment.Type.CLICK_TO_SUPPORT,
                    getString(R.string.fragment_registration_2_code_error_max_tries)
                ).show(requireActivity().supportFragmentManager, null)
            }

            // A null error passes an empty string, so a later null value replaces any earlier
            // message.
            binding.codeErrorTextView.setTextWithVisibility(e?.getFirstErrorText() ?: "")
        }

        // Shares codeErrorTextView with the code-restore errors, so whichever error arrives last
        // is the one shown.
        viewModel.restoreByPhoneErrorLive.observe(viewLifecycleOwner) { e ->
            binding.codeErrorTextView.setTextWithVisibility(e?.getFirstErrorText() ?: "")
        }

        selectSendCodeTypeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val selectedType = result.data?.getIntExtra("SELECTED_TYPE_EXTRA", 0)
                // Type 2 requests a call and type 1 requests an SMS. A missing extra defaults to 0
                // and matches neither branch, so nothing is requested.
                when (selectedType) {
                    2 -> viewModel.requestCodeByCall()
                    1 -> viewModel.requestCodeBySms()
                }
            }
        }
    }

    private fun restoreByCode() {
        val code = binding.codeInputView.code
        // An empty code never reaches the view model. Only a local message is shown, and its
        // wording depends on whether the method is Miss.
        if (code.isEmpty()) {
            when (viewModel.stateContext.regMethod) {
                RegMethod.Miss -> binding.codeErrorTextView.setTextWithVisibility(getString(R.string.restore_password_empty_miss_code_error))
                else -> binding.codeErrorTextView.setTextWithVisibility(getString(R.string.restore_password_empty_code_error))
            }
        } else {
            viewModel.restoreByCode(code)
        }
    }

    // Refreshes the resend countdown once a second while the fragment is resumed
    private fun scheduleUpdateWaitSec() {
        handler.postDelayed({
            updateWaitSmsViews()
            scheduleUpdateWaitSec()
        }, 1000)
    }

    private fun selectRequestType() {
        // The branches are checked in order. For example, useEmail true with canSendSms true
        // switches to phone restore. useEmail true with canSendSms false falls through to the
        // regMethod checks.
        if (viewModel.stateContext.useEmail == true && viewModel.stateContext.canSendSms) {
            viewModel.restoreByPhone()
        } else if (viewModel.stateContext.regMethod == RegMethod.Miss) {
            viewModel.requestCodeByMiss()
        } else {
            // With SMS unavailable and a method other than Miss, a tap does nothing.
            if (viewModel.stateContext.canSendSms) {
                selectSendCodeTypeLauncher.launch(Intent(context, SelectSendCodeTypeActivity::class.java))
            }
        }
    }

    private fun setHintView(initial: Boolean) {
        // useEmail must be non-null here, or the !! throws. The email branch only hides
        // missCallLayout and leaves hintView's current visibility as it is.
        if (viewModel.stateContext.useEmail!!) {
            binding.enterCodeHeadlineTextView.text = getString(R.string.restore_password_hint_phone_by_sms_headline)
            binding.hintView.text = getString(R.string.restore_password_hint_email, viewModel.stateContext.email)
            binding.missCallLayout.visibility = View.GONE
            binding.yourPhoneTextView.text = getString(R.string.restore_password_your_phone, viewModel.stateContext.phone)
        } else {
            binding.yourPhoneTextView.text = getString(R.string.restore_password_your_phone, viewModel.stateContext.phone)

            // Any other method leaves the headline and hints as they were, apart from
            // yourPhoneTextView.
            when (viewModel.stateContext.regMethod) {
                RegMethod.Sms -> {
                    binding.enterCodeHeadlineTextView.text = getString(R.string.restore_password_hint_phone_by_sms_headline)
                    binding.hintView.text = getString(R.string.restore_password_hint_phone_by_sms, viewModel.stateContext.phone)
                    binding.hintView.visibility = View.VISIBLE
                    binding.missCallLayout.visibility = View.GONE
                }
                RegMethod.Voice -> {
                    binding.enterCodeHeadlineTextView.text = getString(R.string.restore_password_hint_phone_by_call_headline)
                    binding.hintView.text = getString(R.string.restore_password_hint_phone_by_call, viewModel.stateContext.phone)
                    binding.hintView.visibility = View.VISIBLE
                    binding.missCallLayout.visibility = View.GONE
                }
                RegMethod.Miss -> {
                    binding.enterCodeHeadlineTextView.text = getString(R.string.restore_password_hint_phone_by_miss_headline)
                    binding.missCallText.text = getString(R.string.restore_password_hint_phone_by_miss)
                    binding.hintView.visibility = View.GONE
                    binding.missCallLayout.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }

    private fun showInvalidCodeError() {
        binding.codeErrorTextView.setTextWithVisibility(getString(R.string.restore_password_code_validation_error))
    }

    /**
     * Only reads stateContext and changes no counter itself; the label follows whatever waitSec
     * the view model holds on each tick.
     */
    private fun updateWaitSmsViews() {
        binding.smsDelimiterBlockView.visibility = if (viewModel.stateContext.canSendSms) View.VISIBLE else View.GONE
        binding.smsBlockView.visibility = if (viewModel.stateContext.canSendSms) View.VISIBLE else View.GONE
        // For example, waitSec 30 with useEmail false and method Sms uses
        // restore_password_again_button_format with "30" and disables the button. At waitSec 0 the
        // plain label is shown and the button is enabled.
        if (viewModel.stateContext.waitSec > 0) {
            if (viewModel.stateContext.useEmail == true) {
                binding.sendCodeAgainButton.text = getString(R.string.restore_password_again_by_phone_button_format, viewModel.stateContext.waitSec.toString())
            } else {
                if (viewModel.stateContext.regMethod != RegMethod.Miss) {
                    binding.sendCodeAgainButton.text = getString(R.string.restore_password_again_button_format, viewModel.stateContext.waitSec.toString())
                } else {
                    binding.sendCodeAgainButton.text = getString(R.string.restore_password_again_call_button_format, viewModel.stateContext.waitSec.toString())
                }
            }
        } else {
            if (viewModel.stateContext.useEmail == true) {
                binding.sendCodeAgainButton.text = getString(R.string.restore_password_again_by_phone_button)
            } else if (viewModel.stateContext.regMethod != RegMethod.Miss) {
                binding.sendCodeAgainButton.text = getString(R.string.restore_password_again_button)
            } else {
                binding.sendCodeAgainButton.text = getString(R.string.restore_password_again_call_button)
            }
        }
        binding.sendCodeAgainButton.isEnabled = viewModel.stateContext.waitSec <= 0
    }

    /**
     * Public entry for filling the code field from outside. It relies on the binding, so it throws
     * if the view does not exist.
     */
    fun setCode(code: String) {
        binding.codeInputView.code = code
    }
}
