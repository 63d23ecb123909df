package app.profile.edit2

import androidx.compose.runtime.MutableState
import profiledata.ProfileInfo
import profilesections.SectionParams

/**
 * Обработчик вьюшки с выбором диапазона возрастов.
 * @param selectedRange UI промежуток выбранных возрастов
 * @param profileState состояние профиля
 * @param sectionParams параметры для данного раздела
 */
class AgeRangeChangeListener(
    val selectedRange: MutableState<ClosedFloatingPointRange<Float>>,
    val profileState: MutableState<ProfileInfo>,
    val sectionParams: SectionParams,
    val optionsState: MutableState<*>,
    val options: List<*>,
    val selectRange: MutableState<*>
) : (ClosedFloatingPointRange<Float>) -> Unit {
    /**
     * Called with each new range from the age selector.
     */
    override fun invoke(r: ClosedFloatingPointRange<Float>) {
        // Обновим значение для UI.
        selectedRange.value = r
        // toInt truncates, so 25.9..40.6 is stored as 25..40. This is set before
        // updateOptionsValue, which receives this same profile state.
        profileState.value = profileState.value.copy(
            ageFrom = r.start.toInt(),
            ageTo = r.endInclusive.toInt()
        )
        updateOptionsValue(
            sectionParams,
            profileState,
            optionsState,
            options,
            selectRange
        )
    }
}
