/*
 * Wraps each received ProfileData in a LongClick action with the fixed type Mutual and hands it to
 * callback.
 */
package app.fenbefen

import app.dramevia.SympathyAction
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.SympathyType

internal class MutualSympathyCallback(val callback: (SympathyAction) -> Unit): Function1<ProfileData, Unit> {
    override fun invoke(p1: ProfileData) {
        callback.invoke(SympathyAction.LongClick(p1, SympathyType.Mutual))
    }
}
