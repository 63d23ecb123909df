/*
 * Turns each interest into an IdNameData of its id and name for the interests widget. A null list
 * sets an empty item list.
 */
package app.feeds.create2

import androidx.lifecycle.Observer
import ru.dalmenix.search2.activities.feeds.create.type.SelectPostTypeActivity
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.feed.InterestData

class InterestsObserver(
    private val activity: SelectPostTypeActivity
) : Observer<List<InterestData>?> {

    override fun onChanged(interests: List<InterestData>?) {
        activity.binding.interestsWidget.items = interests?.map { IdNameData(it.interestId, it.interest) } ?: emptyList()
    }
}
