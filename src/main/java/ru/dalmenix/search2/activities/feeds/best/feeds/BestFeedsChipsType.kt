package ru.dalmenix.search2.activities.feeds.best.feeds

import mint.dating.R
import ru.dalmenix.search2.commands.GetFeedsCommand

/**
 * The best feeds' period chips, one per search period in declaration order; res is the chip's label.
 */
enum class BestFeedsChipsType(val res: Int, val period: GetFeedsCommand.SearchPeriod) {
    HALF_DAY(R.string.best_feeds_chips_half_day, GetFeedsCommand.SearchPeriod.HALF_DAY),
    DAY(R.string.best_feeds_chips_day, GetFeedsCommand.SearchPeriod.DAY),
    WEEK(R.string.best_feeds_chips_week, GetFeedsCommand.SearchPeriod.WEEK),
    MONTH(R.string.best_feeds_chips_month, GetFeedsCommand.SearchPeriod.MONTH);

    companion object {
        /** The chip of the given period. */
        fun of(period: GetFeedsCommand.SearchPeriod): BestFeedsChipsType = values().first { it.period == period }
    }
}
