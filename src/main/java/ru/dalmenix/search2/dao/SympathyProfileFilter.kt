/*
 * Provides a predicate that matches sympathy entries by profile id and writes the matched entry's
 * type into the shared holder. A caller that runs it over entries learns which type the profile
 * was found under, and when several entries match, the last match decides.
 */
package ru.dalmenix.search2.dao

import kotlin.jvm.internal.Ref
import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search2.data.enums.SympathyType

internal class SympathyProfileFilter(
    private val profileId: Long,
    private val typeHolder: Ref.ObjectRef<SympathyType?>
) : Function1<SympathyData, Boolean> {
    override fun invoke(data: SympathyData): Boolean {
        val matches: Boolean = data.profileData.id == profileId
        if (matches) {
            typeHolder.element = data.sympathyType
        }
        return matches
    }
}
