/*
 * Shows the registration code step and keeps it in sync with the shared RegistrationViewModel.
 * After inflation, onViewCreated hooks observer classes for the phone, errors, repeat availability
 * and delay, method, retry and request limit, and wires click listeners that are handed this
 * fragment. updateHint and showHintWithIcon switch the hint texts and choose which of the SMS
 * options, the miss layout and the bottom hint are visible for the current RegMethod. The binding
 * is created lazily by CodeBindingLazy and may only be read while the view exists.
 */
package registration2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import ru.dalmenix.search.databinding.FragmentRegistration2CodeBinding
import app.feed2.FeedMenuClickListener
import app.feed2.FeedOptionsClickListener
import app.feed2.FeedUserClickListener
import app.linkify.HtmlLinkifier
import mint.dating.R
import ru.dalmenix.search2.activities.registration.RegistrationActivity
import ru.dalmenix.search2.data.enums.RegMethod
import account.TransitionManager
import app.links.ServiceDelegate

@SuppressLint("SetTextI18n")
class RegistrationCodeFragment2 : Fragment() {

    val transition by ServiceDelegate(TransitionManager::class.java)
    /**
     * Each read goes through CodeBindingLazy.value, which throws if there is no view yet.
     */
    val binding by CodeBindingLazy(this)
    /**
     * Scoped to the activity, so the phone step and this step share one instance and its state.
     */
    val viewModel by activityViewModels<RegistrationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates here; the binding is made later from requireView() on the first read.
        return inflater.inflate(R.layout.fragment_registration_2_code, container, false)
    }

    override fun onResume() {
        // Runs on every resume; the cast fails if the host is not a RegistrationActivity.
        super.onResume()
        (activity as RegistrationActivity).setTitleRes(R.string.activity_registration_2_code_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both start hidden; updateHint shows smsOptions again for the Sms method.
        binding.smsOptions.isVisible = false
        binding.linkText.isVisible = false
        // Link clicks in linkText are handled by CallbackAdapter, which is given this fragment.
        HtmlLinkifier(binding.linkText).listener = CallbackAdapter(this)
        binding.helpButton.setOnClickListener(HelpClickListener(this))
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and do not
        // read a binding after it is dropped.
        viewModel.phone.observe(viewLifecycleOwner, PhoneHintObserver(this))
        viewModel.errors.observe(viewLifecycleOwner, CodeErrorObserver(this))
        viewModel.repeatAvailable.observe(viewLifecycleOwner, ButtonVisibilityObserver(this))
        viewModel.repeatDelay.observe(viewLifecycleOwner, RepeatDelayObserver(this))
        viewModel.regMethod.observe(viewLifecycleOwner, MethodChangedObserver(this))
        viewModel.codeRetry.observe(viewLifecycleOwner, RetryObserver(this))
        viewModel.requestLimit.observe(viewLifecycleOwner, RequestLimitObserver(this))
        binding.repeatButton.setOnClickListener(FeedMenuClickListener(1, this))
        binding.nextButton.setOnClickListener(FeedOptionsClickListener(1, this))
        binding.alternateButton.setOnClickListener(FeedUserClickListener(1, this))
        binding.codeInput.setOnHelpClicked(RegistrationHelpClickListener(0, this))
        // The profile is activated: the main screen opens and the registration closes, so back
        // does not return to it.
        viewModel.registered.observe(viewLifecycleOwner) {
            val activity = requireActivity()
            transition.openMainScreen(activity)
            activity.finish()
        }
        viewModel.unknownError.observe(viewLifecycleOwner) { transition.showFragmentErrorText(this, it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request code is looked at; every other result just goes to
        // the superclass.
        if (requestCode == REQUEST_CODE_CHOOSE_REG_CHALLENGE_METHOD && resultCode == Activity.RESULT_OK) {
            // The selected method is parsed but not used further.
            data?.getStringExtra("SELECTED_METHOD_EXTRA")
                ?.let {
                    // valueOf throws for an unknown name, and runCatching turns that into null.
                    runCatching { RegMethod.valueOf(it) }.getOrNull()
                }
        }
    }

    /**
     * Used for the messenger methods: fills the format with the phone number, puts an icon in
     * front and shows only the bottom hint.
     */
    fun showHintWithIcon(@StringRes textStringId: Int, @DrawableRes iconDrawableId: Int) {
        // A null phone is formatted as an empty string.
        val text = String.format(getString(textStringId), viewModel.phone.value.orEmpty())
        // The two leading spaces give the icon span a character to cover at index 0 and a gap
        // before the text; for text "Code sent" the spannable is two spaces and then "Code sent",
        // with the icon drawn over the first space.
        val spannable = SpannableString("  $text")
        spannable.setSpan(ImageSpan(requireContext(), iconDrawableId), 0, 1, 0)
        binding.bottomHint.text = spannable
        binding.hintText.text = getString(R.string.fragment_registration_2_just_code_hint)
        binding.missLayout.isVisible = false;
        binding.bottomHint.isVisible = true
        binding.smsOptions.isVisible = false
    }

    @SuppressLint("SetTextI18n")
    fun updateHint() {
        // Each method sets the hint texts and the visibility of missLayout, bottomHint and
        // smsOptions. Only Sms shows the options, and only Miss shows missLayout instead of
        // bottomHint. A null or unlisted method changes nothing.
        when (viewModel.regMethod.value) {
            RegMethod.Viber -> showHintWithIcon(R.string.fragment_registration_2_code_bottom_hint_viber_fmt, R.drawable.ic_viber)

            RegMethod.Telegram -> showHintWithIcon(R.string.fragment_registration_2_code_bottom_hint_telegram_fmt, R.drawable.ic_telegram)

            RegMethod.WhatsApp -> showHintWithIcon(R.string.fragment_registration_2_code_bottom_hint_whatsapp_fmt, R.drawable.ic_whatsapp)

            RegMethod.Sms -> {
                binding.bottomHint.text = getString(R.string.fragment_registration_2_code_bottom_hint_fmt).format(viewModel.phone.value.orEmpty())
                binding.hintText.text = getString(R.string.fragment_registration_2_code_hint)
                binding.missLayout.isVisible = false
                binding.bottomHint.isVisible = true
                binding.smsOptions.isVisible = true
            }

            RegMethod.Voice -> {
                binding.bottomHint.text = getString(R.string.fragment_registration_2_code_bottom_hint_voice_fmt).format(viewModel.phone.value.orEmpty())
                binding.hintText.text = getString(R.string.fragment_registration_2_code_voice_hint)
                binding.missLayout.isVisible = false
                binding.bottomHint.isVisible = true
                binding.smsOptions.isVisible = false
            }

            RegMethod.Miss -> {
                // Miss writes to missBottomHint rather than bottomHint, because bottomHint is
                // hidden in this case.
                binding.missBottomHint.text = getString(R.string.fragment_registration_2_code_bottom_hint_miss_fmt).format(viewModel.phone.value.orEmpty())
                binding.hintText.text = getString(R.string.fragment_registration_2_code_miss_hint)
                binding.missLayout.isVisible = true
                binding.bottomHint.isVisible = false
                binding.smsOptions.isVisible = false
            }

            else -> Unit
        }
    }

    // Binds the view and drops the binding when the view lifecycle ends.
    class CodeBindingLazy(
        private val fragment: RegistrationCodeFragment2
    ) : Lazy<FragmentRegistration2CodeBinding> {
        /**
         * Cached binding, null before the first read. Other code can set it back to null, and the
         * next read then binds the view again.
         */
        var binding: FragmentRegistration2CodeBinding? = null

        override val value: FragmentRegistration2CodeBinding
            get() {
                // Fires before onCreateView has given the fragment a view and after that view is
                // gone, when fragment.view is null.
                if (fragment.view == null) throw IllegalArgumentException("viewBinding on null view")
                // Copied to a local so that the null check smart-casts; the mutable property
                // itself cannot be smart-cast.
                val binding = binding
                if (binding == null) {
                    // Registered only when a new binding is made, so each view gets one observer.
                    // viewLifecycleOwner would throw without a view, which the check above rules
                    // out.
                    val lifecycleObserver = ViewLifecycleObserver(fragment, this)
                    fragment.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)

                    val bind = FragmentRegistration2CodeBinding.bind(fragment.requireView())

                    this.binding = bind
                    return bind
                }
                return binding
            }

        /**
         * False before the first read and after the binding has been reset to null.
         */
        override fun isInitialized(): Boolean = binding != null
    }

    companion object {
        /**
         * Checked in onActivityResult to pick out the result of choosing the challenge method.
         */
        private const val REQUEST_CODE_CHOOSE_REG_CHALLENGE_METHOD = 1
    }

}
