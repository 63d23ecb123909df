/*
 * Runs the phone-number step of registration. It binds the activity-scoped RegistrationViewModel's
 * country, country code, validation errors and example number to the phone input. It sends the
 * typed number back through regPhone. The layout is inflated in onCreateView, and the binding is
 * built lazily on first use after that, so binding may only be read while the view exists. The
 * buttons open the country picker fragment, a help dialog or the FAQ screens, and the code assumes
 * the host activity is a RegistrationActivity.
 */
package ru.dalmenix.search2.activities.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentRegistration2PhoneBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.dialogs.AlertViewDialog
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.widgets.CountryDictionary

class RegistrationPhoneFragment : Fragment() {
    private val transition by ServiceDelegate(TransitionManager::class.java)

    // Binding to the fragment's root view, dropped when the view lifecycle is destroyed
    private val binding: FragmentRegistration2PhoneBinding by object : Lazy<FragmentRegistration2PhoneBinding> {
        private var cached: FragmentRegistration2PhoneBinding? = null

        override fun isInitialized(): Boolean = cached != null

        override val value: FragmentRegistration2PhoneBinding
            get() {
                // Reading binding before onCreateView has produced a view, or after it is gone,
                // throws here rather than binding a missing view.
                val root = view ?: throw IllegalArgumentException("viewBinding on null view")
                if (cached == null) {
                    // A single observer is attached each time a new binding is cached; on view
                    // destruction it detaches itself and clears the cache, so a recreated view is
                    // bound afresh instead of reusing stale views.
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            viewLifecycleOwner.lifecycle.removeObserver(this)
                            cached = null
                        }
                    })
                    cached = FragmentRegistration2PhoneBinding.bind(root)
                }
                return cached!!
            }
    }

    private val viewModel by activityViewModels<RegistrationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_registration_2_phone, container, false)

    override fun onResume() {
        super.onResume()
        (activity as RegistrationActivity).setTitleRes(R.string.activity_registration_2_phone_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.countryLive.observe(viewLifecycleOwner) {
            // A null country is shown as Country.Unknown; the lookups below throw if a country has
            // no entry in either dictionary.
            val country = it ?: Country.Unknown
            val imageCountry = CountryDictionary.countryToDrawable[country]!!
            val textCountry = CountryDictionary.countryToText[country]!!
            val text = String.format(
                getString(R.string.fragment_registration_2_phone_country_fmt),
                getString(textCountry)
            )
            binding.countryTextView.text = text
            binding.phoneNumberView.setDrawableResource(imageCountry)
        }

        viewModel.countryCodeLive.observe(viewLifecycleOwner) {
            // A code of 7 gives the prefix "+7"; null clears the prefix.
            binding.phoneNumberView.setPrefix(it?.let { "+${it}" } ?: "")
        }

        // A null set is treated as empty, which clears any shown error.
        viewModel.validationErrorsLive.observe(viewLifecycleOwner) { updateValidationStates(it ?: setOf()) }

        viewModel.phoneExampleLive.observe(viewLifecycleOwner) {
            // Without an example number the hint is cleared, so a hint for a previous country does
            // not linger.
            if (it != null) {
                val hint = String.format(getString(R.string.fragment_registration_2_phone_example_fmt), it)
                binding.phoneNumberView.setOutlineHint(hint)
            } else {
                binding.phoneNumberView.setOutlineHint("")
            }
        }

        binding.changeCountryView.setOnClickListener {
            (activity as RegistrationActivity).openFragment(RegistrationLocationFragment(), true)
        }

        binding.whyButton.setOnClickListener {
            val dialog = AlertViewDialog(requireContext()).apply {
                setIconResource(R.drawable.pic_attention)
                setHeaderText(R.string.checkPhoneHelpMessage)
            }
            dialog.show()
        }

        binding.sendButton.setOnClickListener {
            // No check is made here; the outcome arrives through validationErrorsLive.
            viewModel.regPhone(binding.phoneNumberView.text)
        }

        binding.footerView.setOnHelpClicked {
            transition.openFaqSections(requireActivity())
        }
    }

    // Error codes: 20 - empty phone, 21 - invalid phone, 22 - phone already used
    private fun updateValidationStates(errors: Set<Int>) {
        // The error is cleared first so that an empty set or unrecognised codes leave nothing
        // stale. Only one message is shown, chosen by the first match, so a set holding 20 and 22
        // displays the empty-phone message.
        binding.phoneNumberView.setError("")
        when {
            errors.contains(20) -> {
                val error = getString(R.string.fragment_registration_2_phone_error_empty)
                binding.phoneNumberView.setError(error)
            }
            errors.contains(21) -> {
                val error = getString(R.string.fragment_registration_2_phone_error_invalid)
                binding.phoneNumberView.setError(error)
            }
            errors.contains(22) -> {
                val error = getString(R.string.fragment_registration_2_phone_error_used)
                binding.phoneNumberView.setError(error)
            }
        }
    }
}
