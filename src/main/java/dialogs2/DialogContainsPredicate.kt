/*
 * Returns true when any listed dialog has the same profile id; an empty list always gives false.
 */
package dialogs2

import ru.dalmenix.search2.data.DialogData

class DialogContainsPredicate(private val dialogs: List<DialogData>) : (DialogData) -> Boolean {
    override fun invoke(old: DialogData): Boolean {
        return dialogs.any { old.profileData.id == it.profileData.id }
    }
}
