/*
 * Single-argument callback whose action is picked by kind. Kind 0 passes the argument as a
 * FileAttach to a nullable file callback. Any other kind loads the argument list into a
 * SettingsCityFragment's city list, using an empty list for null.
 */
package app.chat.ui

import app.settings.SettingsCityFragment
import app.vo.FileAttach

class ForwardingCallback<T>(private val kind: Int, private val target: Any?) : Function1<T, Unit> {
    override fun invoke(args: T): Unit {
        return when (kind) {
            0 -> {
                val file = args as FileAttach
                (target as ((FileAttach) -> Unit)?)?.invoke(file)
            }

            else -> {
                val binding = (target as SettingsCityFragment).binding
                val index = args as List<Nothing>?
                binding.cityList.setItems(index ?: arrayListOf())
            }
        }
    }
}
