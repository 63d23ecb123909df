/*
 * Shows the registration step where the user enters a received confirmation code, and reacts to
 * the RegistrationViewModel shared through the host activity. onViewCreated wires observers on the
 * view model's LiveData fields to visibility and text changes, and wires buttons back to view
 * model calls. updateRegMethodUi rebuilds the headline and hints for the current RegMethod
 * whenever the method changes or a repeat-code event arrives. A repeat request for Sms, Voice or
 * Telegram goes through SelectSendCodeTypeActivity, and its answer comes back in onActivityResult.
 */
package ru.dalmenix.search2.activities.registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentRegistration2CodeBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.EmailSupportClickListener
import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.dialogs.AlertDialogFragment
import ru.dalmenix.search2.dialogs.SelectSendCodeTypeActivity
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search.widgets.controllers.HtmlTextViewController
import ru.dalmenix.search2.setTextWithVisibility

class RegistrationCodeFragment : Fragment() {
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val binding: FragmentRegistration2CodeBinding by viewBinding()
    /**
     * Scoped to the activity, so this fragment and RegistrationPhoneFragment see the same phone,
     * method and error state.
     */
    private val viewModel: RegistrationViewModel by activityViewModels()

    /**
     * Each branch sets the headline, fills the hint that method uses, and toggles all three hint
     * views so none left over from a previous method stays visible; a null or other method leaves
     * the screen as it is.
     */
    private fun updateRegMethodUi() {
        when (viewModel.regMethodLive.value) {
            RegMethod.Miss -> {
                // A null phone is formatted as an empty string, so the hint never shows the text
                // "null".
                binding.missCallText.text = String.format(getString(R.string.fragment_registration_2_code_bottom_hint_miss_fmt), viewModel.phoneLiveFull.value ?: "")
                binding.enterCodeHeadlineTextView.text = getString(R.string.fragment_registration_2_code_miss_hint)

                binding.missCallLayout.visibility = VISIBLE
                binding.bottomHintView.visibility = GONE
                binding.smsRegistrationHintView.visibility = GONE
            }
            RegMethod.Sms -> {
                binding.bottomHintView.text = String.format(getString(R.string.fragment_registration_2_code_bottom_hint_fmt), viewModel.phoneLiveFull.value ?: "")
                binding.enterCodeHeadlineTextView.text = getString(R.string.fragment_registration_2_code_hint)

                binding.missCallLayout.visibility = GONE
                binding.bottomHintView.visibility = VISIBLE
                binding.smsRegistrationHintView.visibility = VISIBLE
            }
            RegMethod.Voice -> {
                binding.bottomHintView.text = String.format(getString(R.string.fragment_registration_2_code_bottom_hint_voice_fmt), viewModel.phoneLiveFull.value ?: "")
                binding.enterCodeHeadlineTextView.text = getString(R.string.fragment_registration_2_code_voice_hint)

                binding.missCallLayout.visibility = GONE
                binding.bottomHintView.visibility = VISIBLE
                binding.smsRegistrationHintView.visibility = GONE
            }
            RegMethod.Telegram -> {
                // The leading spaces leave room for the Telegram icon placed over the first character
                val text = SpannableString("  " + String.format(getString(R.string.fragment_registration_2_code_bottom_hint_telegram_fmt), viewModel.phoneLiveFull.value ?: ""))
                // The flags argument 0 applies no span flags, and the range 0 to 1 covers only the
                // first of the two spaces, so for a formatted hint "H" the result is the icon, a
                // space, then "H".
                text.setSpan(
                        ImageSpan(requireContext(), R.drawable.ic_telegram),
                        0,
                        1,
                        0
                )
                binding.bottomHintView.text = text
                binding.enterCodeHeadlineTextView.text = getString(R.string.fragment_registration_2_just_code_hint)

                binding.missCallLayout.visibility = GONE
                binding.bottomHintView.visibility = VISIBLE
                binding.smsRegistrationHintView.visibility = GONE
            }
            else -> Unit
        }
    }

    /**
     * The error text is cleared first, so an empty set hides any earlier message.
     */
    private fun updateValidationStates(errors: Set<Int>) {
        binding.codeErrorTextView.setTextWithVisibility("")
        // Only the first matching code is handled: a set holding both 23 and 26 shows the inline
        // message for 23 and opens no dialog.
        when {
            errors.contains(23) -> {
                binding.codeErrorTextView.setTextWithVisibility(getString(R.string.fragment_registration_2_code_error_empty))
            }
            errors.contains(24) -> {
                // The wording depends on the method read at the moment errors arrive, so it
                // follows the method currently in the view model.
                if (viewModel.regMethodLive.value === RegMethod.Miss) {
                    binding.codeErrorTextView.setTextWithVisibility(getString(R.string.fragment_registration_2_code_miss_error_invalid))
                } else {
                    binding.codeErrorTextView.setTextWithVisibility(getString(R.string.fragment_registration_2_code_error_invalid))
                }
            }
            // This case opens a dialog instead of setting inline text, and a new dialog is shown
            // every time the set is emitted with 26 and without 23 or 24.
            errors.contains(26) -> {
                AlertDialogFragment.newInstance(
                        AlertDialogFragment.Type.CLICK_TO_SUPPORT,
                        getString(R.string.fragment_registration_2_code_error_max_tries)
                ).show(requireActivity().supportFragmentManager, null)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the one passed to startActivityForResult by repeatButton; a
        // cancelled chooser or missing data triggers no request.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A missing extra reads as 0 and falls to the branch that does nothing.
            when (data?.getIntExtra("SELECTED_TYPE_EXTRA", 0) ?: 0) {
                1 -> viewModel.repeatCodeReqBySms()
                2 -> viewModel.repeatCodeReqByCall()
                else -> Unit
            }
        }
    }

    /**
     * Only inflates the layout; the binding delegate is read after this, in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_registration_2_code, container, false)
    }

    override fun onResume() {
        super.onResume()
        (activity as RegistrationActivity).setTitleRes(R.string.activity_registration_2_code_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both hints start hidden and appear only when a method update or the limit observer turns
        // them on.
        binding.smsRegistrationHintView.visibility = GONE
        binding.codeRequestLimitHintView.visibility = GONE
        HtmlTextViewController.wrap(binding.codeRequestLimitHintView)
                .setOnLinkClickedListener {
                    // Any link click in the limit hint runs the email support handler, whatever
                    // the link points to.
                    EmailSupportClickListener(requireContext()).onClick(binding.codeRequestLimitHintView)
                }

        binding.helpView.setOnClickListener {
            activity?.let {
                transition.openWriteToModerator(it)
            }
        }

        viewModel.phoneLiveFull.observe(viewLifecycleOwner, { number: String? ->
            binding.bottomHintView.text = String.format(getString(R.string.fragment_registration_2_code_bottom_hint_fmt), number ?: "")
        })

        viewModel.validationErrorsLive.observe(viewLifecycleOwner) { errors: Set<Int>? -> updateValidationStates(errors ?: emptySet()) }
        // Null counts as neither true nor false, so both the repeat button and the delay text are
        // hidden.
        viewModel.codeReqRepeatEnabledLive.observe(viewLifecycleOwner) { enabled ->
            binding.repeatButton.visibility = if (enabled == true) VISIBLE else GONE
            binding.delayView.visibility = if (enabled == false) VISIBLE else GONE
        }
        viewModel.codeReqTimeoutLive.observe(viewLifecycleOwner) { seconds ->
            if (viewModel.regMethodLive.value === RegMethod.Miss) {
                // A null timeout is shown as 0 seconds.
                binding.delayView.text = String.format(getString(R.string.fragment_registration_2_code_miss_repeat_delay_fmt), seconds ?: 0L)
            } else {
                binding.delayView.text = String.format(getString(R.string.fragment_registration_2_code_repeat_delay_fmt), seconds ?: 0L)
            }
        }
        viewModel.regMethodLive.observe(viewLifecycleOwner) { updateRegMethodUi() }
        viewModel.repeatCodeEvent.observe(viewLifecycleOwner, Observer { updateRegMethodUi() })
        viewModel.codeRequestLimitLive.observe(viewLifecycleOwner) { showLimitHint ->
            binding.smsRegistrationHintView.visibility = GONE
            binding.codeRequestLimitHintView.visibility = if (showLimitHint == true) VISIBLE else GONE
        }

        binding.repeatButton.setOnClickListener {
            // Miss asks the view model directly; the other three methods first let the user pick a
            // delivery type, with request code 1.
            when (viewModel.regMethodLive.value) {
                RegMethod.Miss -> viewModel.repeatCodeReqByMiss()
                RegMethod.Sms, RegMethod.Voice, RegMethod.Telegram -> {
                    startActivityForResult(Intent(context, SelectSendCodeTypeActivity::class.java), 1)
                }
                else -> Unit
            }
        }
        binding.changePhoneView.setOnClickListener {
            viewModel.changePhone()
            (activity as RegistrationActivity).openFragment(RegistrationPhoneFragment())
        }
        binding.sendButton.setOnClickListener {
            // The code is sent as typed; any empty or invalid input is reported back through
            // validationErrorsLive.
            val code = binding.codeInputView.code
            viewModel.regCode(code)
        }
        binding.footerView.setOnHelpClicked {
            transition.openFaqSections(requireActivity())
        }
    }
}
