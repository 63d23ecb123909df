/*
 * Maps the current registration field to the matching step composable. It feeds that step values
 * read from the State holders supplied at construction, plus callbacks routed to the activity's
 * view model. The caller builds one instance with every state up front and then invokes it with a
 * FieldName. Each call reads only the states its own branch needs, so only changes to those states
 * recompose this scope.
 */
package app.registration.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.ui.compose.RegistrationStepNameSubmit
import app.pririnor.RegistrationStepNameStart
import ru.dalmenix.search2.activities.registration2.RegistrationActivity2
import ru.dalmenix.search2.activities.registration2.RegistrationBirthStep
import ru.dalmenix.search2.activities.registration2.RegistrationGenderStep
import ru.dalmenix.search2.activities.registration2.RegistrationNameStep
import ru.dalmenix.search2.activities.registration2.RegistrationPassStep
import ru.dalmenix.search2.activities.registration2.RegistrationTelStep
import ru.dalmenix.search2.activities.registration2.LocationFields
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender

/** Renders the content of one registration step from the screen's observed states. */
class RegistrationStepContent2(
    val activity: RegistrationActivity2,
    val tag: String,
    val inputText: State<String>,
    val inputError: State<RegistrationViewModel.PasswordStrength>,
    val inputValid: State<Boolean>,
    val gender: State<Gender>,
    val genderFlag: State<Boolean>,
    val selectedIndex: State<Int>,
    val monthText: State<String>,
    val yearText: State<String>,
    val dayText: State<String>,
    val birthdayField: State<RegistrationViewModel.CheckField>,
    val optionFlag: State<Boolean>,
    val countries: State<List<Country>>,
    val cities: State<List<String>>,
    val country: State<Country>,
    val cityText: State<String>,
    val cityItem: State<RegistrationViewModel.CityItem>,
    val consentFlag: State<Boolean>,
    val termsFlag: State<Boolean>,
    val passwordText: State<String>,
    val repeatPasswordText: State<String>,
    val passwordStrength: State<RegistrationViewModel.PasswordError>,
    val passwordValid: State<Boolean>,
    val telText: State<String>,
    val telCode: State<String>,
    val telCountry: State<RegistrationViewModel.TelCountry>,
    val telAccepted: State<Boolean>,
    val telValid: State<Boolean>
) {
    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * content(FieldName.PASSWORD). It adds no Compose state of its own beyond the callbacks each
     * branch remembers.
     */
    @Composable
    operator fun invoke(field: RegistrationViewModel.FieldName) {
        // Each branch is a separate composition group. Switching the field therefore disposes the
        // previous step along with its remembered callbacks and creates fresh ones for the new
        // step.
        when (field) {
            RegistrationViewModel.FieldName.NAME -> {
                // Method references are wrapped in remember keyed on the view model, so
                // recompositions hand the step the same callback instances and it can skip work
                // when unrelated state changes. A different view model produces new references.
                // The submit and start handlers are keyed on the activity instead, and their
                // numeric arguments are passed through as given.
                RegistrationNameStep(
                    text = inputText.value,
                    error = inputError.value,
                    loading = inputValid.value,
                    onTextChange = remember(activity.viewModel) { activity.viewModel::onNameChange },
                    onNextClick = remember(activity) { RegistrationStepNameSubmit(2, activity) },
                    onStart = remember(activity) { RegistrationStepNameStart(1, activity) },
                    onTextDone = remember(activity.viewModel) { activity.viewModel::onNext }
                )
            }
            // Gender selection reports straight to the view model; this branch supplies no
            // next-click handler to the step.
            RegistrationViewModel.FieldName.GENDER -> {
                RegistrationGenderStep(
                    value = gender.value,
                    loading = genderFlag.value,
                    onGenderChange = remember(activity.viewModel) { activity.viewModel::onGenderSelect }
                )
            }
            RegistrationViewModel.FieldName.BIRTHDAY -> {
                // Day, month and year edits each go to their own view-model handler. The month
                // parameter receives selectedIndex as an Int position rather than as text.
                RegistrationBirthStep(
                    name = inputText.value,
                    day = dayText.value,
                    month = selectedIndex.value,
                    year = monthText.value,
                    loading = yearText.value,
                    emailError = birthdayField.value,
                    agreeForMails = optionFlag.value,
                    onDayChange = remember(activity.viewModel) { activity.viewModel::onDayChange },
                    onMonthChange = remember(activity.viewModel) { activity.viewModel::onMonthChange },
                    onYearChange = remember(activity.viewModel) { activity.viewModel::onYearChange },
                    onNextClick = remember(activity.viewModel) { activity.viewModel::onNext }
                )
            }
            RegistrationViewModel.FieldName.LOCATION -> {
                // The terms and privacy handlers are built once per activity, in the same way as
                // the name step's submit and start handlers. Every other callback here is a
                // remembered view-model method reference.
                LocationFields(
                    countries = countries.value,
                    cities = cities.value,
                    country = country.value,
                    city = cityText.value,
                    cityLocation = cityItem.value,
                    agreeForMails = consentFlag.value,
                    loading = termsFlag.value,
                    onCountryChange = remember(activity.viewModel) { activity.viewModel::onCountryChange },
                    onCityChange = remember(activity.viewModel) { activity.viewModel::onCityChange },
                    onCityClick = remember(activity.viewModel) { activity.viewModel::onCitySelect },
                    onAgreeChange = remember(activity.viewModel) { activity.viewModel::onConsentChange },
                    onTermsClick = remember(activity) { RegistrationStepTermsOpen(0, activity) },
                    onPrivacyClick = remember(activity) { RegistrationStepPrivacyOpen(0, activity) },
                    onNextClick = remember(activity.viewModel) { activity.viewModel::onNext }
                )
            }
            RegistrationViewModel.FieldName.PASSWORD -> {
                // Focus changes on both password fields are forwarded through their own callbacks,
                // separate from the text-change callbacks, and each of the four is remembered
                // against the same view model key.
                RegistrationPassStep(
                    password = passwordText.value,
                    repeatPass = repeatPasswordText.value,
                    passError = passwordStrength.value,
                    enabled = passwordValid.value,
                    onPassChange = remember(activity.viewModel) { activity.viewModel::onPasswordChange },
                    onRepeatChange = remember(activity.viewModel) { activity.viewModel::onRepeatPasswordChange },
                    onPassFocusChange = remember(activity.viewModel) { activity.viewModel::onPasswordFocus },
                    onRepeatFocusChange = remember(activity.viewModel) { activity.viewModel::onRepeatPasswordFocus },
                    onNextClick = remember(activity.viewModel) { activity.viewModel::onNext }
                )
            }
            RegistrationViewModel.FieldName.TEL -> {
                // Only this step receives the constructor's tag. Its region picker calls
                // onCountryChangeClicked, which is a different handler from the onCountryChange
                // used by the location step.
                RegistrationTelStep(
                    phone = telText.value,
                    tag = tag,
                    telRegion = telCode.value,
                    region = telCountry.value,
                    agreeForMails = telAccepted.value,
                    loading = telValid.value,
                    onPhoneChange = remember(activity.viewModel) { activity.viewModel::onTelChange },
                    onRegionPick = remember(activity.viewModel) { activity.viewModel::onCountryChangeClicked }
                )
            }
        }
    }
}
