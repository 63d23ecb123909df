/*
 * Matches system events whose page equals the page number given here.
 */
package systemevents

import ru.dalmenix.search2.data.SystemEventData

internal class PageMatchPredicate(private val page: Int) : (SystemEventData) -> Boolean {
    override fun invoke(data: SystemEventData): Boolean {
        return data.page == page
    }
}
