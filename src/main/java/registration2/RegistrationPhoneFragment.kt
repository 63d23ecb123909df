package registration2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.PhoneEntryBinding
import app.feed2.FeedObserver
import mint.dating.R
import ru.dalmenix.search2.activities.registration.RegistrationActivity
import account.TransitionManager
import app.links.ServiceDelegate

@SuppressLint("SetTextI18n")
class RegistrationPhoneFragment : Fragment() {

    val transition by ServiceDelegate(TransitionManager::class.java)
    val binding by PhoneBindingLazy(this)
    val viewModel by activityViewModels<RegistrationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_registration_2_phone, container, false)
    }

    /**
     * The title is set again on every resume. The cast throws ClassCastException if the host is
     * any activity other than RegistrationActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as RegistrationActivity).setTitleRes(R.string.activity_registration_2_phone_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they stop with the view and never reach a
        // cleared binding.
        // The code was sent: the code step follows, and back returns to the phone.
        viewModel.result.observe(viewLifecycleOwner) {
            (activity as RegistrationActivity).openFragment(RegistrationCodeFragment2(), true)
        }
        viewModel.feed.observe(viewLifecycleOwner, FeedObserver(this, 1))
        // A null set is treated as no errors, which clears any shown message.
        viewModel.errors.observe(viewLifecycleOwner) { updateValidationStates(it ?: emptySet()) }
        binding.changeCountryView.setOnClickListener(RestoreClickListener(this, 0))
        binding.whyButton.setOnClickListener(PhoneHelpClickListener(this, 0))
        binding.sendButton.setOnClickListener(ActionClickListener(0, this))
        binding.footerView.setOnHelpClicked(ActionInvoker(0, this))
    }

    // Only the first matching code is shown, in the order empty, invalid, used, so an empty phone
    // outranks the other two. The old message is cleared first.
    private fun updateValidationStates(errors: Set<Int>) {
        binding.phoneNumberView.setError("")
        when {
            errors.contains(RegistrationViewModel.ERROR_EMPTY_PHONE) ->
                binding.phoneNumberView.setError(getString(R.string.fragment_registration_2_phone_error_empty))
            errors.contains(RegistrationViewModel.ERROR_INVALID_PHONE) ->
                binding.phoneNumberView.setError(getString(R.string.fragment_registration_2_phone_error_invalid))
            errors.contains(RegistrationViewModel.ERROR_USED_PHONE) ->
                binding.phoneNumberView.setError(getString(R.string.fragment_registration_2_phone_error_used))
        }
    }

    // Binds the view and drops the binding when the view lifecycle ends.
    class PhoneBindingLazy(
        private val fragment: RegistrationPhoneFragment
    ) : Lazy<PhoneEntryBinding> {

        var binding: PhoneEntryBinding? = null

        override val value: PhoneEntryBinding
            get() {
                // Reading the binding before the view exists or after it is gone throws, rather
                // than binding a stale view.
                if (fragment.view == null) throw IllegalArgumentException("viewBinding on null view")
                val binding = binding
                if (binding == null) {
                    // The observer is added only when a new binding is created. It clears the
                    // cache on destroy, so the next view gets a fresh binding.
                    val lifecycleObserver = BindingLifecycleObserver3(fragment, this)
                    fragment.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)

                    // Calls the binding class's static bind(View) with the root view.
                    val bind = PhoneEntryBinding.bind(fragment.requireView())

                    this.binding = bind
                    return bind
                }
                return binding
            }

        override fun isInitialized(): Boolean = binding != null
    }

}
