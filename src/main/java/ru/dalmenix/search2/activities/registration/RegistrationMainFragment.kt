/*
 * Runs the main registration form: country, city, name, gender, birth date and password. It binds
 * the layout through RegistrationMainBindingLazy and feeds country, city and default-country data
 * from LocationViewModel into the inputs. The register button passes the raw form values to
 * RegistrationViewModel. The numeric error codes coming back from validationErrorsLive are turned
 * into per-field messages, with one message per field chosen by a fixed priority. Local listeners
 * clear date and gender error marks as soon as the user touches those inputs.
 */
package ru.dalmenix.search2.activities.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import org.joda.time.LocalDate

import ru.dalmenix.search.R
import app.binding.RegistrationBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.location.LocationViewModel
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.core_ui.utils.getAnnotatedStringFromHtml
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search.services.VirtualKeyboard
import ru.dalmenix.search2.toIdName
import ru.dalmenix.search2.widgets.RadioGroup
import ru.dalmenix.search2.widgets.SelectWidget
import ru.dalmenix.search2.widgets.EmptyTextInputListener
import ru.dalmenix.search2.widgets.TextInputWidget

class RegistrationMainFragment : Fragment() {

    /**
     * Gives access to the transition service that opens the agreement, privacy policy and FAQ
     * screens.
     */
    internal val transition by ServiceDelegate(TransitionManager::class.java)

    /**
     * fromId 0 binds the fragment's root view, so the binding may only be read from onViewCreated
     * until the view is destroyed.
     */
    private val binding: RegistrationBinding by RegistrationMainBindingLazy(this, 0)
    /**
     * The registration model is scoped to the activity, while the location model is scoped to this
     * fragment alone.
     */
    private val viewModel by activityViewModels<RegistrationViewModel>()
    private val locationViewModel by viewModels<LocationViewModel>()

    /**
     * A two-digit year gets 1900 added, so "85" becomes 1985, while "2001" is kept as is. The
     * month is the month select's id, which is 1-based. Any empty or non-numeric text, or a date
     * Joda rejects such as 31 February, is caught and yields null.
     */
    private fun dateFromView(): LocalDate? {
        return try {
            LocalDate(
                // A two-digit year is taken as 19xx
                if (binding.yearText.text.length == 2) {
                    Integer.parseInt(binding.yearText.text) + 1900
                } else {
                    Integer.parseInt(binding.yearText.text)
                },
                binding.monthSelect.selectedId,
                Integer.parseInt(binding.dayText.text)
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Ids are the array index plus one, so the first name gets id 1, matching the month numbering
     * LocalDate expects.
     */
    private fun generateMonthItems(): List<IdNameData> {
        val list = resources.getStringArray(R.array.month_names)
        return list.mapIndexed { index, s -> IdNameData(index + 1, s) }
    }

    /**
     * The select's id is read as a Country ordinal. A negative or out-of-range id falls back to
     * Country.Unknown.
     */
    private val selectedCountry: Country
        get() {
            return Country.values().getOrNull(binding.countrySelect.selectedId) ?: Country.Unknown
        }

    /**
     * Every error mark is cleared first, so codes missing from the new set disappear from the
     * screen. Within each field only the first matching code in the else-if chain is shown.
     */
    private fun updateValidationStates(errors: Set<Int>) {
        binding.cityTextView.setError("")
        binding.nameTextView.setError("")
        binding.genderErrorText.visibility = View.GONE
        binding.dateFrame.setError("")
        binding.dayText.setHoldErrorState(false)
        binding.monthSelect.setHoldErrorState(false)
        binding.yearText.setHoldErrorState(false)
        binding.passwordTextView.setError("")

        // Code 25 outranks 1 and 2 for the city field.
        if (errors.contains(25)) {
            binding.cityTextView.setError(getString(R.string.fragment_registration_2_location_city_error_cant_get))
        } else if (errors.contains(1)) {
            binding.cityTextView.setError(getString(R.string.fragment_registration_2_location_city_error_empty))
        } else if (errors.contains(2)) {
            binding.cityTextView.setError(getString(R.string.fragment_registration_2_location_city_error_invalid))
        }

        // The priority follows chain order, not numeric order: 3, 4, 5, 10, 6, 8, 9, 7. With {4,
        // 10}, only the message for 4 is shown.
        if (errors.contains(3)) {
            binding.nameTextView.setError(getString(R.string.fragment_registration_2_name_error_empty))
        } else if (errors.contains(4)) {
            binding.nameTextView.setError(getString(R.string.fragment_registration_2_name_short))
        } else if (errors.contains(5)) {
            binding.nameTextView.setError(getString(R.string.fragment_registration_2_name_long))
        } else if (errors.contains(10)) {
            binding.nameTextView.setError(getString(R.string.forbiddenUserNameError))
        } else if (errors.contains(6)) {
            binding.nameTextView.setError(getString(R.string.onlyNumbersUserNameError))
        } else if (errors.contains(8)) {
            binding.nameTextView.setError(getString(R.string.forbiddenUserNameManyWords))
        } else if (errors.contains(9)) {
            binding.nameTextView.setError(getString(R.string.forbiddenLanguageUserNameError))
        } else if (errors.contains(7)) {
            binding.nameTextView.setError(getString(R.string.specialCharacterUserNameError))
        }

        if (errors.contains(11)) {
            binding.genderErrorText.text =
                getString(R.string.fragment_registration_2_gender_empty)
            binding.genderErrorText.visibility = View.VISIBLE
        }

        // Code 12 marks all three date inputs. Codes 13 and 14 mark only the year, and format the
        // AgeGroup lower or upper bound into the message.
        if (errors.contains(12)) {
            binding.dateFrame.setError(getString(R.string.fragment_registration_2_date_empty))
            binding.dayText.setHoldErrorState(true)
            binding.monthSelect.setHoldErrorState(true)
            binding.yearText.setHoldErrorState(true)
        } else if (errors.contains(13)) {
            binding.dateFrame.setError(
                getString(
                    R.string.fragment_registration_2_date_error_young,
                    AgeGroup.getMin()
                )
            )
            binding.yearText.setHoldErrorState(true)
        } else if (errors.contains(14)) {
            binding.dateFrame.setError(
                getString(
                    R.string.fragment_registration_2_date_error_old,
                    AgeGroup.getMax()
                )
            )
            binding.yearText.setHoldErrorState(true)
        }

        // Priority is 15, 16, 17, 19, then 18, so with {18, 19} the message for 19 is shown.
        if (errors.contains(15)) {
            binding.passwordTextView.setError(getString(R.string.fragment_registration_2_password_error_empty))
        } else if (errors.contains(16)) {
            binding.passwordTextView.setError(getString(R.string.fragment_registration_2_password_short))
        } else if (errors.contains(17)) {
            binding.passwordTextView.setError(getString(R.string.fragment_registration_2_password_long))
        } else if (errors.contains(19)) {
            binding.passwordTextView.setError(getString(R.string.fragment_registration_2_password_no_latin))
        } else if (errors.contains(18)) {
            binding.passwordTextView.setError(getString(R.string.fragment_registration_2_password_weak))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_registration_2_main, container, false)
    }

    /**
     * Runs on every resume, so the activity title and viewModel.resume() are reapplied each time
     * this screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()

        (activity as RegistrationActivity).setTitleRes(R.string.activity_registration_2_main_title)
        viewModel.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is the first binding access, which is what registers the binding's own
        // view-lifecycle observer.
        binding.monthSelect.setItems(generateMonthItems())

        // The widget is captured here so the destroy callback does not read binding, whose cache
        // is also dropped on view destruction. Swapping in an empty listener releases the listener
        // set below, which refers to this fragment.
        val cityTextView = binding.cityTextView
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                cityTextView.editListener = EmptyTextInputListener()
            }
        })

        binding.passwordTextView.setOnDoneListener {
            VirtualKeyboard.hide(requireActivity())
        }

        // Countries are mapped to id/name items, and a null list becomes an empty select.
        locationViewModel.countriesLive.observe(viewLifecycleOwner) {
            binding.countrySelect.setItems(it?.map { country -> country.toIdName(requireContext()) }
                ?: emptyList())
        }
        locationViewModel.citiesLive.observe(viewLifecycleOwner) {
            binding.cityTextView.items = it ?: emptyList()
        }
        // The default country is applied only once the country list is loaded and the value is not
        // Unknown; a default arriving earlier is ignored. Its ordinal is used as the id, which is
        // how selectedCountry reads it back.
        locationViewModel.defaultCountryLive.observe(viewLifecycleOwner) {
            if (it != null && it != Country.Unknown && binding.countrySelect.items.isNotEmpty()) {
                binding.countrySelect.selectedId = it.ordinal
            }
        }

        // A null error set is treated as empty, which clears every field's error mark.
        viewModel.validationErrorsLive.observe(viewLifecycleOwner) {
            updateValidationStates(it ?: emptySet())
        }

        viewModel.genderLive.observe(viewLifecycleOwner) {
            // A null or Unknown gender leaves the radios as they are.
            when (it) {
                Gender.Male -> {
                    binding.maleRadio.isChecked = true
                    binding.femaleRadio.isChecked = false
                    binding.genderErrorText.visibility = View.GONE
                }
                Gender.Female -> {
                    binding.maleRadio.isChecked = false
                    binding.femaleRadio.isChecked = true
                    binding.genderErrorText.visibility = View.GONE
                }
                else -> {
                }
            }
        }

        // Any check change hides the gender error straight away, without waiting for new
        // validation results.
        binding.genderGroup.setOnCheckedListener(object : RadioGroup.OnCheckedListener {
            override fun onChecked(checkedId: Int, checked: Boolean) {
                binding.genderErrorText.visibility = View.GONE
            }
        })

        binding.nameTextView.setOnEditListener(object : TextInputWidget.OnEditListener {
            override fun onEdit(text: String) {
                viewModel.enteredName(text)
            }
        })

        // Changing the country empties the city text, so a city typed for the earlier country does
        // not carry over.
        binding.countrySelect.setOnSelectListener(object : SelectWidget.OnSelectListener {
            override fun onSelect(index: Int) {
                binding.cityTextView.text = ""
            }
        })

        // Each edit refilters cities for the current country by the trimmed text, and the matches
        // come back through citiesLive.
        binding.cityTextView.setOnEditListener(object : TextInputWidget.OnEditListener {
            override fun onEdit(text: String) {
                locationViewModel.setCityFilter(selectedCountry, text.trim())
            }
        })

        // Runs on focus gain and loss alike, clearing the whole date error. The month select and
        // the year field below do the same.
        binding.dayText.setOnFocusChangeListener { v, hasFocus ->
            binding.dateFrame.setError("")
            binding.dayText.setHoldErrorState(false)
            binding.monthSelect.setHoldErrorState(false)
            binding.yearText.setHoldErrorState(false)
        }

        binding.monthSelect.setOnSelectListener(object : SelectWidget.OnSelectListener {
            override fun onSelect(index: Int) {
                binding.dateFrame.setError("")
                binding.dayText.setHoldErrorState(false)
                binding.monthSelect.setHoldErrorState(false)
                binding.yearText.setHoldErrorState(false)
            }
        })

        binding.yearText.setOnFocusChangeListener { v, hasFocus ->
            binding.dateFrame.setError("")
            binding.dayText.setHoldErrorState(false)
            binding.monthSelect.setHoldErrorState(false)
            binding.yearText.setHoldErrorState(false)
        }

        // Values are sent without checks. Text is trimmed, gender comes from the checked radio id
        // and is Unknown when neither radio is checked, and the date is null when dateFromView
        // cannot parse it.
        binding.registrationButton.setOnClickListener {

            viewModel.regInfo(
                selectedCountry,
                binding.cityTextView.selectedId,
                binding.cityTextView.text.trim(),
                binding.nameTextView.text.trim(),
                if (binding.genderGroup.checkedId == R.id.maleRadio) Gender.Male else if (binding.genderGroup.checkedId == R.id.femaleRadio) Gender.Female else Gender.Unknown,
                dateFromView(),
                binding.passwordTextView.text.trim()
            )
        }

        // Renders the HTML hint string as Compose text whose link annotations can be clicked.
        binding.termsOfUseTextView.setContent {
            MainTheme {
                val content = getAnnotatedStringFromHtml(
                    text = stringResource(id = R.string.fragment_registration_2_registration_hint),
                    fontWeight = FontWeight.W500,
                )
                val style = LocalTextStyle.current.copy(
                    color = MainTheme.colors.secondaryText,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
                // The click handler is remembered per content and fragment. A tap offset is
                // matched against a TAG_URL annotation: "agreement" and "privacy" open their
                // screens, and any other value or a tap outside a link does nothing.
                val onClick = remember(content, this@RegistrationMainFragment) {
                    { offset: Int ->
                        val annotation = content.getStringAnnotations("TAG_URL", offset, offset)
                            .firstOrNull()
                        if (annotation != null) {
                            if (annotation.item == "agreement") {
                                transition.openAgreement(requireActivity())
                            } else if (annotation.item == "privacy") {
                                transition.openPrivacyPolicy(requireActivity())
                            }
                        }
                    }
                }
                ClickableText(text = content, style = style, onClick = onClick)
            }
        }

        // The footer help action opens the FAQ sections screen.
        binding.footerView.setOnHelpClicked {
            transition.openFaqSections(requireActivity())
        }
    }
}
