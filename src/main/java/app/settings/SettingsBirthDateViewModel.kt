/*
 * Keeps the birth date form for the settings screen in one state flow. On creation it loads the
 * month names, then the current user's stored birth date. validate turns the day, month and year
 * fields into a date and sets the error text and button flag. The change coroutine in this package
 * uses getBirthDate to save the result.
 */
package app.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mint.dating.R
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Period
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.repositories.ProfilesRepository

class SettingsBirthDateViewModel(application: Application) : AndroidViewModel(application) {

    val profilesRepository: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)

    /**
     * Every update replaces the whole UiState through copy, so observers always receive a new
     * value.
     */
    val uiState = MutableStateFlow(UiState())

    /**
     * Day and year stay as raw text so partial input can be held. Month is a zero-based index into
     * months, with -1 meaning none chosen.
     */
    data class DateUiState(
        val day: String = "",
        val month: Int = -1,
        val months: List<String> = emptyList(),
        val year: String = "",
    )

    data class UiState(
        val loading: Boolean = false,
        val date: DateUiState = DateUiState(),
        val accept: Boolean = false,
        val buttonEnabled: Boolean = false,
        val birthDateError: String? = null,
        val changeError: Throwable? = null,
        val changeSuccessful: Boolean = false,
    )

    init {
        uiState.value = uiState.value.copy(
            date = uiState.value.date.copy(
                months = application.resources.getStringArray(R.array.month_names).toList()
            )
        )
        // The fields stay empty until this coroutine finishes. Joda's 1-based monthOfYear is
        // shifted down, so March (3) becomes index 2.
        viewModelScope.launch {
            val user = profilesRepository.readProfileFromDatabase(profilesRepository.userSession.currentUserId)
            val date = user.profileInfo.birthdate
            uiState.value = uiState.value.copy(
                date = uiState.value.date.copy(
                    day = date.dayOfMonth.toString(),
                    month = date.monthOfYear - 1,
                    year = date.year.toString()
                )
            )
        }
    }

    /**
     * Выдаёт дату рождения пользователя из заполненных полей
     * @return дата рождения
     */
    fun getBirthDate(): LocalDate {
        val day = uiState.value.date.day
        val month = uiState.value.date.month
        var year = uiState.value.date.year
        // Two-digit years are read as 1900s, so "85" becomes 1985.
        if (year.length == 2) {
            year = "19$year"
        }
        // Throws on non-numeric text or an impossible date, such as day 31 with month index 1;
        // validate relies on that exception. Month -1 becomes 0 and also throws.
        return LocalDate(year.toInt(), month + 1, day.toInt())
    }

    /**
     * Проверяет дату рождения и устанавливает сообщение об ошибке, если это нужно
     */
    fun validate() {
        val date: LocalDate
        try {
            date = getBirthDate()
        } catch (e: Exception) {
            uiState.value = uiState.value.copy(
                birthDateError = getApplication<Application>()
                    .resources
                    .getString(R.string.emptyBirthDateError),
                buttonEnabled = false
            )
            return
        }
        // Age is the number of whole years from midnight of the birth date to now, so someone
        // whose birthday is tomorrow still counts at the lower age.
        if (Period(
                date.toDateTimeAtStartOfDay(),
                DateTime.now()
            ).years < AgeGroup.getMin()
        ) {
            uiState.value = uiState.value.copy(
                birthDateError = getApplication<Application>()
                    .resources
                    .getString(R.string.youngManBirthDateError),
                buttonEnabled = false
            )
            return
        }
        if (Period(
                date.toDateTimeAtStartOfDay(),
                DateTime.now()
            ).years > AgeGroup.getMax()
        ) {
            uiState.value = uiState.value.copy(
                birthDateError = getApplication<Application>()
                    .resources
                    .getString(R.string.oldManBirthDateError),
                buttonEnabled = false
            )
            return
        }
        if (uiState.value.birthDateError != null) {
            uiState.value = uiState.value.copy(birthDateError = null)
        }
        // The button needs the accept flag and no save in progress, so validate must run again
        // whenever loading changes.
        uiState.value = uiState.value.copy(
            buttonEnabled = uiState.value.accept && !uiState.value.loading
        )
    }
}
