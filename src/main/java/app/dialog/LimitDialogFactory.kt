package app.dialog

import androidx.fragment.app.DialogFragment
import ru.dalmenix.search2.dialogs.InfoDialogFragment

/**
 * Builds the informational dialog of a reached limit or a reward; the text goes in as its message.
 */
object LimitDialogFactory {

    /** The kinds this factory builds, each drawn by the matching type of [InfoDialogFragment]. */
    enum class Type(val infoType: InfoDialogFragment.Type) {
        AUTHOR_REWARD(InfoDialogFragment.Type.AUTHOR_REWARD),
    }

    fun create(type: Type, text: String = ""): DialogFragment = InfoDialogFragment.newInstance(type.infoType, text)
}
