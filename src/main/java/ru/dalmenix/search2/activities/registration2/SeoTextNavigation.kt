/*
 * Builds the Compose registration flow. SeoTextNavigation collects the view model's state flows
 * and shows StepContent for the current step inside RegistrationFrame, with a next button under
 * it. While methodChoiceState holds a value, it lays the code-method sheet over them. StepContent
 * picks one composable per step and wires its fields and callbacks back to the view model.
 * countryName turns a Country into its localized name for the city and phone steps. Input reaches
 * the view model only through its setters and its next, back and codeMethodSelected calls.
 */
package ru.dalmenix.search2.activities.registration2

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.auth.methodchoice.MethodChoiceState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import ru.dalmenix.search2.data.enums.RegMethod
import app.location.ui.StyledButton
import mint.dating.R
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.widgets.CountryData
import ru.dalmenix.search2.widgets.CountryDictionary
import ru.dalmenix.structures.enums.Gender

/**
 * The registration screen: the current step in its frame, the "next" button below it and, once
 * the server offers several ways of sending the code, the sheet to choose one. Back goes to the
 * previous step. When the registration is finished, [onRegistrationFinished] gets what it needs
 * to close the keyboard and wait for it before the next screen opens.
 */
@Composable
internal fun SeoTextNavigation(
    viewModel: RegistrationViewModel,
    onCloseMethodChoice: () -> Unit,
    onOpenMessengerSelector: () -> Unit,
    onRegistrationFinished: suspend (Boolean, FocusManager, SoftwareKeyboardController?, WindowInsets, Density, State<Boolean>) -> Unit,
) {
    val step by viewModel.step.collectAsState()
    val showErrors by viewModel.showErrors.collectAsState()
    // This only matters once showErrors is true. The button's enabled flag is nextEnabled or not
    // showErrors, so while errors are hidden an invalid step still takes a press. Once errors are
    // shown, the button stays disabled until this turns true.
    val nextEnabled by viewModel.currentStepValid.collectAsState(initial = false)
    // Kept as State rather than delegated, so onRegistrationFinished receives the live object and
    // can keep reading it after the effect starts; the button reads inProgress.value.
    val inProgress = viewModel.registrationInProgress.collectAsState()
    val finished by viewModel.registrationFinished.collectAsState()
    val methodChoice by viewModel.methodChoiceState.collectAsState()

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val density = LocalDensity.current
    val imeInsets = WindowInsets.ime
    // Restarts whenever finished changes, including on first composition, so the callback also
    // runs with false and must decide what to do then. A change of finished cancels a call that is
    // still suspended.
    LaunchedEffect(finished) {
        onRegistrationFinished(finished, focusManager, keyboardController, imeInsets, density, inProgress)
    }
    // Each time the sheet of code methods appears it is reported once.
    LaunchedEffect(methodChoice != null) {
        // Keyed on whether a choice is present, not on the choice itself, so a new state replacing
        // an old one is not reported again.
        if (methodChoice != null) onOpenMessengerSelector()
    }
    // Every back press goes to the view model while this is composed, so leaving the screen from
    // the first step is up to back().
    BackHandler { viewModel.back() }

    // systemBarsPadding keeps the step and the button clear of the status and navigation bars.
    Box(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the step all the height the button leaves, which keeps the button
            // at the bottom.
            Box(modifier = Modifier.weight(1f)) {
                RegistrationFrame(step) {
                    StepContent(viewModel, step, showErrors)
                }
            }
            // Shown enabled only for a valid step; a press on an invalid one shows its errors.
            StyledButton(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = stringResource(R.string.registration_next),
                size = ButtonSize.L,
                enabled = nextEnabled || !showErrors,
                loading = inProgress.value,
                onClick = { viewModel.next() },
            )
        }
        // Closing the sheet only calls onCloseMethodChoice; the sheet goes away when
        // methodChoiceState turns null.
        methodChoice?.let { state ->
            CodeMethodSheet(state, onSelect = viewModel::codeMethodSelected, onDismiss = onCloseMethodChoice)
        }
    }
}

/**
 * The ways of getting the code that the server offers for the phone, one button each; closing the
 * sheet chooses none.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CodeMethodSheet(state: MethodChoiceState, onSelect: (RegMethod) -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // state.phone fills the placeholder of the title's format string.
            Text(text = stringResource(R.string.code_method_choice_title_fmt, state.phone))
            Spacer(modifier = Modifier.height(8.dp))
            for (method in state.methods) {
                StyledButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = method.name,
                    size = ButtonSize.L,
                    onClick = { onSelect(method) },
                )
            }
        }
    }
}

/**
 * Shows the inputs of one step. Each branch collects only the flows it needs, so state of other
 * steps does not recompose it. name is collected for every step because both the name and birth
 * steps use it.
 */
@Composable
private fun StepContent(viewModel: RegistrationViewModel, step: RegistrationViewModel.Step, showErrors: Boolean) {
    val context = LocalContext.current
    val name by viewModel.name.collectAsState()
    when (step) {
        RegistrationViewModel.Step.Name -> {
            val nameError by viewModel.nameError.collectAsState()
            // The policy and agreement links cast the composition's context to Activity, so this
            // composable has to sit in an activity's own content.
            RegistrationNameStep(
                name = name,
                nameError = nameError,
                showErrors = showErrors,
                onChange = viewModel::nameChanged,
                openPrivacyPolicy = {
                    ServiceLocator.getService(TransitionManager::class.java).openPrivacyPolicy(context as Activity)
                },
                openAgreement = {
                    ServiceLocator.getService(TransitionManager::class.java).openAgreement(context as Activity)
                },
                onDone = viewModel::next,
            )
        }

        RegistrationViewModel.Step.Sex -> {
            val gender by viewModel.gender.collectAsState()
            // The gender error shows only after a press on next, and only while no gender is
            // picked.
            GenderStep(
                gender = gender,
                showError = showErrors && gender == Gender.Unknown,
                onSelect = viewModel::genderChanged,
            )
        }

        RegistrationViewModel.Step.Birth -> {
            val day by viewModel.day.collectAsState()
            val month by viewModel.month.collectAsState()
            val year by viewModel.year.collectAsState()
            val ageError by viewModel.ageError.collectAsState()
            // The age shown is 0 while ageError holds a value, so age() is called only for a date
            // without an error.
            RegistrationBirthStep(
                name = name,
                age = if (ageError == null) viewModel.age() else 0,
                day = day,
                month = month,
                year = year,
                ageError = ageError,
                showErrors = showErrors,
                onDayChange = viewModel::dayChanged,
                onMonthChange = viewModel::monthChanged,
                onYearChange = viewModel::yearChanged,
                onDone = viewModel::next,
            )
        }

        RegistrationViewModel.Step.City -> {
            val countries by viewModel.countries.collectAsState()
            val country by viewModel.country.collectAsState()
            val cities by viewModel.cities.collectAsState()
            val cityName by viewModel.cityName.collectAsState()
            val cityError by viewModel.cityError.collectAsState()
            // The names are made once per composition and reused by the change handler, so a
            // name's index there matches its country in countries.
            val countryNames = countries.map { countryName(context, it) }
            // Country.Unknown shows as an empty field. A chosen name that matches no country is
            // ignored, and if two countries share a name, indexOf picks the first.
            RegistrationCityStep(
                countryList = countryNames,
                cityList = cities.map { it.name },
                country = if (country == Country.Unknown) "" else countryName(context, country),
                city = cityName,
                cityError = cityError,
                // The list shows names, so the chosen name is looked up among the countries.
                onCountryChange = { chosen ->
                    val index = countryNames.indexOf(chosen)
                    if (index >= 0) viewModel.selectCountry(countries[index])
                },
                onCityChange = viewModel::cityChanged,
                onDone = viewModel::next,
            )
        }

        RegistrationViewModel.Step.Pass -> {
            val password by viewModel.password.collectAsState()
            val repeatPassword by viewModel.repeatPassword.collectAsState()
            val passwordError by viewModel.passwordError.collectAsState()
            RegistrationPassStep(
                password = password,
                repeatPassword = repeatPassword,
                passwordError = passwordError,
                showErrors = showErrors,
                onPasswordChange = viewModel::passwordChanged,
                onRepeatPasswordChange = viewModel::repeatPasswordChanged,
                onDone = viewModel::next,
            )
        }

        RegistrationViewModel.Step.Tel -> {
            val country by viewModel.country.collectAsState()
            val phone by viewModel.phone.collectAsState()
            val telError by viewModel.telError.collectAsState()
            val phoneExists by viewModel.phoneExists.collectAsState()
            val countryLocked by viewModel.countryLocked.collectAsState()
            // The code falls back to "RU" for a country missing from countryCodes; countryLocked
            // turns off the country change.
            RegistrationTelStep(
                code = CountryData.countryCodes[country] ?: "RU",
                countryName = countryName(context, country),
                tel = phone,
                error = telError,
                // A phone the server already knows shows its error at once.
                showError = showErrors || phoneExists,
                canChangeCountry = !countryLocked,
                onTelChange = viewModel::phoneChanged,
                onCountryChange = viewModel::changeCountry,
            )
        }
    }
}

/**
 * Looks the country's string resource up in CountryDictionary; a country with no entry gives an
 * empty string instead of failing.
 */
private fun countryName(context: android.content.Context, country: Country): String =
    CountryDictionary.countryToText[country]?.let { context.getString(it) } ?: ""
