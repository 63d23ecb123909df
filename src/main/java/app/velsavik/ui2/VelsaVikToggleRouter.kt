package app.velsavik.ui2

import app.feed.post.PostFragment

import picker.TypePickerFragment
import pickerstate.PickerType
import pickerstate.TypePickerContract

/**
 * Обработчик с одним аргументом; действие выбирается по [kind].
 */
class VelsaVikToggleRouter(val kind: Int, val target: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> (target as () -> Unit).invoke()
            1 -> {
                val fragment = target as TypePickerFragment
                val type = value as PickerType
                // The chosen type is passed to the picker's view model as SelectType.
                fragment.viewModel.dispatch(TypePickerContract.Action.SelectType(type))
            }
            else -> {
                val fragment = target as PostFragment
                // Only true selects alternateMode; false and null both select defaultMode.
                val enabled = value as Boolean?
                fragment.currentMode = if (enabled == true) fragment.alternateMode else fragment.defaultMode
                // Called after the assignment so the new mode is the one applied.
                fragment.applyCurrentMode()
            }
        }
        return Unit
    }
}
