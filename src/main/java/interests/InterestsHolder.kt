package interests

import app.alsavio.FeedsSettingsViewModel
import ru.dalmenix.search2.data.feed.InterestData

/**
 * The sorted themes of the feed settings screen while the user's chosen ones are requested:
 * [items] become the rows of [viewModel]'s list.
 */
class InterestsHolder(
    val viewModel: FeedsSettingsViewModel,
    val items: List<InterestData>
)
